/*
 * Binds AccessDeniedActivity to the access_denied layout. onCreate registers this activity on its
 * own view-change notifier, runs the parent's onCreate, then sets the layout. Each setContentView
 * overload fires onViewChanged, which looks up the navigation view, toolbar and link and then
 * calls initViews. No intent extras are read. IntentBuilder_ builds intents aimed at this class.
 */
package com.weldero.hightail.android.spaces.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView;
import com.weldero.hightail.android.widget.LinkTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccessDeniedActivity_
    extends AccessDeniedActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes the registration in initInjections land on this activity's
        // notifier; the previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means the services injected in the parent's onCreate are already
        // in place when initViews runs.
        setContentView(R.layout.access_denied);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews o) {
        navigationView = ((HtNavigationView) o.internalFindViewById(R.id.vHtNavigationView));
        toolbar = ((Toolbar) o.internalFindViewById(R.id.vToolbar));
        // initViews attaches the click listener to this link, so the layout must contain
        // vGoToAllSpacesText.
        linkTextView = ((LinkTextView) o.internalFindViewById(R.id.vGoToAllSpacesText));
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, AccessDeniedActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result, so any other context gets a plain start and
            // the request code is not used.
            if (context instanceof android.app.Activity) {
                androidx.core.app.ActivityCompat.startActivityForResult((android.app.Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
