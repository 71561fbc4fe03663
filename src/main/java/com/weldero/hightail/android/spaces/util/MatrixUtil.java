/*
 * Declares a class whose only member is a logging tag constant.
 */
package com.weldero.hightail.android.spaces.util;

public class MatrixUtil {
    private static final String TAG = MatrixUtil.class.getSimpleName();
}
