package com.weldero.hightail.android.flowbind;

import com.weldero.hightail.android.spaces.app.IDisposable;

/**
 * Marker type for models that can be watched; callers must call dispose when finished with one.
 */
public interface IWatchableModel<T> extends IDisposable {
}
