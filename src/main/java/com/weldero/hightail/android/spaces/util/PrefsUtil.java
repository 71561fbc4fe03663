/*
 * Static read and write helpers over the app's default SharedPreferences. Every write opens a new
 * editor and calls commit, which writes synchronously and whose success result is discarded. Every
 * read catches any exception, prints the stack trace and returns the caller's default instead.
 * String lists are stored as one comma-joined string and split again on read.
 */
package com.weldero.hightail.android.spaces.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

public class PrefsUtil {
    public static String restartsKey = "pref_app_restarts";
    public static String activityCrashKey = "pref_app_activity_crash";

    public static void setString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static void setInt(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    public static void setStringList(Context context, String key, List<String> valueList) {
        // An empty list leaves value null, and putString with null removes the key, so a later
        // getStringList returns its default.
        String value = null;
        int size = valueList.size();
        if (size > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                // Each element gets a trailing comma, so [a, b] is stored as "a,b,"; split on read
                // drops the trailing empty piece and gives back [a, b].
                builder.append(valueList.get(i)).append(",");
            }
            value = builder.toString();
        }
        getEditor(context).putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        try {
            // SharedPreferences throws ClassCastException when the key holds a value that is not a
            // String; that case also falls through to the default.
            return getPreferences(context).getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        try {
            return getPreferences(context).getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        try {
            return getPreferences(context).getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static List<String> getStringList(Context context, String key, List<String> defaultValue) {
        List<String> list = null;
        try {
            String value = getPreferences(context).getString(key, null);
            if (value != null) {
                // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from
                // the result.
                list = Arrays.asList(value.split(","));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list != null ? list : defaultValue;
    }

    public static void remove(Context context, String key) {
        getEditor(context).remove(key).commit();
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static void clear(Context context) {
        getEditor(context).clear().commit();
    }
}
