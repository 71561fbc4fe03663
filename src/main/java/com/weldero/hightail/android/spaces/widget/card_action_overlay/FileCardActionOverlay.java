/*
 * A card overlay that decides which actions to show for one file in a space and carries them out.
 * setFileAndSpace stores the file and space that the listener callbacks read. The listener added
 * in setUpStateMachine reacts to overlay states: it fetches approval data while loading, trims the
 * visible actions when showing, and runs copy, share, delete and approve work with analytics
 * tracking. Network work goes through FileResource and ApprovalResource as Rx observables, and
 * both the success and error paths of those calls call done().
 */
package com.weldero.hightail.android.spaces.widget.card_action_overlay;

import android.content.Context;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;
import com.weldero.hightail.android.spaces.model.approval.ApprovalModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.permissions.SpaceActions;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.resources.ApprovalResource;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.state.ActionsOverlayStateMachine;
import com.weldero.hightail.android.spaces.util.ClipboardUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func2;

public class FileCardActionOverlay extends CardActionsOverlay {

    private final static String LOG_TAG = FileCardActionOverlay.class.getSimpleName();

    /**
     * The dependencies are public so the inject adapter can assign them. inject() fills them in
     * the constructor, so they can be used from then on.
     */
    @Inject
    public SpacesDatabaseService databaseService;

    @Inject
    public EventBus eventBus;

    @Inject
    public LogService logService;

    @Inject
    public FileResource fileResource;

    @Inject
    public AnalyticsService analyticsService;

    @Inject
    public ApprovalResource approvalResource;

    // Approval specific
    private ApprovalModel approval;
    /**
     * Both fields are set together, and only when both zipped approval fetches emit. Until then
     * approval stays null, which approveFile treats the same as a file that is not approved.
     */
    private ApprovalInfoModel approvalInfo;

    // File specific
    private FileModel file;
    private SpaceModel space;

    public FileCardActionOverlay(Context context) {
        super(context);
        // Injection runs after super(context), so the parent constructor cannot use these fields.
        inject();
    }

    private void inject() {
        SpacesApplication.inject(this);
    }

    /**
     * This must be called before the state callbacks run, because they dereference file and space.
     * space must also be non-null here, since its privileges are logged right afterwards.
     */
    public void setFileAndSpace(FileModel file, SpaceModel space) {
        this.file = file;
        this.space = space;
        setUpActions();
        logService.d(LOG_TAG,"privileges"+ space.getPrivileges());
        logService.d(LOG_TAG,"status"+ space.getStatus());
    }


    public void refresh() {
        bindViews();
    }

    private void updateActionVisibility() {
        // Four of the actions are always hidden. Only delete depends on the space: it is shown
        // when the allowed actions contain DELETE_FILES, so a space whose list lacks DELETE_FILES
        // ends up with all five hidden. space.getAllowedActions() must not return null.
        List<SpaceActions.Action> allowedActions = space.getAllowedActions();
        ViewUtil.setVisible(getRenameAction(), false);
        ViewUtil.setVisible(getDownloadAction(), false);
        ViewUtil.setVisible(getDeleteAction(), allowedActions.contains(SpaceActions.Action.DELETE_FILES));
        ViewUtil.setVisible(getRemoveAction(), false);
        ViewUtil.setVisible(getUnfollowAction(), false);
        // Layout is requested again once all five visibility changes are applied.
        requestLayout();
    }

    @Override
    protected void setUpStateMachine() {
        super.setUpStateMachine();

        // Setup how the parent card action menu reacts to the state machine
        getStateMachine().addListener(new ActionsOverlayStateMachine.SimpleListener() {

            @Override
            public void onLoading() {

                // When approval is not allowed for the space, the fetches are skipped and done()
                // is called at once, so approval and approvalInfo stay null.
                if (SpaceActions.isApprovalAllowed(space)) {
                    // Fetch approval info and set the approve action state
                    Observable.zip(
                        approvalResource.fetchApproval(file),
                        approvalResource.fetchApprovalInfo(file),
                        new Func2<ApprovalModel, ApprovalInfoModel, ApprovalInfoModel>() {
                            @Override
                            public ApprovalInfoModel call(ApprovalModel approval, ApprovalInfoModel approvalInfo) {
                                // Store for later approval interactions that may occur
                                FileCardActionOverlay.this.approval = approval;
                                FileCardActionOverlay.this.approvalInfo = approvalInfo;

                                return approvalInfo;
                            }

                        }
                    )
                    .compose(RxLifecycle.untilDestroy(getContext()))
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object obj) {
                            onApprovalInfo((ApprovalInfoModel) obj);
                        }

                        public void onApprovalInfo(ApprovalInfoModel approvalInfo) {
                            // The approve action is shown, in its not-yet-approved look, only when
                            // the status is PENDING and the current user must act. Any other
                            // combination hides it. Either way, done() follows.
                            if (approvalInfo.isStatus(ApprovalInfoModel.ApprovalStatus.PENDING) && approvalInfo.isCurrentUserActionRequired()) {
                                setApproveActionState(false);
                            } else {
                                ViewUtil.setVisible(getApproveFileAction(), false);
                            }
                            done();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed fetch is logged and loading still finishes. The approve
                            // action's visibility is left unchanged in this case.
                            logService.error(LOG_TAG, "Error loading approval info", e);
                            done();
                        }
                    });

                } else {
                    done();
                }
            }

