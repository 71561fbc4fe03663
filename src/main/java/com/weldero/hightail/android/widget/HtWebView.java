package com.weldero.hightail.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view with JavaScript and DOM storage on (the sign-in pages need both), that can be reset
 * before it is reused.
 */
public class HtWebView extends WebView {

    /**
     * Every constructor calls init, so views built from layouts and from code get the same
     * settings.
     */
    public HtWebView(Context context) {
        super(context);
        init();
    }

    public HtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HtWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Lint warns when JavaScript is enabled; the sign-in pages need it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    /**
     * Stops any load and drops the earlier pages and cached content.
     */
    public void reset() {
        stopLoading();
        clearHistory();
        // True also deletes the cache files on disk, not just the memory cache.
        clearCache(true);
    }
}
