package com.weldero.hightail.android.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.util.StringUtil;

/**
 * Handler for getting the code redirect from the web interface.
 */
public abstract class CodeRedirectHandler implements ListenerWebViewClient.PageListener {

    //region properties and methods

    private static final String LOG_TAG = "CodeRedirectHandler";

    private String redirectPrefix;

    //endregion

    //region constructors

    public CodeRedirectHandler( ListenerWebViewClient webViewClient, String redirectPrefix ) {
        // The prefix is registered as external so the client never loads the redirect itself.
        this.redirectPrefix = redirectPrefix;
        webViewClient.addExternalScheme( this.redirectPrefix );
    }

    //endregion

    //region WebViewClient

    @Override
    public void onPageStarted2( WebView view, String url, Bitmap favicon ) {
        // Empty URLs are skipped before the prefix check.
        if ( StringUtil.isNotEmpty( url ) && url.startsWith( redirectPrefix ) ) {
            // The URL starts with the redirect prefix, so stop loading it.
            SpacesApplication.getLogService().d( LOG_TAG, "Stopping" );
            view.stopLoading();
        }
    }

    @Override
    public void onPageFinished2( WebView view, String url ) {
        // Only a code passed as the first query parameter is detected; access denied is checked
        // only when no code is present.
        if ( url.contains( "?code=" ) ) {
            // We were successful in getting the code.  Parse it out of the url and move beyond this.

            String code = extractCode( url );
            onCodeReceived( code );
        } else if ( url.contains( "error=access_denied" ) ) {
            // We were denied.
            onAccessDenied();
        }
    }

    @Override
    public void onReceivedError2( WebView view, WebResourceRequest request, int errCode) {
    }

    //endregion

    //region Methods for subclasses

    public abstract void onCodeReceived( String code );

    public abstract void onAccessDenied();

    //endregion

    //region Helpers

    private String extractCode( String url ) {
        // Only need the code out of the url
        return Uri.parse( url ).getQueryParameter( "code" );
    }

    //endregion

}
