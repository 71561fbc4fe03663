/*
 * Subclass of UploadService that fills mNotificationManager from the system notification service
 * before the parent onCreate runs. It moves createNotification onto the UI thread and offers an
 * intent builder aimed at this class. Starting the service through intent(context) launches this
 * subclass, so these additions take effect.
 */
package com.weldero.hightail.android.spaces.services;

import android.app.NotificationManager;
import android.content.Context;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class UploadService_
    extends UploadService
{

    public static UploadService_.IntentBuilder_ intent(Context context) {
        return new UploadService_.IntentBuilder_(context);
    }

    private void init_() {
        mNotificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Override
    public void onCreate() {
        // init_ runs before super.onCreate, so the parent's onCreate can already use
        // mNotificationManager.
        init_();
        super.onCreate();
    }

    @Override
    public void createNotification() {
        // The parent implementation is handed to UiThreadExecutor with an empty id and zero delay,
        // so it runs on the main thread instead of the caller's.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UploadService_.super.createNotification();
            }
        }, 0L);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<UploadService_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            // The intent is built for UploadService_ rather than UploadService, so the started
            // service gets the setup above.
            super(context, UploadService_.class);
        }

    }

}
