/*
 * Drives the options menu of a space detail screen on behalf of an HtActivity. The constructor
 * injects the services and keeps the activity weakly. onCreateOptionsMenu inflates the menu, wraps
 * its items in a MenuItemBinding and binds the current space model, which decides item visibility
 * from SpaceActions and the broadcast preferences. onOptionsItemSelected maps each clicked item to
 * analytics, a dialog, a share or send intent, or an Rx call tied to the activity's lifetime.
 * Scope holds the model and summary read on each click, and the share case reads allowedActions
 * written by bind, so onCreateOptionsMenu must run before any item is selected.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.databinding.ObservableField;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.activities.FileChooserActivity;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.IBindable;
import com.weldero.hightail.android.spaces.app.IContext;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.permissions.SpaceActions;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.subscription.QuotasModel;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.util.ClipboardUtil;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.dialog.DeleteSpaceDialogBuilder;
import com.weldero.hightail.android.spaces.widget.dialog.RenameSpaceDialogBuilder;
import com.weldero.hightail.android.util.MenuItemUtil;
import com.weldero.hightail.android.wilson.ViewScope;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SpaceOptionsMenu {
    private static final String TAG = "SpaceOptionsMenu";
    /**
     * These public fields are set by SpacesApplication.inject in the constructor through the
     * inject adapter, which assigns them directly and so needs them public.
     */
    @Inject public LogService logService;
    @Inject public EventBus eventBus;
    @Inject public SpacesDatabaseService databaseService;
    @Inject public UserPreferenceResource userPreferences;
    @Inject public SpaceResource spaceResource;
    @Inject public SubscriptionResource subscriptionResource;

    /**
     * Held weakly so the menu does not keep the activity alive; every helper below calls get() and
     * uses the result directly, so they run only while the activity exists.
     */
    private WeakReference<HtActivity> activityRef;
    private Menu menu;
    private MenuItemBinding menuBinding;
    private RenameSpaceDialogBuilder renameDialogBuilder;
    private DeleteSpaceDialogBuilder deleteDialogBuilder;
    /**
     * Holds the unfollow confirmation while it is shown; the dialog's dismiss listener sets it
     * back to null.
     */
    private MaterialDialog dialog;
    /**
     * Written by MenuItemBinding.bind and stays null until onCreateOptionsMenu has run; the share
     * case reads it.
     */
    private List<SpaceActions.Action> allowedActions;
    private Scope scope;

    /**
     * The owner can replace the model or summary in these observable fields, and the menu reads
     * their current values each time it needs them rather than copying them.
     */
    static public class Scope extends ViewScope {
        public final ObservableField<SpaceModel> model;
        public final ObservableField<SpaceSummaryV2Model> summary;

        public Scope(SpaceModel model, SpaceSummaryV2Model summary) {
            this.model = new ObservableField<>(model);
            this.summary = new ObservableField<>(summary);
        }
    }

    public SpaceOptionsMenu(HtActivity activity, Scope scope) {
        // Injection runs first so the services are set before initialize or any menu callback can
        // reach them.
        SpacesApplication.inject(this);

        initialize(activity, scope);
    }

    private void initialize(HtActivity activity, Scope scope)  {
        setActivity(activity);

        this.scope = scope;
        // Both dialog builders are created once per menu with the activity and reused for every
        // rename or delete click.
        this.renameDialogBuilder = new RenameSpaceDialogBuilder(activity);
        this.deleteDialogBuilder = new DeleteSpaceDialogBuilder(activity);
    }

    private void setActivity(HtActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Opens the send form for a space, normally the duplicate made by the forward action. A null
     * space shows the generic forward error instead. The result returns to the activity under the
     * SEND_SPACE request code.
     */
    private void startSendSpace(SpaceModel space, int filecount) {
        if (space == null) {
            showForwardError();
            return;
        }
        Intent intent = HtIntent.sendFormIntent(getContext(), space.getId(), filecount);
        activityRef.get().startActivityForResult(intent, HtIntent.RequestCode.SEND_SPACE.getCode());
    }

    private void showForwardError() {
        String message = getString(R.string.forward_send_error_generic);
        eventBus.post(new NotificationEvent(message, NotificationType.ERROR));
    }

    /**
     * Called by the native menu bar to create the menu items.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so that MenuItemBinding can look its items up after inflation.
        this.menu = menu;

        // Inflate the Android menu view.
        MenuInflater inflater = activityRef.get().getMenuInflater();
        inflater.inflate(R.menu.space_detail_menu, menu);

        // This has to come after inflate, because findItem only finds items that the inflated XML
        // added.
        menuBinding = new MenuItemBinding(this.menu);

        // Here is where the delete space dialog needs the most up to date SpaceSummaryV2Model. Update and (at least initially) bind it here.
        deleteDialogBuilder.setSpace(getScope().summary.get());
        // bind sets allowedActions and all item visibility, so it must follow the construction of
        // menuBinding.
        menuBinding.bind(getScope().model.get());

        // Returning true lets the menu be shown.
        return true;
    }

    /**
     * Called when one of the menu items are clicked.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        // A NullPointerException thrown synchronously by any case lands in the catch below and
        // becomes an error notification. Code inside the Rx callbacks runs later, outside this
        // try.
        try {

            final Context context = getContext();
            // The model can be null, which bind treats as an expired send space; cases that
            // dereference it, such as rename and share, then throw into the catch.
            final SpaceModel space = getScope().model.get();
            final SpaceSummaryV2Model spaceSummary = getScope().summary.get();

            // Each recognised item returns true to mark the click as handled.
            switch (item.getItemId()) {

                case R.id.menu_item_add_files:
                    new AnalyticsEventBuilder("space_toolbar_menu_add_files")
                            .setSpace(spaceSummary).track();

                    // Adding files needs the host activity to be a FileChooserActivity; any other
                    // host only logs an error.
                    if (context instanceof FileChooserActivity) {

                        // Get the Upload Quota and pass it along
                        subscriptionResource.getQuotas()
                                .compose(RxLifecycle.untilDestroy(getContext()))
                                .subscribe(new SimpleSubscriber<QuotasModel>() {
                                    @Override public void onNext(QuotasModel quotas) {
                                        ((FileChooserActivity) context).openChooser(getHostContext(),
                                                space.getId(), quotas.getSpaceUploadBytes(), spaceSummary.getDisplayName().toString());
                                    }
                                });
                    } else {
                        logService.e(TAG, "Unable to add files. SpaceOptionsMenu expects a FileChooserActivity");
                    }
                    return true;
                case R.id.menu_item_broadcast:
                    // Each broadcast or listen toggle changes the preference and then refreshes
                    // the four related items at once.
                    userPreferences.startBroadcasting();
                    menuBinding.updateBroadcastItems();
                    return true;
                case R.id.menu_item_copy_link:
                    // The link is copied first, then an info notification confirms the copy.
                    ClipboardUtil.copySpaceUrl(context, spaceSummary);

                    String message = getString(R.string.link_copied_to_clipboard);
                    eventBus.post(new NotificationEvent(message, NotificationType.INFO));

                    new AnalyticsEventBuilder("copy_space_link").setSpace(spaceSummary).track();
                    return true;
                case R.id.menu_item_delete_space:
                    new AnalyticsEventBuilder("space_toolbar_menu_delete_space")
                            .setSpace(spaceSummary).track();
                    // The delete dialog uses the summary handed to the builder in
                    // onCreateOptionsMenu, not the summary read on this click.
                    deleteDialogBuilder.showDialog2();
                    return true;
                case R.id.menu_item_download_all_space_files:
                    // This item consumes the click without doing anything.
                    return true;
                case R.id.menu_item_end_broadcast:
                    userPreferences.stopBroadcasting();
                    menuBinding.updateBroadcastItems();
                    return true;
                case R.id.menu_item_forward:

                    // Forwarding first duplicates the space. The send form then gets the copy's id
                    // together with the original's file count.
                    final String spaceId = spaceSummary.getSpaceId();

                    spaceResource.duplicateSpace(spaceId)
                            .compose(RxTransformers.scheduleBgUi())
                            .compose(RxLifecycle.untilDestroy(getContext()))
                            .subscribe(new SimpleSubscriber<SpaceModel>() {

                                @Override public void onNext(SpaceModel model) {

                                    logService.d(TAG, "forward of spaceId success" + spaceId);
                                    startSendSpace(model, spaceSummary.getFileCount());
                                }

                                // A failed duplicate shows the same generic error as a null copy
                                // in startSendSpace.
                                @Override public void onError(Throwable throwable) {
                                    logService.e(TAG, "forward of spaceId failure" + spaceId);
                                    showForwardError();
                                }
                            });
                    return true;
                case R.id.menu_item_listen:
                    userPreferences.startListening();
                    menuBinding.updateBroadcastItems();
                    return true;
                case R.id.menu_item_open_space_in_browser:
                    HtIntent.openSpaceWebLink(getContext(), spaceSummary);
                    new AnalyticsEventBuilder("initiate_open_space_in_browser")
                            .setSpace(spaceSummary).track();
                    return true;
                case R.id.menu_item_rename_space:
                    new AnalyticsEventBuilder("space_toolbar_menu_rename_space")
                            .setSpace(spaceSummary).track();
                    // The rename dialog is shown only after loadSpaceSummary emits; its Boolean
                    // value is ignored, and a failure is only logged.
                    renameDialogBuilder.setName(space.getId())
                            .loadSpaceSummary()
                            .compose(RxLifecycle.untilDestroy(getContext()))
                            .subscribe(new SimpleSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean resourceLoaded) {
                                    // resourceLoaded var is the result of loadSpaceSummary()
                                    // Its not needed but SimpleSubscriber needs type param and forces this method.
                                    renameDialogBuilder.showDialog2();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    logService.e(TAG, e.getMessage(), e);
                                }
                            });
                    return true;
                case R.id.menu_item_share_link:
                    new AnalyticsEventBuilder("initiate_share_space_link")
                            .setSpace(spaceSummary).track();
                    HtIntent.shareSpace(getContext(), spaceSummary);
                    return true;
                case R.id.menu_item_share_space:
                    new AnalyticsEventBuilder("space_toolbar_menu_share_space")
                            .setSpace(spaceSummary).track();

                    // The access toggle is offered only with the EDIT_SPACE_ACCESS permission on a
                    // space that is not yet public; for example, with the permission on a public
                    // space the value is false.
                    boolean allowEditPublicAccess = allowedActions.contains(SpaceActions.Action.EDIT_SPACE_ACCESS)
                            && !spaceSummary.isPublic();
                    HtIntent.startShareForm(getContext(), space.getId(), spaceSummary.getDisplayName().toString(), allowEditPublicAccess);
                    return true;
                case R.id.menu_item_stop_listening:
                    userPreferences.stopListening();
                    menuBinding.updateBroadcastItems();
                    return true;
                case R.id.menu_item_unfollow_space:
                    new AnalyticsEventBuilder("space_toolbar_menu_unfollow_space")
                            .setSpace(spaceSummary).track();
                    // A confirmation dialog guards unfollowing: positive calls unfollowSpace,
                    // negative does nothing, and dismissal clears the dialog field.
                    dialog = new MaterialDialog.Builder(getContext())
                                .title(R.string.q_unfollow_space)
                                .positiveText(R.string.unfollow)
                                .negativeText(R.string.cancel)
                                .callback(new MaterialDialog.ButtonCallback() {

                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        unfollowSpace();
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {

                                    }
                                })
                                .dismissListener(new DialogInterface.OnDismissListener() {
                                    @Override public void onDismiss(DialogInterface dialog) {
                                        SpaceOptionsMenu.this.dialog = null;
                                    }
                                }).show();
                    return true;
                default:
                    return false; // If we got here, the user's action was not recognized.
            }
        } catch (NullPointerException e) {
            // Logs the error and tells the user that the space information could not be loaded.
            logService.e(TAG, e.getMessage(), e);
            eventBus.post(new NotificationEvent(getString(R.string.error_loading_space_information), NotificationType.ERROR));
        }

        // Reached only through the catch, so the click is reported as not handled.
        return false;
    }

    /**
     * Unfollows the space in the summary as it stands when the user confirms. On success it posts
     * a notice with the display name and finishes the activity. On failure it logs the error and
     * posts a notice built from getName.
     */
    private void unfollowSpace() {
        final SpaceSummaryV2Model summary = getScope().summary.get();

        // Unfollow space
        spaceResource.getApiResource().unfollowSpace(summary)
                .compose(RxLifecycle.untilDestroy(getContext()))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override public void onNext(Void aVoid) {

                        String message = String.format(getString(R.string.unfollowed_x), summary.getDisplayName());
                        eventBus.post(new NotificationEvent(message, NotificationType.INFO));

                        // If this is the last activity in the task, open the spaces list before finishing.
                        Activity activity = activityRef.get();
                        if (activity.isTaskRoot()) {
                            // Without this, finishing the task's root activity would leave no app
                            // screen behind it.
                            activity.startActivity(HtIntent.allSpacesIntent());
                        }
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(TAG, "Error unfollowing space.", e);
                        String message = String.format(getString(R.string.error_unfollowing_x), summary.getName());
                        eventBus.post(new NotificationEvent(message, NotificationType.ERROR));
                    }
                });
    }

    /**
     * These three helpers all read the weak reference, so they need the activity to still exist;
     * the same HtActivity serves as Context and as IContext.
     */
    private String getString(int resourceId) {
        return activityRef.get().getString(resourceId);
    }

    private Context getContext() {
        return activityRef.get();
    }

    private IContext getHostContext() {
        return activityRef.get();
    }

    /**
     * Non-static so that bind can write the outer allowedActions and updateBroadcastItems can read
     * userPreferences.
     */
    class MenuItemBinding implements IBindable<SpaceModel> {

        // Permission-based settings.
        public MenuItem shareItem;
        public MenuItem forwardItem;
        public MenuItem copyLinkItem;
        public MenuItem shareLinkItem;
        public MenuItem addFilesItem;
        public MenuItem renameItem;
        public MenuItem deleteItem;
        public MenuItem unfollowItem;

        // Broadcast space and listen space settings.
        public MenuItem broadcastItem;
        public MenuItem endBroadcastItem;
        public MenuItem listenItem;
        public MenuItem stopListeningItem;

        /**
         * Container class for all the menu items.
         */
        public MenuItemBinding(Menu menu) {

            // Look up the menu items.
            shareItem = menu.findItem(R.id.menu_item_share_space);
            // findItem returns null for an id absent from the inflated menu, and every later
            // setVisible call would then throw.
            forwardItem = menu.findItem(R.id.menu_item_forward);
            copyLinkItem = menu.findItem(R.id.menu_item_copy_link);
            shareLinkItem = menu.findItem(R.id.menu_item_share_link);
            addFilesItem = menu.findItem(R.id.menu_item_add_files);
            renameItem = menu.findItem(R.id.menu_item_rename_space);
            deleteItem = menu.findItem(R.id.menu_item_delete_space);
            unfollowItem = menu.findItem(R.id.menu_item_unfollow_space);
            broadcastItem = menu.findItem(R.id.menu_item_broadcast);
            endBroadcastItem = menu.findItem(R.id.menu_item_end_broadcast);
            listenItem = menu.findItem(R.id.menu_item_listen);
            stopListeningItem = menu.findItem(R.id.menu_item_stop_listening);

            // Show the menu item icons alongside their titles.
            MenuItem[] menuItems = {shareItem, forwardItem, copyLinkItem, shareLinkItem, addFilesItem,
                renameItem, deleteItem, unfollowItem, broadcastItem, endBroadcastItem, listenItem, stopListeningItem};

            // Passes all twelve items so that each shows its icon beside its title.
            MenuItemUtil.applyIconsToTitles(menuItems);
        }

        @Override
        public void bind(SpaceModel space) {

            // Update the allowed actions based on whether this is a Expired Send Space or not
            if (space != null) {
                // A null model selects the fixed action list for an expired send space, and a
                // non-null model gets its own permitted actions.
                allowedActions = SpaceActions.getAllowedActions(space);
            } else {
                allowedActions = SpaceActions.getAllowedActionsForExpiredSendSpace();
            }

            // Each permission item is visible exactly when its action is allowed; the broadcast
            // and listen items are decided separately below.
            shareItem.setVisible(allowedActions.contains(SpaceActions.Action.SHARE_SPACE));
            forwardItem.setVisible(allowedActions.contains(SpaceActions.Action.FORWARD));
            copyLinkItem.setVisible(allowedActions.contains(SpaceActions.Action.COPY_LINK));
            shareLinkItem.setVisible(allowedActions.contains(SpaceActions.Action.SHARE_LINK));
            unfollowItem.setVisible(allowedActions.contains(SpaceActions.Action.UNFOLLOW));
            addFilesItem.setVisible(allowedActions.contains(SpaceActions.Action.ADD_FILES));
            renameItem.setVisible(allowedActions.contains(SpaceActions.Action.RENAME));
            deleteItem.setVisible(allowedActions.contains(SpaceActions.Action.DELETE_SPACE));

            updateBroadcastItems();
        }

        /**
         * Update the broadcast space options
         */
        public void updateBroadcastItems() {
            // With broadcasting disabled, all four items are hidden. Otherwise each pair shows
            // exactly one item; for example, broadcasting on and listening off shows end broadcast
            // and listen.
            if (userPreferences.isBroadcastingEnabled()) {
                
                if (userPreferences.isBroadcasting()) {
                    broadcastItem.setVisible(false);
                    endBroadcastItem.setVisible(true);
                } else {
                    broadcastItem.setVisible(true);
                    endBroadcastItem.setVisible(false);
                }
                
                if (userPreferences.isListening()) {
                    listenItem.setVisible(false);
                    stopListeningItem.setVisible(true);
                } else {
                    listenItem.setVisible(true);
                    stopListeningItem.setVisible(false);
                }

            } else {
                broadcastItem.setVisible(false);
                endBroadcastItem.setVisible(false);
                
                listenItem.setVisible(false);
                stopListeningItem.setVisible(false);
            }
        }
    }

    /**
     * Returns the scope given to the constructor, which every click reads for the current model
     * and summary.
     */
    public Scope getScope() {
        return scope;
    }
}
