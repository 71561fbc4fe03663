package com.weldero.hightail.android.spaces.util;

import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Static helpers for sizing, placing and showing views.
 */
public class ViewUtil {

    /**
     * GONE rather than INVISIBLE, so a hidden view takes no room in the layout.
     */
    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static int visibleOrGone(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(toVisibility(visible));
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /**
     * Sets width and height in pixels through the view's layout params, which must exist.
     */
    public static void setSize(View view, int width, int height) {
        // getLayoutParams is null until the view has params from a parent or from inflation.
        // Setting the params back requests a new layout; changing the fields alone does not.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setWidth(View view, int width) {
        // Same rule as setSize: the params must exist, and setLayoutParams triggers the relayout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static Point getSize(View view) {
        // Both are 0 until the view has been laid out.
        return new Point(view.getWidth(), view.getHeight());
    }

    /**
     * The view's bounds in its parent's coordinates.
     */
    public static Rect getBounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Places the view's top left corner at x, y of its parent by translation.
     */
    public static void moveTo(View view, int x, int y) {
        // Translation is an offset from the laid-out position: left 40 and x 100 give translationX
        // 60. A later layout that moves left leaves the translation as it was.
        view.setTranslationX(x - view.getLeft());
        view.setTranslationY(y - view.getTop());
    }

    public static void setTranslationY(View view, int translationY) {
        view.setTranslationY(translationY);
    }

    public static void setTopPadding(View view, int top) {
        // Only the top changes; the other three paddings are read back and kept.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    /**
     * Tints the view's current background, keeping its shape.
     */
    public static void tintBackground(View view, int color) {
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // The listener must be the same instance that was added, or nothing is removed.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * The cursor's position inside the text view's content: x at the cursor, y at the baseline of
     * its line. The text must already be laid out.
     */
    public static PointF getCursorLocation(TextView textView) {
        Layout layout = textView.getLayout();
        // With a range selected, the cursor is the end of the range.
        int offset = textView.getSelectionEnd();
        int line = layout.getLineForOffset(offset);
        // Both values are in the layout's coordinates. A caller placing a view over the text adds
        // the text view's padding and subtracts its scroll.
        return new PointF(layout.getPrimaryHorizontal(offset), layout.getLineBaseline(line));
    }
}
