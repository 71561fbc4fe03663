/*
 * Shows a provider's login page in a WebView dialog and reports the authorization code from the
 * redirect through a shared PublishSubject. showAuthorizationDialog builds and shows the dialog,
 * then attaches a CodeRedirectHandler for the provider's redirect URI before loading the auth URL,
 * so the listener is in place before any page loads. Callers must subscribe to
 * getAccessCodeObservable before the code arrives, because the subject does not replay earlier
 * values.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.weldero.hightail.android.webview.CodeRedirectHandler;
import com.weldero.hightail.android.webview.ListenerWebViewClient;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.dialog.WebViewDialog;
import com.weldero.hightail.android.widget.HtWebView;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class OAuthWebViewResource {
    private static final String TAG = OAuthWebViewResource.class.getSimpleName();

    @Inject public LogService logService;
    /**
     * Shared by every dialog this instance shows. An onError from a denied login terminates it, so
     * later dialogs can emit nothing more through it.
     */
    private final PublishSubject<String> accessCodeSubject = PublishSubject.create();

    public OAuthWebViewResource () {
        SpacesApplication.inject(this);
    }

    public Observable<String> getAccessCodeObservable() {
        return accessCodeSubject;
    }

    public void showAuthorizationDialog(Context context, OAuthProviderModel provider) {

        // Create dialog
        WebViewDialog.ViewHolder viewHolder = WebViewDialog.ViewHolder.create(context, true);
        AlertDialog.Builder builder = WebViewDialog.createBuilder(context, viewHolder);

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {}
        });

        ListenerWebViewClient client = viewHolder.getWebViewClient();
        HtWebView webView = viewHolder.getWebView();

        // Show dialog
        final AlertDialog dialog = WebViewDialog.showDialog(builder);

        // Both outcomes dismiss the dialog before emitting, so subscribers react after it is gone.
        final CodeRedirectHandler redirectListener = new CodeRedirectHandler(client, provider.getRedirectUri()) {
            @Override
            public void onCodeReceived(String code) {
                logService.d(TAG, "[onAccessCode]" + code);
                dialog.dismiss();
                accessCodeSubject.onNext(code);
            }

            @Override
            public void onAccessDenied() {
                logService.d(TAG, "[onAccessDenied]");
                dialog.dismiss();
                accessCodeSubject.onError(new Exception("Access denied."));
            }

            @Override
            public void onLoadingStateChanged(boolean isLoading) {

            }
        };

        client.addListener(redirectListener);

        HashMap<String, String> dict = new HashMap<>();
        // An empty header map, so the auth URL loads with no extra request headers.
        webView.loadUrl(provider.getAuthUrl(), dict);
    }
}
