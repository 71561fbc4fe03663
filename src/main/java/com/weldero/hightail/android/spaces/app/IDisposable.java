package com.weldero.hightail.android.spaces.app;

/**
 * Marker for sections of the application that can be disposed.
 */
public interface IDisposable {
}
