/*
 * Reports the app's version name and builds an HTTP user-agent string from the package manager and
 * resources of the injected Context. Both values are computed on first request and kept in fields.
 * getUserAgent calls getVersionName, so context and logService must be set before either method is
 * used.
 */
package com.weldero.hightail.android.spaces.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

public class PackageUtil {
    private static final String TAG = "PackageUtil";

    @Inject
    public LogService logService;
    @Inject
    public Context context;
    private String versionName = "unknown";
    private String userAgent = null;

    public PackageUtil() {
        SpacesApplication.inject(this);
    }

    public String getVersionName() {
        // "unknown" marks the value as not yet loaded, so a failed lookup leaves it in place and
        // the next call tries again.
        if (versionName.equals("unknown")) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = String.format("", pInfo.versionName, pInfo.versionCode);
            } catch (Exception e) {
                logService.e(TAG, "Error getting package information.", e);
            }
        }

        return versionName;
    }

    public String getUserAgent() {
        if (userAgent == null) {
            String androidAgent = System.getProperty("http.agent");
            // When http.agent has no space, indexOf returns -1 and substring(0) keeps the whole
            // string.
            int firstSpace = androidAgent.indexOf(" ");
            String systemInfo = androidAgent.substring(firstSpace + 1);
            String userLocale = String.format("", context.getResources().getConfiguration().locale.getLanguage());
            String platformInfo = systemInfo.replace(")", userLocale);
            userAgent = String.format("Spaces/%s %s", getVersionName(), platformInfo);
        }
        return userAgent;
    }
}
