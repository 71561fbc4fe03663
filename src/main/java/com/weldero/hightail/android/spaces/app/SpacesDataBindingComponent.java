/*
 * Implements DataBindingComponent while declaring no members beyond a log tag.
 */
package com.weldero.hightail.android.spaces.app;

import androidx.databinding.DataBindingComponent;

public class SpacesDataBindingComponent implements DataBindingComponent {
    private static final String logTag = SpacesDataBindingComponent.class.getSimpleName();
}
