package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's floating action menu (layout create_actions_menu), driven by CreateActionsMenu through
 * the library's own members.
 */
public class HtFloatingActionMenu extends FloatingActionMenu {

    /**
     * Layout inflation calls this two-argument constructor for views declared in XML.
     */
    public HtFloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
