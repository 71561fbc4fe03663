/*
 * Custom view subclass that inflates the navigation_view_content layout into itself and assigns
 * NavigationViewContent's button, container, header and text fields from the inflated children.
 * The constructor registers this object as a listener on its private OnViewChangedNotifier. When
 * the framework calls onFinishInflate, the layout is inflated once and the notifier calls
 * onViewChanged. onViewChanged looks up each child by id and then calls bindListeners. The fields
 * stay null until then.
 */
package com.weldero.hightail.android.spaces.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationViewContent_
    extends NavigationViewContent
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation and the change notification happen only once per instance, even if
     * onFinishInflate runs again.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public NavigationViewContent_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come after super(), because viewHelper is assigned only once the superclass
        // constructor has returned.
        openLoginScreen();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.navigation_view_content, this);
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener on its own notifier, then restores the previous one.
    private void openLoginScreen() {
        // replaceNotifier swaps the static current notifier, so the registration lands on
        // viewHelper. Putting the previous notifier back keeps other views under construction
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a wrong type shows up as a ClassCastException where
        // the caller assigns the result.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the layout's view with that id is of another
        // type.
        termsButton = (Button) hasViews.internalFindViewById(R.id.vYourPlanButton);
        zendeskSupportButton = (Button) hasViews.internalFindViewById(R.id.vSupportButton);
        feedbackButton = (Button) hasViews.internalFindViewById(R.id.vFeedbackButton);
        termsOfServiceButton = (Button) hasViews.internalFindViewById(R.id.vTermsButton);
        privacyPolicyButton = (Button) hasViews.internalFindViewById(R.id.vPrivacyButton);
        tutorialButton = (Button) hasViews.internalFindViewById(R.id.vSettingsButton);
        upgradeContainer = (ViewGroup) hasViews.internalFindViewById(R.id.vManageOAuthButtonContainer);
        aboutButton = (Button) hasViews.internalFindViewById(R.id.vManageOAuthButton);
        logOutButton = (Button) hasViews.internalFindViewById(R.id.vSignOutButton);
        header = (NavigationViewHeader) hasViews.internalFindViewById(R.id.vNavigationViewHeader);
        planNameView = (TextView) hasViews.internalFindViewById(R.id.vPlanTypeIcon);
        copyrightView = (TextView) hasViews.internalFindViewById(R.id.vVersionText);
        // Runs last, so bindListeners sees every field already assigned.
        bindListeners();
    }

}
