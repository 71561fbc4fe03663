/*
 * Declares an empty utility class with no fields or methods.
 */
package com.weldero.hightail.android.spaces.util;

public class SignInButtonUtil {
}
