/*
 * A RecyclerView from the observable-scroll library whose height can be capped. When a cap is set,
 * measurement uses it as an AT_MOST limit; the initial value of -1 means no cap.
 */
package com.weldero.hightail.android.widget.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;

public class MaxHeightObservableScrollView extends com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView {

	private int maxHeight;

	public MaxHeightObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	private void applyAttributes(AttributeSet attrs) {
		maxHeight = -1;
	}

	public void setMaxHeight(int height) {
		maxHeight = height;

		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (maxHeight >= 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
