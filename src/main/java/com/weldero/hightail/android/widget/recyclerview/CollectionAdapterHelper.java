/*
 * Keeps the list of models behind a RecyclerView adapter and reports each mutation to that adapter
 * through the matching notify call. The adapter is held weakly; if it is a
 * BindCheckRecyclerViewAdapter the notifications go through its post methods to the main thread,
 * otherwise they are called directly. updateItems merges a new list into the current one in place,
 * walking both with cursors and emitting inserts, removals and changes, which it also records in a
 * CollectionUpdateInfo. The merge expects both lists sorted in the same order so the comparator
 * can match items.
 */
package com.weldero.hightail.android.widget.recyclerview;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.widget.collection_adapter.CollectionUpdateInfo;
import com.weldero.hightail.android.widget.collection_adapter.ICollectionAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class CollectionAdapterHelper<M, VH extends RecyclerView.ViewHolder> implements ICollectionAdapter<M> {
    private static final String TAG = "CollectionAdapterHelper";

    /**
     * Set once in attach from the adapter's runtime type; every notify helper reads it to choose
     * posted or direct notification.
     */
    private boolean bindCheckEnabled = false;
    /**
     * Weak, so the helper does not keep its adapter alive; get() yields null once the adapter has
     * been collected.
     */
    private WeakReference<RecyclerView.Adapter<VH>> adapterRef;
    /**
     * getItems returns this same instance, so changes made through it send no notification.
     */
    private List<M> items;

    public CollectionAdapterHelper(RecyclerView.Adapter<VH> adapter) {
        List<M> initial = new ArrayList<>();
        attach(adapter, initial);
    }

    private void attach(RecyclerView.Adapter<VH> adapter, List<M> items) {
        this.adapterRef = new WeakReference<>(adapter);
        this.items = items;
        if (adapter instanceof BindCheckRecyclerViewAdapter) {
            bindCheckEnabled = true;
        }
    }

    /**
     * Clears and refills the same list instance; null or empty input leaves it empty and still
     * sends a full data-set change.
     */
    public void setItems(Collection<M> newItems) {
        items.clear();
        if (newItems != null) {
            if (newItems.size() > 0) {
                items.addAll(newItems);
            }
        }
        notifyAllChanged();
    }

    /**
     * Returns null rather than throwing when CollectionUtil.isValidIndex rejects the position.
     */
    public M getItem(int position) {
        M item = null;
        if (CollectionUtil.isValidIndex(items, position)) {
            item = items.get(position);
        }
        return item;
    }

    /**
     * Returns -1 without searching when the list is empty; otherwise CollectionUtil.indexOf
     * decides the match using the comparator.
     */
    public int indexOf(M item, Comparator<M> comparator) {
        int index = -1;
        if (!CollectionUtil.isEmpty(items)) {
            index = CollectionUtil.indexOf(item, items, comparator);
        }
        return index;
    }

    /**
     * Unlike getItem, an out-of-range index throws from List.remove before any notification is
     * sent.
     */
    public M removeAt(int index) {
        M removed = items.remove(index);
        notifyRangeRemoved(index, 1);
        return removed;
    }

    /**
     * Remove then insert at the same index keeps the size unchanged, so a one-item range change is
     * reported and the previous item returned.
     */
    public M setItem(int index, M item) {
        M old = items.remove(index);
        items.add(index, item);
        notifyRangeChanged(index, 1);
        return old;
    }

    public List<M> getItems() {
        return items;
    }

    /**
     * The insert range starts at the old size: with 5 items and 3 new ones, an insert at 5 with
     * count 3 is reported.
     */
    public void addItems(Collection<M> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyInserted(start, newItems.size());
    }

    public void clear() {
        items.clear();
        notifyAllChanged();
    }

    public int size() {
        return items.size();
    }

    /**
     * Example: current [A, C], new [A, B, C]. A is found at 0, equal, both cursors move to 1. C is
     * found at 2, so [B] is inserted at 1 and the cursors jump to 2. C is then found at 2 and the
     * loop ends at 3, with one pending add.
     */
    public synchronized CollectionUpdateInfo<M> updateItems(List<M> newItems, Comparator<M> comparator, boolean removeExcess) {
        CollectionUpdateInfo<M> updateInfo = new CollectionUpdateInfo<>();
        // If the current list or new list is empty, we just set the items with the new list
        if (items == null || items.size() <= 0 || newItems == null || newItems.size() <= 0) {
            // This path records nothing in updateInfo, so the result is empty even though the list
            // was replaced.
            setItems(newItems);
            return updateInfo;
        }

        int newSize = newItems.size();
        // Read position in the current list; only its start is used. cur.start and newer.start
        // stay equal through every branch of the loop.
        IndexRange cur = new IndexRange(0, 0);
        // 'new' refers to items from the new list
        IndexRange newer = new IndexRange(0, 0);
        // newer.end holds where the current item was found in the new list, or -1 after a removal,
        // which still satisfies this condition.
        while (cur.start < newSize && newer.end < newSize) {
            // If the current start has reach the end of the current list,
            // this means we need to add items from the new list to the end of the current list
            if (cur.start >= items.size()) {
                List<M> toAdd = new ArrayList<>(newItems.subList(newer.start, newSize));
                int addCount = toAdd.size();
                items.addAll(cur.start, toAdd);
                notifyInserted(cur.start, toAdd.size());
                updateInfo.pendingAdds.addAll(toAdd);
                break;
            }
            M curItem = items.get(cur.start);
            // The whole new list is passed to the search, not just the part from newer.start
            // onward.
            newer.end = CollectionUtil.indexOf(curItem, newItems, comparator);
            if (newer.end < 0) {
                // We did not find curItem in the new list, we need to remove it from curList
                M removedItem = items.remove(cur.start);
                // cur.start is not advanced, because the next current item has shifted into this
                // index.
                notifyRemoved(cur.start);
                updateInfo.pendingRemoves.add(removedItem);
            } else if (newer.end == cur.start) {
                // We found curItem in the same start index, we compare the items in case they are different
                M newItem = newItems.get(newer.end);
                // The comparator only locates the match; equals decides whether content differs,
                // and an item that matches but is not equal is replaced and reported as changed.
                if (!curItem.equals(newItem)) {
                    CollectionUtil.setAt(items, cur.start, newItem);
                    notifyChanged(cur.start);
                    updateInfo.pendingUpdates.add(newItem);
                }
                cur.start++;
                newer.start++;
            } else if (cur.start < newer.end) {
                // We found item from the new list and it's not at the index we expected,
                // we need to insert the items from newer.start to newer.end
                List<M> toAdd = new ArrayList<>(newItems.subList(newer.start, newer.end));
                int addCount = toAdd.size();
                items.addAll(cur.start, toAdd);
                notifyInserted(cur.start, toAdd.size());
                updateInfo.pendingAdds.addAll(toAdd);
                // cur.start now equals newer.end, so the next pass reads the same current item and
                // finds it at its own index.
                cur.start += addCount;
                newer.start = newer.end;
            } else {
                // Log the current state to help find out where the update fails
                Log.e(TAG, "ERROR: Data update reached an undesired state. " + "This usually happens if the collections are not sorted with the same ordering prior to update.");
                Log.e(TAG, String.format("ERROR: curStart: %d newStart: %d newEnd: %d", cur.start, newer.start, newer.end));
                Log.e(TAG, "curItem: " + curItem);
                Log.e(TAG, "curList: " + items);
                Log.e(TAG, "newList: " + newItems);
                // Inserts, removes and changes already made and notified before this point stay in
                // place; the error is only reported on the result.
                updateInfo.setError("Data update reached an undesired state. " + "This usually happens if the collections are not sorted with the same ordering prior to update.");
                break;
            }
        }

        // If our list is now longer than the new list, the remaining items
        // are removed when removeExcess is set
        int oldSize = items.size();
        if (oldSize > newSize && removeExcess) {
            // Copied first, because clearing the subList view also empties any view of that range.
            List<M> toRemove = new ArrayList<>(items.subList(newSize, oldSize));
            // Only the trailing range is cleared, by position, so earlier equal items stay.
            items.subList(newSize, oldSize).clear();
            notifyRangeRemoved(newSize, toRemove.size());
            updateInfo.pendingRemoves.addAll(toRemove);
        }
        return updateInfo;
    }

    private boolean isBindCheckEnabled() {
        return bindCheckEnabled;
    }

    private RecyclerView.Adapter<VH> getAdapter() {
        return adapterRef.get();
    }

    /**
     * The cast holds because bindCheckEnabled came from an instanceof check on this same adapter.
     */
    private BindCheckRecyclerViewAdapter<VH> getBindCheckAdapter() {
        return (BindCheckRecyclerViewAdapter<VH>) adapterRef.get();
    }

    /**
     * Each notify helper makes the same choice: the posting method on a
     * BindCheckRecyclerViewAdapter, otherwise the direct notify call.
     */
    protected void notifyInserted(int startIndex, int count) {
        if (isBindCheckEnabled()) {
            getBindCheckAdapter().postItemRangeInserted(startIndex, count);
        } else {
            getAdapter().notifyItemRangeInserted(startIndex, count);
        }
    }

    protected void notifyChanged(int index) {
        if (isBindCheckEnabled()) {
            getBindCheckAdapter().postItemChanged(index);
        } else {
            getAdapter().notifyItemChanged(index);
        }
    }

    protected void notifyRangeChanged(int startIndex, int count) {
        if (isBindCheckEnabled()) {
            getBindCheckAdapter().postItemRangeChanged(startIndex, count);
        } else {
            getAdapter().notifyItemRangeChanged(startIndex, count);
        }
    }

    protected void notifyRemoved(int index) {
        if (isBindCheckEnabled()) {
            getBindCheckAdapter().postItemRemoved(index);
        } else {
            getAdapter().notifyItemRemoved(index);
        }
    }

    protected void notifyRangeRemoved(int startIndex, int count) {
        if (isBindCheckEnabled()) {
            getBindCheckAdapter().postItemRangeRemoved(startIndex, count);
        } else {
            getAdapter().notifyItemRangeRemoved(startIndex, count);
        }
    }

    protected void notifyAllChanged() {
        if (isBindCheckEnabled()) {
            getBindCheckAdapter().postDataSetChanged();
        } else {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Mutable pair of cursor indexes; toString formats both as Indexes(start, end).
     */
    private class IndexRange {
        public int start;
        public int end;

        public IndexRange(int start, int end) {
            setRange(start, end);
        }

        public void setRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public String toString() {
            return String.format("Indexes(%d, %d)", start, end);
        }
    }
}
