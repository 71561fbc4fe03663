/*
 * Interpolates between two annotation models for an Android animator: each rectangle edge moves
 * linearly, and all other data is copied from the endpoint nearer the current fraction.
 */
package com.weldero.hightail.android.spaces.animation;

import android.animation.TypeEvaluator;
import android.graphics.RectF;
import android.util.Log;

import com.weldero.hightail.android.spaces.model.annotation.AnnotationDTO;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;

public class AnnotationEvaluator implements TypeEvaluator{

    private static final String logTag =  AnnotationEvaluator.class.getSimpleName();

	@Override
	public Object evaluate(float fraction, Object startValue,
			Object endValue) {
		// Values that are not AnnotationModel throw ClassCastException here.
		AnnotationModel anotStart = (AnnotationModel) startValue;
		AnnotationModel anotEnd = (AnnotationModel) endValue;
		return interpolate(fraction, anotStart, anotEnd);
	}

	public AnnotationModel interpolate(float fraction, AnnotationModel startValue,
			AnnotationModel endValue) {
		RectF startRect = startValue.getRect();
		RectF endRect = endValue.getRect();
		RectF intermediateRect = new RectF();
		
		//find evaluation for every coordinate of the 
		//intermediate rect and assign it to the new rect
		intermediateRect.bottom = startRect.bottom + (endRect.bottom-startRect.bottom)*fraction;
		intermediateRect.top = startRect.top + (endRect.top-startRect.top)*fraction;
		intermediateRect.left = startRect.left + (endRect.left-startRect.left)*fraction;
		intermediateRect.right = startRect.right + (endRect.right-startRect.right)*fraction;
		
		//Take all other values from whichever end the animation is closer to
		AnnotationDTO anotDto;
		try {
			// Fraction 0.4 takes the start's DTO, while 0.5 and above take the end's; cloning
			// keeps the new model off the endpoint's DTO.
			anotDto = fraction < 0.5 ? startValue.getDto().clone() : endValue.getDto().clone();
		} catch (CloneNotSupportedException e) {
			Log.e(logTag, "Error cloning Annotation", e);
			// Fallback uses the start's DTO itself, uncloned, whatever the fraction.
			anotDto = startValue.getDto();
		}
		AnnotationModel newAnot = new AnnotationModel(anotDto);
		// Applied after construction, so the interpolated rectangle is what the result carries.
		newAnot.setRect(intermediateRect);
		
		return newAnot;
	}

}
