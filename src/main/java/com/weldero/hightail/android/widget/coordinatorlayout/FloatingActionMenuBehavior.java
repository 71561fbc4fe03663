/*
 * A CoordinatorLayout behavior for a FloatingActionMenu that lifts the menu above overlapping
 * Snackbars and hides or shows the menu button on vertical nested scrolls. Each Snackbar change
 * runs computeTranslation, which finds how far up the overlapping Snackbars reach.
 * updateTranslation then applies that offset and remembers it in lastTranslation so repeated
 * values are skipped.
 */
package com.weldero.hightail.android.widget.coordinatorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class FloatingActionMenuBehavior extends CoordinatorLayout.Behavior {

	/**
	 * The last translation applied to the child. It starts at 0, matching an untranslated view,
	 * and each new value is compared with it to skip no-op updates and to choose between animating
	 * and setting directly.
	 */
	private float lastTranslation;
	
	public FloatingActionMenuBehavior(Context context, AttributeSet attrs) {

	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
		return dependency instanceof Snackbar.SnackbarLayout;
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
		if (child instanceof FloatingActionMenu && dependency instanceof Snackbar.SnackbarLayout) {
			updateTranslation(parent, child, dependency);
		}
		return false;
	}

	private void updateTranslation(CoordinatorLayout parent, View child, View dependency) {
		float translation = computeTranslation(parent, child);
		if (translation != lastTranslation) {
			ViewCompat.animate(child).cancel();
			// A change of exactly the Snackbar's height is animated, e.g. from 0 to -120 when a
			// 120px Snackbar appears in full. Partial moves during the Snackbar's own slide are
			// set directly, so the menu tracks it frame by frame.
			if (Math.abs(translation - lastTranslation) == dependency.getHeight()) {
				ViewCompat.animate(child).translationY(translation).setListener((ViewPropertyAnimatorListener) null);
			} else {
				ViewCompat.setTranslationY(child, translation);
			}

			lastTranslation = translation;
		}
	}

	private float computeTranslation(CoordinatorLayout parent, View child) {
		List<View> snackbars = parent.getDependencies(child);
		int count = snackbars.size();
		float translation = 0;

		for (int i = 0; i < count; i++) {
			View view = snackbars.get(i);
			if ((view instanceof Snackbar.SnackbarLayout) && parent.doViewsOverlap(child, view)) {
				// Each overlapping Snackbar gives its top edge offset, which is translationY minus
				// height, and min keeps the most negative one. The result is 0 with no overlap,
				// and -120 for a 120px Snackbar at translation 0.
				translation = Math.min(translation, ViewCompat.getTranslationY(view) - view.getHeight());
			}
		}

		return translation;
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
		return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
				super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
	}

	@Override
	public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

		FloatingActionMenu fabMenu = ((FloatingActionMenu)child);

		if (dyConsumed > 0 && !fabMenu.isMenuButtonHidden()) {
			fabMenu.hideMenuButton(true);
		} else if (dyConsumed < 0 && fabMenu.isMenuButtonHidden()) {
			fabMenu.showMenuButton(true);
		}
	}
}
