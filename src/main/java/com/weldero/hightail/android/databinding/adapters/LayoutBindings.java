/*
 * Binding adapters set a view's minimum height, logging each value, and set its bottom margin.
 */
package com.weldero.hightail.android.databinding.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

import com.weldero.hightail.android.spaces.app.SpacesApplication;

public class LayoutBindings {
    private static final String TAG = "LayoutBindings";

    @BindingAdapter("minHeight")
    public static void setMinHeight(View view, int minHeight) {
        SpacesApplication.getLogService().d(TAG, "[setMinHeight] " + minHeight);
        view.setMinimumHeight(minHeight);
    }

    @BindingAdapter("android:layout_marginBottom")
    public static void setLayoutMarginBottom(View view, float bottom) {
        // The view's layout params must be MarginLayoutParams for this cast to succeed. The bottom
        // is rounded to the nearest pixel (7.5f becomes 8), and the params are set again so the
        // change takes effect.
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        margins.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, Math.round(bottom));
        view.setLayoutParams(margins);
    }
}
