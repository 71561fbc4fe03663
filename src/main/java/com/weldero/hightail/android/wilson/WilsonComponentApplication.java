package com.weldero.hightail.android.wilson;

import android.app.Application;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;

/**
 * An application that holds an app-wide scope. The scope also serves as the holder of the user's
 * entitlements and policies, which callers reach under several names.
 */
public class WilsonComponentApplication<S extends ViewScope> extends Application {
    /**
     * Null until setScope runs; nothing here sets it.
     */
    private S scope;

    public void setScope(S scope) {
        this.scope = scope;
    }

    public S getScope() {
        return scope;
    }

    /**
     * This and the next three getters all return the scope itself, so each is null until setScope
     * runs.
     */
    public S getEntitlementManager() {
        return getScope();
    }

    public S getEntitlementsProvider() {
        return getScope();
    }

    public S getSubscriptionManager() {
        return getScope();
    }

    public S getSubscriptionService() {
        return getScope();
    }

    public static LogService getLogger() {
        return SpacesApplication.getLogService();
    }

    /**
     * Static, like the two below: resources are reached through SpacesApplication, not through
     * this instance.
     */
    public static String getResString(int resId) {
        return SpacesApplication.getString2(resId);
    }

    public static String getResourceString(int resId) {
        return SpacesApplication.getString2(resId);
    }

    public static String formatResourceString(int resId, Object[] formatArgs) {
        return SpacesApplication.getFormattedString(resId, formatArgs);
    }
}
