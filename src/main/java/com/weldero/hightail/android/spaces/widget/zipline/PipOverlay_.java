/*
 * View subclass that fills labelRadius and cornerRadius from dimension resources during
 * construction. It notifies its view-change listeners once, on the first onFinishInflate.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PipOverlay_ extends PipOverlay implements HasViews {
	private boolean initialized = false;
	private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

	public PipOverlay_(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs after the PipOverlay constructor, so both radii are still zero while the superclass
		// sets up its paints.
		init_();
	}

	@Override
	public void onFinishInflate() {
		// The flag limits the notification to the first inflate, even if onFinishInflate is called
		// again.
		if (!initialized) {
			initialized = true;
			injectionHelper.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// This view's notifier is swapped in while resources are read, and the previous notifier
		// is put back afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
		Resources resources_ = this.getContext().getResources();
		labelRadius = resources_.getDimensionPixelSize(R.dimen.pip_label_radius);
		cornerRadius = resources_.getDimensionPixelSize(R.dimen.pip_corner_radius);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}
}
