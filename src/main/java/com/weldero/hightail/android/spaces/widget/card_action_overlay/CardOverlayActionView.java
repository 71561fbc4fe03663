/*
 * A tappable action tile with an SVG icon and a text label, configured from XML attributes and
 * able to notify several click listeners. The constructor stores the icon resource and text from
 * the attributes; CardOverlayActionView_ assigns container, icon and actionText after inflation
 * and then calls setUp, which applies the stored values and routes container clicks to the
 * listeners.
 */
package com.weldero.hightail.android.spaces.widget.card_action_overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.IDisposable;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.widget.SvgImageView;

public class CardOverlayActionView extends RelativeLayout implements IDisposable {

    public RelativeLayout container;
    public SvgImageView icon;
    public TextView actionText;

    /**
     * -1 means no icon; setUp and setImageResource then leave the drawn icon alone.
     */
    private int iconResId = -1;
    private String text = "";
    /**
     * Filled by addOnClickListener; the single click listener on container calls each of them.
     */
    private FunctionalList<OnClickListener> clickListeners = new FunctionalList<>();

    public CardOverlayActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            setAttrs(attrs);
        }
    }

    private void setAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CardOverlayActionView, 0, 0);

        // Index 1 holds the icon resource and index 0 the text; getString returns null when the
        // text attribute is absent.
        iconResId = typedArray.getResourceId(1, -1);
        text = typedArray.getString(0);

        typedArray.recycle();
    }

    /**
     * Needs container, icon and actionText to be set; the text is applied only when not empty, so
     * the layout's own label stays otherwise.
     */
    public void setUp() {
        if (iconResId != -1) {
            icon.setVectorResourceId(iconResId);
        }

        if (StringUtil.isNotEmpty(text)) {
            actionText.setText(text);
        }

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                clickListeners.forEach(new Function<OnClickListener, Void>() {
                    @Override
                    public Void apply(OnClickListener listener) {
                        listener.onClick(v);
                        return null;
                    }
                });
            }
        });
    }

    /**
     * Stores the id even when it is -1, but redraws the icon only for other values.
     */
    public void setImageResource(int resId) {
        iconResId = resId;
        if (iconResId != -1) {
            icon.setVectorResourceId(iconResId);
        }
    }

    public void setText(String text) {
        this.text = text;
        actionText.setText(this.text);
    }

    /**
     * Resolves the resource first, so text always holds the resolved string.
     */
    public void setText(int resId) {
        this.text = getResources().getString(resId);
        actionText.setText(this.text);
    }

    public void setTextColor(int color) {
        actionText.setTextColor(color);
    }

    public TextView getActionTextView() {
        return actionText;
    }

    public void addOnClickListener(OnClickListener listener) {
        clickListeners.add(listener);
    }
}
