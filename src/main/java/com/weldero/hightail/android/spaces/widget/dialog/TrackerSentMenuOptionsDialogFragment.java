/*
 * Shows a full-screen menu for one space card and carries out the chosen action. onCreate injects
 * services and reads the space summary from the process-wide SpaceModelHolder, not from the
 * arguments. onViewCreated then binds the views, the space name and an option list: share, forward
 * when the space exists and is not expired, and delete. This fragment is the adapter's listener.
 * Share opens a share intent, delete asks for confirmation and then deletes through SpaceResource,
 * and forward duplicates the space and opens the send form for the copy. Results are reported as
 * NotificationEvents on the EventBus, and the holder is cleared when the dialog is really
 * dismissed.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.rxjava.SubscriptionManager;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.BitmapUtil;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.widget.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TrackerSentMenuOptionsDialogFragment extends DialogFragment implements MenuOptionsAdapter.MenuOptionListener {
    private TextView spaceNameText;
    private RecyclerView recyclerView;
    /**
     * Captured in onViewCreated so the delete error callback can still read strings after the
     * dialog has been dismissed.
     */
    private Context context;

    private int viewId;
    private SpaceShareInsightSummaryModel spaceShareInsight;
    private SpaceSummaryV2Model.SpaceQueryType queryType;
    /**
     * True when the summary has no space, so a missing space hides the forward option just as an
     * expired one does.
     */
    private Boolean expired;
    private String spaceId;
    private Integer fileCount;
    /**
     * Keeps the forward request so onDestroy can cancel it; the delete request is not kept here.
     */
    private final SubscriptionManager forwardSubscription = new SubscriptionManager();

    @Inject
    public BitmapUtil bitmapUtil;
    @Inject
    public SpaceResource spaceResource;
    @Inject
    public LogService logService;
    @Inject
    public EventBus eventBus;

    /**
     * viewId names a view in the host activity to blur behind the dialog; a value of 0 or less
     * skips the blur.
     */
    public static TrackerSentMenuOptionsDialogFragment newInstance(int viewId, SpaceSummaryV2Model.SpaceQueryType spaceQueryType) {
        Bundle args = new Bundle();
        args.putInt("com.weldero.hightail.android.ARG_VIEW_ID", viewId);
        args.putSerializable("com.weldero.hightail.android.ARG_SPACE_TYPE", spaceQueryType);

        TrackerSentMenuOptionsDialogFragment fragment = new TrackerSentMenuOptionsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any injected field is used; bindViews calls bitmapUtil right after this,
        // from onViewCreated.
        SpacesApplication.inject(this);

        if (getArguments() != null) {
            // A missing key yields -1, which bindViews treats as no background view.
            this.viewId = getArguments().getInt("com.weldero.hightail.android.ARG_VIEW_ID", -1);
            this.queryType = (SpaceSummaryV2Model.SpaceQueryType) getArguments().getSerializable("com.weldero.hightail.android.ARG_SPACE_TYPE");
            // The caller must have filled SpaceModelHolder before creating the dialog. The summary
            // and its DTO's file list are dereferenced here without checks.
            this.spaceShareInsight = SpaceModelHolder.getInstance().getShareInsightSummary();
            // For example, a summary whose getSpace() is null gives expired = true and spaceId =
            // null.
            this.expired = this.spaceShareInsight.getSpace() == null || this.spaceShareInsight.getSpace().isExpired();
            this.spaceId = this.spaceShareInsight.getSpace() != null ? this.spaceShareInsight.getSpace().getId() : null;
            this.fileCount = this.spaceShareInsight.getDto().files.size();
        }

        // The style has to be set in onCreate, before the fragment builds its dialog, to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialogFragmentWithAnimation);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_space_card_menu_options_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();

        bindViews(view);
        bindSpaceName();
        setupList();
    }

    private void bindSpaceName() {
        spaceNameText.setText(spaceShareInsight.getDisplayName());
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.vMenuList);
        spaceNameText = view.findViewById(R.id.vSpaceNameText);
        View bgFrameView = view.findViewById(R.id.vBackgroundFrame);

        // The blur needs both a positive id and a matching view in the activity; otherwise the
        // background frame is left as inflated.
        if (viewId > 0) {
            // The view was also passed as an arg, lookup the view and apply the bitmap
            View selectedView = getActivity().findViewById(viewId);
            if (selectedView != null) {
                bitmapUtil.setBlurredBackground(bgFrameView, selectedView);
            }
        }

        view.findViewById(R.id.vIconClose).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void setupList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // 4 dp converted to pixels at the display density, used as top and bottom spacing for each
        // row.
        int verticalSpacing = DisplayUtil.toPixels(TypedValue.COMPLEX_UNIT_DIP, 4.0F);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(LinearLayoutManager.VERTICAL);
        itemDecoration.setSpacing(new Rect(0, verticalSpacing, 0, verticalSpacing));
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(new MenuOptionsAdapter(buildMenuOptions(), this));
    }
    /**
     * Labels here must equal the strings MenuOptionsAdapter compares on click. RECEIVED spaces get
     * only share. Any other query type, null included, gets share, then forward unless expired,
     * then delete.
     */
    private List<MenuOptionsAdapter.MenuOption> buildMenuOptions() {
        List<MenuOptionsAdapter.MenuOption> options = new ArrayList<>();
        options.add(new MenuOptionsAdapter.MenuOption(getString(R.string.share_link), R.drawable.icon_share));

        if (queryType != SpaceSummaryV2Model.SpaceQueryType.RECEIVED) {
            if (! expired) {
                options.add(new MenuOptionsAdapter.MenuOption(getString(R.string.forward), R.drawable.icon_sign_out));
            }
            options.add(new MenuOptionsAdapter.MenuOption(getString(R.string.delete), R.drawable.icon_trash_white));
        }

        return options;
    }
    /**
     * A null duplicate reports the error and keeps the dialog open. Otherwise it opens the send
     * form for the copy's id, with the original's file count.
     */
    private void handleForwardResult(SpaceModel duplicateSpace) {

            if (duplicateSpace != null) {
                Intent intent = HtIntent.sendFormIntent(getContext(), duplicateSpace.getId(),
                        fileCount);
                // Started from the activity so the activity receives the SEND_SPACE result,
                // because this dialog is dismissed on the next line.
                getActivity().startActivityForResult(intent, HtIntent.RequestCode.SEND_SPACE.getCode());
                dismiss();
            } else {
                showForwardError();
            }

    }

    private void showForwardError() {
        String message = getString(R.string.forward_send_error_generic);
        // Errors are shown as a bus notification instead of inside the dialog, which may already
        // be gone.
        eventBus.post(new NotificationEvent(message, NotificationType.ERROR));
    }

    @Override
    public void onShareSelected() {
        logService.d("SpaceCardMenuOptionsDia", "Clicked on Share Space");
        HtIntent.shareSpace(getContext(), spaceShareInsight.getSpaceSummaryV2Model());
    }

    @Override
    public void onUnfollowSelected() {
        logService.d("SpaceCardMenuOptionsDia", "Clicked on UnFollow Space");
    }

    @Override
    public void onDeleteSelected() {
        logService.d("SpaceCardMenuOptionsDia", "Clicked on Delete Space");

        // The confirmation is a separate dialog over the activity; this menu stays open until the
        // user confirms.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.are_you_sure)
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .onPositive(this::onDeleteConfirmed)
                .onNegative(this::onDeleteCancelled)
                .show();
    }

    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction which) {
        logService.d("SpaceCardMenuOptionsDia", "Delete positive click");

        // The subscription is not stored, so closing the menu does not cancel the delete. Its
        // outcome is reported only through EventBus notifications, which need none of this
        // dialog's views.
        spaceResource
                .deleteSpace(spaceShareInsight.getSpaceSummaryV2Model())
                .compose(RxTransformers.<Void>scheduleBgUi())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        handleDeleteSuccess(aVoid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e("SpaceCardMenuOptionsDia", "Error deleting space.", e);
                        // Uses the saved context rather than getString, which needs the fragment
                        // attached; dismiss has already run by the time this callback fires.
                        String message = String.format(context.getString(R.string.error_deleting_x), spaceShareInsight.getSpaceSummaryV2Model().getDisplayName());
                        eventBus.post(new NotificationEvent(message, NotificationType.ERROR));
                    }

                    void handleDeleteSuccess(Void aVoid) {
                        String message = String.format("Deleted \"%s\".", spaceShareInsight.getSpaceSummaryV2Model().getDisplayName());
                        eventBus.post(new NotificationEvent(message, NotificationType.INFO));
                    }
                });
        // Dismisses right after subscribing, without waiting for the delete result.
        dismiss();
    }

    private void onDeleteCancelled(MaterialDialog dialog, DialogAction which) {
        logService.d("SpaceCardMenuOptionsDia", "Delete negative click");
    }

    @Override
    public void onForwardSelected() {
        // The dialog stays open until the duplicate arrives; on success handleForwardResult
        // dismisses it. Closing the dialog first cancels the request in onDestroy.
        forwardSubscription.setSubscription(spaceResource.duplicateSpace(spaceId)
                .compose(RxTransformers.<SpaceModel>scheduleBgUi())
                .subscribe(new SimpleSubscriber<SpaceModel>() {
                    @Override
                    public void onNext(SpaceModel duplicateSpace) {
                        logService.d("SpaceCardMenuOptionsDia", "forward of spaceId success" + spaceId);
                        handleForwardSuccess(duplicateSpace);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog stays open and the user sees the generic forward
                        // error.
                        logService.e("SpaceCardMenuOptionsDia", "forward of spaceId failure" + spaceId);
                        showForwardError();
                    }

                    // Passes the result to handleForwardResult, which also handles a null
                    // duplicate.
                    void handleForwardSuccess(SpaceModel duplicateSpace) {
                        handleForwardResult(duplicateSpace);
                    }
                }));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Release the summary held for this dialog, unless the dialog is only being recreated
        // (rotation), whose new instance reads it again in onCreate
        if (!isStateSaved()) {
            SpaceModelHolder.getInstance().clear();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a pending forward before the fragment is torn down, so its callbacks cannot run
        // against a destroyed fragment.
        forwardSubscription.clear();
        super.onDestroy();
    }
}
