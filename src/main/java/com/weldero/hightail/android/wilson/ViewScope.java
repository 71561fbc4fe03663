package com.weldero.hightail.android.wilson;

import androidx.databinding.BaseObservable;

/**
 * The observable state of a view that its binding reads.
 */
public class ViewScope extends BaseObservable {
}
