/*
 * Shows short centred toasts, sends feedback by email and shows error dialogs for the app. The
 * constructor injects its dependencies and then uses the injected context right away to build one
 * Toast with a custom layout. Every notifyUser call reuses that Toast: it posts a task to the main
 * looper that sets the shared TextView and shows the toast again, so callers on any thread can use
 * it. sendFeedbackEmail fetches the current user in the background and, back on the UI thread,
 * opens a mail chooser filled with account and device details.
 */
package com.weldero.hightail.android.spaces.services;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.util.PackageUtil;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import javax.inject.Inject;

public class NotificationService {
    private static final String LOG_TAG = NotificationService.class.getSimpleName();

    @Inject
    public Context mAppContext;

    @Inject
    public PackageUtil iPackageUtil;

    @Inject
    public LogService iLog;

    @Inject
    public UserResource iUserResource;

    private Handler mMainHandler;
    private Toast mToast;
    private TextView mTextView;
    private String strSendFeedback;

    public NotificationService() {
        // Must run first, because mAppContext is null until injection and the next lines use it to
        // create the Toast and read resources.
        SpacesApplication.inject(this);
        mMainHandler = new Handler(Looper.getMainLooper());
        // A single Toast serves every message. A later notifyUser changes the text of the same
        // toast rather than queuing a second one.
        mToast = new Toast(mAppContext);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        // The chooser title is resolved once here from the application context's resources.
        strSendFeedback = mAppContext.getResources().getString(R.string.send_feedback);

        loadCustomLayout();
    }

    private void loadCustomLayout() {
        LayoutInflater inflater = (LayoutInflater) mAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastLayout = inflater.inflate(R.layout.ht_toast, null);
        ViewGroup container = (ViewGroup) toastLayout.findViewById(R.id.toastRootLayout);
        // The container given to the toast and the text view that notifyUser writes into both come
        // from the same inflated tree.
        mTextView = (TextView) toastLayout.findViewById(R.id.text);
        // Make sure toast always uses standard font
        Typeface font = TypefaceUtils.load(mAppContext.getAssets(), SpacesApplication.getEnvironment().getPrimaryFontPath());
        mTextView.setTypeface(font);
        mToast.setView(container);
    }

    public void notifyUser(final int resId) {
        runOnUiThread(new Runnable() {
            public void run() {
                // setText(int) looks up the string resource with this id.
                mTextView.setText(resId);
                mToast.show();
            }
        });
    }

    public void notifyUser(final CharSequence message) {
        runOnUiThread(new Runnable() {
            public void run() {
                mTextView.setText(message);
                mToast.show();
            }
        });
    }

    private void runOnUiThread(final Runnable runnable) {
        // The task is queued on the main looper even when the caller is already on the main
        // thread, so the toast shows later, not during this call.
        mMainHandler.post(runnable);
    }

    public void sendFeedbackEmail(final Context context) {
        // The first user only: getCurrentUser emits the stored one, then the server's, and each
        // would open the mail chooser.
        iUserResource.getCurrentUser().first()
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber<UserModel>() {
                    public void onNext(UserModel returnedObject) {
                        //Get app and device info
                        String email = SpacesApplication.getEnvironmentDto().feedback.email;
                        String subject = "Feedback on Sample App for Android";
                        // The body holds four tab-separated lines: account email, app version
                        // name, device model and Android release. The trailing blank lines leave
                        // room for the user to write below them.
                        String body = String.format("Account:\t%s\n" +
                                        "Spaces:\t%s\n" +
                                        "Device:\t%s\n" +
                                        "Android:\t%s\n\n\n",
                                returnedObject.getEmail(),
                                iPackageUtil.getVersionName(),
                                android.os.Build.MODEL,
                                android.os.Build.VERSION.RELEASE);
                        //Build uri to send to our feedback inbox
                        Uri uri = Uri.parse(String.format("mailto:%s?subject=%s&body=%s", email, Uri.encode(subject), Uri.encode(body)));
                        //Build intent to deliver email
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                        sendIntent.setData(uri);
                        // Put chooser title and launch activity to send email
                        context.startActivity(Intent.createChooser(sendIntent, strSendFeedback));
                    }

                    public void onError(Throwable throwable) {
                        // On failure the error is only logged and no mail app opens.
                        iLog.e(LOG_TAG, "Unable to retrieve user info for feedback email", throwable);
                    }
                });
    }

    /**
     * The dialog is built on the given screen's context: the application context has no window to
     * show it in.
     */
    public void showErrorDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling the dialog when OK is tapped closes it. The button has no
                        // other effect.
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }
}
