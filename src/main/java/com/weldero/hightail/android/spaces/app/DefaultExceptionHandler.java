package com.weldero.hightail.android.spaces.app;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was the default before, so the
 * process still ends as it would have.
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String logTag = DefaultExceptionHandler.class.getSimpleName();

    private final Thread.UncaughtExceptionHandler previousHandler;

    public DefaultExceptionHandler(Context context) {
        // Read when this object is built, so build it before installing it as the default. Built
        // afterwards, it would find itself here and call itself without end.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(logTag, "Uncaught exception in thread " + thread.getName(), ex);
        // With no earlier handler, the exception is only logged.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
