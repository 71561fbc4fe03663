package com.weldero.hightail.android.databinding;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.util.ObservableListUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps an ObservableList in step with adds, replacements and removals, matching items by the
 * comparator rather than by equals. The list backs an adapter, so each operation changes it at
 * once, on the caller's thread, which must be the main thread. A removed item stays in its pending
 * list until the next frame, which stops a second removal of it meanwhile.
 */
public class ObservableListSorter<T> {
    /**
     * A weak reference lets the sorter outlive the view without keeping the RecyclerView from
     * being collected; the getter can then return null.
     */
    private WeakReference<RecyclerView> recyclerViewRef;
    private ObservableList<T> observableList;
    private Comparator<T> comparator;
    private final List<T> addingItems;
    private final List<T> pendingRemovals;
    private final List<T> pendingReplacements;

    public ObservableListSorter(RecyclerView recyclerView, ObservableList<T> list, Comparator<T> comparator) {
        this.recyclerViewRef = new WeakReference<>(recyclerView);
        this.observableList = list;
        this.comparator = comparator;
        this.addingItems = new ArrayList<>();
        this.pendingRemovals = new ArrayList<>();
        this.pendingReplacements = new ArrayList<>();
    }

    /**
     * Returns a negative value when no element compares equal, which addOrUpdate reads as "not
     * present yet".
     */
    public int indexOf(T item) {
        return CollectionUtil.indexOf(item, observableList, comparator);
    }

    public boolean isAddingItem(T item) {
        return CollectionUtil.contains(item, addingItems, comparator);
    }

    public boolean isPendingRemoval(T item) {
        return CollectionUtil.contains(item, pendingRemovals, comparator);
    }

    public boolean isPendingReplacement(T item) {
        return CollectionUtil.contains(item, pendingReplacements, comparator);
    }

    /**
     * Starts removing the matching element and returns the one that was in the list, or null if
     * the item is null, already being removed, or not found.
     */
    public T remove(T item) {
        if (item != null) {
            return startRemoval(item);
        } else {
            return null;
        }
    }

    public void addAll(List<T> items) {
        if (CollectionUtil.isEmpty(items)) return;
        for (T item : items) addOrUpdate(item);
    }

    /**
     * A null item is ignored. An unseen item is appended, and an existing one is replaced at its
     * current index.
     */
    public void addOrUpdate(final T item) {
        if (item == null) return;
        final int index = indexOf(item);
        if (index < 0) {
            append(item);
        } else {
            replaceAt(index, item);
        }
    }

    /**
     * addingItems only clears once the add emits, so a second call for an equal item in the
     * meantime does nothing.
     */
    private void append(final T item) {
        if (isAddingItem(item)) return;
        addingItems.add(item);
        ObservableListUtil.addItem(observableList, item)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onAdded((Boolean)o);
                    }

                    public void onAdded(Boolean result) {
                        addingItems.remove(item);
                    }
                });
    }

    /**
     * A pending replacement blocks a second one for an equal item.
     */
    private void replaceAt(final int index, final T item) {
        if (isPendingReplacement(item)) return;
        pendingReplacements.add(item);
        ObservableListUtil.setItem(observableList, index, item)
                .subscribe(new SimpleSubscriber<T>() {
                    @Override
                    public void onNext(T t) {
                        pendingReplacements.remove(item);
                    }
                });
    }

    /**
     * The item is queued for removal even when indexOf returned a negative index; that index is
     * passed to removeItem as is.
     */
    private T startRemoval(final T item) {
        T remove = null;
        if (!isPendingRemoval(item)) {
            pendingRemovals.add(item);
            int index = indexOf(item);
            if (index >= 0) {
                remove = observableList.get(index);
            }
            ObservableListUtil.removeAt(observableList, index)
                    .subscribe(new SimpleSubscriber<T>() {
                        @Override
                        public void onNext(T t) {
                            // Decorations are invalidated on a later frame so spacing is
                            // recomputed after the removal, and only then is the item released
                            // from pendingRemovals; without a view it is released at once.
                            RecyclerView recyclerView = getRecyclerView();
                            if (recyclerView == null) {
                                pendingRemovals.remove(item);
                                return;
                            }
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    RecyclerView view = getRecyclerView();
                                    if (view != null) view.invalidateItemDecorations();
                                    pendingRemovals.remove(item);
                                }
                            });
                        }
                    });
        }
        return remove;
    }

    private RecyclerView getRecyclerView() { return recyclerViewRef.get(); }
}
