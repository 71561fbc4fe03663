/*
 * Drives the file detail screen's toolbar menu. It inflates the menu, loads the file and its space
 * together, then shows or hides items according to the space's allowed actions, and it handles
 * taps on copy link, share, download, delete and approval request. The file, space and approval
 * loaded in the background are kept in fields that the tap handlers and approval updates later
 * read; these fields stay null until their loads finish. A nested binder turns allowed actions
 * into item visibility on the main thread. An EventBus subscription rebinds it when the space's
 * access changes, and dispose ends that subscription.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.IBindable;
import com.weldero.hightail.android.spaces.app.IDisposable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.FileOptionsMenuEvent;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;
import com.weldero.hightail.android.spaces.model.approval.ApprovalModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.permissions.SpaceActions;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.pusher.events.SpaceAccessModifiedEvent;
import com.weldero.hightail.android.spaces.resources.ApprovalResource;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.UploadService;
import com.weldero.hightail.android.spaces.util.ClipboardUtil;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.util.MenuItemUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Func2;
import rx.Observable;

/*
 * Controller for handling the options menu of the file detail screen.
 *
 */
public class FileOptionsMenu implements IDisposable {

    /**
     * Tag passed to every logService call in this class.
     */
    private static final String TAG = FileOptionsMenu.class.getSimpleName();

    /**
     * Held weakly so this controller does not keep the activity alive; after the activity is
     * collected, getActivity and getString return null.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Given at construction; used to fetch the file and space and to filter
     * SpaceAccessModifiedEvent by space.
     */
    private String spaceId;
    private String fileId;

    /**
     * Assigned by the zip in createOptionsMenu; space is also replaced by
     * SpaceAccessModifiedEvent. Menu actions pass these fields on as they stand.
     */
    private SpaceModel space;
    private FileModel file;

    /**
     * Filled by loadApprovalInfo; approval is the request that updateApprovalStatus sends the new
     * status against.
     */
    private ApprovalModel approval;
    private ApprovalInfoModel approvalInfo;

    /**
     * Filled by SpacesApplication.inject in the constructor, which runs before eventBus is first
     * used.
     */
    @Inject
    public LogService logService;
    @Inject
    public EventBus eventBus;
    @Inject
    public AnalyticsService analyticsService;
    @Inject
    public FileResource fileResource;
    @Inject
    public SpaceResource spaceResource;
    @Inject
    public ApprovalResource approvalResource;

    // Views
    private Menu menu;
    /**
     * Null until createOptionsMenu runs, both when read through getMenuBinder and when used by
     * onEvent.
     */
    private MenuVisibilityBinder menuBinder;

    // Dialogs
    private MaterialDialog dialog;

    /**
     * Set when a download is tapped without storage permission. No code here starts that download
     * later; the flag is only exposed through getPendingDownload and setPendingDownload.
     */
    private boolean pendingDownload = false;




    /**
     * Create a new FileOptionsMenu for the given file in the given space. The view provided by the given
     * activity will be affected by actions invoked on this controller.
     * @param activity Activity that hosts views affected by this menu.
     * @param spaceId ID of the Space.
     * @param fileId ID of the file.
     */
    public FileOptionsMenu(Activity activity, String spaceId, String fileId) {
        // Injection must come first, because the eventBus field used below is one of the injected
        // fields.
        SpacesApplication.inject(this);
        this.activityRef = new WeakReference<Activity>(activity);
        this.spaceId = spaceId;
        this.fileId = fileId;

        // Registers onEvent with the bus. EventBus keeps a strong reference to registered
        // subscribers until dispose unregisters them.
        eventBus.register(this);
    }


    public MenuVisibilityBinder getMenuBinder() {
        return menuBinder;
    }


