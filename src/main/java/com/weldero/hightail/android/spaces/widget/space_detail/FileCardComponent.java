package com.weldero.hightail.android.spaces.widget.space_detail;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.databinding.FileCardBinding;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.events.SpaceFileCardSelectedEvent;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.resources.ApprovalResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.card_action_overlay.FileCardActionOverlay;
import com.weldero.hightail.android.spaces.widget.card_action_overlay.FileCardActionOverlay_;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Card for one file of a space: name, size, comment count and approval state. A tap opens the
 * file, the check box selects it for sending, a long press opens its actions.
 */
public class FileCardComponent extends WilsonComponent<FileCardBinding, FileCardComponent.Scope, FileCardComponent.ViewController> {
    private static final String TAG = "FileCardComponent";

    @Inject
    public LogService logService;

    @Inject
    public EventBus eventBus;

    @Inject
    public ApprovalResource approvalResource;

    public FileCardComponent(FileCardBinding binding, Scope scope) {
        super(binding, scope);

        // Injection comes before loadApprovalInfo, which uses approvalResource and logService.
        inject(this);

        setViewController(new ViewController());

        loadApprovalInfo();
    }

    /**
     * The cached approval info comes first and the server's next; each one replaces the last.
     */
    private void loadApprovalInfo() {
        FileModel file = getScope().getFile();
        // A card without a file loads no approval info.
        if (file == null) {
            return;
        }
        // The subscription ends when the card's context is destroyed.
        approvalResource.fetchApprovalInfo(file)
                .compose(RxLifecycle.<ApprovalInfoModel>untilDestroy(getContext()))
                .subscribe(new SimpleSubscriber<ApprovalInfoModel>() {
                    @Override
                    public void onNext(ApprovalInfoModel approvalInfo) {
                        // A null item keeps the approval info already shown.
                        if (approvalInfo != null) {
                            getScope().setApprovalInfo(approvalInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; the card keeps whatever approval info it had.
                        logService.e(TAG, "[loadApprovalInfo.onError]", e);
                    }
                });
    }

    public static class Scope extends ViewScope {
        private final SpaceModel space;
        private final FileModel file;
        private ApprovalInfoModel approvalInfo;

        public Scope(SpaceModel space, FileModel file) {
            this.space = space;
            this.file = file;
        }

        @Bindable
        public SpaceModel getSpace() {
            return space;
        }

        @Bindable
        public FileModel getFile() {
            return file;
        }

        @Bindable
        public ApprovalInfoModel getApprovalInfo() {
            return approvalInfo;
        }

        public void setApprovalInfo(ApprovalInfoModel approvalInfo) {
            this.approvalInfo = approvalInfo;
            // Bound views re-read approvalInfo on this notification.
            notifyPropertyChanged(BR.approvalInfo);
        }

        @Bindable
        public int getCommentCount() {
            // 0 when the card has no file.
            return file != null ? file.getCommentCount() : 0;
        }

        /**
         * The card's actions belong to files of shared spaces; a send space shows none.
         */
        public boolean isActionsVisible() {
            return space != null && !space.isSendSpace();
        }
    }

    public class ViewController extends WilsonViewController {
        private FileCardActionOverlay actionOverlay;

        /**
         * A file whose approval no one asked for has no status (UNKNOWN) and shows none, as on the file screen.
         */
        public String getApprovalStatusText(ApprovalInfoModel approvalInfo) {
            return approvalInfo != null && approvalInfo.getStatus() != ApprovalInfoModel.ApprovalStatus.UNKNOWN
                    ? approvalInfo.getApprovalStatusStringResourceOnFileCard() : null;
        }

        public int getApprovalStatusColor(ApprovalInfoModel approvalInfo) {
            // 0 is a transparent color.
            return approvalInfo != null ? ContextCompat.getColor(getContext(), approvalInfo.getApprovalStatusTextColor()) : 0;
        }

        public String getApproversStatusText(ApprovalInfoModel approvalInfo) {
            return approvalInfo != null ? approvalInfo.getApproversStatusStringResource() : null;
        }

        public boolean isApproved(ApprovalInfoModel approvalInfo) {
            return approvalInfo != null && approvalInfo.isStatus(ApprovalInfoModel.ApprovalStatus.APPROVED);
        }

        public void openFile() {
            FileModel file = getScope().getFile();
            // The file must be set; a card without one fails here.
            HtIntent.openFileDetail(getContext(), file.getFileId(), SpaceModel.getSpaceId(getScope().getSpace()));
        }

        /**
         * Marks the file and tells the space screen, which keeps the selection to send.
         */
        public void postSelectedEvent(boolean selected) {
            FileModel file = getScope().getFile();
            // An unchanged state posts nothing, so subscribers see each change once.
            if (file.isSelected() == selected) {
                return;
            }
            // The model changes before the event goes out, so subscribers read the new state.
            file.setSelected(selected);
            eventBus.post(new SpaceFileCardSelectedEvent(file, selected));
        }

        /**
         * A long press opens the card's action overlay where the card has actions (not in a send
         * space); its check box selects it for sending.
         */
        public boolean onLongClick() {
            if (!getScope().isActionsVisible()) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
            if (actionOverlay == null) {
                // Built once and reused. The scope's file and space are final, so setting them at
                // creation is enough.
                actionOverlay = FileCardActionOverlay_.build(getContext());
                ((ViewGroup) getBinding().getRoot()).addView(actionOverlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                actionOverlay.setFileAndSpace(getScope().getFile(), getScope().getSpace());
            }
            // setFileAndSpace runs posted on the UI thread, so the overlay loads after it.
            actionOverlay.post(new Runnable() {
                @Override
                public void run() {
                    actionOverlay.load();
                }
            });
            return true;
        }
    }
}
