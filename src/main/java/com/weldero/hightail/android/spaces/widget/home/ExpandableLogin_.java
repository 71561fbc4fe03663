/*
 * Binds ExpandableLogin to its layout. On the first inflate finish it inflates expandable_login
 * into itself, and the view-changed notification then looks up the six views and calls
 * setUpListeners. It also reads overlayColor during construction. It reroutes updateViewsForState
 * and setLoginFields through UiThreadExecutor so the base versions run on the UI thread.
 */
package com.weldero.hightail.android.spaces.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpandableLogin_
    extends ExpandableLogin
    implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and the views are bound only once.
     */
    private boolean viewsInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ExpandableLogin_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!viewsInflated) {
            viewsInflated = true;
            inflate(getContext(), R.layout.expandable_login, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The static notifier is swapped for this instance's own only while registering and is
        // then restored, so the registration lands on viewChangedNotifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        overlayColor = ContextCompat.getColor(getContext(), R.color.primary_light_color_semi_transparent);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Casts to whatever type the caller assigns the result to; a mismatch shows up as a
        // ClassCastException at that assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vLoginEntryContainer = hasViews.internalFindViewById(R.id.vLoginEntryContainer);
        vEmailText = hasViews.internalFindViewById(R.id.vEmailText);
        vPasswordText = hasViews.internalFindViewById(R.id.vPasswordText);
        vLoginButton = hasViews.internalFindViewById(R.id.vLoginButton);
        vOpenLoginButton = hasViews.internalFindViewById(R.id.vOpenLoginButton);
        vForgotPasswordIcon = hasViews.internalFindViewById(R.id.vForgotPasswordIcon);
        // Listener wiring waits until every view field is set, because setUpListeners dereferences
        // each one.
        setUpListeners();
    }

    @Override
    public void updateViewsForState() {
        // With zero delay, the base update is handed to the executor to run on the UI thread as
        // soon as it can.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpandableLogin_.super.updateViewsForState();
            }
        }, 0);
    }

    @Override
    public void setLoginFields(final BasicAuthDTO authDTO) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpandableLogin_.super.setLoginFields(authDTO);
            }
        }, 0);
    }

}
