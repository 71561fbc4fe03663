package com.weldero.hightail.android.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.weldero.hightail.android.spaces.app.SpacesApplication;

/**
 * The app's view pager. Without a context it is built on the application's.
 */
public class HtViewPager extends ViewPager {

    /**
     * Built on the application context, so it has no activity theme or window.
     */
    public HtViewPager() {
        super(SpacesApplication.getAppContext());
    }

    public HtViewPager(Context context) {
        super(context);
    }

    public HtViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
