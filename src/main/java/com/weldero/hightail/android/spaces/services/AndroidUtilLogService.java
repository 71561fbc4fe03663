package com.weldero.hightail.android.spaces.services;

import android.util.Log;

import com.weldero.hightail.android.spaces.model.user.UserModel;

/**
 * This class implements the {@link LogService} using android OS built-in facilities for logging. 
 * The methods to override resides in the {@link LogService} base class. 
 *
 */
public class AndroidUtilLogService extends LogService {

    @Override
    public void _debug(String tag, String message, Throwable tr) {
        Log.d(tag, message, tr);
    }

    @Override
    public void _info(String tag, String message, Throwable tr) {
        Log.i(tag, message, tr);
    }

    @Override
    public void _warn(String tag, String message, Throwable tr) {
        Log.w(tag, message, tr);
    }

    @Override
    public void _error(String tag, String message, Throwable tr) {
        Log.e(tag, message, tr);
    }

    @Override
    public void _exception(String tag, Throwable tr) {
        // Uses the throwable's own message as the log text, so tr must be non-null.
        Log.e(tag, tr.getMessage(), tr);
    }

    @Override
    public void logException(Throwable tr) {
        // The stack trace string is built and then discarded, so nothing is written to the log.
        Log.getStackTraceString(tr);
    }
    /**
     * A no-op, so the user identity is not attached to log output.
     */
    @Override
    public void setUser(UserModel user) {
    }

}
