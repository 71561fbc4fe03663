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
 * This behavior shrinks a FrameLayout overlapping the snackbar, based on the
 * position of the snackbar.
 * 
 */
public class FrameLayoutShrinkBehavior extends CoordinatorLayout.Behavior {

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
		return applyShrink(parent, (FrameLayout) child, dependency);
	}

	// -------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------
	public FrameLayoutShrinkBehavior() {
	}

	public FrameLayoutShrinkBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// -------------------------------------------------------------------
	// public API
	// -------------------------------------------------------------------

	/**
	 * Override to change the criteria for deciding on whether the scrolling
	 * FrameLayout should have its scale adjusted by SnackBar hiding.
	 * @param layout the CoordinatorLayout holding the scrolling FrameLayout
	 * @param framelayout the scrolling FrameLayout that has our behavior applied to it
	 * @param dependency the view, currently the snackbar, watched for layout changes
	 * @return whether the dependency view signals that we should update the framelayout scale
	 */
	public boolean isSnackbarDependency(final CoordinatorLayout layout, final FrameLayout framelayout, final View dependency) {
		return dependency instanceof Snackbar.SnackbarLayout;
	}

	/**
	 * Override to change the logic of how the FrameLayout's scale is adjusted
	 * after a scroll.
	 * @param layout the CoordinatorLayout holding the scrolling FrameLayout
	 * @param framelayout the scrolling FrameLayout that has our behavior applied to it
	 * @param dependency the view, currently the snackbar, watched for layout changes
	 * @return whether the scroll, default or override, changed the FrameLayout scale
	 */
	public boolean applyShrink(final CoordinatorLayout layout, final FrameLayout framelayout, final View dependency) {
		float translate = computeShrinkOffset(layout, framelayout);
		// scale = 1 + offset / snackbar height. For a 48px snackbar, an offset of 0 gives 1, -24
		// gives 0.5 and -48 gives 0.
		float scale = 1.0f - (-translate / dependency.getHeight());

		framelayout.setScaleX(scale);
		framelayout.setScaleY(scale);

		// Returns false even though the scale was changed.
		return false;
	}

	// -------------------------------------------------------------------
	// internal support API
	// -------------------------------------------------------------------

	/**
	 * Given the location of the Snackbar, determine how the FrameLayout scale
	 * should be adjusted.
	 * 
	 * @param layout
	 *            the CoordinatorLayout that holds both the FrameLayout and the
	 *            Snackbar.
	 * @param framelayout
	 *            FrameLayout, watching the Snackbar's popups.
	 * @return the vertical offset of the overlapping Snackbar, zero or negative
	 */
	private float computeShrinkOffset(CoordinatorLayout layout, FrameLayout framelayout) {
		// With several overlapping snackbars, the most negative offset wins.
		final List<View> dependencies = layout.getDependencies(framelayout);
		final int dependenciesCount = dependencies.size();
		float shrinkOffset = 0;
		for (int i = 0; i < dependenciesCount; i++) {
			View view = dependencies.get(i);
			if ((view instanceof Snackbar.SnackbarLayout) && layout.doViewsOverlap(framelayout, view)) {
				shrinkOffset = Math.min(shrinkOffset, ViewCompat.getTranslationY(view) - view.getHeight());
			}
		}
		return shrinkOffset;
	}
}
