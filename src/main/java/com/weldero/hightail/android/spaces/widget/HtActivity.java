package com.weldero.hightail.android.spaces.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldero.hightail.android.lifecycle.LifecycleBindings;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.IContext;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.NetworkResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import rx.Observable;

/**
 * Base activity: injects its fields when created, and hands out Rx transformers that end
 * subscriptions with its lifecycle.
 */
public class HtActivity extends RxAppCompatActivity implements
        RxLifecycle.LifecycleProvider,
        LifecycleBindings.TransformerProvider,
        IContext {

    @Inject
    public LogService logService;

    @Inject
    public AuthResource authResource;

    @Inject
    public FirebaseAnalytics analytics;

    /**
     * Bound to the main looper, so postRunnable works from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    //
    // LIFECYCLE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection follows super.onCreate, so logService, authResource and analytics are still
        // null while it runs.
        super.onCreate(savedInstanceState);
        // Subclasses read injected fields from their own onCreate on, right after this call.
        injectDependencies(this);
    }

    //
    // HELPERS

    public Activity asActivity() {
        // Both return this activity, for callers that hold it only as IContext.
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Makes the toolbar the action bar, with the given icon as its home button.
     */
    public void setupToolbar(Toolbar toolbar, int homeIconResId) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the toolbar then gets no home button.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(homeIconResId);
        }
    }

    public boolean isNetworkAvailable() {
        return NetworkResource.isConnected(this);
    }

    /**
     * Runs the runnable on the main thread after the work already queued there.
     */
    public void postRunnable(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * True when the app may write to external storage. Otherwise the permission is requested from
     * the user and this returns false, so the caller acts only on a later attempt.
     */
    public static boolean checkExternalStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The user's answer arrives in onRequestPermissionsResult with the EXTERNAL_STORAGE
        // request code.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                HtIntent.RequestCode.EXTERNAL_STORAGE.getCode());
        return false;
    }

    //
    // ANALYTICS

    public void setScreenName(String screenName) {
        // A null class override leaves Firebase reporting this activity's class name for the
        // screen.
        analytics.setCurrentScreen(this, screenName, null);
    }

    //
    // RX LIFECYCLE

    @Override
    public <T> Observable.Transformer<T, T> destroyTransformer() {
        // Each call builds a new transformer bound to this activity, so the stream ends at this
        // activity's DESTROY.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Work runs on a background scheduler and results arrive on the UI thread until
                // the activity is destroyed.
                return observable
                        .compose(RxTransformers.<T>scheduleBgUi())
                        .compose(HtActivity.this.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

    public <T> Observable.Transformer<T, T> bgTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Results stay on the background scheduler, so subscribers must not touch views.
                // The stream still ends at DESTROY.
                return observable
                        .compose(RxTransformers.<T>scheduleBg())
                        .compose(HtActivity.this.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

    /**
     * As in HtFragment: what is bound to pause or stop (image loads, list changes) runs on the
     * main thread, where Picasso and the lists' adapters take it.
     */
    @Override
    public <T> Observable.Transformer<T, T> pauseTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .compose(RxTransformers.<T>scheduleUi())
                        .compose(HtActivity.this.<T>bindUntilEvent(ActivityEvent.PAUSE));
            }
        };
    }

    @Override
    public <T> Observable.Transformer<T, T> stopTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Unlike pauseTransformer, this composes observeOnUi, not scheduleUi, and binds to
                // STOP. A stream ended by STOP is not resumed on a later start; callers subscribe
                // again.
                return observable
                        .compose(RxTransformers.<T>observeOnUi())
                        .compose(HtActivity.this.<T>bindUntilEvent(ActivityEvent.STOP));
            }
        };
    }

    //
    // DAGGER

    public <T> T injectDependencies(T t) {
        return SpacesApplication.inject(t);
    }
}
