// Stand-in for the Zendesk SDK 1.x class com.zendesk.logger.Logger (not served by any registry): logs to logcat.
package com.zendesk.logger;

import android.util.Log;

public class Logger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
