/*
 * Custom layout for an OAuth sign-in control. It receives its services through injection, reads
 * the provider name from its XML attributes and forwards sign-in clicks to any number of
 * registered OnClickListeners. The subclass OAuthLogin_ binds buttonContainer and signInButton and
 * calls setAttrs and notifyClickListeners.
 */
package com.weldero.hightail.android.spaces.widget.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.IDisposable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OAuthLogin extends RelativeLayout implements IDisposable {

    private static final String TAG = "OAuthLogin";

    @Inject public AuthResource authResource;
    @Inject public LogService logService;
    @Inject public EventBus eventBus;

    private OAuthProviderModel.Name providerName;
    private FunctionalList<OnClickListener> clickListeners;

    public ViewGroup buttonContainer;

    public ViewGroup signInButton;

    protected OAuthLogin() {
        super(null);
    }

    public OAuthLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
        // logService must be set here, because setAttrs logs through it when the subclass calls it
        // later in construction.
        SpacesApplication.inject(this);
        clickListeners = new FunctionalList<>();
    }

    /**
     * Reads the first value of the OAuthLogin styleable and maps it to a provider name. A null
     * attribute set leaves providerName unchanged. The TypedArray is recycled after use, as
     * Android requires.
     */
    public void setAttrs(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.OAuthLogin, 0, 0);
            String providerNameString = a.getString(0);
            providerName = OAuthProviderModel.Name.getName(providerNameString);
            logService.d(TAG, "[setAttrs] oAuthProviderName: " + providerName);
            a.recycle();
        }
    }

    public void addClickListener(OnClickListener listener) {
        clickListeners.add(listener);
    }

    /**
     * Each listener receives signInButton as the clicked view, whichever view started the
     * notification.
     */
    public void notifyClickListeners() {
        clickListeners.forEach(new Function<OnClickListener, Void>() {
            @Override
            public Void apply(OnClickListener listener) {
                listener.onClick(signInButton);
                return null;
            }
        });
    }
}
