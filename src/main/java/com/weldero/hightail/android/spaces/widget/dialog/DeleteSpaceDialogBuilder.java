/*
 * Builds a Material confirmation dialog for deleting a space and starts the deletion when the user
 * confirms. createDialogBuilder returns an Observable that either builds the dialog at once from
 * the space the parent class already holds, or builds it after loadSpaceSummary emits, so the
 * inherited showDialog2 can create it off the UI thread and then show it. The injected
 * spaceResource, eventBus and logService fields are used only inside the confirm handler, so the
 * constructor's injection must have set them before the user taps Delete.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Builds and manages actions for the delete space dialog.
 */
public class DeleteSpaceDialogBuilder extends SpaceSummaryDataDialog {
    private static final String TAG = DeleteSpaceDialogBuilder.class.getSimpleName();

    @Inject
    public SpaceResource spaceResource;
    @Inject
    public EventBus eventBus;
    @Inject
    public LogService logService;

    public DeleteSpaceDialogBuilder(Context context) {
        super(context);
        // Injection runs here, after super, so the public fields are set before any dialog built
        // by this object can be confirmed.
        injectDependencies(context);
    }

    private void injectDependencies(Context context) {
        SpacesApplication.inject(this);
    }

    /**
     * @return an observable for the dialog builder. This will be
     * run in a background thread.
     */
    @Override
    public Observable<MaterialDialog.Builder> createDialogBuilder() {
        // When the space is already held, defer postpones createDeleteDialog until subscription,
        // so the build runs on whatever scheduler the subscriber composes, such as the background
        // thread used by showDialog2.
        if (hasSpace()) {
            return Observable.defer(new Func0(){
                @Override
                public Object call() {
                    return createDialogObservable();
                }

                public Observable<MaterialDialog.Builder> createDialogObservable() {
                    return Observable.just(createDeleteDialog(getContext(), getSpace()));
                }
            });
        }

        // Load the space summary, and build the dialog after it has loaded.
        return loadSpaceSummary().map(new Func1() {
            @Override
            public Object call(Object o) {
                // The Boolean emitted by loadSpaceSummary is ignored; the space is read through
                // getSpace once the load has emitted.
                return buildDialogAfterLoad((Boolean) o);
            }

            public MaterialDialog.Builder buildDialogAfterLoad(Boolean v) {
                return createDeleteDialog(getContext(), getSpace());
            }
        });
    }

    /**
     * Builds the delete dialog for the specified space.
     *
     * @param space the space.
     */
    private MaterialDialog.Builder createDeleteDialog(final Context context, final SpaceSummaryV2Model space) {
        // Only the SPACE query type asks to delete the space; every other type uses the sent-files
        // question as the title.
        int message = space.isQueryType(SpaceSummaryV2Model.SpaceQueryType.SPACE) ? R.string.q_delete_space : R.string.q_delete_sent_files;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(message)
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Attempt deletion of space and handle results
                        spaceResource.deleteSpace(space)
                                .compose(RxTransformers.scheduleBgUi())
                                .subscribe(new SimpleSubscriber() {
                                    @Override
                                    public void onNext(Object o) {
                                        // A successful delete emits a Void that handleResult
                                        // ignores, so the user hears back only when the delete
                                        // fails.
                                        handleResult((Void)o);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        logService.e(TAG, "Error deleting space.", e);

                                        // Notify the user that this space could not be deleted.
                                        String errorMessage = String.format(context.getString(R.string.error_deleting_x), space.getDisplayName());
                                        // The failure reaches the user as an ERROR
                                        // NotificationEvent posted on the event bus, carrying the
                                        // formatted message with the space's display name.
                                        eventBus.post(new NotificationEvent(errorMessage, NotificationType.ERROR));
                                    }

                                    public void handleResult(Void result) {

                                    }
                                });
                    }

                    // Cancel needs no work of its own here.
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                    }
                });

        return builder;
    }
}
