/*
 * ViewHolder typed by model T whose item view must be a View that also implements the empty Binder
 * interface.
 */
package com.weldero.hightail.android.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewWrapper<T, V extends View & ViewWrapper.Binder<T>> extends RecyclerView.ViewHolder {

    protected ViewWrapper() {
        super(null);
    }

    public ViewWrapper(V itemView) {
        super(itemView);
    }

    public interface Binder<T> {

    }
}
