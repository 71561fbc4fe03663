/*
 * Builds a password-style input dialog that asks for a restricted space's access code and, when
 * the server accepts the code, opens that space's detail screen. createDialogBuilder reuses held
 * data or first loads a summary with loadSpaceSummary. setSpaceSummary derives the SpaceInfo (id,
 * URL, query type) that the input callback sends with the code to getSpaceByAccessCode. The result
 * is reported through EventBus notifications. The public constructor injects the @Inject fields
 * before storing the space id, and isAccessCodeRequired separately decides whether an insight
 * needs a code.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class SpaceAccessCodeDialogBuilder extends BaseDataDialog {
    @Inject
    public SpaceResource spaceResource;
    @Inject
    public EventBus eventBus;
    @Inject
    public LogService logService;

    private static final String TAG = "SpaceAccessCodeDialogBuilder";

    /**
     * This is the id that loadSpaceSummary passes to getSpaceSummary; only the public constructor
     * sets it.
     */
    private String spaceId;
    private String accessCode;
    private SpaceSummaryV2Model spaceSummary;
    private SpaceShareInsightSummaryModel insightSummary;
    /**
     * Derived from the summary in setSpaceSummary and read by the dialog callbacks; it is null
     * until a summary is stored.
     */
    private SpaceInfo spaceInfo;


    @Override
    public Observable<MaterialDialog.Builder> createDialogBuilder() {
        Observable<MaterialDialog.Builder> builderObservable;

        // With data already held, defer builds the dialog only on subscription, reading getContext
        // and spaceInfo at that time.
        if (hasSpaceData()) {
            builderObservable = Observable.defer(new Func0<Observable<MaterialDialog.Builder>>() {
                @Override
                public Observable<MaterialDialog.Builder> call() {
                    return Observable.just(buildAccessCodeDialog(getContext(), spaceInfo));
                }
            });
        }
        else {
            builderObservable = loadSpaceSummary()
                    .map(new Func1<Boolean, MaterialDialog.Builder>() {
                        @Override
                        public MaterialDialog.Builder call(Boolean aBoolean) {
                            return buildAccessCodeDialog(getContext(), spaceInfo);
                        }
                    })
                    .onErrorReturn(new Func1<Throwable, MaterialDialog.Builder>() {
                        @Override
                        public MaterialDialog.Builder call(Throwable throwable) {
                            return buildAccessCodeDialog(getContext(), spaceInfo);
                        }
                    });
        }

        return builderObservable;
    }

    public MaterialDialog.Builder buildAccessCodeDialog(final Context context, final SpaceInfo spaceInfo) {
        final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context)
                .title(R.string.enter_access_code)
                .content(R.string.this_space_is_restricted_enter_access_code_to_continue)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input(context.getString(R.string.access_code), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Without SpaceInfo there is no space URL to check the code against, so
                        // the entry is rejected at once.
                        if (spaceInfo == null) {
                            eventBus.post(new NotificationEvent(context.getString(R.string.invalid_access_code), NotificationType.ERROR));
                            return;
                        }
                        accessCode = input.toString();

                        // The code is checked against spaceInfo.spaceUrl; on success the detail
                        // screen opens with the spaceInfo captured here, not with the returned
                        // SpaceModel, which is only logged as present or absent.
                        spaceResource.getApiResource()
                                .getSpaceByAccessCode(spaceInfo.spaceUrl, accessCode)
                                .compose(RxTransformers.<SpaceModel>scheduleBgUi())
                                .subscribe(new SimpleSubscriber<SpaceModel>() {
                                    @Override
                                    public void onNext(SpaceModel space) {
                                        handleSuccess(space);
                                    }

                                    public void handleSuccess(SpaceModel space) {
                                        logService.d(TAG, "success:" + (space != null));
                                        eventBus.post(new NotificationEvent(context.getString(R.string.access_code_accepted), NotificationType.SUCCESS));
                                        HtIntent.openSpaceDetail(context, spaceInfo.spaceUrl, spaceInfo.spaceId, spaceInfo.queryType);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Every failure, whether a network error or a rejected
                                        // code, produces the same invalid_access_code message and
                                        // is not logged.
                                        eventBus.post(new NotificationEvent(context.getString(R.string.invalid_access_code), NotificationType.ERROR));
                                    }
                                });

                        accessCode = null;
                    }
                })
                .positiveText(R.string.enter)
                .negativeText(R.string.cancel)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });

        return dialogBuilder;
    }


    public String getSpaceId() {
        return spaceId;
    }

    public SpaceSummaryV2Model getSpaceSummary() {
        return spaceSummary;
    }

    public SpaceShareInsightSummaryModel getInsightSummary() {
        return insightSummary;
    }

    public void setSpaceSummary(SpaceSummaryV2Model space) {
        spaceSummary = space;
        // spaceInfo is rebuilt on each call; a null argument is stored first and then throws
        // NullPointerException at getSpaceId, so spaceInfo is left unchanged.
        spaceInfo = new SpaceInfo(spaceSummary.getSpaceId(), spaceSummary.getSpaceUrl(), spaceSummary.getQueryType());
    }

    public boolean hasSpaceData() {
        // True when either model is held, which lets createDialogBuilder skip the network call.
        return getSpaceSummary() != null || getInsightSummary() != null;
    }

    @Override
    public Observable<Boolean> loadSpaceSummary() {
        // The summary goes through setSpaceSummary before true is emitted, so spaceInfo is ready
        // when the map in createDialogBuilder builds the dialog.
        return spaceResource.getApiResource()
                .getSpaceSummary(getSpaceId())
                .map(new Func1<SpaceSummaryV2Model, Boolean>() {
                    @Override
                    public Boolean call(SpaceSummaryV2Model spaceSummaryV2Model) {
                        setSpaceSummary(spaceSummaryV2Model);
                        return true;
                    }
                });
    }


    /**
     * Holds the three values the input callback needs to check a code and open the space.
     */
    private class SpaceInfo {
        String spaceId;
        String spaceUrl;
        SpaceSummaryV2Model.SpaceQueryType queryType;

        public SpaceInfo(String spaceId, String spaceUrl, SpaceSummaryV2Model.SpaceQueryType queryType) {
            this.spaceId = spaceId;
            this.spaceUrl = spaceUrl;
            this.queryType = queryType;
        }
    }

    public static boolean isAccessCodeRequired(SpaceShareInsightSummaryModel insight) {
        // Content sent by the logged-in user never needs a code, even when the insight has one;
        // both insight and its sender must be non-null.
        if (insight.getSender().isLoggedInUser()) {
            return false;
        }

        return insight.hasAccessCode();
    }

    protected SpaceAccessCodeDialogBuilder() {
        // Passes a null context and skips injection, so the @Inject fields and spaceId stay null.
        super(null);
    }

    public SpaceAccessCodeDialogBuilder(Context context, String spaceId) {
        super(context);
        // Injection runs before spaceId is stored and before any dialog can be built, so the
        // dialog callbacks find the injected fields set.
        SpacesApplication.inject(this);
        this.spaceId = spaceId;
    }

}
