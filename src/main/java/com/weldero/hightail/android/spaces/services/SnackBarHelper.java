/*
 * Shows Snackbar messages whose background colour depends on a NotificationType. The context and
 * anchor view are held weakly, so the helper does not keep a screen alive. Each notifyUser
 * overload builds a long Snackbar on the calling thread, colours it and, for the prompt case,
 * attaches an action. It then posts only the show call to the main looper. The CharSequence
 * overload wraps its text in a NotificationEvent and goes through the event overload. The weak
 * references must still be live when a message is built or clicked, since get() then returns null.
 */
package com.weldero.hightail.android.spaces.services;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;

import java.lang.ref.WeakReference;

public class SnackBarHelper {
    private static final String LOG_TAG = SnackBarHelper.class.getSimpleName();

    /**
     * Used to read colour resources when styling and to open a folder from an action click.
     */
    WeakReference<Context> mContextRef;

    WeakReference<View> mViewRef;

    private Handler mMainHandler;
    private String strSendFeedback;

    public SnackBarHelper(Context context, View view) {
        mContextRef = new WeakReference<>(context);
        mViewRef = new WeakReference<>(view);
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public void notifyUser(final int resId, NotificationType type) {
        // The Snackbar is created and styled on the calling thread. Only show is deferred to the
        // main thread.
        final Snackbar snackbar = Snackbar.make(mViewRef.get(), resId, Snackbar.LENGTH_LONG);
        configureViewFromType(snackbar, type);
        showSnackBar(snackbar);
    }

    public void notifyUser(final CharSequence message, NotificationType type) {
        // message.toString() throws a NullPointerException if message is null.
        notifyUser(new NotificationEvent(message.toString(), type));
    }

    private void showSnackBar(final Snackbar snackbar) {
        runOnUiThread(new Runnable() {
            public void run() {
                snackbar.show();
            }
        });
    }

    public void notifyUser(final NotificationEvent notificationEvent) {
        // This overload anchors to the weakly held view and never attaches a prompt action. Only
        // the overload that takes an explicit view does.
        Snackbar snackbar = Snackbar.make(mViewRef.get(), notificationEvent.message, Snackbar.LENGTH_LONG);
        configureViewFromType(snackbar, notificationEvent.type);
        if (notificationEvent.actionType == NotificationEvent.ActionType.OPEN_DIRECTORY) {
            // no action is attached for directory notifications
        }
        showSnackBar(snackbar);
    }

    public void notifyUser(final NotificationEvent notificationEvent, View view) {
        // Anchors to the view passed in rather than the one stored at construction.
        Snackbar snackbar = Snackbar.make(view, notificationEvent.message, Snackbar.LENGTH_LONG);
        configureViewFromType(snackbar, notificationEvent.type);
        if (notificationEvent.actionType == NotificationEvent.ActionType.OPEN_DIRECTORY) {
            // no action is attached for directory notifications
        } else if (notificationEvent.actionType == NotificationEvent.ActionType.PROMPT) {
            // A PROMPT event gets its own action label and listener, and the Snackbar then stays
            // open until it is dismissed.
            addPromptAction(snackbar, notificationEvent);
        }
        showSnackBar(snackbar);
    }

    private void addOpenStorageDirectoryAction(Snackbar snackbar, final NotificationEvent notificationEvent) {
        snackbar.setAction("Open", new View.OnClickListener() {
            public void onClick(View view) {
                // The context is read from the weak reference at click time, not when the action
                // is set.
                HtIntent.openFolder(mContextRef.get(), notificationEvent.directoryPath);
            }
        }).setActionTextColor(Color.WHITE);
    }

    private void addPromptAction(Snackbar snackbar, final NotificationEvent notificationEvent) {
        // LENGTH_INDEFINITE replaces the LENGTH_LONG set in make, so the prompt stays on screen
        // until the action is tapped or the Snackbar is dismissed.
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(notificationEvent.prompt, notificationEvent.listener)
                .setActionTextColor(Color.WHITE);
    }

    private void runOnUiThread(final Runnable runnable) {
        mMainHandler.post(runnable);
    }

    private void configureViewFromType(Snackbar snackbar, NotificationType type) {
        View view = snackbar.getView();
        Resources resources = mContextRef.get().getResources();

        int backgroundColorResId;
        // Switching on a null type throws a NullPointerException, so callers must always supply a
        // type.
        switch (type) {
            case INFO:
                backgroundColorResId = R.color.secondary_active_color;
                break;
            case WARNING:
                backgroundColorResId = R.color.carrot_orange;
                break;
            case ERROR:
                backgroundColorResId = R.color.tomato_red;
                break;
            case SUCCESS:
                backgroundColorResId = R.color.campbell_green;
                break;
            default:
                // The -1 marks a type with no colour here, and the check below then leaves the
                // Snackbar's default background unchanged.
                backgroundColorResId = -1;
                break;
        }

        if (backgroundColorResId >= 0) {
            // getColor(int) resolves the colour resource through the context held by the weak
            // reference.
            view.setBackgroundColor(resources.getColor(backgroundColorResId));
        }
    }
}
