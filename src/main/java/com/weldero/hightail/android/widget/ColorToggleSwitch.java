/*
 * Switch that tints its thumb and track with one of two colors chosen by its checked state,
 * reapplying the tint whenever setChecked or setEnabled is called. Default colors come from color
 * resources and can be overridden by integer XML attributes read once in the constructor.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Switch;

import androidx.core.content.res.ResourcesCompat;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;

/**
 * A Switch Toggle that will change its on/off colors
 * with attribute values.
 *
 * Note: it requires an int (not a resource id) for its
 * colours.
 */
public class ColorToggleSwitch extends Switch {
    
    private static final String TAG = "ColorToggleSwitch";
    
    public int checkedColor;
    public int uncheckedColor;
    public int disabledColor;
    
    public ColorToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }
    
    private void init(AttributeSet attrs) {
        setAttrs(attrs);
    }
    
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateColors(checked);
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateColors(isChecked());
    }
    
    private void setAttrs(AttributeSet attrs) {
        checkedColor = getResColor(R.color.primary_color);
        uncheckedColor = getResColor(R.color.primary_dull_color);
        disabledColor = getResColor(R.color.primary_dull_color);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ColorToggleSwitch, 0, 0);
            // Attribute indices map 0 to the checked color, 2 to the unchecked color and 1 to the
            // disabled color; a missing attribute keeps the resource default.
            checkedColor = ta.getInt(0, checkedColor);
            uncheckedColor = ta.getInt(2, uncheckedColor);
            disabledColor = ta.getInt(1, disabledColor);
        }
    }
    
    public void updateColors(boolean isChecked) {
        // Both drawables get the same color, and SRC_IN replaces their own colors with it while
        // keeping their shape; a null drawable lands in the catch and is only logged.
        int color = isChecked ? checkedColor : uncheckedColor;
        try {
            getThumbDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            getTrackDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } catch (NullPointerException e) {
            SpacesApplication.getLogService().e(TAG, "WARNING: Error coloring ColorToggleSwitch");
        }
    }
    
    private int getResColor(int id) {
        int color;
        try {
            // Any lookup failure yields 0 instead of an exception.
            color = ResourcesCompat.getColor(getResources(), id, null);
        } catch (Exception e) {
            color = 0;
        }
        return color;
    }
}
