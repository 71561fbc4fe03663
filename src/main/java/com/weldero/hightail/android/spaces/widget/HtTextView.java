/*
 * TextView that passes each click to a list of listeners through a single OnClickListener set in
 * the constructor.
 */
package com.weldero.hightail.android.spaces.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

public class HtTextView extends TextView {

    private static final String TAG = HtTextView.class.getSimpleName();

    private FunctionalList<OnClickListener> clickListeners = new FunctionalList<>();

    public HtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dispatcher is installed at construction, so listeners added later are reached
        // without further setup.
        setupClickListener();
    }

    private void setupClickListener() {
        // A view holds only one OnClickListener, so a later setOnClickListener call would replace
        // this dispatcher and cut off every added listener.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                clickListeners.forEach(new Function<OnClickListener, Void>() {
                    @Override
                    public Void apply(OnClickListener listener) {
                        listener.onClick(view);
                        return (Void)null;
                    }
                });
            }});
    }

    public void addClickListener(OnClickListener listener) {
        clickListeners.add(listener);
    }
}
