package com.weldero.hightail.android.rxjava;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for RxJava 1 under Robolectric: rx.internal.util.PlatformDependent reads
 * android.os.Build$VERSION through the system class loader, where the android-all classes on the test
 * class path can't initialise (native SystemProperties). On a device it reads the platform's SDK level;
 * this gives it the sandbox's.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {
    /**
     * This replaces the static method whole, so the system class loader's Build lookup never runs.
     */
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
