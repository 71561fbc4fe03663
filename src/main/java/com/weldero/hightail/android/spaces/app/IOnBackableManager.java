package com.weldero.hightail.android.spaces.app;

/**
 * Defines a contract to manage back related events/states.
 */
public interface IOnBackableManager {
}
