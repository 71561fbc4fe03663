/*
 * Groups the reactions on one resource with a separate currentUserReaction and a reactor total,
 * and compares by value over all four fields.
 */
package com.weldero.hightail.android.spaces.model.reaction;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;
import java.util.List;

public class ReactionSummaryDTO extends HtBaseModel implements Serializable {

    // Public member attributes

    @Expose
    public String resourceId;

    /**
     * Compared with List.equals, which goes element by element through ReactionDTO.equals and
     * depends on order, so the same reactions in another order make two summaries unequal.
     */
    @Expose
    public List<ReactionDTO> reactions;

    @Expose
    public ReactionDTO currentUserReaction;

    /**
     * Held apart from the list rather than computed from it, so it need not match
     * reactions.size().
     */
    @Expose
    public int totalReactors;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ReactionSummaryDTO that = (ReactionSummaryDTO) other;
        return Objects.equal(resourceId, that.resourceId)
                && Objects.equal(reactions, that.reactions)
                && Objects.equal(currentUserReaction, that.currentUserReaction)
                && Objects.equal(totalReactors, that.totalReactors);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(resourceId, reactions, currentUserReaction, totalReactors);
    }
}
