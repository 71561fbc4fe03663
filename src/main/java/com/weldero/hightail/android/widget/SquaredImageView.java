package com.weldero.hightail.android.widget;

import android.widget.ImageView;

public final class SquaredImageView extends ImageView {
    
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
 
        // Set our size to be square, based on the width
        int size = getMeasuredWidth();
        // Width is taken from the measurement super.onMeasure just made, so the height spec is
        // ignored and the view is always width by width.
        setMeasuredDimension(size, size);
    }

    protected SquaredImageView() {
        super(null);
    }
	
}
