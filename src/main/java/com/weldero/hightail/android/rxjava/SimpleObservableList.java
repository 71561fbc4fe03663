/*
 * An ArrayList that publishes a payload-free event after each overridden mutation, so listeners
 * can refresh without knowing what changed. The event is sent synchronously on the mutating thread
 * and reaches only the subscribers present at that moment. Mutations through methods not
 * overridden here, such as removeAll or addAll at an index, publish nothing.
 */
package com.weldero.hightail.android.rxjava;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * An array list which broadcasts changes
 */
public class SimpleObservableList<T> extends ArrayList<T> {

    private static final String LOG_TAG = "SimpleObservableList";


    /**
     * Not final because init assigns it; every constructor calls init, so it is set once
     * construction ends.
     */
    protected PublishSubject<Void> mSignalListChanged;

    public Observable<Void> signalListChanged() {
        return mSignalListChanged;
    }

    public SimpleObservableList() {
        init();
    }

    public SimpleObservableList(int capacity) {
        super(capacity);

        init();
    }

    public SimpleObservableList(Collection<? extends T> collection) {
        super(collection);

        init();
    }

    private void init() {
        mSignalListChanged = PublishSubject.create();
    }

    @Override
    public boolean add(T object) {
        boolean success = super.add(object);
        // Signals unconditionally; ArrayList.add always returns true anyway.
        mSignalListChanged.onNext(null);
        return success;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        mSignalListChanged.onNext(null);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean success = super.addAll(collection);
        // Unlike the removals below, this signals even when the collection was empty and nothing
        // was added.
        mSignalListChanged.onNext(null);
        return success;
    }

    @Override
    public T remove(int location) {
        T item = super.remove(location);
        if (item != null) {
            mSignalListChanged.onNext(null);
        }
        return item;
    }

    @Override
    public boolean remove(Object item) {
        boolean success = super.remove(item);
        if (success) {
            mSignalListChanged.onNext(null);
        }
        return success;
    }

    @Override
    public void clear() {
        Log.d(LOG_TAG, "[clear]");
        final int size = size();
        super.clear();
        // Signals even when the list was already empty.
        mSignalListChanged.onNext(null);
    }

    @Override
    public T set(int location, T object) {
        T item = super.set(location, object);
        mSignalListChanged.onNext(null);
        return item;
    }

    /**
     * Replace the contents of this {@link SimpleObservableList} with the given {@link Collection}
     *
     * @param collection - A collection of objects to be placed in the list
     * @return true if any objects were added to the {@link SimpleObservableList}
     */
    public boolean replaceAll(Collection<? extends T> collection) {
        Log.d(LOG_TAG, "[replaceAll]");
        // Calls ArrayList.clear directly so no separate clear signal goes out; the single signal
        // comes from addAll, which fires even for an empty collection.
        super.clear();
        return addAll(collection);
    }
}
