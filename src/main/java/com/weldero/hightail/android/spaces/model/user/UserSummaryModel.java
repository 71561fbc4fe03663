/*
 * Wraps a UserSummaryDTO behind the IUserModel interface and reads each property straight from the
 * wrapped dto. Both constructors finish by injecting the two resources through the application,
 * and isLoggedInUser and getDisplayName depend on them. fromUserModel builds a summary from a full
 * UserModel.
 */
package com.weldero.hightail.android.spaces.model.user;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.permissions.Role;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.util.StringUtil;

import javax.inject.Inject;

public class UserSummaryModel extends BaseDtoModel<UserSummaryDTO> implements IUserModel {

    @Inject
    public UserResource iUserResource;

    @Inject
    public DisplayTextResource iDisplayTextResource;

    public UserSummaryModel() {
        init();
    }

    public UserSummaryModel(UserSummaryDTO ssUserDTO) {
        super(ssUserDTO);
        init();
    }

    /**
     * Called from both constructors, so iUserResource and iDisplayTextResource are set before any
     * other method can use them.
     */
    private void init() {
        SpacesApplication.inject(this);
    }

    public String getId() {
        return dto.id;
    }

    public boolean isUserId(final String userId) {
        return StringUtil.equalsNullSafe(getId(), userId);
    }

    /**
     * A null userModel returns false before the id comparison runs.
     */
    public boolean isUserId(final IUserModel userModel) {
        return userModel != null && StringUtil.equalsNullSafe(getId(), userModel.getUserId());
    }

    public boolean isGuest() {
        return dto.isGuest;
    }

    @Override
    public String getName() {
        return dto.name;
    }

    @Override
    public String getPictureUrl() { return dto.pictureUrl; }

    @Override
    public String getEmail() {
        return dto.email;
    }

    @Override
    public String getUserId() { return dto.id; }

    @Override
    public boolean hasPictureUrl() {
        // a URL pointing at the default placeholder image does not count as a picture
        return !StringUtil.isEmpty(dto.pictureUrl) && !dto.pictureUrl.contains("/bitspring-email-assets/user.png");
    }

    @Override
    public String getIdentifier() {
        return UserModel.getIdentifier(this);
    }

    /**
     * Relies on the injected iUserResource and checks the dto id against the current user.
     */
    @Override
    public boolean isLoggedInUser() { return iUserResource.isCurrentUser(getId()); }

    @Override
    public String getDisplayName() { return iDisplayTextResource.getUserDisplayName(this); }

    /**
     * Copies id, name, email and picture URL from the full model, and isGuest is always false in
     * the result.
     */
    public static UserSummaryModel fromUserModel(UserModel userModel) {
        UserSummaryDTO userSummaryDTO = new UserSummaryDTO();
        userSummaryDTO.id = userModel.getUserId();
        userSummaryDTO.name = userModel.getName();
        userSummaryDTO.email = userModel.getEmail();
        userSummaryDTO.isGuest = false;
        userSummaryDTO.pictureUrl = userModel.getPictureUrl();
        return new UserSummaryModel(userSummaryDTO);
    }

    /**
     * Always returns null, so callers of getRole on a summary must handle a missing role.
     */
    @Override
    public Role getRole() {
        return null;
    }
}
