/*
 * Base fragment that adds key, back and view-created listener lists, back-handler and disposable
 * managers, Rx lifecycle transformers and screen tracking on top of RxFragment. All key listeners
 * share one OnKeyListener on the fragment's view. installKeyListener sets it on the first
 * addKeyListener call, and once it has been set, onViewCreated sets it again on each new view.
 * Back presses go through onBackPressed to the backable manager, and onDestroy clears both
 * managers before the superclass tears down. Each transformer pairs a scheduling transformer with
 * an RxLifecycle binding, so its stream ends at DESTROY, at STOP or at the matching lifecycle
 * event.
 */
package com.weldero.hightail.android.spaces.widget;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.common.base.Function;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.lifecycle.LifecycleBindings;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.DisposableManager;
import com.weldero.hightail.android.spaces.app.IContext;
import com.weldero.hightail.android.spaces.app.IDisposable;
import com.weldero.hightail.android.spaces.app.IDisposableManager;
import com.weldero.hightail.android.spaces.app.IOnBackable;
import com.weldero.hightail.android.spaces.app.IOnBackableManager;
import com.weldero.hightail.android.spaces.app.OnBackableManager;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

import rx.Observable;

public class HtFragment extends RxFragment implements
        LifecycleBindings.TransformerProvider,
        IContext,
        IDisposableManager,
        IOnBackable,
        IOnBackableManager {
    private static final String TAG = HtFragment.class.getSimpleName();

    /**
     * Filled by the members injector. trackScreen dereferences it, so it must be injected before
     * any screen is tracked.
     */
    @Inject
    public FirebaseAnalytics analytics;

    /**
     * Guards installKeyListener so the view's single OnKeyListener slot is set at most once per
     * view.
     */
    private boolean keyListenerAttached = false;
    private boolean initialized = false;

    /**
     * Key listeners consulted by the single dispatcher that installKeyListener places on the view.
     */
    private FunctionalList<View.OnKeyListener> keyListeners = new FunctionalList<>();
    private FunctionalList<View.OnClickListener> clickListeners = new FunctionalList<>();

    private FunctionalList<Listener> viewCreatedListeners = new FunctionalList<>();

    /**
     * Back handlers consulted by handleBack and emptied in onDestroy.
     */
    private OnBackableManager backableManager = new OnBackableManager();
    /**
     * Holds disposables registered through registerDisposable and is cleared in onDestroy.
     */
    private DisposableManager disposableManager = new DisposableManager();

    //
    // LIFECYCLE

    public HtFragment() {
        super();
        resetState();
    }

    private void resetState() {
        keyListenerAttached = false;
        initialized = false;
    }

    //
    // ON SUBTYPES DO

    private synchronized void installKeyListener() {
        // The method is synchronized so two concurrent addKeyListener calls cannot both pass this
        // check and install twice. The fragment's view must already exist, because the listener is
        // set on getView().
        if (!keyListenerAttached) {
            keyListenerAttached = true;
            View view = getView();
            // The view is made focusable and given focus so that key events are delivered to it
            // and reach its OnKeyListener.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(final View view, final int keyCode, final KeyEvent event) {
                    // The result of applyUntil with true becomes onKey's return value, which tells
                    // Android whether the event was consumed.
                    return keyListeners.applyUntil(true, new Function<View.OnKeyListener, Boolean>(){
                        @Override
                        public Boolean apply(View.OnKeyListener listener) {
                            return listener.onKey(view, keyCode, event);
                        }
                    });
                }});
        }
    }

    public void addKeyListener(View.OnKeyListener listener) {
        // Installs the shared dispatcher on first use. Later calls find the flag already set and
        // only append the listener.
        installKeyListener();
        keyListeners.add(listener);
    }

    /**
     * Listen for back key only. Return value allows for removing key listener.
     */
    public View.OnKeyListener addBackKeyListener(final View.OnKeyListener listener) {
        View.OnKeyListener backKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only back-key presses reach the wrapped listener. An ACTION_UP with
                // KEYCODE_BACK, or an ACTION_DOWN of any other key, returns false, so the event is
                // not consumed here.
                return (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
                    ? listener.onKey(v, keyCode, event)
                    : false;
            }};
        addKeyListener(backKeyListener);
        // The wrapper, not the caller's listener, is what sits in keyListeners.
        return backKeyListener;
    }

    public HtActivity getHtActivity() {
        // The cast assumes the host activity is an HtActivity. The method returns null while the
        // fragment is detached.
        return (HtActivity) getActivity();
    }

    //
    // HELPERS

    public HtFragment getSelf() {
        // Returns this fragment. The cast through asFragment cannot fail because this class is a
        // Fragment.
        return (HtFragment) this.asFragment();
    }

    //
    // IDisposableManager

    public <D extends IDisposable> void registerDisposable(D disposable) {
        // An IOnBackable passed here is still registered, only with a logged warning, because this
        // path never adds it to the back handlers.
        if (disposable instanceof IOnBackable) {
            Log.e(TAG, "WARNING: Registered IBackable with registerDisposable(). You probably want registerDisposableOnBackable() instead.");
        }
        disposableManager.register(disposable);
    }

    public <D extends IDisposable> void unregisterDisposable(D disposable) {
        if (disposable instanceof IOnBackable) {
            Log.e(TAG, "WARNING: Unregistered IBackable with unregisterDisposable(). You probably want unregisterDisposableOnBackable() instead.");
        }
        disposableManager.unregister(disposable);
    }

    //
    // IOnBackable

    @Override
    public boolean handleBack() {
        // Delegates entirely to the manager, and its true or false reaches onBackPressed callers
        // unchanged.
        return backableManager.handleBack();
    }

    public boolean onBackPressed() {
        return handleBack();
    }

    //
    // TEARDOWN

    @Override
    public void onDestroy() {
        // The managers are cleared before super.onDestroy runs, so registered backables and
        // disposables are released as the fragment is destroyed.
        backableManager.clearBackables();
        disposableManager.clear();
        super.onDestroy();
    }

    //
    // LISTENER

    public interface Listener {
        public void onViewCreated(View view, Bundle savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view has no OnKeyListener yet. If a dispatcher was installed on an earlier view,
        // the flag is reset and the dispatcher is installed again on this view. Fragments that
        // never added a key listener skip this step.
        if (keyListenerAttached) {
            keyListenerAttached = false;
            installKeyListener();
        }
        // View-created listeners run after the superclass handler and after the key dispatcher is
        // back in place.
        viewCreatedListeners.forEach(new Function<Listener, Void>() {
            @Override
            public Void apply(Listener listener) {
                listener.onViewCreated(view, savedInstanceState);
                return (Void) null;
            }
        });
    }

    //
    // IContext

    public boolean isAttached() {
        // True while the fragment has a host activity. getActivity returns null before attach and
        // after detach.
        return getActivity() != null;
    }

    @Override
    public <T> Observable.Transformer<T, T> destroyTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Work runs on a background scheduler and results arrive on the UI thread until
                // the fragment is destroyed.
                return observable
                        .compose(RxTransformers.<T>scheduleBgUi())
                        .compose(HtFragment.this.<T>bindUntilEvent(FragmentEvent.DESTROY));
            }
        };
    }

    /**
     * Differs from destroyTransformer only in using RxTransformers.scheduleBg instead of
     * scheduleBgUi. The stream still ends at DESTROY.
     */
    public <T> Observable.Transformer<T, T> bgTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .compose(RxTransformers.<T>scheduleBg())
                        .compose(HtFragment.this.<T>bindUntilEvent(FragmentEvent.DESTROY));
            }
        };
    }

    @Override
    public <T> Observable.Transformer<T, T> pauseTransformer() {
        // bindToLifecycle ends the stream at the event that pairs with the one current at
        // subscription, so a subscription made in onResume ends at PAUSE. Items are scheduled with
        // RxTransformers.scheduleUi.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .compose(RxTransformers.<T>scheduleUi())
                        .compose(bindToLifecycle());
            }
        };
    }

    @Override
    public <T> Observable.Transformer<T, T> stopTransformer() {
        // Composes RxTransformers.observeOnUi and ends the stream at the STOP event instead of
        // DESTROY.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .compose(RxTransformers.<T>observeOnUi())
                        .compose(HtFragment.this.<T>bindUntilEvent(FragmentEvent.STOP));
            }
        };
    }

    public IContext asContext() {
        return this;
    }

    //
    // ANALYTICS

    public void trackScreen(String screen) {
        // requireActivity throws if the fragment is not attached. The null class override lets
        // Firebase use the activity's class name.
        analytics.setCurrentScreen(requireActivity(), screen, null);
    }

    //
    // DAGGER

    public <T> T inject(T t) {
        // Returns whatever SpacesApplication.inject returns for t.
        return SpacesApplication.inject(t);
    }

    //
    // INTERNAL

    private Fragment asFragment() {
        return (Fragment) this;
    }
}
