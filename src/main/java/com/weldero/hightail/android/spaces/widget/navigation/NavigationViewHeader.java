/*
 * Header view that shows a user's avatar, email and name, and falls back to a default avatar and
 * empty texts for a null user. Its view fields are public and start null. A subclass assigns them
 * after layout inflation, so bindUser must not run before that.
 */
package com.weldero.hightail.android.spaces.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.widget.avatar.UserAvatarView;

public class NavigationViewHeader extends LinearLayout {
    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG = "NavigationViewHeader";

    public UserAvatarView avatarView;
    public TextView nameView;
    public TextView emailView;

    public NavigationViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        SpacesApplication.inject(this);
        initAttributes(context, attrs);
        initViews();
    }

    /**
     * Goes through the overridable bindUser, so NavigationViewHeader_'s UI-thread override also
     * applies to this call.
     */
    public void setUser(UserModel user) {
        bindUser(user);
    }

    public void bindUser(UserModel user) {
        // A null user takes the else branch, which resets the avatar and clears both texts.
        if (user != null) {
            avatarView.setUser(user);
            emailView.setText(user.getEmail());
            // An empty or missing name hides nameView instead of showing blank text.
            if (StringUtil.isEmpty(user.getName())) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setText(user.getName());
            }
        } else {
            avatarView.setDefaultAvatar();
            nameView.setText("");
            emailView.setText("");
        }
    }

    /**
     * Private, so a subclass method with the same name does not replace it; the constructor always
     * calls this one.
     */
    private void initViews() {
    }

    public void initAttributes(Context context, AttributeSet attrs) {
    }

    public void onViewsBound() {
    }
}
