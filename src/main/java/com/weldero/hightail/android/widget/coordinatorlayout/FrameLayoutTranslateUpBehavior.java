package com.weldero.hightail.android.widget.coordinatorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

/**
 * This behavior translates a FrameLayout overlapping the snackbar, based on the
 * position of the snackbar.
 * 
 */
public class FrameLayoutTranslateUpBehavior extends CoordinatorLayout.Behavior {

	// -------------------------------------------------------------------
	// Behavior overrides
	// -------------------------------------------------------------------
	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
		// The child is cast, so this behavior may only be attached to a FrameLayout.
		return isSnackbarDependency(parent, (FrameLayout) child, dependency);
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
		return applyTranslation(parent, (FrameLayout) child, dependency);
	}

	// -------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------
	public FrameLayoutTranslateUpBehavior() {
	}

	public FrameLayoutTranslateUpBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// -------------------------------------------------------------------
	// public API
	// -------------------------------------------------------------------

	/**
	 * Override to change the criteria for deciding on whether the scrolling
	 * FrameLayout should have its translation adjusted by SnackBar hiding.
	 * @param layout the CoordinatorLayout holding the scrolling FrameLayout
	 * @param framelayout the scrolling FrameLayout that has our behavior applied to it
	 * @param dependency the view, currently the snackbar, watched for layout changes
	 * @return whether the dependency view signals that we should update the framelayout translate
	 */
	public boolean isSnackbarDependency(final CoordinatorLayout layout, final FrameLayout framelayout, final View dependency) {
		return dependency instanceof Snackbar.SnackbarLayout;
	}

	/**
	 * Override to change the logic of how the FrameLayout's translate is adjusted
	 * after a scroll.
	 * @param layout the CoordinatorLayout holding the scrolling FrameLayout
	 * @param framelayout the scrolling FrameLayout that has our behavior applied to it
	 * @param dependency the view, currently the snackbar, watched for layout changes
	 * @return whether the scroll, default or override, changed the FrameLayout translate
	 */
	public boolean applyTranslation(final CoordinatorLayout layout, final FrameLayout framelayout, final View dependency) {
		float translate = computeTranslationOffset(layout, framelayout);

		// The layout moves up by exactly the visible overlap of the snackbar. A 48px snackbar that
		// is fully shown moves it by -48.
		framelayout.setTranslationY(translate);

		return false;
	}

	// -------------------------------------------------------------------
	// internal support API
	// -------------------------------------------------------------------

	/**
	 * Given the location of the Snackbar, determine how the FrameLayout translate
	 * should be adjusted.
	 * 
	 * @param layout
	 *            the CoordinatorLayout that holds both the FrameLayout and the
	 *            Snackbar.
	 * @param framelayout
	 *            FrameLayout, watching the Snackbar's popups.
	 * @return the vertical offset of the overlapping Snackbar, zero or negative
	 */
	private float computeTranslationOffset(CoordinatorLayout layout, FrameLayout framelayout) {
		List<View> dependencies = layout.getDependencies(framelayout);
		int dependenciesCount = dependencies.size();
		float translateOffset = 0;
		for (int i = 0; i < dependenciesCount; i++) {
			View view = dependencies.get(i);
			// A reset discards offsets from earlier entries, so only snackbars after the last null
			// count.
			if (view == null) {
				// a missing dependency resets the offset
				translateOffset = 0;
			} else if ((view instanceof Snackbar.SnackbarLayout) && layout.doViewsOverlap(framelayout, view)) {
				// The overlap is translationY minus height. For example, 20 - 48 gives -28, and
				// only values below the current minimum replace it.
				translateOffset = Math.min(translateOffset, ViewCompat.getTranslationY(view) - view.getHeight());
			}
		}
		return translateOffset;
	}
}
