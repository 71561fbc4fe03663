/*
 * Wraps each row that ArrayAdapter builds from android's simple_list_item_1 layout in a vertical
 * LinearLayout. The first child of that layout is the item's text view and the second is a 1-pixel
 * divider. getView builds the wrapper only when the recycled view is not already one, so a
 * recycled row keeps both its children.
 */
package com.weldero.hightail.android.spaces.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

/**
 * A list of text items with a thin divider line below every item but the last.
 */
public class DividedItemAdapter extends ArrayAdapter<CharSequence> {
    /**
     * An alpha of 0x1f out of 0xff makes this black about 12% opaque.
     */
    private static final int DIVIDER_COLOR = Color.argb(0x1f, 0, 0, 0);

    public DividedItemAdapter(Context context, CharSequence[] items) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is one of the LinearLayouts built below. Its first
        // child goes back to ArrayAdapter as the convertView, so the text view is recycled as
        // well.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        View itemView = super.getView(position, row == null ? null : row.getChildAt(0), parent);
        if (row == null) {
            row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(itemView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View divider = new View(getContext());
            divider.setBackgroundColor(DIVIDER_COLOR);
            row.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // This runs on every call because a recycled row may have been the last one before. With 3
        // items, positions 0 and 1 show the divider and position 2 sets it to GONE, so it takes no
        // space.
        row.getChildAt(1).setVisibility(position < getCount() - 1 ? View.VISIBLE : View.GONE);
        return row;
    }
}
