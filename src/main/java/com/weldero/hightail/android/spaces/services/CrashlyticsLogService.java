/*
 * Logging backend that implements LogService's per-level hooks. Each level method hands the
 * message and its Android priority constant to log() and the throwable to logException().
 * _exception() goes through _error() with the throwable's own message, so exception must be
 * non-null there. setUser() receives the current user model.
 */
package com.weldero.hightail.android.spaces.services;

import android.util.Log;

import com.weldero.hightail.android.spaces.model.user.UserModel;

public class CrashlyticsLogService extends LogService {

    private static final String LOG_TAG = CrashlyticsLogService.class.getSimpleName();

    public CrashlyticsLogService() {

    }

    @Override
    public void _debug(String tag, String msg, Throwable exception) {
        // The message goes out before the exception, so the two arrive in that order.
        log(Log.DEBUG, tag, msg);
        logException(exception);
    }

    @Override
    public void _info(String tag, String msg, Throwable exception) {
        log(Log.INFO, tag, msg);
        logException(exception);
    }

    @Override
    public void _warn(String tag, String msg, Throwable exception) {
        log(Log.WARN, tag, msg);
        logException(exception);
    }

    @Override
    public void _error(String tag, String msg, Throwable exception) {
        log(Log.ERROR, tag, msg);
        logException(exception);
    }

    @Override
    public void _exception(String tag, Throwable exception) {
        // Reuses the error path, using exception.getMessage() as the text.
        _error(tag, exception.getMessage(), exception);
    }

    @Override
    public void logException(Throwable exception) {

    }

    private void log(int priority, String tag, String message) {

    }

    @Override
    public void setUser(UserModel userModel) {

    }
}
