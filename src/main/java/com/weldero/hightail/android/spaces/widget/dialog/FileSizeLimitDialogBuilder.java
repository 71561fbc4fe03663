/*
 * Builds a Material dialog telling the user that an upload exceeds the size limit of their
 * subscription plan. The plan comes from SubscriptionResource: loadSpaceSummary takes its first
 * emission and stores it with setPlan. A call to the inherited subscribeInBackground can therefore
 * cache the plan, and a later createDialogBuilder skips the fetch. Callers set the size limit,
 * file size, space type and external flag through setters before the dialog is built, since
 * createDialogBuilder reads those fields when it runs. The static buildDialog does the actual text
 * and button setup and can be used on its own.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.subscription.SubscriptionPlanModel;
import com.weldero.hightail.android.spaces.resources.SpacesWebResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.FileUtil;
import com.weldero.hightail.android.spaces.util.IntentUtil;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * This dialog builder will construct a file size limit dialog needed for uploading files to a space.
 */
public class FileSizeLimitDialogBuilder extends BaseDataDialog {
    private static final String TAG = FileSizeLimitDialogBuilder.class.getSimpleName();

    @Inject
    public SubscriptionResource subscriptionResource;
    @Inject
    public LogService logService;

    /**
     * These four stay at 0, 0, null and false unless their setters are called; a zero sizeLimit is
     * formatted into both messages as is.
     */
    private long fileSize;
    private long sizeLimit;
    private SpaceModel.SpaceType spaceType;
    private boolean external;
    private SubscriptionPlanModel subscriptionPlanModel;

    /**
     * Static so it can be used without an instance; the plan name and size limit fill the messages,
     * while fileSize and spaceType are accepted but unused.
     */
    public static MaterialDialog.Builder buildDialog(final Context context, String planName, long sizeLimit, long fileSize, SpaceModel.SpaceType spaceType, boolean external) {
        // The external flag picks the external variant of both strings. The first string gets the
        // plan name and the formatted limit, the second only the formatted limit.
        String message = String.format(external ? context.getString(R.string.your_x_account_has_a_file_size_limit_of_y_external) : context.getString(R.string.your_x_account_has_a_file_size_limit_of_y),
                                       planName,
                                       FileUtil.formatFileSize(sizeLimit));
        String message2 = String.format(external ? context.getString(R.string.you_attempted_to_upload_files_over_x_please_upgrade_or_reduce_file_size_external) : context.getString(R.string.you_attempted_to_upload_files_over_x_please_upgrade_or_reduce_file_size),
                                        FileUtil.formatFileSize(sizeLimit));

        // The static method has no injected fields, so the web resource is looked up from
        // SpacesApplication.
        final SpacesWebResource webResource = SpacesApplication.getService(SpacesWebResource.class);

        final MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(message);
        builder.content(message2);

        // An external user gets a single Try again button with no callback of its own; everyone
        // else gets OK go back plus an Upgrade button.
        if (external) {
            builder.positiveText(R.string.try_again);
        } else {
            builder.negativeText(R.string.ok_go_back);
            builder.positiveText(R.string.upgrade);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Upgrade fetches a secure forwarding URL for the environment's upgrade path
                    // and, once the subscriber receives it, opens it with IntentUtil.
                    webResource.fetchSecureForwardUrl(SpacesApplication.getEnvironment().getUpgradePath())
                            .compose(RxTransformers.scheduleBgUi())
                            .subscribe(new SimpleSubscriber() {
                                @Override
                                public void onNext(Object o) {
                                    openUrl((String)o);
                                }

                                public void openUrl(String url) {
                                    IntentUtil.openUrl(context, url);
                                }
                            });
                }
            });
        }

        return builder;
    }

    public FileSizeLimitDialogBuilder(Context parent) {
        super(parent);

        // Injection follows super, so subscriptionResource is set before loadSpaceSummary can use
        // it.
        injectDependencies(parent);
    }

    private void injectDependencies(Context context) {
        SpacesApplication.inject(this);
    }

    public FileSizeLimitDialogBuilder setSizeLimit(long sizeLimit) {
        this.sizeLimit = sizeLimit;
        return this;
    }

    public FileSizeLimitDialogBuilder setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public FileSizeLimitDialogBuilder setSpaceType(SpaceModel.SpaceType spaceType) {
        this.spaceType = spaceType;
        return this;
    }

    /**
     * Unlike the three setters above, this and setPlan return void and cannot be chained.
     */
    public void setExternal(boolean external) {
        this.external = external;
    }

    public void setPlan(SubscriptionPlanModel subscriptionPlanModel) {
        this.subscriptionPlanModel = subscriptionPlanModel;
    }

    public boolean hasPlan() {
        return this.subscriptionPlanModel != null;
    }

    @Override
    public Observable<Boolean> loadSpaceSummary() {
        // Only the first plan emitted is used. With RxJava's first, a source that completes
        // without emitting ends in a NoSuchElementException error instead.
        return subscriptionResource.getSubscriptionPlan()
                .first()
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                       return storePlan((SubscriptionPlanModel)o);
                    }

                    // The plan is stored on this object before true is emitted, so anything mapped
                    // after this sees subscriptionPlanModel set.
                    public Boolean storePlan(SubscriptionPlanModel plan) {
                        setPlan(plan);
                        return true;
                    }
                });
    }

    /**
     * @return an observable for the dialog builder. This will be
     * run in a background thread.
     */
    @Override
    public Observable<MaterialDialog.Builder> createDialogBuilder() {
        // With a plan cached, defer builds the dialog at subscription time from the stored plan's
        // name, so no fetch is made.
        if (hasPlan()) {
            return Observable.defer(new Func0(){
                @Override
                public Object call() {
                    return createDialogObservable();
                }

                public Observable<MaterialDialog.Builder> createDialogObservable() {
                    return Observable.just(buildDialog(getContext(),
                            subscriptionPlanModel.getPlan().getName(),
                            sizeLimit,
                            fileSize,
                            spaceType,
                            external));
                }
            });
        }

        // Load the subscription plan, and build the dialog after it has loaded.
        return loadSpaceSummary().map(new Func1() {
            @Override
            public Object call(Object o) {
                return buildDialogAfterLoad((Boolean)o);
            }

            // The Boolean is ignored. This map runs after storePlan on the same emission, so
            // subscriptionPlanModel is already set when getPlan is called.
            public MaterialDialog.Builder buildDialogAfterLoad(Boolean v) {
                return buildDialog(getContext(),
                        subscriptionPlanModel.getPlan().getName(),
                        sizeLimit,
                        fileSize,
                        spaceType,
                        external);
            }
        });
    }
}
