/*
 * Subclass of OAuthLogin that binds its child views by id once inflation finishes and wires the
 * sign-in button's clicks to notifyClickListeners. Construction registers it with its own view
 * notifier and applies the XML attributes. The first onFinishInflate then fires that notifier,
 * which calls onViewChanged.
 */
package com.weldero.hightail.android.spaces.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OAuthLogin_ extends OAuthLogin
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private OnViewChangedNotifier viewNotifier_;

    public OAuthLogin_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_(attrs);
    }

    private void init_(AttributeSet attrs) {
        viewNotifier_ = new OnViewChangedNotifier();
        // Swaps in this view's notifier so the registration below lands there, then restores the
        // previous one so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs after the super constructor has injected logService, which setAttrs uses.
        setAttrs(attrs);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Guards against binding and wiring the views twice if this method runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            viewNotifier_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        buttonContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.vOAuthLoginButtonContainer));
        signInButton = ((ViewGroup) hasViews.internalFindViewById(R.id.vOAuthSignInButton));
        // Without the button no click handler is set, so taps never notify the listeners.
        if (signInButton!= null) {
            signInButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OAuthLogin_.this.notifyClickListeners();
                }
            });
        }
    }
}
