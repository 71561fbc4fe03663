/*
 * Shows a web page inside an AlertDialog. ViewHolder inflates the layout, finds the web view and
 * spinner, and installs a ListenerWebViewClient whose listener swaps their visibility as loading
 * changes, focuses the web view when a page finishes, and logs load errors. The static helpers run
 * in order: create, then createBuilder, then showDialog, then loadUrl, and showUrl chains them
 * all. Dialogs come from the builder as plain AlertDialogs, since the class offers only a
 * protected constructor.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.webview.ListenerWebViewClient;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.widget.HtWebView;

/**
 * An AlertDialog that hosts an {@link com.weldero.hightail.android.widget.HtWebView} to
 * display URL contents
 */
public class WebViewDialog extends AlertDialog {
    private static final String TAG = "WebViewDialog";

    /**
     * Holds the dialog's view, its web view, the loading spinner and the web view client.
     */
    public static class ViewHolder {
        private HtWebView webView;
        private ProgressBar spinner;
        private View view;
        private boolean loading = false;
        private ListenerWebViewClient webViewClient;

        public ViewHolder(View view, boolean loading) {
            this.loading = loading;
            this.view = view;
            webView = (HtWebView) view.findViewById(R.id.vWebView);
            spinner = (ProgressBar) view.findViewById(R.id.vWebViewSpinner);
            setupWebView(webView);
        }

        public HtWebView getWebView() {
            return webView;
        }

        public ListenerWebViewClient getWebViewClient() {
            return webViewClient;
        }

        public View getView() {
            return view;
        }

        /**
         * Factory method for inflating the default view and creating the view holder.
         */
        public static ViewHolder create(Context context, boolean loading) {
            // Inflated without a parent; the dialog gives it one when the builder sets it as the
            // content view.
            ViewGroup view = (ViewGroup) View.inflate(context, R.layout.web_view_dialog, null);
            ViewHolder result = new ViewHolder(view, loading);
            return result;
        }

        /**
         * While loading, INVISIBLE keeps the web view's layout space so the dialog does not
         * resize. When done, GONE drops the spinner entirely.
         */
        private void setSpinnerVisible(boolean visible) {
            if (visible) {
                spinner.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            } else {
                spinner.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        private void setupWebView(final HtWebView webView) {
            webViewClient = new ListenerWebViewClient();
            webViewClient.addListener(new ListenerWebViewClient.NoOpPageListener() {
                @Override
                public void onLoadingStateChanged(boolean isLoading) {
                    setSpinnerVisible(isLoading);
                }

                @Override
                public void onPageFinished2(WebView view, String url) {
                    // move focus into the web view
                    webView.requestFocus(View.FOCUS_DOWN);
                }

                @Override
                public void onReceivedError2(WebView view, WebResourceRequest request, int errorCode) {
                    String errorInfo;
                    // WebResourceRequest.getUrl exists only from API 21, the first level above
                    // KITKAT_WATCH, so older devices log just the error code.
                    if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                        errorInfo = String.format("[onReceivedError] %s %s", errorCode, request.getUrl());
                    } else {
                        errorInfo = String.format("[onReceivedError] %s", errorCode);
                    }
                    SpacesApplication.getLogService().w(TAG, errorInfo);
                }
            });
            webView.setWebViewClient(webViewClient);
        }
    }

    public static AlertDialog.Builder createBuilder(Context context, ViewHolder webViewHolder) {
        // The WebViewDialog theme is applied through the builder, as the returned dialogs are
        // plain AlertDialogs.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.WebViewDialog);
        builder.setView(webViewHolder.getView());
        return builder;
    }

    /**
     * Shows the dialog and makes its window focusable for the
     * {@link com.weldero.hightail.android.widget.HtWebView}.
     */
    public static AlertDialog showDialog(AlertDialog.Builder builder) {
        // Flags are cleared only after show(), so the change applies to the window as the shown
        // dialog set it up.
        AlertDialog dialog = builder.show();
        // clears the not-focusable flags so the web view can take input focus
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }

    /**
     * Shows a dialog with the recommended settings and loads the given URL.
     */
    public static AlertDialog showUrl(Context context, String url) {
        ViewHolder viewHolder = ViewHolder.create(context, false);
        AlertDialog.Builder builder = WebViewDialog.createBuilder(context, viewHolder);
        builder.setCancelable(true);
        AlertDialog result = showDialog(builder);
        // Loading starts after the dialog is shown; the client's loading callbacks then switch
        // between spinner and page.
        viewHolder.getWebView().loadUrl(url);
        return result;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    protected WebViewDialog() {
        super(null);
    }
}
