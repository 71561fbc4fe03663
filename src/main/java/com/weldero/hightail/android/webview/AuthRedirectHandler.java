/*
 * Detects the secure-forward and OAuth redirects in a WebView whose ListenerWebViewClient reports
 * page events to it. Construction registers both redirect prefixes with the client as external
 * schemes and installs a JavaScript bridge named HtmlViewer. A finished secure-forward URL is
 * parsed into a OneTimeUseAuthModel, and an oauth/hightail URL yields its code and inletType query
 * parameters; each result goes to an abstract method. After any finished page, if the client
 * recorded an error, the page HTML is pulled through the bridge and its body text is parsed as
 * JSON for onResponseReceived.
 */
package com.weldero.hightail.android.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.OneTimeUseAuthModel;
import com.weldero.hightail.android.spaces.model.common.BasicResponseDTO;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;

import org.jsoup.Jsoup;

import java.util.Arrays;
import java.util.List;

/**
 * Handler for getting the secure-forward and OAuth redirects from the web interface.
 */
public abstract class AuthRedirectHandler implements ListenerWebViewClient.PageListener {
    //region Members

    private static final String LOG_TAG = "AuthRedirectHandler";

    public LogService log = SpacesApplication.getService(LogService.class);

    public Gson gson = SpacesApplication.getService(Gson.class);
    private ListenerWebViewClient client;

    /**
     * Both prefixes are built once per instance from the environment's base web URL, e.g. the base
     * plus /secure-forward.
     */
    private final List<String> redirectUrls = Arrays.asList(
            SpacesApplication.getEnvironment().getBaseWebUrl() + "/secure-forward",
            SpacesApplication.getEnvironment().getBaseWebUrl() + "/oauth/hightail");

    //endregion

    //region Constructor

    public AuthRedirectHandler( final Context context, WebView view, ListenerWebViewClient client) {

        this.client = client;
        // ListenerWebViewClient treats registered prefixes as external: shouldOverrideUrlLoading
        // never loads them, and onPageStarted stops them without notifying listeners.
        registerRedirectUrls( this.client );

        // The name HtmlViewer must match window.HtmlViewer in the script built by requestPageHtml.
        addHtmlViewerInterface( view, context );
    }

    //endregion

    //region Helpers
    // Verifies that the given URL is handled by this
    private boolean isRedirectUrl( String url ) {
        return StringUtil.startsWithAny( url, this.redirectUrls );
    }

    private void registerRedirectUrls( ListenerWebViewClient webViewClient ) {
        for ( String url : this.redirectUrls ) {
            webViewClient.addExternalScheme( url );
        }
    }

    private void addHtmlViewerInterface( WebView view, final Context context ) {
        view.addJavascriptInterface( new HtmlBridge( context ), "HtmlViewer" );
    }

    //endregion

    //region Overrides

    // Stops loading when a redirect URL is reached
    @Override
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {

        Log.d(LOG_TAG, "[onPageStartConfirmed]" + url);

        if ( StringUtil.isNotEmpty( url ) && StringUtil.startsWithAny( url, redirectUrls ) ) {
            this.log.d( LOG_TAG, "Stopping" );
            view.stopLoading();
        }
    }

    @Override
    public void onPageFinished2(WebView view, String url) {

        Log.d(LOG_TAG, "onPageFinishedConfirmed: " + url);

        if ( isRedirectUrl( url ) ) {
            // The checks run in this order, so a URL containing both substrings is handled as
            // secure-forward. For base/oauth/hightail?code=abc&inletType=x the code is abc and
            // inletType is x; an absent parameter comes through as null.
            if ( url.contains( "secure-forward" ) ) {
                OneTimeUseAuthModel oneTimeUseAuthModel = OneTimeUseAuthModel.parse( url );
                onAuthModelReceived( oneTimeUseAuthModel );
            } else if ( url.contains( "oauth/hightail" ) ) {
                // Parsing url to get parameters
                Uri uri = Uri.parse( url );
                String code = uri.getQueryParameter( "code" );
                String inletType = uri.getQueryParameter( "inletType" );
                onCodeReceived( code, inletType );
            } else {
                this.log.e( LOG_TAG, "[getCodeFromUrl] Unrecognized code URL: " + url );
            }
        }

        requestPageHtml( view );

    }

    private void requestPageHtml( WebView view ) {
        if ( this.client != null && this.client.hasError() ) {
            // If there are errors, can fetch the messages returned by the server
            String js = "javascript:window.HtmlViewer.parseHtml('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');";
            // Loading a javascript: URL runs the script in the current page, which sends the html
            // element's markup, wrapped in html tags, to HtmlBridge.parseHtml.
            view.loadUrl( js );
        }
    }

    @Override
    public void onReceivedError2(WebView view, WebResourceRequest request, int errCode) {

    }

    //endregion

    //region Methods for Subclasses to Implement
    public abstract void onAuthModelReceived(OneTimeUseAuthModel oneTimeUseAuthModel);

    /**
     * Receives null when the page body is not valid JSON.
     */
    public abstract void onResponseReceived(BasicResponseDTO responseModel);

    public abstract void onCodeReceived(String code, String inletType);

    //endregion

    //region Classes

    // Class for getting the HTML of the Received Web Page when it finishes loading
    class HtmlBridge {
        private Context context;

        public HtmlBridge(final Context context) {
            this.context = context;
        }

        /**
         * WebView calls annotated methods on its own background thread, so onResponseReceived runs
         * there rather than on the UI thread.
         */
        @JavascriptInterface
        public void parseHtml(final String htmlSource) {
            // Jsoup keeps only the visible body text, which is the raw JSON when a JSON response
            // is shown as a page.
            String json = Jsoup.parse( htmlSource ).body().text();
            BasicResponseDTO model;
            try {
                model = gson.fromJson( json, BasicResponseDTO.class );
            } catch ( JsonParseException e ) {
                log.e( LOG_TAG, "[parseHtml] Response body is not JSON" );
                model = null;
            }
            onResponseReceived(model);
        }

    }

    //endregion

}
