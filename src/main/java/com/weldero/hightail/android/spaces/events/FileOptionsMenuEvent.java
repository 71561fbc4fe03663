package com.weldero.hightail.android.spaces.events;

/**
 * Event triggered when the user selects an option from the options menu
 */
public class FileOptionsMenuEvent {

    /**
     * The menu item's resource id.
     */
    private int mItemId;

    /**
     * Create FileOptionsMenuEvent
     * @param itemId menu item id
     */
    public FileOptionsMenuEvent(int itemId) {
        mItemId = itemId;
    }

    /**
     * Returns the itemId for the menu option selected
     * @return menu item id
     */
    public int getItemId() {
        return mItemId;
    }

}
