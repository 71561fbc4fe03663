/*
 * Header adapter subtype with the same type parameters and no added members.
 */
package com.weldero.hightail.android.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HtHeaderRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, H, T, F> extends HeaderRecyclerViewAdapter<VH, H, T, F> {
}
