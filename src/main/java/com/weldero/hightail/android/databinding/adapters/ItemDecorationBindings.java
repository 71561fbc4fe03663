/*
 * Factories build RecyclerView item decorations, turning float dimensions into whole pixels by
 * truncation, and two binding adapters add a decoration to a RecyclerView. The min-height factory
 * needs the host view's height. When the view has not been laid out yet, it passes that height on
 * later through a one-shot global layout listener.
 */
package com.weldero.hightail.android.databinding.adapters;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.widget.recyclerview.item_decoration.CenterItemsHorizontalItemDecoration;
import com.weldero.hightail.android.widget.recyclerview.item_decoration.MinHeightPaddingItemDecoration;
import com.weldero.hightail.android.widget.recyclerview.item_decoration.VerticalSpaceItemDecoration;

public class ItemDecorationBindings {
    private static final String TAG = "f";

    public static RecyclerView.ItemDecoration createCenterItemsDecoration(float itemSpacing, float edgeSpacing) {
        // The int casts drop fractions, so 12.7f becomes 12 pixels.
        return new CenterItemsHorizontalItemDecoration((int)itemSpacing, (int)edgeSpacing);
    }

    public static RecyclerView.ItemDecoration createVerticalSpaceDecoration(float space) {
        return new VerticalSpaceItemDecoration((int)space);
    }

    public static RecyclerView.ItemDecoration createMinHeightDecoration(final View view, float minHeight) {
        int height = view.getHeight();
        final MinHeightPaddingItemDecoration decoration = new MinHeightPaddingItemDecoration(height, (int)minHeight);
        if (height <= 0) {
            // The view is not laid out yet; pass its height on once it is known.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int newHeight = view.getHeight();
                    if (newHeight > 0) {
                        // The listener removes itself only once a positive height arrives, so
                        // zero-height layouts keep it registered and later layouts no longer touch
                        // the decoration.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        decoration.setHeight(newHeight);
                    }
                }
            });
        }
        return decoration;
    }

    @BindingAdapter("itemDecoration")
    public static void setItemDecoration(RecyclerView view, RecyclerView.ItemDecoration decoration) {
        // addItemDecoration appends, so using "itemDecoration" together with "itemDecoration2"
        // leaves two decorations on one list.
        view.addItemDecoration(decoration);
    }

    @BindingAdapter("itemDecoration2")
    public static void setSecondItemDecoration(RecyclerView view, RecyclerView.ItemDecoration decoration) {
        view.addItemDecoration(decoration);
    }
}
