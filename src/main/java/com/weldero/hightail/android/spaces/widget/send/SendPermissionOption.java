package com.weldero.hightail.android.spaces.widget.send;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldero.hightail.android.R;

/**
 * A send option row: a check box and a label. The box shows the option on or off; a required
 * option is on and locked, a neutral one is greyed out.
 */
public class SendPermissionOption extends LinearLayout {

    public ImageView checkImage;
    public TextView labelText;

    private boolean selected;
    private boolean required;
    private boolean neutral;

    public SendPermissionOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp in pixels, truncated by the cast: at density 2.75 this is 22px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        checkImage = new ImageView(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(checkImage, new LayoutParams(size, size));

        labelText = new TextView(context);
        // Width 0 with weight 1 gives the label the row's width left after the check box.
        LayoutParams labelParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        labelParams.setMarginStart(padding);
        addView(labelText, labelParams);

        // Starts unselected, not required and not neutral.
        updateViews();
    }

    public void setText(int resId) {
        labelText.setText(resId);
    }

    public void setText(CharSequence text) {
        labelText.setText(text);
    }

    public boolean isPermissionSelected() {
        // Still reports the last selection while the row is neutral.
        return selected;
    }

    /**
     * Shows the option on or off, leaving a neutral state.
     */
    public void setPermission(boolean selected) {
        this.selected = selected;
        // required is left as it is, so a required option keeps its lock.
        this.neutral = false;
        updateViews();
    }

    /**
     * Shows the opposite of the previous selection, the one a toggle leads to; a required option
     * stays on.
     */
    public void updateSelection(boolean previouslySelected) {
        if (!required) {
            setPermission(!previouslySelected);
        }
    }

    /**
     * Greys the option out: it neither applies nor can be toggled until set again.
     */
    public void setNeutralState() {
        neutral = true;
        updateViews();
    }

    /**
     * Turns the option on and locks it.
     */
    public void setRequired() {
        // Nothing in this class clears required again.
        required = true;
        selected = true;
        neutral = false;
        updateViews();
    }

    private void updateViews() {
        // required wins over the other states; neutral hides the check even when selected.
        if (required) {
            checkImage.setBackgroundResource(R.drawable.rounded_rectangle_bg_ht_green_selected_blocked_white_border);
            checkImage.setImageResource(R.drawable.icon_lock);
        } else if (selected && !neutral) {
            checkImage.setBackgroundResource(R.drawable.rounded_rectangle_bg_green_selected_without_border);
            checkImage.setImageResource(R.drawable.icon_check_white_sm);
        } else {
            checkImage.setBackgroundResource(R.drawable.rounded_rectangle_bg_light_grey3);
            checkImage.setImageDrawable(null);
        }
        setAlpha(neutral ? 0.5f : 1f);
        // A disabled row does not perform clicks, so a required or neutral option takes no
        // toggles.
        setEnabled(!required && !neutral);
    }
}
