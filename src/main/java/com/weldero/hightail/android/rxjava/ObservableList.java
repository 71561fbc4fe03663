/*
 * Extends the payload-free list-changed signal of its base class with subjects that carry the
 * elements that were added or removed, plus an updated subject. Each mutating override calls the
 * base method first, so the list-changed event fires before the matching items-added or
 * items-removed event. Only then does it publish the affected elements as a list. Nothing in this
 * class publishes on the updated subject.
 */
package com.weldero.hightail.android.rxjava;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A array list which exposes subjects to observe when items are added or removed from the list.
 * <p/>
 * In addition to this, the list also signals when the actual list changes.
 */
public class ObservableList<T> extends SimpleObservableList<T> {

    protected final PublishSubject<List<T>> mSignalItemsAdded = PublishSubject.create();
    protected final PublishSubject<List<T>> mSignalItemsRemoved = PublishSubject.create();
    protected final PublishSubject<T> mSignalItemUpdated = PublishSubject.create();

    public Observable<List<T>> signalItemsAdded() {
        return mSignalItemsAdded;
    }

    public Observable<List<T>> signalItemsRemoved() {
        return mSignalItemsRemoved;
    }

    public Observable<T> signalItemUpdated() {
        return mSignalItemUpdated;
    }

    @Override
    public boolean add(T object) {
        boolean success = super.add(object);
        if (success) {
            mSignalItemsAdded.onNext(Arrays.asList(object));
        }
        return success;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        // ArrayList.add(int, T) returns nothing and throws on a bad index, so reaching this line
        // means the insert took place.
        mSignalItemsAdded.onNext(Arrays.asList(object));
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean success = super.addAll(collection);
        if (success) {
            // Copied into a new list, so later changes to the caller's collection do not alter
            // what subscribers received.
            mSignalItemsAdded.onNext(new ArrayList<>(collection));
        }
        return success;
    }

    @Override
    public T remove(int location) {
        T item = super.remove(location);
        // Removing a stored null yields null here, so that removal publishes nothing.
        if (item != null) {
            mSignalItemsRemoved.onNext(Arrays.asList(item));
        }
        return item;
    }

    @Override
    public boolean remove(Object item) {
        boolean success = super.remove(item);
        if (success) {
            mSignalItemsRemoved.onNext(Arrays.asList((T) item));
        }
        return success;
    }

    @Override
    public void clear() {
        // The snapshot is taken before clearing because the list is empty afterwards; an already
        // empty list publishes no removal.
        List<T> arr = new ArrayList<>(this);
        super.clear();
        if (arr.size() > 0) {
            mSignalItemsRemoved.onNext(arr);
            mSignalListChanged.onNext(null);
        }
    }

}
