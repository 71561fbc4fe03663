/*
 * Adapter base that hands item storage and change reporting to a CollectionAdapterHelper built on
 * itself. Because this class is a BindCheckRecyclerViewAdapter, the helper posts every
 * notification to the main thread. getItemCount reads the helper's size, so the count RecyclerView
 * sees and the changes it is told about come from the same list.
 */
package com.weldero.hightail.android.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.widget.collection_adapter.CollectionUpdateInfo;
import com.weldero.hightail.android.widget.collection_adapter.ICollectionAdapter;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class HtRecyclerAdapter<M, VH extends RecyclerView.ViewHolder> extends BindCheckRecyclerViewAdapter<VH> implements ICollectionAdapter<M> {
    private static final String TAG = "HtRecyclerAdapter";

    private CollectionAdapterHelper<M, VH> helper;

    public HtRecyclerAdapter() {
        initHelper(null);
    }

    /**
     * The constructor passes null, so the helper starts with an empty list and no notification is
     * sent.
     */
    private void initHelper(List<M> initial) {
        helper = new CollectionAdapterHelper<>(this);
        if (initial != null) {
            helper.setItems(initial);
        }
    }

    public void setItems(Collection<M> newItems) {
        helper.setItems(newItems);
    }

    public M getItem(int position) {
        return helper.getItem(position);
    }

    public int indexOf(M item, Comparator<M> comparator) {
        return helper.indexOf(item, comparator);
    }

    public M removeItem(int position) {
        return helper.removeAt(position);
    }

    public M setItem(int index, M item) {
        return helper.setItem(index, item);
    }

    public List<M> getItems() {
        return helper.getItems();
    }

    /**
     * Delegates to the helper, which appends after the current end and reports one range insert.
     */
    public void addItems(Collection<M> items) {
        helper.addItems(items);
    }

    public void clearItems() {
        helper.clear();
    }

    @Override
    public int getItemCount() {
        return helper.size();
    }

    /**
     * Delegates the in-place merge; the result lists the adds, removes and updates, or an error if
     * the orderings disagree.
     */
    public CollectionUpdateInfo<M> updateItems(List<M> newItems, Comparator<M> comparator, boolean removeExcess) {
        return helper.updateItems(newItems, comparator, removeExcess);
    }
}