            @Override
            public void onHidden() {
                // The open and close events carry only the file, whereas the copy, share,
                // delete-error and approve paths also use the space.
                new AnalyticsEventBuilder("file_action_overlay_closed")
                    .setFile(file)
                    .track();
            }

            public void onOpening() {
                // No special action
            }

            @Override
            public void onShowing() {
                // Visibility is recomputed on every show from the current space's allowed actions,
                // so it reflects a space passed in after the overlay was built.
                updateActionVisibility();
            }

            @Override
            public void onShown() {
                new AnalyticsEventBuilder("file_action_overlay_opened")
                    .setFile(file)
                    .track();
            }

            @Override
            public void onCopying() {
                // The copied link is built from both the space and the file, and the copy happens
                // before the event is tracked.
                ClipboardUtil.copyFileUrl(getContext(), space, file);

                new AnalyticsEventBuilder("copy_file_link")
                    .setSpace(space)
                    .setFile(file)
                    .track();
            }

            @Override
            public void onSharing() {

                // The share intent is started with the overlay's context and the current space and
                // file.
                HtIntent.shareFile(getContext(), space, file);

                new AnalyticsEventBuilder("initiate_share_file_link")
                    .setSpace(space)
                    .setFile(file)
                    .track();
            }

            public void onDownload() {
                // No special action
            }

            @Override
            public void onDeleting() {

                // The delete result is a Void that is never read. Any emission counts as success
                // and just calls done().
                fileResource.deleteFile(file, space)
                    .compose(RxTransformers.scheduleBgUi())
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object obj) {
                            onDeleteComplete((Void) obj);
                        }

                        public void onDeleteComplete(Void ignored) {
                            done();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logService.e(LOG_TAG, "Error deleting file.", e);
                            // The file name fills the placeholder in the error_deleting_x string.
                            // The message is posted on the EventBus as an ERROR notification
                            // instead of being shown by this view, and done() is still called so
                            // the state machine moves on.
                            String errMsg = String.format(getContext().getString(R.string.error_deleting_x), file.getName());
                            eventBus.post(new NotificationEvent(errMsg, NotificationType.ERROR));
                            done();
                        }
                    });
            }

            public void onRename() {
                // No special action
            }

            @Override
            public void onRemoving() {
                // No special action
            }

            @Override
            public void onUnfollowing() {
                // No special action
            }

            public void onUnapprove() {
                // No special action
            }

            @Override
            public void onApproving() {
                approveFile();
            }
        });
    }

    private void approveFile() {
        // A request is sent only when no approval is cached or the cached approval is not
        // APPROVED. For an already approved file, nothing is sent and nothing further is called. A
        // null approval, as left when onLoading skipped the fetch, takes the request path with
        // null passed through.
        if (approval == null || !approval.isApprovalStatus(ApprovalInfoModel.ApprovalStatus.APPROVED)) {
            approvalResource.getApiResource().updateApprovalStatus(
                file,
                approval,
                ApprovalInfoModel.ApprovalStatus.APPROVED)
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The result is cast to Boolean, but its value is never checked, so any
                        // emission is tracked as a completed approval.
                        onApproveComplete((Boolean) o);
                    }

                    public void onApproveComplete(Boolean aBoolean) {
                        new AnalyticsEventBuilder("file_action_approve_complete")
                            .setSpace(space)
                            .setFile(file)
                            .track();
                        done();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the error is only logged. The cached approval is not changed,
                        // so a later approve attempt sends the request again.
                        logService.e(LOG_TAG, "Error setting file approval status.", t);
                        done();
                    }
                });
        }
    }

    /**
     * true gives the approved look: the unapprove icon, the "approved" text and the success
     * colour. false gives the approve icon, the approve_file text and white. In both cases the
     * action ends up visible. This class only ever passes false.
     */
    private void setApproveActionState(boolean approved) {
        if (approved) {
            getApproveFileAction().setImageResource(R.drawable.icon_unapprove_longpress);
            getApproveFileAction().setText(R.string.approved);
            getApproveFileAction().getActionTextView().setTextColor(getResources().getColor(R.color.success_color));
        } else {
            getApproveFileAction().setImageResource(R.drawable.icon_approve_longpress);
            getApproveFileAction().setText(R.string.approve_file);
            getApproveFileAction().getActionTextView().setTextColor(getResources().getColor(R.color.white));
        }

        ViewUtil.setVisible(getApproveFileAction(), true);
    }
}
