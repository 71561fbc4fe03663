/*
 * A RecyclerView version of the observable list view. A SignallingScrollViewHelper turns library
 * scroll callbacks into observables, and scroll changes are re-emitted with the top padding added
 * to scrollY. Touch interception always goes through touchHandler, which defers to the superclass
 * by default and can be replaced by a callback. Programmatic scrolling takes effect only with a
 * LinearLayoutManager.
 */
package com.weldero.hightail.android.widget.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.weldero.hightail.android.databinding.adapters.TouchBindings;
import com.weldero.hightail.android.spaces.app.SpacesApplication;

import rx.Observable;
import rx.functions.Func1;

public class ObservableRecyclerView extends com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView
		implements SignallingScrollView.ISignallingScrollView {

	private static final String TAG = ObservableRecyclerView.class.getSimpleName();

	private SignallingScrollView.SignallingScrollViewHelper helper;
	private TouchBindings.TouchCallback touchHandler;

	@Override
	public Observable<SignallingScrollView.ScrollChangedData> getScrollChanges() {
		// Each emission is copied into a new ScrollChangedData whose scrollY includes the header
		// height, e.g. 40 scrolled with 16px top padding is reported as 56. The source,
		// first-scroll and dragging flags are kept unchanged.
		return helper.getScrollChangedObservable().map(new Func1<SignallingScrollView.ScrollChangedData, SignallingScrollView.ScrollChangedData>() {
			@Override
			public SignallingScrollView.ScrollChangedData call(SignallingScrollView.ScrollChangedData scrollChangedData) {
				return adjustHeaderOffset(scrollChangedData);
			}

			public SignallingScrollView.ScrollChangedData adjustHeaderOffset(SignallingScrollView.ScrollChangedData scrollChangedData) {
				return new SignallingScrollView.ScrollChangedData(scrollChangedData.getSource(), scrollChangedData.getScrollY() + getHeaderHeight(),
						scrollChangedData.isFirstScroll(), scrollChangedData.isDragging());
			}
		});
	}

	@Override
	public Observable<Void> getScrollStops() {
		return helper.getScrollStopObservable();
	}

	@Override
	public Observable<ScrollState> getScrollStates() {
		return helper.getDragStateObservable();
	}

	public ObservableRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	private void applyAttributes(AttributeSet attrs) {
		// This default handler is installed during construction, so the override below has a
		// handler from the first touch. It logs, then falls back to the superclass interception.
		touchHandler = new TouchBindings.TouchCallback() {
			@Override
			public boolean onTouch(MotionEvent event) {
				SpacesApplication.getLogService().d(TAG, "[onInterceptTouchEvent] DEFAULT");
				return ObservableRecyclerView.super.onInterceptTouchEvent(event);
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
	public void scrollToThreshold(int scrollY, int threshold) {
		View child = getChildAt(0);
		if (child != null) {
			int firstVisiblePosition = 0;
			int childHeight = 0;
			int offsetTop = scrollY;

			// Above the threshold, the target position and in-row offset come from the first
			// child's height, e.g. scrollY 250 with 100px rows gives position 2 and offset 50.
			// Otherwise the position is 0 with offset scrollY.
			if (threshold < scrollY) {
				childHeight = child.getHeight();
				firstVisiblePosition = scrollY / childHeight;
				offsetTop = scrollY % childHeight;
			}

			RecyclerView.LayoutManager layoutManager = getLayoutManager();
			if (layoutManager != null) {
				// With any other layout manager, or none, the scroll position is left unchanged.
				if (layoutManager instanceof LinearLayoutManager) {
					((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(firstVisiblePosition, -offsetTop);
				}
			}
		}
	}

	public void setInterceptTouchEventHandler(TouchBindings.TouchCallback callback) {
		touchHandler = callback;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return touchHandler.onTouch(event);
	}
}
