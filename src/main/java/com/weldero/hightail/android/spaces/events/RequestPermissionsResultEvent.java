/*
 * Carries the arguments of a runtime permission result. It answers whether the result belongs to
 * the external-storage request and whether every permission was granted.
 */
package com.weldero.hightail.android.spaces.events;

import android.content.pm.PackageManager;

import com.weldero.hightail.android.spaces.app.HtIntent;

public class RequestPermissionsResultEvent {

    public int requestCode;
    public String[] permissions;
    public int[] grantResults;

    public RequestPermissionsResultEvent(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    public boolean isExternalStorageRequest() {
        return HtIntent.RequestCode.EXTERNAL_STORAGE.matchesCode(requestCode);
    }

    /**
     * Combines every result with AND against PERMISSION_GRANTED, so {GRANTED, DENIED} gives false.
     * An empty grantResults array gives true, because result starts as true.
     */
    public boolean permissionsGranted() {
        boolean result = true;

        for (int grantResult : grantResults) {
            result &= (grantResult == PackageManager.PERMISSION_GRANTED);
        }

        return result;
    }
}
