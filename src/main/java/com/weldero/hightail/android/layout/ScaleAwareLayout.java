/*
 * Marker type with no methods; a layout manager that implements it turns on pinch zoom.
 */
package com.weldero.hightail.android.layout;

public interface ScaleAwareLayout {
}
