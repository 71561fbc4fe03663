/*
 * Ties RxJava subscriptions to the fragment lifecycle for the picker subclasses. Every lifecycle
 * override pushes its matching FragmentEvent into one shared BehaviorSubject. bindToLifecycle
 * hands that subject to RxLifecycle, which completes a bound stream at the event that mirrors the
 * one current when it subscribed. Creation events are pushed after the super call and teardown
 * events before it, so bound streams end before the superclass tears anything down.
 */
package com.weldero.hightail.android.spaces.widget.file_picker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.weldero.hightail.android.rxjava.RxTransformers;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class AbstractFilePickerFragment<T> extends com.nononsenseapps.filepicker.AbstractFilePickerFragment<T> {

    /**
     * BehaviorSubject replays the latest event to each new subscriber, which is how RxLifecycle
     * learns the current stage; for example, a stream bound right after CREATE completes at
     * DESTROY.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Returns a new transformer over the shared subject on each call, and the method's own
        // type parameter lets it bind a stream of any element type.
        return RxLifecycle.bindFragment(this.lifecycleSubject);
    }

    public <T> Observable.Transformer<T, T> bindScheduledToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Applies RxTransformers.scheduleBgUi() and then the lifecycle binding, in that
                // order, as one reusable transformer.
                return observable
                        .compose(RxTransformers.scheduleBgUi())
                        .compose(bindToLifecycle());
            }
        };
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // The event is emitted before super so that streams ending at this stage complete while
        // the fragment is still fully alive; stop, destroy view, destroy and detach use the same
        // order.
        this.lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        this.lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        this.lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }


}
