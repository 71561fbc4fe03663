/*
 * WebViewClient that forwards page start, finish and error events to every registered
 * PageListener. It refuses to load any URL that starts with a registered external prefix, and
 * mailto: is registered from the start. Internal links are loaded by shouldOverrideUrlLoading
 * itself, which sets urlLoadedByApp so the next onPageStarted skips notifying once and clears the
 * flag. pageError is cleared on each notified page start and set by either error callback;
 * hasError reads it.
 */
package com.weldero.hightail.android.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This class allows other classes to easily listen for page loading events.
 */
public class ListenerWebViewClient extends WebViewClient {

    //region sub_classes

    public interface PageListener {
        void onPageStarted2( WebView view, String url, Bitmap favicon );

        void onPageFinished2( WebView view, String url );

        /**
         * errCode is the WebResourceError code, the HTTP status, or -1 on API levels where these
         * are unavailable.
         */
        void onReceivedError2( WebView view, WebResourceRequest request, int errCode);

        /**
         * Called with true just before onPageStarted2 and with false just after onPageFinished2;
         * the error callbacks never call it.
         */
        void onLoadingStateChanged(boolean isLoading);
    }

    /**
     * Every callback is empty, so a subclass can override only the ones it uses.
     */
    public static class NoOpPageListener implements PageListener {
        @Override
        public void onPageStarted2( WebView view, String url, Bitmap favicon ) {
        }

        @Override
        public void onPageFinished2( WebView view, String url ) {
        }

        @Override
        public void onReceivedError2( WebView view, WebResourceRequest request, int errCode ) {
        }

        @Override
        public void onLoadingStateChanged(boolean isLoading) {}

    }

    //endregion

    //region properties and methods

    // Constants
    private static final String LOG_TAG = "a";

    // Members
    private  boolean pageError;
    private List<String> externalSchemes;
    private FunctionalList<PageListener> iListeners = new FunctionalList<ListenerWebViewClient.PageListener>();
    /**
     * onPageFinished also checks this flag; an internal onPageStarted always clears it first, so
     * when that start ran, the finish of a page whose start was skipped is still reported.
     */
    private boolean urlLoadedByApp;

    //endregion

    //region constructors

    public ListenerWebViewClient() {
        this.urlLoadedByApp = false;
        this.externalSchemes = new ArrayList<String>();
        this.externalSchemes.add( "mailto:" );
    }

    //endregion

    //region public methods

    public void addListener( final PageListener listener ) {
        iListeners.add( listener );
    }

    /**
     * Each listener gets onLoadingStateChanged(true) before onPageStarted2.
     */
    public final void notifyPageStarted( final WebView view, final String url, final Bitmap favicon ) {
        // This is the only reset, so a page whose start is not notified keeps the previous error
        // flag.
        pageError = false;
        iListeners.forEach(new Function<PageListener, Void>() {
            @Override
            public Void apply(PageListener listener) {
                listener.onLoadingStateChanged(true);
                listener.onPageStarted2( view, url, favicon );
                return null;
            }
        });
    }

    /**
     * Runs in the reverse order of notifyPageStarted: onPageFinished2, then
     * onLoadingStateChanged(false); the error flag is left as it is.
     */
    public final void notifyPageFinished( final WebView view, final String url ) {

        iListeners.forEach(new Function<PageListener, Void>() {
            @Override
            public Void apply(PageListener pageListener) {
                pageListener.onPageFinished2( view, url );
                pageListener.onLoadingStateChanged(false);
                return null;
            }
        });
    }

    public boolean hasError() {
        return pageError;
    }

    //endregion

    //region helper methods

    public void addExternalScheme( String scheme ) {
        // Duplicate prefixes are skipped, so registering the same prefix again adds nothing.
        if ( !CollectionUtil.containsString( scheme, this.externalSchemes ) ) {
            this.externalSchemes.add( scheme );
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading( WebView view, String url ) {

        // Returning true for every URL stops WebView from loading it itself: internal URLs are
        // loaded here instead, while external ones such as a mailto: link are dropped.
        if ( isInternalUrl( url ) ) {
            view.loadUrl( url );
            urlLoadedByApp = true;
        }
        return true;
    }

    private boolean isInternalUrl( String url ) {
        return !StringUtil.startsWithAny( url, externalSchemes );
    }

    @Override
    public void onPageStarted( final WebView view, String url, Bitmap favicon ) {

        // External URLs skip both super and the listeners and are just stopped.
        if ( isInternalUrl( url ) ) {
            super.onPageStarted( view, url, favicon );
            if ( !urlLoadedByApp ) {
                notifyPageStarted( view, url, favicon );
            }
            // Cleared whether or not the start was notified, so only one start is skipped per
            // app-loaded URL.
            urlLoadedByApp = false;
        } else
            view.stopLoading();
    }

    @Override
    public void onPageFinished( final WebView view, final String url ) {
        super.onPageFinished( view, url );
        if ( !urlLoadedByApp ) {
            notifyPageFinished( view, url );
        }
    }

    @Override
    public void onReceivedError( final WebView view, final WebResourceRequest request, final WebResourceError error ) {
        // Set before the listeners run, so hasError already returns true inside their
        // onReceivedError2.
        this.pageError = true;

        final int errorCode;
        // WebResourceError.getErrorCode needs API 23, the first level above LOLLIPOP_MR1; older
        // levels report -1.
        if ( android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1 ) {
            errorCode = error.getErrorCode();
        } else {
            errorCode = -1;
        }

        this.iListeners.forEach(new Function<PageListener, Void>() {
            @Override
            public Void apply(PageListener pageListener) {
                pageListener.onReceivedError2( view, request, errorCode );
                return null;
            }
        });
    }

    @Override
    public void onReceivedHttpError( final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse ) {
        this.pageError = true;

        final int errorCode;
        // getStatusCode needs API 21 (LOLLIPOP); below that, -1 is reported.
        if ( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP ) {
            errorCode = -1;
        } else {
            errorCode = errorResponse.getStatusCode();
        }

        this.iListeners.forEach(new Function<PageListener, Void>() {
            @Override
            public Void apply(PageListener pageListener) {
                pageListener.onReceivedError2( view, request, errorCode );
                return null;
            }
        });
    }

    //endregion

}