    /**
     * Inflates the menu, wraps its items in a new binder, then starts the background load that
     * sets visibility. It returns true, the value Android's onCreateOptionsMenu uses to show the
     * menu.
     */
    public boolean createOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.file_detail_menu, menu);
        this.menu = menu;
        // The binder looks up MenuItem objects, so it can only be built after inflation has filled
        // the menu.
        menuBinder = new MenuVisibilityBinder(this.menu);

        // Zip pairs the file's last emission with the last non-null space. In RxJava 1, last()
        // errors on a source that completes empty, so a space that was only ever null ends up in
        // onError rather than in onNext.
        Observable.zip(
            fileResource.getFile(spaceId, fileId).last(),
            spaceResource.loadSpace(spaceId).compose(RxTransformers.filterNull(SpaceModel.class)).last(),
            new Func2<FileModel, SpaceModel, Void>() {
                @Override
                public Void call(FileModel fileModel, SpaceModel spaceModel) {
                    FileOptionsMenu.this.file = fileModel;
                    FileOptionsMenu.this.space = spaceModel;

                    // Reads the space field that was just assigned. The approval load runs on its
                    // own, and its result goes only to bindApproval.
                    if (SpaceActions.isApprovalAllowed(space)) {
                        loadApprovalInfo(fileModel);
                    }

                    // The Void result only signals that both fields are now set.
                    return null;
                }
            }).compose(RxLifecycle.untilDestroy(getActivity()))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void data) {
                        // The space field was set by the combiner and passed the null filter
                        // before this point.
                        menuBinder.bind(space);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // On error no bind happens, so the items keep their visibility from the
                        // inflated menu resource, and file and space may remain null.
                        logService.e(TAG, "Error loading space information for file options menu", e);
                    }
                });

        return true;
    }


    /**
     * Interaction with actions on the Options Menu (toolbar).
     * @param item the selected menu item
     * @return always false
     */
    public boolean handleMenuItem(MenuItem item) {
        logService.d(TAG, "[onOptionsItemSelected]" + item);

        // Any item ID not listed below falls to default and does nothing.
        switch(item.getItemId()) {
            case R.id.menu_item_copy_link:
                // Copies the file's URL, then confirms to the user with an INFO notification
                // posted on the bus.
                ClipboardUtil.copyFileUrl(getActivity(), space, file);
                eventBus.post(new NotificationEvent(getString(R.string.link_copied_to_clipboard), NotificationType.INFO));
                new AnalyticsEventBuilder("copy_file_link")
                        .setSpace(space)
                        .setFile(file)
                        .track();
                break;

            case R.id.menu_item_share_link:
                new AnalyticsEventBuilder("initiate_share_file_link")
                        .setSpace(space)
                        .setFile(file)
                        .track();
                // The share intent starts after the analytics event is tracked.
                HtIntent.shareFile(getActivity(), space, file);
                break;

            case R.id.menu_item_download:
                new AnalyticsEventBuilder("initiate_download_file")
                        .setFile(file)
                        .track();
                // With permission the download starts at once; without it, this code only records
                // the request in pendingDownload.
                if (HtActivity.checkExternalStoragePermission(getActivity())) {
                    UploadService.downloadFiles(getActivity(), file);
                }
                else {
                    pendingDownload = true;
                }
                break;

            case R.id.menu_item_delete_file:
                // Fills the file's name into the localized confirmation template.
                String message = String.format(getString(R.string.do_you_want_to_permanently_delete_x), file.getName());
                // The dialog is kept in the field while it is shown, and its dismiss listener
                // clears the field.
                dialog = new MaterialDialog.Builder(getActivity()).title(R.string.are_you_sure).content(message)
                        .positiveText(R.string.ok).negativeText(R.string.cancel)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // Deletion runs only after OK is pressed. Success needs no action
                                // here, so onNext is empty, while a failure logs the error and
                                // posts an ERROR notification that names the file.
                                fileResource.deleteFile(file, space)
                                    .compose(RxLifecycle.untilDestroy(getActivity()))
                                    .subscribe(new SimpleSubscriber<Void>() {
                                        @Override
                                        public void onNext(Void data) {}


                                        @Override
                                        public void onError(Throwable e) {
                                            logService.e(TAG, "Error deleting file.", e);
                                            String errorMessage = String.format(getString(R.string.error_deleting_x), file.getName());
                                            eventBus.post(new NotificationEvent(errorMessage, NotificationType.ERROR));
                                        }
                                    });
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {}
                    })
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Here dialog is the outer field, since this listener's parameter is
                            // named dialogInterface; inside onPositive, the parameter of the same
                            // name shadows the field.
                            dialog = null;
                        }
                    })
                    .show();
                break;

            case R.id.menu_item_approval_request:
                // This class does not act on approval requests; it posts the item ID so that
                // another bus subscriber can handle it.
                eventBus.post(new FileOptionsMenuEvent(R.id.menu_item_approval_request));
                break;

            default:
                break;
        }

        return false;
    }


    /**
     * Set the approval status as "approved" on the file.
     */
    public void approve() {
        // Shortcut that passes APPROVED to updateApprovalStatus.
        updateApprovalStatus(ApprovalInfoModel.ApprovalStatus.APPROVED);
    }


    /**
     * Set the approval status as "needs work" on the file.
     */
    public void requestChanges() {
        // Shortcut that passes NEEDS_WORK to updateApprovalStatus.
        updateApprovalStatus(ApprovalInfoModel.ApprovalStatus.NEEDS_WORK);

    }


    /**
     * Update the status of a file that is part of an approval request.
     * @param status Status to indicate on the file ie approved, needs work.
     */
    public void updateApprovalStatus(ApprovalInfoModel.ApprovalStatus status) {
        // Sends the status against the approval field, which is set only after loadApprovalInfo
        // succeeds. The same analytics event is tracked for every status.
        approvalResource.getApiResource().updateApprovalStatus(file, approval, status)
            .compose(RxLifecycle.untilDestroy(getActivity()))
            .subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    new AnalyticsEventBuilder("file_action_approve_complete")
                            .setSpace(space)
                            .setFile(file)
                            .track();
                    // Reloads the approval and its info so that the fields reflect the status just
                    // saved.
                    loadApprovalInfo(file);
                }


                @Override
                public void onError(Throwable e) {
                    logService.e(TAG, "Error setting file approval status.", e);
                }
            });
    }


    /**
     * Read by the host to learn whether a download waits on storage permission.
     */
    public boolean getPendingDownload() {
        return pendingDownload;
    }


    public void setPendingDownload(boolean pendingDownload) {
        this.pendingDownload = pendingDownload;
    }


    //
    // Loader methods
    //


    /**
     * Loads the approval status of the given file.
     * @param fileModel file whose approval is loaded
     */
    private void loadApprovalInfo(FileModel fileModel) {
        // Fetches the approval and its info in parallel. The combiner stores both fields as a side
        // effect and passes the info on; if either fetch fails, bindApproval receives null
        // instead.
        Observable.zip(
            approvalResource.fetchApproval(fileModel),
            approvalResource.fetchApprovalInfo(fileModel),

            new Func2<ApprovalModel, ApprovalInfoModel, ApprovalInfoModel>() {
                @Override
                public ApprovalInfoModel call(ApprovalModel approvalModel, ApprovalInfoModel approvalInfoModel) {
                    approval = approvalModel;
                    approvalInfo = approvalInfoModel;
                    return approvalInfoModel;
                }

            }).compose(RxLifecycle.untilDestroy(getActivity()))
                    .subscribe(new SimpleSubscriber<ApprovalInfoModel>() {
                        @Override
                        public void onNext(ApprovalInfoModel data) {
                            menuBinder.bindApproval(data, space);
                        }


                        @Override
                        public void onError(Throwable e) {
                            menuBinder.bindApproval(null, space);
                        }
                    });
    }


    //
    // Helpers
    //


    private String getString(int stringResId) {
        // Resolves through the same weak reference as getActivity.
        return activityRef.get().getString(stringResId);
    }


    private Activity getActivity() {
        return activityRef.get();
    }


    //
    // Binder class to set the visibility of the menu's items from a SpaceModel
    //
    static class MenuVisibilityBinder implements IBindable<SpaceModel> {

        /**
         * One static main-looper Handler is shared by all binders. bind can be called from Rx
         * callbacks or from the bus thread, but menu items are changed only on the UI thread.
         */
        private static Handler handler = new Handler(Looper.getMainLooper());

        public MenuItem approvalRequestItem;
        public MenuItem copyLinkItem;
        public MenuItem shareLinkItem;
        public MenuItem downloadItem;
        public MenuItem deleteFileItem;
        public MenuItem renameFileItem;


        /**
         * Looks up six items by ID; Menu.findItem returns null for any ID that is not present in
         * the inflated menu.
         */
        public MenuVisibilityBinder(Menu menu) {
            this.approvalRequestItem = menu.findItem(R.id.menu_item_approval_request);
            this.downloadItem = menu.findItem(R.id.menu_item_download);
            this.copyLinkItem = menu.findItem(R.id.menu_item_copy_link);
            this.shareLinkItem = menu.findItem(R.id.menu_item_share_link);
            this.renameFileItem = menu.findItem(R.id.menu_item_rename_file);
            this.deleteFileItem = menu.findItem(R.id.menu_item_delete_file);

            MenuItemUtil.applyIconsToTitles(approvalRequestItem, downloadItem, copyLinkItem, shareLinkItem,
                    renameFileItem, deleteFileItem);
        }


        /**
         * Bind the menu controller to a particular space object. This will affect the visibility of options items
         * on the action bar ie download, share link.
         * @param space Space Model used to bind to the menu's items. If null, the space is assumed
         * to be an expired send space.
         */
        @Override
        public void bind(final SpaceModel space) {
            // Chosen once, before posting, and captured as final by the Runnable.
            final List<SpaceActions.Action> allowedActions;

            if (space != null)
                allowedActions = space.getAllowedActions();
            else
                allowedActions = SpaceActions.getAllowedActionsForExpiredSendSpace();

            // The changes run later on the main thread, so visibility is not yet updated when bind
            // returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Example: if the allowed actions are DOWNLOAD and COPY_LINK, download and
                    // copy link are shown, while share link and delete are hidden. The approval
                    // request item is not touched here.
                    downloadItem.setVisible(allowedActions.contains(SpaceActions.Action.DOWNLOAD));
                    copyLinkItem.setVisible(allowedActions.contains(SpaceActions.Action.COPY_LINK));
                    shareLinkItem.setVisible(allowedActions.contains(SpaceActions.Action.SHARE_LINK));
                    // The rename item is always hidden
                    renameFileItem.setVisible(false);
                    deleteFileItem.setVisible(allowedActions.contains(SpaceActions.Action.DELETE_FILES));
                }
            });
        }


        /**
         * Approval status is not reflected in this menu, so this binding does nothing.
         * @param approvalInfoModel Approval's status information.
         */
        public void bindApproval(ApprovalInfoModel approvalInfoModel, SpaceModel space) {
        }


    }


    //
    // EventBus delegates
    //

    @Subscribe
    public void onEvent(SpaceAccessModifiedEvent event) {
        logService.d(TAG, "[onEvent(SpaceAccessModifiedEvent)]");
        // Only events for this screen's space apply. Replacing the field means later copy, share
        // and delete actions use the updated space as well.
        if (event.getSpaceId().equals(spaceId)) {
            this.space = event.getSpace();
            menuBinder.bind(space);
        }
    }


    /**
     * Unregister from eventbus topics.
     */
    public void dispose() {
        // After this call the bus no longer delivers SpaceAccessModifiedEvent to this controller.
        eventBus.unregister(this);
    }
}
