/*
 * Shows a colored circle holding the first character of an identifier string, with the color
 * picked from a resource palette by the string's hash.
 */
package com.weldero.hightail.android.spaces.widget.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.util.ViewUtil;

/**
 * A view which will produce a circular colored view with the first
 * letter of the name you set it with as text.
 */
public class LetterAvatarView extends RelativeLayout {

    private static final String TAG = "LetterAvatarView";

    public RelativeLayout container;

    public TextView letterText;

    public LetterAvatarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(attributeSet);
    }

    public void initView(AttributeSet attrs) {
        // Injection runs before setAttrs, and setAttrs does nothing in this class.
        SpacesApplication.inject(this);
        setAttrs(attrs);
    }

    public void setIdentifierString(String identifierString) {
        int[] colors = getResources().getIntArray(R.array.generic_user_colors);
        // The same string always gets the same color: a hash of 7 with a five-color palette picks
        // index 7 % 5 = 2.
        int color = colors[Math.abs(identifierString.hashCode()) % colors.length];
        // identifierString must be non-null and non-empty or this throws, and container and
        // letterText must already be bound.
        String letter = identifierString.substring(0, 1);

        letterText.setText(letter);
        container.setBackgroundResource(R.drawable.icon_solid_circle);
        ViewUtil.tintBackground(container, color);
    }

    public void setAttrs(AttributeSet attrs) {

    }
}
