/*
 * Read-side wrapper over a SpaceSharePayloadDTO that answers questions about who a space was
 * shared with. Each call converts the raw shared-user list or space summary into model objects
 * again. The DTO passed to the constructor is kept by the base class and cast back to
 * SpaceSharePayloadDTO on every access.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;
import com.weldero.hightail.android.spaces.util.CollectionUtil;

import java.util.List;

public class SpaceSharePayloadModel extends BasePayloadModel {

    public SpaceSharePayloadModel(SpaceSharePayloadDTO dto) {
        super(dto);
    }

    private SpaceSharePayloadDTO getSpaceSharePayloadDTO() {
        return (SpaceSharePayloadDTO)dto;
    }

    public List<UserSummaryModel> getSharedUsers() {
        return convertListSafe(getSpaceSharePayloadDTO().sharedUsers, UserSummaryModel.class);
    }

    public SpaceSummaryV2Model getSpaceSummary() {
        return convertSafe(getSpaceSharePayloadDTO().spaceSummary, SpaceSummaryV2Model.class);
    }

    public CharSequence getSpaceDisplayName() {
        return getSpaceSummary().getDisplayName();
    }

    public boolean hasSharedUsers() {
        return !CollectionUtil.isEmpty(getSpaceSharePayloadDTO().sharedUsers);
    }

    /**
     * Returns 0 whenever hasSharedUsers is false, so size() is read only on a list that
     * CollectionUtil reports as non-empty.
     */
    public int getSharedUserCount() {
        return hasSharedUsers() ? getSpaceSharePayloadDTO().sharedUsers.size() : 0;
    }

    /**
     * True only for exactly one shared user who is the logged-in user. With two users, or none,
     * the result is false and the list is never converted.
     */
    public boolean isOnlySharedToLoggedInUser() {
        boolean isOnlySharedToLoggedInUser = false;
        int numberOfSharedUsers = getSharedUserCount();

        if (numberOfSharedUsers == 1) {
            isOnlySharedToLoggedInUser = getSharedUsers().get(0).isLoggedInUser();
        }

        return isOnlySharedToLoggedInUser;
    }
}
