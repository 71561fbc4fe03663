package com.weldero.hightail.android.wilson;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.spaces.app.SpacesApplication;

/**
 * A dialog fragment whose view is a binding joined to a scope and a view controller, as in
 * {@link WilsonComponent}.
 */
public class WilsonComponentDialogFragment<B extends ViewDataBinding, S extends ViewScope, C extends WilsonViewController> extends DialogFragment {
    private B binding;
    private S scope;

    /**
     * An activity that shares its scope with the dialogs it hosts.
     */
    public interface Host {
        ViewScope getScope();
    }

    public void inflateViewData(LayoutInflater inflater, ViewGroup container, int layoutId, S scope) {
        // The view is not attached to container; getBinding and getScope return null until this
        // runs.
        this.binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        this.scope = scope;
        // The layout must declare a variable named scope, or setVariable leaves the scope out of
        // the binding.
        binding.setVariable(BR.scope, scope);
    }

    public void inflateViewData(LayoutInflater inflater, ViewGroup container, int layoutId, S scope, C viewController) {
        inflateViewData(inflater, container, layoutId, scope);
        // Runs after the four-argument overload, on the binding it has just inflated.
        binding.setVariable(BR.controller, viewController);
    }

    public B getBinding() {
        return binding;
    }

    public S getScope() {
        return scope;
    }

    /**
     * Throws ClassCastException when the hosting activity is not a {@link Host}.
     */
    public Host getHostActivity() {
        return (Host) getActivity();
    }

    public <T> T inject(T t) {
        return SpacesApplication.inject(t);
    }
}
