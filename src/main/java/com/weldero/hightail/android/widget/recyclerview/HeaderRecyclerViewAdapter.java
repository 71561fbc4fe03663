/*
 * Adapter base that posts notifications to the main thread, holding a list of T items and a header
 * flag that starts true.
 */
package com.weldero.hightail.android.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, H, T, F> extends BindCheckRecyclerViewAdapter<VH> {
    protected List<T> items = new ArrayList<>();
    private boolean showHeader = true;
}
