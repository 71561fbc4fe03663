/*
 * Wraps a ReactionDTO, held in the inherited dto field, behind getters that read it field by
 * field.
 */
package com.weldero.hightail.android.spaces.model.reaction;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;

public class ReactionModel extends BaseDtoModel<ReactionDTO> {
    public ReactionModel() {
    }

    public ReactionModel(ReactionDTO dto) {
        super(dto);
    }

    // Getters

    public String getId() {
        return dto.id;
    }

    public String getResourceId() {
        return dto.resourceId;
    }

    public ReactionType getType() {
        return dto.type;
    }

    /**
     * Builds a new UserSummaryModel around dto.userSummary on every call, so two calls return
     * distinct objects over the same data and callers should not compare them by identity.
     */
    public UserSummaryModel getUserSummary() {
        return new UserSummaryModel(dto.userSummary);
    }

    public String getUserId() {
        return dto.userId;
    }

    public boolean isDeleted() {
        return dto.isDeleted;
    }

    public long getCreatedAt() {
        return dto.createdAt;
    }

    public long getUpdatedAt() {
        return dto.updatedAt;
    }
}
