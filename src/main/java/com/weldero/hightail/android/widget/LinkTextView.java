/*
 * A TextView that acts as a clickable link. It underlines itself unless told not to and reads an
 * optional URL from XML. On click it notifies registered listeners and then opens the URL through
 * IntentUtil when one is set. Construction order matters: injection comes first because initialize
 * logs through logService, and the listener list is created before the click handler that iterates
 * it.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.common.base.Function;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.IntentUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;

import javax.inject.Inject;

public class LinkTextView extends TextView {

    private static final String TAG = "LinkTextView";

    @Inject
    public LogService logService;

    /**
     * null means no link; hasLinkUrl tests only for null.
     */
    private String mLinkUrl = null;
    private boolean mUnderline;
    private FunctionalList<Listener> listeners;

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SpacesApplication.inject(this);

        listeners = new FunctionalList<>();
        initialize(context, attrs);
        setUpClickHandler();
    }

    /**
     * Passing null removes the link; any other value, even "", makes hasLinkUrl true, unlike the
     * XML path, which skips empty strings.
     */
    public void setLinkUrl(String url) {
        mLinkUrl = url;
    }

    public boolean hasLinkUrl() {
        return (mLinkUrl != null);
    }

    public void initialize(Context context, AttributeSet attrs) {
        TypedArray args = context.obtainStyledAttributes(attrs, R.styleable.LinkTextView, 0, 0);

        // Underline flag
        mUnderline = args.getBoolean(1, true);
        logService.d(TAG, "mUnderline: " + mUnderline);

        if (mUnderline) {
            // OR-ing keeps every paint flag already set.
            setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        // Link url
        String s = args.getString(0);
        // A missing or empty attribute leaves mLinkUrl null, so no URL is opened.
        if (StringUtil.isNotEmpty(s)) {
            mLinkUrl = s;
        }

        args.recycle();
    }

    public void setUpClickHandler() {

        // setOnClickListener also makes the view clickable; a later call from outside would
        // replace this listener and stop both listener notification and URL opening.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listeners.forEach(new Function<LinkTextView.Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        return notifyLinkClicked(listener);
                    }

                    public Void notifyLinkClicked(Listener listener) {
                        listener.onLinkClicked();
                        return null;
                    }
                });

                // Checked after the listeners run, so a listener that calls setLinkUrl affects
                // this same click.
                if (hasLinkUrl()) {
                    IntentUtil.openUrl(getContext(), mLinkUrl);
                }
            }
        });
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * onLinkClicked fires on every click, with or without a URL.
     */
    public interface Listener {
        void onLinkClicked();
    }

    public static class SimpleListener implements Listener {
        @Override
        public void onLinkClicked() {
        }
    }
}
