/*
 * Wraps a ReactionSummaryDTO and exposes its reactions as ReactionModel lists, with a per-type
 * count computed by scanning them.
 */
package com.weldero.hightail.android.spaces.model.reaction;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

import java.util.List;

public class ReactionSummaryModel extends BaseDtoModel<ReactionSummaryDTO> {
    public ReactionSummaryModel() {
    }

    public ReactionSummaryModel(ReactionSummaryDTO dto) {
        super(dto);
    }

    public static List<ReactionModel> convertList( List<ReactionDTO> source ) {
        return BaseDtoModel.convertListSafe(source, ReactionModel.class );
    }

    public String getResourceId() {
        return dto.resourceId;
    }

    /**
     * Converts the whole DTO list anew through convertList on each call.
     */
    public List<ReactionModel> getReactions() {
        return convertList( dto.reactions );
    }

    public ReactionModel getCurrentUserReaction() {
        return new ReactionModel(dto.currentUserReaction);
    }

    public int getTotalReactors() {
        return dto.totalReactors;
    }

    /**
     * Counts by a linear scan of a freshly converted list; with reactions THUMBSUP, HEART_EYES,
     * THUMBSUP, asking for THUMBSUP returns 2. Enum identity makes == exact here.
     */
    public int getReactionCount( ReactionType type ) {
        int result = 0;
        for (ReactionModel rm : getReactions() ) {
            if ( rm.getType() == type) {
                result++;
            }
        }
        return result;
    }
}
