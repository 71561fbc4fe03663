package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.support.SupportActivity;

/**
 * Wraps the Zendesk SDK: sets it up once for the app's help centre, tells it who the signed-in
 * user is, and opens the help centre.
 */
public class ZendeskResource {

    // The app's help centre keys are not in this tree; these stand in for them.
    private static final String ZENDESK_URL = "https://support.example.com";
    private static final String APPLICATION_ID = "";
    private static final String OAUTH_CLIENT_ID = "";

    /**
     * This configures the shared ZendeskConfig instance, so every ZendeskResource uses the same
     * setup.
     */
    public void initialize(Context context) {
        ZendeskConfig.INSTANCE.init(context, ZENDESK_URL, APPLICATION_ID, OAUTH_CLIENT_ID);
    }

    /**
     * Support requests from now on carry the user's name and email.
     */
    public void setUserIdentity(UserModel user) {
        // The identity stays anonymous and carries only a name and an email. The user must not be
        // null. A later call replaces the identity set before.
        Identity identity = new AnonymousIdentity.Builder()
                .withNameIdentifier(user.getDisplayName())
                .withEmailIdentifier(user.getEmail())
                .build();
        ZendeskConfig.INSTANCE.setIdentity(identity);
    }

    public void showHelpCenter(Context context) {
        new SupportActivity.Builder().show(context);
    }
}
