/*
 * Builds and shows a Material dialog for renaming a space. createDialogBuilder uses the space
 * summary already held, or first fetches one with loadSpaceSummary, then wraps it in a text input
 * prefilled with the current name. The entered name is sent to SpaceResource.renameSpace.
 * showDialog2 subscribes to the builder, shows it, and keeps the shown dialog in a field that the
 * show listener later reads to select the input text. Load failures are only logged; rename
 * failures are logged and also posted to the EventBus as an error notification.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.space.ISpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class RenameSpaceDialogBuilder extends SpaceSummaryDataDialog {
    @Inject
    public SpaceResource spaceResource;
    @Inject
    public LogService logService;
    @Inject
    public EventBus eventBus;

    private static final String TAG = "RenameSpaceDialogBuilder";
    private MaterialDialog dialog;


    public RenameSpaceDialogBuilder(Context context) {
        super(context);
        // The @Inject fields stay null until SpacesApplication.inject runs here, after
        // super(context), so nothing that uses spaceResource, logService or eventBus can run
        // inside the superclass constructor.
        injectDependencies(context);
    }

    private void injectDependencies(Context context) {
        SpacesApplication.inject(this);
    }

    /**
     * Passes its argument unchanged to setSpaceId and returns this so calls can be chained.
     */
    public RenameSpaceDialogBuilder setName(String name) {
        setSpaceId(name);
        return this;
    }

    @Override
    public boolean hasSpace() {
        return getSpace() != null;
    }

    @Override
    public Observable<Boolean> loadSpaceSummary() {
        // The fetched summary is stored with setSpace before true is emitted, so subscribers get
        // only a signal and read the data through getSpace; a failed fetch passes its error
        // straight to the subscriber.
        return spaceResource.getApiResource()
                .getSpaceSummary(getSpaceId())
                .map(new Func1<SpaceSummaryV2Model, Boolean>() {
                    @Override
                    public Boolean call(SpaceSummaryV2Model spaceSummaryV2Model) {
                        setSpace(spaceSummaryV2Model);
                        return true;
                    }
                });
    }

    @Override
    public Observable<MaterialDialog.Builder> createDialogBuilder() {
        // When a summary is already held, defer delays building until subscription, so getContext
        // and getSpace are read when the caller subscribes rather than now.
        if (hasSpace()) {
            return Observable.defer(new Func0<Observable<MaterialDialog.Builder>>() {
                @Override
                public Observable<MaterialDialog.Builder> call() {
                    return Observable.just(buildRenameDialog(getContext(), getSpace()));
                }
            });
        }

        // Otherwise the builder is made from whatever setSpace stored during the load; if the
        // fetch fails, no builder is emitted and the error reaches the subscriber.
        return loadSpaceSummary()
        .map(new Func1<Boolean, MaterialDialog.Builder>() {
            @Override
            public MaterialDialog.Builder call(Boolean loaded) {
                return buildRenameDialog(getContext(), getSpace());
            }
        });
    }

    @Override
    public void showDialog2() {
        // This is the only place in the class that assigns the dialog field, which the show
        // listener needs in order to select the current name; showing a builder by other means
        // leaves the field null and logs an error.
        createDialogBuilder()
                .compose(RxTransformers.<MaterialDialog.Builder>scheduleBgUi())
                .subscribe(new SimpleSubscriber<MaterialDialog.Builder>() {
                    @Override
                    public void onNext(MaterialDialog.Builder builder) {
                        dialog = builder.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A load failure is written to the log only, and no dialog or notification
                        // appears.
                        logService.e(TAG, e.getMessage(), e);
                    }
                });
    }


    private MaterialDialog.Builder buildRenameDialog(final Context context, final SpaceSummaryV2Model summary) {
        return new MaterialDialog.Builder(context)
                .title(String.format(context.getString(R.string.rename_x), summary.getDisplayName()))
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .input(context.getString(R.string.new_name), summary.getName(), new MaterialDialog.InputCallback() {
                    private String newName;

                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence text) {
                        // Both ends are trimmed before sending, so "  Plans " becomes "Plans"; an
                        // entry of only spaces becomes an empty string and is still sent.
                        newName = text.toString().trim();

                        spaceResource.renameSpace(summary, newName)
                                .compose(RxTransformers.<ISpaceModel>scheduleBgUi())
                                .subscribe(new SimpleSubscriber<ISpaceModel>() {
                                    @Override
                                    public void onNext(ISpaceModel spaceModel) {
                                        handleRenamed(spaceModel);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        logService.e(TAG, e.getMessage(), e);
                                        // Unlike load failures, a rename failure is shown to the
                                        // user as an ERROR notification as well as being logged.
                                        eventBus.post(new NotificationEvent(context.getString(R.string.error_renaming_space), NotificationType.ERROR));
                                    }

                                    public void handleRenamed(ISpaceModel spaceModel) {
                                    }
                                });
                        newName = null;
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // dialog is the instance saved by showDialog2; selecting all of the
                        // prefilled name lets the first keystroke replace it.
                        if (dialog != null) {
                            dialog.getInputEditText().selectAll();
                        } else {
                            logService.e(TAG, "Unable to select dialog input text. Try using showDialog() to display the Dialog correctly.");
                        }
                    }
                })
                .contentColorRes(R.color.primary_dark_color)
                .titleColorRes(R.color.primary_dark_color)
                .positiveText(R.string.enter)
                .negativeText(R.string.cancel);
    }
}
