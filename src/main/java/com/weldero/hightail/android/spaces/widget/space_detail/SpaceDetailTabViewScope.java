/*
 * Holds the expand and collapse flags for the space detail tabs, and looks up the scroll group by
 * the fixed key "spaceDetailScrollGroup".
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import androidx.databinding.ObservableBoolean;

import com.weldero.hightail.android.widget.observablescrollview.ScrollGroup;
import com.weldero.hightail.android.wilson.ViewScope;

public class SpaceDetailTabViewScope extends ViewScope {
    public final ObservableBoolean toolbarExpanded;
    public final ObservableBoolean headerExpanded;
    public final ScrollGroup scrollGroup;

    public SpaceDetailTabViewScope() {
        toolbarExpanded = new ObservableBoolean(false);
        headerExpanded = new ObservableBoolean(false);
        scrollGroup = ScrollGroup.getGroup("spaceDetailScrollGroup");
    }

    /**
     * Collapses both the header and the toolbar, starting with the header.
     */
    public void resetExpansion() {
        headerExpanded.set(false);
        toolbarExpanded.set(false);
    }
}
