package com.weldero.hightail.android.spaces.widget.file_picker;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.SortedList;

import com.weldero.hightail.android.util.SortedListUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Extends functionality of default {@link com.nononsenseapps.filepicker.AbstractFilePickerFragment} to allow sending selections
 * to the delegate activity. Designed to be used with {@link BackableAbstractFilePickerActivity} implementation.
 */
public abstract class BackableAbstractFilePickerFragment<T> extends AbstractFilePickerFragment<T> implements IBackableFilePickerFragment {

    /**
     * What the loader brought back every time onLoadFinished is called and updates itself, used to keep the checked count
     */
    private List<T> loadedItems;
    /**
     * Number of loaded items matching the check criteria, recomputed each time the loader finishes
     */
    private int checkedCount = 0;

    private final PublishSubject<List<T>> selectedSubject = PublishSubject.create();
    private final PublishSubject<List<T>> checkedItemsSubject = PublishSubject.create();


    public Observable<List<T>> selectedObservable() {
        return selectedSubject;
    }

    public Observable<List<T>> checkedItemsObservable() {
        return checkedItemsSubject;
    }

    /**
     * Keeps track of the checked count, continues the super implementation
     * and then emits the checked items
     *
     * @param list   The full content brought into the loader for a certain navigated directory
     */
    @Override
    public void onLoadFinished(Loader<SortedList<T>> loader, SortedList<T> list) {
        // The list copy and checked count are taken before super, so they match the data super is
        // about to show.
        loadedItems = SortedListUtil.toList(list);
        checkedCount = countChecked(loadedItems);
        super.onLoadFinished(loader, list);
        // Checked items are emitted after super has applied the new list.
        checkedItemsSubject.onNext(getCheckedItems());
    }

    /**
     * Navigates to the parent unless already at the start path, clearing the checked items,
     * and then passes the current selection on to the observers
     */
    @Override
    public void navigateUp() {
        // At the start path nothing moves, but the selection is still emitted.
        if (!isAtStartPath()) {
            // After moving to the parent, both item sets are cleared and a reload starts, so
            // nothing selected in the old folder carries over.
            mCurrentPath = getParent(mCurrentPath);
            mCheckedItems.clear();
            mCheckedVisibleViewHolders.clear();
            refresh(mCurrentPath);
        }
        emitSelection();
    }

    /**
     * Passes the selection on to the observers after every checkbox click
     */
    @Override
    public void onClickCheckBox(com.nononsenseapps.filepicker.AbstractFilePickerFragment.CheckableViewHolder v) {
        super.onClickCheckBox(v);
        emitSelection();
    }

    @Override
    public void goToDir(@NonNull final Object item) {
        super.goToDir((T) item);
        emitSelection();
    }

    @Override
    public void clearSelections() {
        super.clearSelections();
        emitSelection();
    }

    /**
     * Never returns null; without arguments it gives a new empty Bundle.
     */
    public Bundle getArgumentsOrEmpty() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        return args;
    }

    /**
     * Returns the live set, not a copy; changes to it change the selection.
     */
    public HashSet<T> getSelectedSet() {
        return mCheckedItems;
    }

    /**
     * A copy, so observers can hold the emitted list while the set keeps changing.
     */
    public List<T> getSelectedList() {
        return new ArrayList<>(getSelectedSet());
    }

    /**
     * Whether or not the fragment has loaded items that can be selected and checked
     */
    public boolean hasLoadedItems() {
        return this.loadedItems != null && !this.loadedItems.isEmpty();
    }

    /**
     * Gets the count of checked items only, not actual selections if they've been selected completely
     *
     * @return the count of checked items currently performed on the content of this fragment
     */
    public int getCheckedCount() {
        return this.checkedCount;
    }

    /**
     * Null or empty input gives 0.
     */
    public int countChecked(List<T> items) {
        int count = 0;
        if (items != null && !items.isEmpty()) {
            for (T item : items) {
                if (isCheckable(item)) count++;
            }
        }
        return count;
    }

    /**
     * It is a good idea to know the checked items for the potential cases in which
     * performing selection will still keep them checked
     *
     * @return Loaded checked items
     */
    public List<T> getCheckedItems() {
        // Empty until a loader result with at least one item has arrived.
        List<T> items = new ArrayList<>();
        if (hasLoadedItems()) {
            for (T it : loadedItems) {
                if (isCheckable(it)) items.add(it);
            }
        }
        return items;
    }

    /**
     * Used to batch select the current checked items.
     */
    public void selectCheckedItems() {
        // Adds checked items that are not yet selected; items already in the set stay once.
        addToSelection((T[]) getCheckedItems().toArray());
    }
    /**
     * Adds the given items to the selection, refreshes the adapter and emits the selection.
     */
    public void addToSelection(T... items) {
        if (items != null) {
            for (T it : items) {
                mCheckedItems.add(it);
            }
            // The adapter is refreshed only when items were given, but the selection is emitted
            // even for null.
            getAdapter().notifyDataSetChanged();
        }
        emitSelection();
    }


    private void emitSelection() {
        selectedSubject.onNext(getSelectedList());
    }

    @Override
    public abstract boolean isAtStartPath();
}
