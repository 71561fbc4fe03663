/*
 * Appends the throwable's simple class name and message in parentheses, e.g. "Save failed
 * (IOException: disk full)"; a null throwable returns message unchanged.
 */
package com.weldero.hightail.android.util;

public class ErrorMessages {

    public static String formatMessage(String message, Throwable throwable) {
        return throwable != null ? String.format("%s (%s: %s)", message, throwable.getClass().getSimpleName(), throwable.getMessage()) : message;
    }

}
