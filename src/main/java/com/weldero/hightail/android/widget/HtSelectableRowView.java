/*
 * A selectable row that puts a label beside a toggle button, and flips the checked state and the
 * label colour together on each touch-down. The constructor reads the label text and the button
 * drawable from XML attributes into fields. applyContent pushes them into the child views only
 * after HtSelectableRowView_ has inflated the layout and bound those views. The touch-down is
 * caught by an intercept handler on the TouchProxyView base. That handler calls setSelected with
 * the opposite of the toggle's current state.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.touch.TouchInterceptor;

public class HtSelectableRowView extends TouchProxyView {

    private String text = "";
    /**
     * -1 means no drawable; applyContent only applies a value above 0, so the layout's own button
     * image stays otherwise.
     */
    private int buttonDrawable = -1;

    public TouchProxyView touchProxy;

    public TextView labelText;

    public ToggleButton toggleButton;

    // ****************************************
    // ** CONSTRUCTORS
    // ****************************************
    public HtSelectableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    // ****************************************
    // ** METHODS
    // ****************************************

    public void initialize(AttributeSet attrs) {
        SpacesApplication.inject(this);
        setAttrs(attrs);

        setOnInterceptTouchEventHandler(new TouchInterceptor() {
            @Override
            public boolean handleTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Passing the opposite of the current state makes presses alternate:
                        // unchecked goes to setSelected(true), which checks the toggle and turns
                        // the label orange, and the next press reverses it. toggleButton must
                        // already be bound, so a touch-down before inflation finishes would throw.
                        setSelected(!toggleButton.isChecked());
                    break;
                }
                return false;
            }
        });
    }

    public void setAttrs(AttributeSet attrs) {
        TypedArray args = getContext().obtainStyledAttributes(attrs, R.styleable.HtSelectableRowView, 0, 0);

        // Label text
        String s = args.getString(1);
        // A missing or empty attribute leaves text as "", and applyContent still writes that,
        // overwriting any text set in the layout.
        if (StringUtil.isNotEmpty(s)) {
            text = s;
        }

        // Toggle button drawable
        int drawable = args.getResourceId(0, -1);
        // getResourceId returns the default -1 when the attribute is absent, so only a real
        // resource id is stored.
        if (drawable > 0) {
            buttonDrawable = drawable;
        }

        // recycle returns the TypedArray to the shared pool, so args must not be read after this.
        args.recycle();
    }

    /**
     * Precondition: labelText and toggleButton are assigned; HtSelectableRowView_.onViewChanged
     * calls this right after binding them.
     */
    public void applyContent() {
        labelText.setText(text);
        if (buttonDrawable > 0) {
            toggleButton.setButtonDrawable(buttonDrawable);
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
         // Needs labelText and toggleButton bound; keeps the label colour and the checked state in
         // step for both values.
         if (isSelected) {
             labelText.setTextColor(getResources().getColor(R.color.hightail_orange));
         } else {
             labelText.setTextColor(getResources().getColor(R.color.primary_text_color_dark));
         }
        toggleButton.setChecked(isSelected);
    }
}
