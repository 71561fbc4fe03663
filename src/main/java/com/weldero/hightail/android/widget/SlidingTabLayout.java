package com.weldero.hightail.android.widget;

/**
 * Tab layout whose strip ({@link SlidingTabStrip}) paints the selection indicator and dividers in
 * the colours a {@link TabColorizer} gives for each tab position.
 */
public class SlidingTabLayout {

    /**
     * Gives the indicator and divider colour of the tab at a position.
     */
    public interface TabColorizer {
        /**
         * Called with each tab's position, so every tab can have its own colours.
         */
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }
}
