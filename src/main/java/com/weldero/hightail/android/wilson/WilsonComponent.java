package com.weldero.hightail.android.wilson;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.lifecycle.LifecycleBindings;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Joins a binding to its scope and view controller: both are set as the binding's variables, so
 * the view shows the scope and sends its events to the controller.
 */
public class WilsonComponent<B extends ViewDataBinding, S extends ViewScope, C extends WilsonViewController> {
    private final B binding;
    private final S scope;
    private C viewController;

    public WilsonComponent(B binding, S scope) {
        this.binding = binding;
        this.scope = scope;
        // The layout must declare variables named scope and controller; a binding without them
        // ignores the call.
        binding.setVariable(BR.scope, scope);
    }

    public B getBinding() {
        return binding;
    }

    public S getScope() {
        return scope;
    }

    public C getViewController() {
        return viewController;
    }

    public void setViewController(C viewController) {
        this.viewController = viewController;
        // Subclasses set their controller in their constructor; before that getViewController
        // returns null.
        binding.setVariable(BR.controller, viewController);
    }

    public Context getContext() {
        return binding.getRoot().getContext();
    }

    /**
     * The activity hosting the view; throws ClassCastException when the view's context is not one.
     */
    public FragmentActivity getActivity() {
        return (FragmentActivity) getContext();
    }

    /**
     * The context whose lifecycle bounds this component's subscriptions.
     */
    public Context getLifecycle() {
        return getContext();
    }

    public LifecycleBindings.TransformerProvider getLifecycleProvider() {
        // The view's context must implement TransformerProvider, else the cast throws
        // ClassCastException.
        return (LifecycleBindings.TransformerProvider) getContext();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public <T> T inject(T t) {
        return SpacesApplication.inject(t);
    }

    /**
     * Takes this component off the bus when its screen is destroyed, so a closed screen's parts no
     * longer handle events.
     */
    public void unregisterOnDestroy(final EventBus eventBus) {
        // never emits nothing and never ends by itself, so onCompleted runs only when untilDestroy
        // ends the stream as the screen is destroyed.
        Observable.never()
                .compose(RxLifecycle.untilDestroy(getLifecycle()))
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onCompleted() {
                        // Unregisters this component itself, which must be the object registered
                        // on the bus.
                        eventBus.unregister(WilsonComponent.this);
                    }
                });
    }
}
