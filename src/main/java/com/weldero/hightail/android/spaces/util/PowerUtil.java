package com.weldero.hightail.android.spaces.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class PowerUtil {

    /**
     * True when the device is plugged into USB power, read from the sticky battery broadcast.
     */
    public static boolean isUsbPowered(Context context) {
        // A null receiver registers nothing and only returns the sticky battery intent, so there
        // is nothing to unregister.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return false;
        }
        // An absent extra gives -1, which never matches. AC and wireless charging also give false.
        return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_USB;
    }
}
