/*
 * A process-wide holder for the space summary and share-insight models, so screens can hand them
 * on without putting them in a Bundle. For example, the card menu fragment reads its space from
 * here in onCreate. clear resets both models.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;

public class SpaceModelHolder {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static SpaceModelHolder instance;

    private SpaceSummaryV2Model summary;
    private SpaceShareInsightSummaryModel shareInsightSummary;

    private SpaceModelHolder() {
        super();
    }

    public static SpaceModelHolder getInstance() {
        if (instance == null) {
            // There is no lock, so creating the instance relies on callers reaching it from one
            // thread.
            instance = new SpaceModelHolder();
        }
        return instance;
    }

    public SpaceSummaryV2Model getSummary() {
        return summary;
    }

    public void setSummary(SpaceSummaryV2Model summary) {
        this.summary = summary;
    }

    public SpaceShareInsightSummaryModel getShareInsightSummary() {
        return shareInsightSummary;
    }

    public void setShareInsightSummary(SpaceShareInsightSummaryModel shareInsightSummary) {
        this.shareInsightSummary = shareInsightSummary;
    }

    /**
     * Clears the models, but the instance itself is kept.
     */
    public void clear() {
        this.summary = null;
        this.shareInsightSummary = null;
    }
}
