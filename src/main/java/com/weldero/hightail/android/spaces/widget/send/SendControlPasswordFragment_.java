/*
 * Generated subclass that builds the password control's views and state. onCreate registers this
 * fragment with its own view-changed notifier and reads the saved instance state before the
 * parent's onCreate runs; onCreateView inflates the layout unless the parent supplies a view;
 * onViewCreated fires the notifier, which looks up the four views and calls afterViews. The check
 * state is saved under one bundle key, views are dropped in onDestroyView, and syncFromRequest is
 * moved onto the UI thread.
 */
package com.weldero.hightail.android.spaces.widget.send;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * A class implementing dependency injection for {@link SendControlPasswordFragment}.
 */
public final class SendControlPasswordFragment_
        extends SendControlPasswordFragment
        implements HasViews, OnViewChangedListener {
    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init, so the registration made in init lands on
        // this fragment's notifier; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate so instanceState is already restored when the parent classes
        // set up.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        return (view == null) ? null : view.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Falls back to the send_control_password layout only when the parent returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.send_control_password, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view so lookups return null and no stale views are held; onViewChanged
        // binds them again for the next view.
        rootView = null;
        baseOptions = null;
        passwordContainer = null;
        editPasswordButton = null;
        copyPasswordButton = null;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are bound before afterViews, which uses every one of them.
        baseOptions = ((SendControlBaseOptions) hasViews.internalFindViewById(R.id.vBasicSendOptionsControls));
        passwordContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.vPasswordControlsContainer));
        editPasswordButton = ((Button) hasViews.internalFindViewById(R.id.vEditPasswordButton));
        copyPasswordButton = ((Button) hasViews.internalFindViewById(R.id.vCopyPasswordButton));
        afterViews();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key readInstanceState reads; null is stored if installKeyListener
        // never ran.
        outState.putSerializable("mInstanceState", instanceState);
    }

    private void readInstanceState(final Bundle savedInstanceState) {
        // No bundle on first creation, so instanceState stays as is and is created lazily later.
        if (savedInstanceState == null) {
            return;
        }
        instanceState = ((SendControlInstanceState) savedInstanceState.getSerializable("mInstanceState"));
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SendControlPasswordFragment> {
        @Override
        public SendControlPasswordFragment build() {
            SendControlPasswordFragment_ fragment_ = new SendControlPasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void syncFromRequest(final SpaceSendRequestModel request) {
        // Hands the parent's sync to UiThreadExecutor so it runs on the UI thread; callers such as
        // notifySendOptionChanged may return before the checkbox and password row change.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendControlPasswordFragment_.super.syncFromRequest(request);
            }
        }, 0L);
    }
}
