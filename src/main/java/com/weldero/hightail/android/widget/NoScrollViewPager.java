/*
 * A ViewPager whose single-argument setCurrentItem switches pages without the smooth-scroll
 * animation; the two-argument form is left unchanged.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
