/*
 * Concrete subclass of StartUpActivity that shows the loading layout and tells a view-change
 * notifier each time the content view is set. In onCreate it installs its own notifier only around
 * the superclass call and then restores the previous one. Its intent builder starts this activity,
 * with or without a request code.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartUpActivity_ extends StartUpActivity implements HasViews {
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * State restore and super.onCreate run before the layout is set, so crash handler setup and
     * injection happen first. The layout is set after the previous notifier is restored and
     * reaches this instance's helper through the override below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);

        restoreInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(com.weldero.hightail.android.R.layout.app_loading_screen);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged(this);
    }

    /**
     * This class saves no state, so there is nothing to restore.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<StartUpActivity_.IntentBuilder_> {

        public IntentBuilder_(android.content.Context context) {
            super(context, StartUpActivity_.class);
        }

        /**
         * With an Activity context, the request code is honoured. Any other context starts the
         * activity without it, so no result comes back.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (context instanceof android.app.Activity) {
                androidx.core.app.ActivityCompat.startActivityForResult((android.app.Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
