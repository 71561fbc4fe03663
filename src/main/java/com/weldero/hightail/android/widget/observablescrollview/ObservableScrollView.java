/*
 * A ScrollView that publishes scroll changes, stops and drag states as observables through a
 * SignallingScrollViewHelper and reports its top padding as the header height. Touch interception
 * is routed through a replaceable handler that defaults to the superclass behavior.
 */
package com.weldero.hightail.android.widget.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.weldero.hightail.android.databinding.adapters.TouchBindings;

import rx.Observable;

public class ObservableScrollView extends com.github.ksoichiro.android.observablescrollview.ObservableScrollView implements
		SignallingScrollView.ISignallingScrollView {

	private static final String TAG = ObservableScrollView.class.getSimpleName();

	private SignallingScrollView.SignallingScrollViewHelper helper;
	private TouchBindings.TouchCallback touchHandler;

	@Override
	public Observable<SignallingScrollView.ScrollChangedData> getScrollChanges() {
		return helper.getScrollChangedObservable();
	}

	@Override
	public Observable<Void> getScrollStops() {
		return helper.getScrollStopObservable();
	}

	@Override
	public Observable<ScrollState> getScrollStates() {
		return helper.getDragStateObservable();
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	private void applyAttributes(AttributeSet attrs) {
		// This handler is set during construction, so onInterceptTouchEvent finds one from the
		// start; by default it defers to the superclass.
		touchHandler = new TouchBindings.TouchCallback() {
			@Override
			public boolean onTouch(MotionEvent event) {
				return ObservableScrollView.super.onInterceptTouchEvent(event);
			}
		};
		helper = new SignallingScrollView.SignallingScrollViewHelper(this);
		setScrollViewCallbacks(helper.getCallbacks());
	}

	@Override
	public int getHeaderHeight() {
		return getPaddingTop();
	}

	@Override
	public void scrollToThreshold(final int scrollY, final int threshold) {
		// Scrolls only when the target differs from the current position and lies below the
		// threshold, e.g. scrollY 30 with threshold 100 scrolls, while 150 does not.
		if (getScrollY() != scrollY && scrollY < threshold) {
			scrollVerticallyTo(scrollY);
		}
	}

	public void setInterceptTouchEventHandler(TouchBindings.TouchCallback callback) {
		touchHandler = callback;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return touchHandler.onTouch(ev);
	}
}
