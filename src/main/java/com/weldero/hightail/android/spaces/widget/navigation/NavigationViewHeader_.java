/*
 * Subclass of NavigationViewHeader that inflates navigation_view_header into itself and assigns
 * the avatar, name and email fields from it. The constructor registers the view on its own
 * OnViewChangedNotifier. onFinishInflate inflates once and fires onViewChanged, which binds the
 * fields and then calls onViewsBound. bindUser is overridden so that the base rendering runs
 * through UiThreadExecutor.
 */
package com.weldero.hightail.android.spaces.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.widget.avatar.UserAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationViewHeader_
    extends NavigationViewHeader
    implements HasViews, OnViewChangedListener
{

    private boolean injected = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public NavigationViewHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This private initViews is separate from the superclass's private one that runs during
        // super(). It must follow super() because viewHelper is assigned only after the superclass
        // constructor returns.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag is set before inflating, so a repeated call skips both inflation and
        // notification.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.navigation_view_header, this);
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener on its own notifier, then restores the previous one.
    private void initViews() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the inflated view with that id has another type.
        avatarView = (UserAvatarView) hasViews.internalFindViewById(R.id.vUserAvatar_nav);
        nameView = (TextView) hasViews.internalFindViewById(R.id.vUserName_nav);
        emailView = (TextView) hasViews.internalFindViewById(R.id.vUserEmail_nav);
        // The hook runs only after all three fields are set.
        onViewsBound();
    }

    @Override
    public void bindUser(final UserModel user) {
        // The base bindUser changes views, so it is queued to the UI thread with an empty task id
        // and zero delay. The user parameter is final so the Runnable can capture it.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NavigationViewHeader_.super.bindUser(user);
            }
        }, 0L);
    }

}
