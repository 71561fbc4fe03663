/*
 * The contract for scrollable views that publish scroll changes, scroll stops and drag states as
 * Rx observables, report a header height, and can be scrolled to a position relative to a
 * threshold.
 */
package com.weldero.hightail.android.widget.observablescrollview;

import com.github.ksoichiro.android.observablescrollview.ScrollState;

import rx.Observable;

/**
 * An interface for the scroll signalling
 * 
 */
public interface ISignallingScrollable {
	Observable<SignallingScrollView.ScrollChangedData> getScrollChanges();

	Observable<Void> getScrollStops();

	Observable<ScrollState> getScrollStates();

	int getHeaderHeight();

	int getScrollY();

	void scrollToThreshold(int scrollY, int threshold);
}
