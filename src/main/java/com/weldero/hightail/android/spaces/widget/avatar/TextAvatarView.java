/*
 * Shows a short text in a circular avatar, mainly a "+n" overflow count that caps at "99+".
 */
package com.weldero.hightail.android.spaces.widget.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldero.hightail.android.spaces.app.SpacesApplication;

/**
 * A circular avatar view that shows a short text, such as an overflow count.
 */
public class TextAvatarView extends RelativeLayout {

    private static final String TAG = "TextAvatarView";

    public TextView textView;

    public TextAvatarView(Context context) {
        super(context);
        // The only constructor builds the view in code with no attributes, which is why null is
        // passed.
        initView(null);
    }

    public void initView(AttributeSet attrs) {
        SpacesApplication.inject(this);
        setAttrs(attrs);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setQuantity(int quantity) {
        // Worked values: 5 gives "+5", 99 gives "+99", and 100 or more gives "99+".
        if (quantity <= 99) {
            setText("+" + quantity);
        } else {
            setText("99+");
        }
    }

    public void setAttrs(AttributeSet attrs) {

    }
}
