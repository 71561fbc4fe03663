/*
 * Extends SendControlReceiptFragment with the AndroidAnnotations view and state wiring. onCreate
 * restores instanceState from the bundle and registers the fragment as a view listener on its own
 * notifier. onCreateView keeps the root view. onViewCreated then fires onViewChanged, which looks
 * up baseOptions and calls afterViews, so afterViews only runs once the layout exists.
 * onDestroyView drops the view references until the next onCreateView.
 */
package com.weldero.hightail.android.spaces.widget.send;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds baseOptions from the inflated layout and saves and restores the instance state.
 */
public final class SendControlReceiptFragment_
        extends SendControlReceiptFragment
        implements HasViews, OnViewChangedListener {

    /**
     * This holds the root from onCreateView. It is null before that and after onDestroyView, and
     * internalFindViewById returns null in those states.
     */
    private View contentView_;

    /**
     * The notifier belongs to this instance and collects the listener registered while it is
     * current during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // instanceState is restored before super.onCreate runs.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // The cast is unchecked. A wrong view type fails only where the caller uses the result.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence. The receipt layout is inflated only when it
        // returns null. attachToRoot is false because the fragment manager adds the view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.send_control_receipt, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment keeps no reference to the destroyed views. baseOptions stays null until
        // onViewChanged runs again.
        contentView_ = null;
        baseOptions = null;
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This reaches onViewChanged, because initFromBundle registered this fragment with
        // onViewChangedNotifier_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SendControlReceiptFragment_.FragmentBuilder_ builder() {
        return new SendControlReceiptFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no such id, the lookup gives null, and afterViews then runs with a
        // null baseOptions.
        baseOptions = (SendControlBaseOptions) hasViews.internalFindViewById(R.id.vBasicSendOptionsControls);
        afterViews();
    }

    @Override
    public void onSaveInstanceState(Bundle superState) {
        super.onSaveInstanceState(superState);
        // The key must match the one restoreState reads. A null instanceState is saved as null.
        superState.putSerializable("mInstanceState", instanceState);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // This replaces instanceState even when the bundle lacks the key, which then leaves it
        // null.
        instanceState = ((SendControlInstanceState) savedInstanceState.getSerializable("mInstanceState"));
    }

    public static class FragmentBuilder_
            extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, SendControlReceiptFragment> {

        @Override
        public SendControlReceiptFragment build() {
            SendControlReceiptFragment_ fragment_ = new SendControlReceiptFragment_();
            // args are filled by the FragmentBuilder base class and are set before the fragment is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
