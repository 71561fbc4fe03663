package com.weldero.hightail.android.spaces.app;

/**
 * Marker for sections of the application that can be disposed.
 */
public interface IDisposable {
    /**
     * Releases what the implementer holds; does nothing unless the implementer overrides it.
     */
    default void dispose() {
    }
}
