/*
 * Wires SendControlExpirationFragment to its layout and saved state. onCreate restores
 * instanceState and expirationDate, then runs the base onCreate. onCreateView inflates
 * send_control_set_expiration when the superclass supplies no view, and onViewCreated fires the
 * notifier: onViewChanged binds baseOptions and calls afterViews. onSaveInstanceState writes the
 * same two keys that restoreState reads, and updateDescription is posted to the UI thread.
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

public final class SendControlExpirationFragment_
        extends SendControlExpirationFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration and restoring happen while this fragment's notifier is current; the
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base onCreate, so restored values are in place before injection and
        // setup.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no view is held.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.send_control_set_expiration, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; the next onViewCreated binds baseOptions again and reruns
        // afterViews.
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
        // Fires onViewChanged, which binds baseOptions and calls afterViews after the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SendControlExpirationFragment_.FragmentBuilder_ builder() {
        return new SendControlExpirationFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseOptions = (SendControlBaseOptions) hasViews.internalFindViewById(R.id.vBasicSendOptionsControls);
        afterViews();
    }

    @Override
    public void onSaveInstanceState(Bundle superState) {
        super.onSaveInstanceState(superState);
        // These keys must match the ones restoreState reads.
        superState.putSerializable("mInstanceState", instanceState);
        superState.putSerializable("mExpirationDate", expirationDate);
    }

    private void restoreState(Bundle savedInstanceState) {
        // No bundle on first creation, so the field defaults (ONE_WEEK and a null instanceState)
        // stay.
        if (savedInstanceState == null) {
            return;
        }
        instanceState = ((SendControlInstanceState) savedInstanceState.getSerializable("mInstanceState"));
        expirationDate = ((SendExpiration.ExpirationDate) savedInstanceState.getSerializable("mExpirationDate"));
    }

    @Override
    public void updateDescription(final SendExpiration.ExpirationDate expirationDate) {
        // Posted with no delay, so the description can be changed from any thread.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendControlExpirationFragment_.super.updateDescription(expirationDate);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
            extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, SendControlExpirationFragment> {


        @Override
        public SendControlExpirationFragment build() {
            SendControlExpirationFragment_ fragment_ = new SendControlExpirationFragment_();
            // Passes the builder's arguments to the new fragment before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
