/*
 * A ListView that exposes its scroll events as observables through a SignallingScrollViewHelper,
 * treats its top padding as the header height, and lets an optional callback take over touch
 * interception. The helper is created in the constructor and registered as the scroll callbacks,
 * and the observable getters rely on it being present.
 */
package com.weldero.hightail.android.widget.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.weldero.hightail.android.databinding.adapters.TouchBindings;

import rx.Observable;

public class ObservableListView extends com.github.ksoichiro.android.observablescrollview.ObservableListView implements
		SignallingScrollView.ISignallingScrollView {

	private static final String TAG = ObservableListView.class.getSimpleName();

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

	@Override
	public int getHeaderHeight() {
		return getPaddingTop();
	}

	@Override
	public void scrollToThreshold(int scrollY, int threshold) {
		Log.d(TAG, String.format("[setScrollY] scrollY:%d threshold:%d", scrollY, threshold));

		View child = getChildAt(0);
		if (child != null) {
			int firstVisiblePosition = 0;
			int childHeight = 0;
			int offsetTop = scrollY;

			// At or below the threshold the list goes to row 0, offset by the full scrollY. Above
			// it, all rows are taken to have the first child's height, e.g. scrollY 250 with 100px
			// rows gives row 2 shifted up by 50.
			if (threshold < scrollY) {
				childHeight = child.getHeight();
				firstVisiblePosition = scrollY / childHeight;
				offsetTop = scrollY % childHeight;
			}

			// The negative offset moves that row's top above the list's top edge.
			setSelectionFromTop(firstVisiblePosition, -offsetTop);
		}
	}

	public ObservableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		helper = new SignallingScrollView.SignallingScrollViewHelper(this);
		setScrollViewCallbacks(helper.getCallbacks());
	}

	public void setInterceptTouchEventHandler(TouchBindings.TouchCallback callback) {
		touchHandler = callback;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Interception is decided by touchHandler when one is set.
		if (touchHandler == null) {
			return super.onInterceptTouchEvent(ev);
		}
		return touchHandler.onTouch(ev);
	}
}
