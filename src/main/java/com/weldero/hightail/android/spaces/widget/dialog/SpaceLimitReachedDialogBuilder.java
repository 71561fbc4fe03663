/*
 * A data-backed dialog builder shown when a space limit is reached, offering an upgrade. It gets
 * its dependencies when it is constructed. It fetches the user's subscription plan and caches it,
 * then builds a MaterialDialog builder whose text comes from that plan. If the plan cannot be
 * loaded, it falls back to a generic upgrade message.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.subscription.SubscriptionPlanModel;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import rx.functions.Func0;
import rx.functions.Func1;
import rx.Observable;

/**
 * Implements BaseDataDialog's loader and builder hooks, using the subscription plan as its data.
 */
public class SpaceLimitReachedDialogBuilder extends BaseDataDialog {
    private static final String TAG = SpaceLimitReachedDialogBuilder.class.getSimpleName();

    @Inject
    public SubscriptionResource subscriptionResource;

    @Inject
    public LogService logService;

    /**
     * Cached plan; while it is null, createDialogBuilder fetches it before building.
     */
    private SubscriptionPlanModel plan;

    public SpaceLimitReachedDialogBuilder(Context context) {
        super(context);
        // Injection runs in the constructor, so the injected fields are ready as soon as the
        // object exists.
        injectDependencies(context);
    }

    private void injectDependencies(Context context) {
        SpacesApplication.inject(this);
    }

    /**
     * Static, so a dialog with any message can be built without an instance, for example the
     * fallback text.
     */
    public static MaterialDialog.Builder buildDialog(Context context, String message) {
        return new MaterialDialog.Builder(context)
                .title(R.string.youll_need_to_upgrade_first)
                .content(message)
                .positiveText(R.string.ok);
    }

    public void setPlan(SubscriptionPlanModel plan) {
        this.plan = plan;
    }

    /**
     * A fetched plan that comes back null leaves this false, so the next createDialogBuilder call
     * fetches again.
     */
    public boolean hasPlan() {
        return plan != null;
    }

    @Override
    public Observable<Boolean> loadSpaceSummary() {
        // Despite the method's name, this fetches the subscription plan, stores it through
        // setPlan, and emits true.
        return subscriptionResource
                .getApiResource()
                .fetchSubscriptionPlan()
                .map(new Func1() {
                    @Override
                    public Object call(Object plan) {
                        setPlan((SubscriptionPlanModel) plan);
                        return true;
                    }
                });
    }

    @Override
    public Observable<MaterialDialog.Builder> createDialogBuilder() {
        // With a cached plan, defer postpones building the dialog until something subscribes, so
        // no network call is made.
        if (hasPlan()) {
            return Observable.defer(new Func0() {
                @Override
                public Object call() {
                    return Observable.just(buildDialog(getContext(), getUpgradeText(plan)));
                }
            });
        } else {

            // Load the plan first.
            return loadSpaceSummary().map(new Func1() {
                @Override
                public Object call(Object loaded) {
                    // Reads the plan field that loadSpaceSummary's map has just set, not the
                    // loaded value passed in.
                    return buildDialog(getContext(), getUpgradeText(plan));
                }
            }).onErrorReturn(new Func1() {
                // Only errors from the load branch are replaced here; they become a dialog with
                // the generic message.
                @Override
                public Object call(Object throwable) {
                    // The plan couldn't be loaded, so show a generic message.
                    return buildDialog(getContext(), getDefaultUpgradeText());
                }
            });
        }
    }

    private String getUpgradeText(SubscriptionPlanModel plan) {
        if(plan != null) {
            // The plan model supplies text specific to that plan, built from the app's resources.
            return plan.getPlan().getSpaceLimitUpgradeText(getContext().getResources());
        } else {
            return getDefaultUpgradeText();
        }

    }

    private String getDefaultUpgradeText() {
        // Also used when the plan is null or could not be loaded.
        return getContext().getString(R.string.generic_space_limit_reached_upgrade_information);
    }
}
