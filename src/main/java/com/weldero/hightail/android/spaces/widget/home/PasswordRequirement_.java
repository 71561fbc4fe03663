/*
 * Subclass of PasswordRequirement that inflates the password_requirement layout into itself and
 * binds the six TextViews the checklist styles. The constructor registers it with its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged. Until then every view field is null.
 */
package com.weldero.hightail.android.spaces.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PasswordRequirement_ extends PasswordRequirement
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void initViewHelper() {
        // Only this view's notifier receives the registration; the previous notifier is restored
        // right away.
        final OnViewChangedNotifier oldViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewHelper);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating inside the guard keeps the checklist from being added a second time.
            RelativeLayout.inflate(getContext(), R.layout.password_requirement, this);
            viewHelper.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    public PasswordRequirement_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHelper();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks the id, and the styling methods then skip
        // that view.
        charactersView = ((TextView) hasViews.internalFindViewById(R.id.vValidationCharacters));
        upperCaseView = ((TextView) hasViews.internalFindViewById(R.id.vValidationUpperCase));
        numberView = ((TextView) hasViews.internalFindViewById(R.id.vValidationNumber));
        lowerCaseView = ((TextView) hasViews.internalFindViewById(R.id.vValidationLowerCase));
        specialCharView = ((TextView) hasViews.internalFindViewById(R.id.vValidationSpecialCharacter));
        labelView = ((TextView) hasViews.internalFindViewById(R.id.vMakeSurePasswordLabel));
    }
}
