/*
 * Reports whether the device brand contains "generic", ignoring case.
 */
package com.weldero.hightail.android.spaces.util;

import android.os.Build;

public class DeviceUtil {
    private static final String TAG = DeviceUtil.class.getSimpleName();

    public static boolean isGenericDevice() {
        return Build.BRAND.toLowerCase().contains("generic");
    }
}
