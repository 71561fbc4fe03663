/*
 * Abstract RecyclerView adapter base typed by item T and holder VH, declaring only a log tag.
 */
package com.weldero.hightail.android.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ChangeAnimationAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final String TAG = "ChangeAnimationAdapter";
}
