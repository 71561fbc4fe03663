/*
 * Reads a string attribute from a styled attribute array and substitutes a caller default whenever
 * StringUtil.isNotEmpty rejects the value read.
 */
package com.weldero.hightail.android.spaces.util;

import android.content.res.TypedArray;

/** Various helper methods for working with attritbute sets */
public class AttributeSetUtil {
    private static final String TAG = AttributeSetUtil.class.getSimpleName();

    public static String getStringOrDefault(TypedArray attributes, int index, CharSequence defaultValue) {
        // Casts the CharSequence default to String and delegates to the String overload.
        return getStringOrDefault(attributes, index, (String) defaultValue);
    }
    public static String getStringOrDefault(TypedArray attributes, int index, String defaultValue) {
        String value = attributes.getString(index);
        if (!StringUtil.isNotEmpty(value)) {
            value = defaultValue;
        }
        return value;
    }

}
