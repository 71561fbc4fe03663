/*
 * An ImageView that, when built from XML, reads a drawable resource id from its styleable
 * attributes and shows that drawable. A data-binding adapter sets the same id from a layout
 * expression. Any exception raised while setting the image is logged and not rethrown.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;

public class SvgImageView extends ImageView {
	private static final String TAG = SvgImageView.class.getSimpleName();

	public SvgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		setAttrs(attrs);
	}

	private void setAttrs(AttributeSet attrs) {
		int drawableId = -1;
		if (attrs != null) {
			final TypedArray typedArray = getContext().obtainStyledAttributes(
					attrs, R.styleable.SvgImageView, 0, 0);
			// Reads the first styleable entry, giving -1 when it is absent, which is the same
			// value setVectorResourceId skips.
			drawableId = typedArray.getResourceId(0, -1);
			typedArray.recycle();
			if (drawableId != -1) {
				setVectorResourceId(drawableId);
			}
		}
	}

	public void setVectorResourceId(int resourceId) {
		if (resourceId == -1) {
			return;
		}
		try {
			setImageResource(resourceId);
		} catch (Exception e) {
			SpacesApplication.getLogService().e(TAG, "Error setting vector drawable by resource id ", e);
		}
	}
	
	/**
	 * Lets layouts bind vectorResId; a value of -1 leaves the current image unchanged.
	 */
	@BindingAdapter("vectorResId")
	public static void bindVectorResId(SvgImageView imageView, int resourceId) {
		imageView.setVectorResourceId(resourceId);
	}
}
