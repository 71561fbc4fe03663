/*
 * Wraps single edits to a data-binding ObservableList in RxJava 1 Observables and offers a sort
 * that writes results back position by position. The Observables are cold: removeAt, addItem and
 * setItem change nothing until subscribed, and each subscription performs the edit again, emitting
 * what the list method returned or an error. removeAtAsync subscribes straight away, bounded by
 * RxLifecycle.untilPause. SimpleOnListChangedCallback has empty bodies for every callback so a
 * listener overrides only the events it needs.
 */
package com.weldero.hightail.android.util;

import android.content.Context;

import androidx.databinding.ObservableList;

import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func0;

public class ObservableListUtil {

    public static <T> Observable<T> removeAt(final ObservableList<T> list, final int index) {
        // Deferring means index is applied to the list as it stands at subscription time; an
        // out-of-range index reaches the subscriber as onError with IndexOutOfBoundsException.
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                return Observable.fromCallable(new Callable<T>() {
                    @Override
                    public T call() throws Exception {
                        // Emits the removed element.
                        return list.remove(index);
                    }
                });
            }
        });
    }

    public static <T> void removeAtAsync(final Context context, final ObservableList<T> list, int i) {
        // Subscribing here is what triggers the removal; the emitted element goes to a
        // SimpleSubscriber.
        removeAt(list, i)
                .compose(RxLifecycle.untilPause(context))
                .subscribe(new SimpleSubscriber());
    }

    public static <T> Observable<Boolean> addItem(final ObservableList<T> list, final T item) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // Emits true or false exactly as the list's add reports.
                        return list.add(item);
                    }
                });
            }
        });
    }

    public static <T> Observable<T> setItem(final ObservableList<T> list, final int index, final T item) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                return Observable.fromCallable(new Callable<T>() {
                    @Override
                    public T call() throws Exception {
                        // Emits the element that held index before the replacement.
                        return list.set(index, item);
                    }
                });
            }
        });
    }

    /**
     * Sorts the list apart and sets it back item by item, as Collections.sort did before Android 7,
     * so that an observable list tells its adapter of each item that moved.
     */
    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        // Sorts a copy so the list itself changes only through set calls, never by a bulk reorder;
        // both have the same length, which the loop bound relies on.
        List<T> sorted = new ArrayList<>(list);
        Collections.sort(sorted, comparator);
        for (int i = 0; i < sorted.size(); i++) {
            // Reference comparison: positions already holding the same object are skipped, so [a,
            // c, b] sorted to [a, b, c] calls set only at 1 and 2, giving two change callbacks
            // instead of three.
            if (list.get(i) != sorted.get(i)) {
                list.set(i, sorted.get(i));
            }
        }
    }

    public static class SimpleOnListChangedCallback<T extends ObservableList> extends ObservableList.OnListChangedCallback<T> {

        @Override
        public void onChanged(T sender) {
        }

        @Override
        public void onItemRangeChanged(T sender, int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeInserted(T sender, int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {
        }

        @Override
        public void onItemRangeRemoved(T sender, int positionStart, int itemCount) {
        }
    }
}
