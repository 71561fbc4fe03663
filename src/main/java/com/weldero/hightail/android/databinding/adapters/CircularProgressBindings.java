/*
 * Binds "progress" to a CircularProgressView, narrowing the bound double to the float the view
 * takes, so any precision beyond float is dropped.
 */
package com.weldero.hightail.android.databinding.adapters;

import androidx.databinding.BindingAdapter;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class CircularProgressBindings {
    private static final String TAG = "b";

    @BindingAdapter("progress")
    public static void setProgress(CircularProgressView view, double progress) {
        view.setProgress((float)progress);
    }
}
