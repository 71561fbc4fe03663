/*
 * Carries one user's reaction to a resource as a Serializable model whose fields are marked with
 * Gson's @Expose. Equality and hashing are by value over the reaction's own fields, so copies
 * built from separate responses compare equal.
 */
package com.weldero.hightail.android.spaces.model.reaction;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;

import java.io.Serializable;

public class ReactionDTO extends HtBaseModel implements Serializable {

    // Private members

    private static final String LOG_TAG = ReactionDTO.class.getSimpleName();

    // Public member attributes for ReactionDTO

    @Expose
    public String id;

    @Expose
    public String resourceId;

    @Expose
    public ReactionType type;

    /**
     * Left out of equals and hashCode, so two reactions that differ only in the embedded user
     * summary count as the same reaction.
     */
    @Expose
    public UserSummaryDTO userSummary;

    @Expose
    public String userId;

    @Expose
    public boolean isDeleted;

    @Expose
    public long createdAt;

    @Expose
    public long updatedAt;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact same class rather than instanceof, so a subclass instance is never
        // equal to a plain ReactionDTO.
        if (other == null || getClass() != other.getClass()) return false;
        ReactionDTO that = (ReactionDTO) other;
        return Objects.equal(id, that.id)
                && Objects.equal(resourceId, that.resourceId)
                && Objects.equal(type, that.type)
                && Objects.equal(userId, that.userId)
                && Objects.equal(isDeleted, that.isDeleted)
                && Objects.equal(createdAt, that.createdAt)
                && Objects.equal(updatedAt, that.updatedAt);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, resourceId, type, userId, isDeleted, createdAt, updatedAt);
    }
}
