/*
 * Wraps the Branch deep-link SDK. It starts a referral session for an activity, keeps the
 * referring parameters it gets back in preferences, and rebuilds route information from them
 * later. initSession is the writer: its callback saves the parameters as a JSON string under
 * BRANCH_PARAMS_PREF_KEY. getRouteInfo reads that string back and parses it through
 * parseRouteInfo. A separate preference flag records whether a deep link was deferred, and
 * isInitialized checks the activity saved by the last initSession call.
 */
package com.weldero.hightail.android.spaces.resources;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.deeplink.SpacesRouteInfoModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.PrefsUtil;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;

public class BranchResource {

    private static final String TAG = BranchResource.class.getSimpleName();

    /**
     * Preference key for the JSON text of the last non-empty referring parameters, written by the
     * initSession callback and read by getRouteInfo.
     */
    public static String BRANCH_PARAMS_PREF_KEY = "pref_app_branch_params";
    public static String DEFERRED_PREF_KEY = "pref_app_branch_deffered";

    @Inject
    public LogService logService;
    @Inject
    public Context context;
    @Inject
    public Gson gson;

    /**
     * Held weakly so that this resource does not keep the activity alive; it stays null until
     * initSession has run.
     */
    private WeakReference<Activity> activityRef = null;

    public BranchResource() {
        // Injection has to happen first because getAutoInstance is given the injected context,
        // which is still null before this call.
        SpacesApplication.inject(this);
        Branch.getAutoInstance(context);
    }

    public Observable<Boolean> initSession(Activity activity) {
        activityRef = new WeakReference<>(activity);
        Branch branch = Branch.getInstance();
        // The listener is invoked by the SDK once the session finishes, which may be after this
        // method has returned.
        boolean isStarted = branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                // Parameters are saved only on success and only when non-empty, so an empty result
                // or an error leaves the earlier saved parameters in place.
                if (error == null) {
                    if (referringParams.length() > 0) {
                        PrefsUtil.setString(context, BRANCH_PARAMS_PREF_KEY, referringParams.toString());
                    }
                } else {
                    logService.i(TAG, error.getMessage());
                }
            }
        }, activity.getIntent().getData(), activity);
        // Emits the SDK's start flag at once; it says nothing about whether the callback has run
        // or whether any parameters were saved.
        return Observable.just(isStarted);
    }

    public SpacesRouteInfoModel getRouteInfo() {
        try {
            // The "{}" default parses to an empty object, which parseRouteInfo turns into null, so
            // no saved parameters means a null route.
            String branchParamsPrefData = PrefsUtil.getString(context, BRANCH_PARAMS_PREF_KEY, "{}");
            JSONObject paramsJsonObject = new JSONObject(branchParamsPrefData);
            return parseRouteInfo (paramsJsonObject);
        } catch (Exception error) {
            // Any failure while parsing the stored JSON is swallowed, and the caller gets null
            // just as it would when nothing is stored.
            return null;
        }
    }

    public void setDeferred(boolean isDeferred) {
        PrefsUtil.setBoolean(context, DEFERRED_PREF_KEY, isDeferred);
    }

    public boolean isDeferred() {
        return PrefsUtil.getBoolean(context, DEFERRED_PREF_KEY, false);
    }

    /**
     * Returns null when the object has no keys or when the model constructor throws; in the second
     * case the stack trace is printed. For example, an empty {} gives null without any exception.
     */
    public static SpacesRouteInfoModel parseRouteInfo (JSONObject paramsJsonObject) {
        Gson gson = SpacesApplication.getService(Gson.class);
        try {
            if (paramsJsonObject.length() > 0) {
                return new SpacesRouteInfoModel(paramsJsonObject, gson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isInitialized() {
        // The field is copied into a local so that the null check and the use read the same
        // reference; the result is false when initSession was never called.
        WeakReference<Activity> activityRef = this.activityRef;
        return activityRef != null && Branch.isAutoDeepLinkLaunch(activityRef.get());
    }
}
