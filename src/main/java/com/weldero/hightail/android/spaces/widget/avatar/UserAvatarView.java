/*
 * Shows a user's avatar picture, falling back to an empty-avatar drawable, and loads pictures
 * through an injected AssetLoader. Both constructors inject the loader and set the fallback, so
 * the view starts with the placeholder until setUser or loadAvatar replaces it.
 */
package com.weldero.hightail.android.spaces.widget.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.services.AssetLoader;

import javax.inject.Inject;

/**
 * An avatar image view that loads a user's picture, falling back to an empty avatar.
 */
public class UserAvatarView extends ImageView {

    private static final String TAG = "UserAvatarView";

    @Inject
    public AssetLoader assetLoader;

    public UserAvatarView(Context context) {
        super(context);
        initView(null);
    }

    public UserAvatarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(attributeSet);
    }

    public void initView(AttributeSet attrs) {
        // Injection must come before setUser or loadAvatar, since both call assetLoader.
        SpacesApplication.inject(this);
        setDefaultAvatar();
    }

    public void setUser(IUserModel userModel) {
        // A null user resets the view to the fallback instead of loading anything.
        if (userModel != null) {
            assetLoader.loadUserAvatarAuto(this, userModel);
        } else {
            setDefaultAvatar();
        }
    }

    public void setDefaultAvatar() {
        // The fallback is set as the background rather than as the image content.
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_avatar_empty));
    }

    public void loadAvatar(String url) {
        // The empty avatar is passed as the placeholder, untilPause ties the load to the context's
        // lifecycle so it stops at pause, and the result is subscribed with SimpleSubscriber.
        assetLoader.loadUserAvatar(this, url, ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.icon_avatar_empty, null))
                .compose(RxLifecycle.untilPause(getContext()))
                .subscribe(new SimpleSubscriber());

    }

}
