/*
 * Paints the tab decorations for a row of title views held as this layout's children: a thick
 * indicator under the selected title, a thin line along the bottom edge, and vertical dividers
 * between neighbouring titles. onPageScrolled only records the page and scroll fraction and
 * invalidates, and onDraw reads them back to slide the indicator and blend its colour toward the
 * next tab. Colours come from a custom colorizer when one is set, otherwise from the array
 * colorizer. Setting either colour list drops the custom colorizer.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private final int indicatorThickness;
    private final Paint indicatorPaint;

    private final int bottomBorderColor;

    private final Paint dividerPaint;
    private final float dividerHeightRatio;

    private int selectedPosition;
    private float selectionOffset;

    private SlidingTabLayout.TabColorizer customColorizer;

    private final ArrayTabColorizer defaultColorizer;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layouts skip onDraw by default when they have no background; without this call nothing
        // here would be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        // Only the RGB part of this theme colour is kept, as the base for the bottom border and
        // for the default divider colour.
        int background = outValue.data;

        bottomBorderColor = withAlpha(background, (byte) 0x26);

        defaultColorizer = new ArrayTabColorizer();
        defaultColorizer.setIndicatorColors( new int[] { 0xFF33B5E5 });
        defaultColorizer.setDividerColors(new int[] { withAlpha(background, (byte) 0x20)});

        // Sizes in dp are converted to whole pixels, so at density 2 the border is 4 px and the
        // indicator 16 px.
        bottomBorderThickness = (int) (2f * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        indicatorThickness = (int) (8f * density);

        indicatorPaint = new Paint();

        dividerHeightRatio = 0.5f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1 * density));
    }

    void setCustomColorizer(SlidingTabLayout.TabColorizer customColorizer) {
        this.customColorizer = customColorizer;
        invalidate();
    }

    void setIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customColorizer = null;
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }

    /**
     * positionOffset is the fraction, from 0 up to 1, scrolled from page position toward position
     * + 1.
     */
    void onPageScrolled(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) * height);
        final SlidingTabLayout.TabColorizer tabColorizer = customColorizer != null ? customColorizer
                : defaultColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolates only while scrolling toward an existing next tab; at offset 0, or on
            // the last tab, the indicator sits under the selected title.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, selectionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Both edges are interpolated linearly: a left edge of 0, a next left edge of 200
                // and an offset of 0.25 give 50.
                left = (int) (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right);
            }

            indicatorPaint.setColor(color);

            // The indicator is drawn before the border, so the border is painted over its lowest
            // rows.
            canvas.drawRect(left, height - indicatorThickness,
                    right, height, indicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        // Vertical separators between the titles
        int separatorTop = (height - dividerHeightPx) / 2;
        // The loop stops one short, so no divider follows the last title. Each line sits on a
        // child's right edge and is centred vertically: with height 48 and a 24 px divider it
        // starts at 12.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPx, dividerPaint);
        }
    }

    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blends {@code color1} and {@code color2}, weighting {@code color1} by {@code ratio}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        // Red values of 200 and 100 at ratio 0.25 give 200*0.25 + 100*0.75 = 125. Channels are
        // truncated, and the result is always opaque.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Picks colours by cycling through its arrays with a modulo, so with three colours position 4
     * uses index 1. Each array needs at least one colour, because % 0 throws.
     */
    private static class ArrayTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] indicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setIndicatorColors(int... colors) {
            // Keeps the caller's array itself, so later edits to that array show up on the next
            // draw.
            indicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }
    }
}
