/*
 * A fragment that drives a floating action menu for creating spaces, sending files, adding files
 * and starting discussions. setupMenu wires the menu once a subclass has assigned
 * floatingActionMenu. Outside SpaceDetailActivity the main button opens a list of sub-buttons;
 * inside it, the click is only reported. Picking a sub-button records actionType, emits it on a
 * subject, tracks analytics and starts an upload, a picker or a screen. onActivityResult passes
 * picker results to the shared FileUploadHelper, then posts notifications, checks quota or
 * re-emits the helper depending on the request code. Host screens receive events through five
 * PublishSubjects that only deliver to subscribers already attached.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.clans.fab.HtFloatingActionMenu;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.io.FileUploadHelper;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.activities.SpaceDetailActivity;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.IOnBackable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;
import com.weldero.hightail.android.spaces.model.subscription.QuotasModel;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CreateActionsMenu extends HtFragment implements IOnBackable {

    private static final String TAG = "CreateActionsMenu";

    @Inject
    public LogService logService;

    @Inject
    public EventBus eventBus;

    @Inject
    public SubscriptionResource subscriptionResource;

    /**
     * The subclass assigns this from the layout before initializeMenu runs, and clears it when the
     * view is destroyed, so menu methods need a live view.
     */
    public HtFloatingActionMenu floatingActionMenu;

    /**
     * These buttons are rebuilt on every setupMenu call and are null until the first one.
     */
    public FloatingActionButton createSpaceButton, sendButton, addFilesButton, newDiscussionButton;

    @ColorInt
    public int primaryColor;
    @ColorInt
    public int secondaryDarkColor;

    private FileUploadHelper fileUploadHelper;

    private final PublishSubject<Boolean> menuToggleSubject = PublishSubject.create();
    private final PublishSubject<Boolean> menuOpenSubject = PublishSubject.create();
    /**
     * Carries each chosen sub-button type. It also carries CLICK when the main button is pressed
     * inside SpaceDetailActivity.
     */
    private final PublishSubject<ActionType> actionSubject = PublishSubject.create();
    /**
     * Emits the shared helper after a successful send result, or after an add-files result falls
     * back to creating a new space.
     */
    private final PublishSubject<FileUploadHelper> uploadHelperSubject = PublishSubject.create();
    /**
     * Emits true when ADD_FILES is chosen inside SpaceDetailActivity, leaving the file flow to the
     * host screen.
     */
    private final PublishSubject<Boolean> addFilesSubject = PublishSubject.create();

    /**
     * The getters expose the subjects only as Observables, so callers can subscribe but cannot
     * emit.
     */
    public Observable<Boolean> getMenuToggleSubject() {
        return menuToggleSubject;
    }

    public Observable<Boolean> getMenuOpenSubject() {
        return menuOpenSubject;
    }

    public Observable<ActionType> getActionSubject() {
        return actionSubject;
    }

    public Observable<FileUploadHelper> getUploadHelperSubject() {
        return uploadHelperSubject;
    }

    public Observable<Boolean> getAddFilesSubject() {
        return addFilesSubject;
    }

    /**
     * Holds the last action picked, and onActivityResult reads it to tell add-files picker results
     * apart from the others.
     */
    public ActionType actionType;

    private String spaceId;

    public CreateActionsMenu() {
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        SpacesApplication.inject(this);
        if (saved == null)
            saved = getArguments();
        if (saved != null) {
            actionType = (ActionType) saved.getSerializable("arg_action_type");
            spaceId = saved.getString("com.weldero.hightail.android.ARG_SPACE_ID");
        }
        fileUploadHelper = new FileUploadHelper(getContext(), true);
    }

    public void initializeMenu() {
        setupMenu();
    }

    /**
     * Stays false until setupMenu runs. The main-button listener reads it at click time.
     */
    private boolean inSpaceDetail;

    private boolean isInSpaceDetail() {
        return inSpaceDetail;
    }

    private void setupMenu() {
        floatingActionMenu.setClosedOnTouchOutside(true);

        floatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOpened is read before toggle, so the subject emits the state the menu is about
                // to take. For example, a closed menu gives false, negated to true, and then
                // toggle opens it.
                if (!isInSpaceDetail()) {
                    boolean boo = !floatingActionMenu.isOpened();
                    menuOpenSubject.onNext(boo);
                    floatingActionMenu.toggle(floatingActionMenu.isAnimated());
                } else {
                    // Inside SpaceDetailActivity the menu is never toggled here; only CLICK is
                    // emitted for the host screen to handle.
                    actionSubject.onNext(ActionType.CLICK);//In SpaceDetailActivity
                }
            }
        });
        floatingActionMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean isOpened) {
                // Each time the menu opens, the upload helper is reset and the main button takes
                // the dull color; closing it restores the primary color before subscribers are
                // told.
                if (isOpened) {
                    fileUploadHelper.reset();
                    floatingActionMenu.setMenuButtonColorNormalResId(R.color.primary_dull_color);
                } else {
                    floatingActionMenu.setMenuButtonColorNormalResId(R.color.primary_color);
                }
                menuToggleSubject.onNext(isOpened);
            }
        });

        createSpaceButton = createActionButton(ActionType.CREATE_NEW_SPACE, R.string.create_a_space, R.drawable.icon_create_spaces);
        sendButton = createActionButton(ActionType.CREATE_NEW_SEND, R.string.send_files, R.drawable.icon_plane_boxed);
        addFilesButton = createActionButton(ActionType.ADD_FILES, R.string.add_files_to, R.drawable.icon_add_files_boxed);
        newDiscussionButton = createActionButton(ActionType.NEW_DISCUSSION, R.string.new_discussion, R.drawable.icon_discussion_no_flip);

        // This must be set before the checks below, because it decides which sub-buttons are
        // added.
        inSpaceDetail = getActivity() instanceof SpaceDetailActivity;

        final boolean showDiscussion = getActivity() instanceof SpaceDetailActivity
                && getEntitlements().isDiscussionsEnabled();

        // Inside SpaceDetailActivity no sub-buttons are attached, so the main button acts as a
        // single action.
        if (!isInSpaceDetail()) {
            floatingActionMenu.addMenuButton(createSpaceButton);
            floatingActionMenu.addMenuButton(sendButton);
            floatingActionMenu.addMenuButton(addFilesButton);

            if (showDiscussion) {
                floatingActionMenu.addMenuButton(newDiscussionButton);
            }
        }
    }

    /**
     * This acts on the button built in setupMenu, so call it only after the view has been created
     * and the menu set up.
     */
    public void setAddFilesEnabled(boolean enable) {
        ViewUtil.setEnabled(addFilesButton, enable);
    }

    /**
     * Four values map to sub-buttons. CLICK stands for the main button when it is pressed inside
     * SpaceDetailActivity.
     */
    public enum ActionType {
        CREATE_NEW_SPACE,
        CREATE_NEW_SEND,
        ADD_FILES,
        NEW_DISCUSSION,
        CLICK,
    }


    /**
     * Builds a button themed through a ContextThemeWrapper with FABMenuButtonsStyle. The label and
     * icon come from resources, and the click handler dispatches the given type.
     */
    private FloatingActionButton createActionButton(final ActionType actionType, @StringRes int stringLabel, @DrawableRes int iconResource) {
        final ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.FABMenuButtonsStyle);
        final String label = getResources().getString(stringLabel);
        final Drawable icon = ResourcesCompat.getDrawable(getResources(), iconResource, null);
        final FloatingActionButton button = new FloatingActionButton(wrapper);
        button.setLabelText(label);
        button.setImageDrawable(icon);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is stored before dispatch so that onActivityResult can still check it
                // when a picker returns later.
                CreateActionsMenu.this.actionType = actionType;
                dispatchAction(CreateActionsMenu.this.actionType);
            }
        });
        return button;
    }

    /**
     * A null action returns before any analytics are sent. Every other action picks one analytics
     * name, runs its branch and sends exactly one event. Values without their own case, CLICK
     * included, land in the default branch and are handled like CREATE_NEW_SPACE.
     */
    public void onActionSelected(ActionType action) {
        if (action == null) {
            return;
        }

        String analyticsName;

        switch (action) {
            case CREATE_NEW_SPACE:
            default:
                analyticsName = "create_space_initiated";
                startFileUpload(SpaceModel.SpaceType.SPACE);
                break;
            case CREATE_NEW_SEND:
                analyticsName = "send_initiated";
                startFileUpload(SpaceModel.SpaceType.SEND);
                break;
            case ADD_FILES:
                analyticsName = "add_files_initiated";
                SpaceModel.SpaceType spaceType = SpaceModel.SpaceType.SPACE;

                // Inside SpaceDetailActivity the host screen takes over through addFilesSubject;
                // anywhere else, a space-selection screen is opened.
                if (isInSpaceDetailActivity()) {
                    addFilesSubject.onNext(true);
                } else {
                    HtIntent.openSelectSpaceForAddFiles(getActivity());
                }
                break;
            case NEW_DISCUSSION:
                analyticsName = "create_discussion_initiated";
                HtIntent.openDiscussion(getContext(), spaceId);
                break;
        }

        new AnalyticsEventBuilder(analyticsName).track();
    }

    /**
     * Subscribers receive the action before this fragment handles it itself.
     */
    private void dispatchAction(ActionType actionType) {
        actionSubject.onNext(actionType);
        onActionSelected(actionType);
    }

    private boolean isInSpaceDetailActivity() {
        return getHtActivity() instanceof SpaceDetailActivity;
    }

    /**
     * Entitlements are read from the application's subscription manager, not from the injected
     * SubscriptionResource.
     */
    private EntitlementsModel getEntitlements() {
        return SpacesApplication.getInstance().getSubscriptionManager().getEntitlements();
    }

    /**
     * spaceName is whatever setSpaceName last stored, and it is null if that was never called.
     */
    private void startFileUpload(SpaceModel.SpaceType spaceType) {
        fileUploadHelper.launchForNewSpace(getSelf(), spaceType, spaceName);
    }

    private String spaceName;

    public void setSpaceName(String name) {
        spaceName = name;
    }


    /**
     * Fetches quotas, and the subscription ends when the context is destroyed. For each
     * QuotasModel it launches an upload into the given space, limited by that model's space upload
     * bytes.
     */
    private void checkQuotaAndAddFiles(final String spaceId, final String spaceName) {
        subscriptionResource.getQuotas().compose(RxLifecycle.untilDestroy(getContext())).subscribe(new SimpleSubscriber<QuotasModel>() {
            @Override
            public void onNext(QuotasModel qm) {
                addFiles(qm);
            }

            public void addFiles(QuotasModel qm) {
                fileUploadHelper.launchForSpace(asContext(), spaceId, qm.getSpaceUploadBytes(), spaceName);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fileUploadHelper.onActivityResult(requestCode, resultCode, data);
        final String spaceId = fileUploadHelper.getSpaceId();

        if (resultCode == Activity.RESULT_OK) {
            if (HtIntent.RequestCode.SEND_SPACE.matchesCode(requestCode)) {
                // A pending send id means the upload continues in the background, which gives an
                // INFO notice; otherwise a SUCCESS notice is posted. Either way the helper is
                // emitted afterwards.
                boolean goToAllSpaces = HtIntent.hasPendingSendSpaceId(data);
                if (goToAllSpaces) {
                    postNotification(NotificationEvent.create(
                            getString(R.string.files_are_still_being_uploaded_in_the_background_you_will_be_notified_when_send_completes),
                            NotificationType.INFO));
                } else {
                    postNotification(NotificationEvent.create(
                            getString(R.string.send_success), NotificationType.SUCCESS));
                }
                uploadHelperSubject.onNext(fileUploadHelper);

            } else if (HtIntent.RequestCode.ADD_FILES.matchesCode(requestCode)) {

                final String tsaId = data.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID");
                String spaceName = data.getStringExtra("com.weldero.hightail.android.ARG_SPACE_NAME");
                // With a non-empty space id the quota is checked and files go into that space.
                // Without one it falls back to a new-space upload, marks the action as
                // CREATE_NEW_SPACE and emits the helper.
                if (StringUtil.isNotEmpty(tsaId)) {
                    checkQuotaAndAddFiles(data.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID"),
                            data.getStringExtra("com.weldero.hightail.android.ARG_SPACE_NAME"));
                } else {

                    startFileUpload(SpaceModel.SpaceType.SPACE);
                    actionType = ActionType.CREATE_NEW_SPACE;
                    uploadHelperSubject.onNext(fileUploadHelper);
                }
            } else if (HtIntent.RequestCode.anyMatches(requestCode,
                    HtIntent.RequestCode.GALLERY_FILES, HtIntent.RequestCode.EXTERNAL_STORAGE,
                    HtIntent.RequestCode.FILE_PROVIDER_FILES, HtIntent.RequestCode.INTEGRATION_FILES)
                    && actionType == ActionType.ADD_FILES && fileUploadHelper.getUploadStarted()) {
                // When the upload already started, the flag is cleared and nothing is posted or
                // opened.
                fileUploadHelper.setUploadStarted(false);
            } else if (HtIntent.RequestCode.anyMatches(requestCode,
                    HtIntent.RequestCode.GALLERY_FILES, HtIntent.RequestCode.EXTERNAL_STORAGE,
                    HtIntent.RequestCode.FILE_PROVIDER_FILES, HtIntent.RequestCode.INTEGRATION_FILES)
                    && actionType == ActionType.ADD_FILES) {
                // Otherwise a background-upload notice is posted and the detail screen opens for
                // the helper's space id.
                postNotification(NotificationEvent.create(
                        getString(R.string.files_are_still_being_uploaded_in_the_background_you_will_be_notified_when_send_completes),
                        NotificationType.SUCCESS));
                HtIntent.openSpaceDetail(getContext(), "", spaceId, SpaceSummaryV2Model.SpaceQueryType.SPACE);
            }
        }
    }

    /**
     * Posts straight to the injected EventBus; the subclass overrides this to post on the UI
     * thread.
     */
    public void postNotification(NotificationEvent event) {
        eventBus.post(event);
    }

    public void closeMenu(boolean animate) {
        floatingActionMenu.close(animate);
    }

    @Override
    public boolean onBackPressed() {
        if (floatingActionMenu.isOpened()) {
            floatingActionMenu.close(true);
            return true;
        }
        return false;
    }
}
