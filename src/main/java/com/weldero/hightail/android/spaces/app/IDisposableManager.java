package com.weldero.hightail.android.spaces.app;

/**
 * Provides a common interface for managers with features to handle process states like disposal.
 */
public interface IDisposableManager extends IDisposable {
}
