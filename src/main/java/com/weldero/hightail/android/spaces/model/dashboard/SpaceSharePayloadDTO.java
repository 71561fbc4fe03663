/*
 * Payload for a space-share activity, holding the users the space was shared with and the space
 * summary, both read from JSON fields marked @Expose. Equality needs the same runtime class, equal
 * base state per super.equals, and an equal user list and summary. hashCode combines the same
 * three parts.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2DTO;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;

import java.util.List;

public class SpaceSharePayloadDTO extends BasePayloadDTO {

    private static final String LOG_TAG = SpaceSharePayloadDTO.class.getSimpleName();

    @Expose public List<UserSummaryDTO> sharedUsers;
    @Expose public SpaceSummaryV2DTO spaceSummary;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SpaceSharePayloadDTO that = (SpaceSharePayloadDTO) o;

        if (!super.equals(o)) return false;
        return Objects.equal(sharedUsers, that.sharedUsers) && Objects.equal(spaceSummary, that.spaceSummary);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(super.hashCode(), sharedUsers, spaceSummary);
    }
}
