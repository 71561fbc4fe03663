/*
 * Shows the action overlay for one space card and reacts to each state of the overlay's state
 * machine. setSpace stores the space, and the listener added in setUpStateMachine drives the
 * actions. On showing, updateActionVisibility picks which action views are visible from the
 * space's allowed actions and the current collection. It also caches collectionId, which the
 * removal callback uses later. Delete, remove and unfollow each start a request; on success or
 * failure they post an INFO or ERROR NotificationEvent on the EventBus and hide the overlay. Copy
 * and share act at once and only record analytics.
 */
package com.weldero.hightail.android.spaces.widget.card_action_overlay;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.collection.CollectionModel;
import com.weldero.hightail.android.spaces.model.permissions.SpaceActions;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.pusher.events.CollectionUpdatedEvent;
import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.resources.CollectionViewStateResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.NotificationService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.state.ActionsOverlayStateMachine;
import com.weldero.hightail.android.spaces.util.ClipboardUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SpaceCardActionOverlay extends CardActionsOverlay {

    /**
     * Tag passed to every logService.e call in the error callbacks.
     */
    private static final String TAG = "SpaceCardActionOverlay";

    /**
     * Public so SpaceCardActionOverlay$$InjectAdapter can assign it directly; the listener
     * callbacks use these services, so injection must happen before they run.
     */
    @Inject
    public SpacesDatabaseService databaseService;

    @Inject
    public CollectionResource collectionResource;

    @Inject
    public EventBus eventBus;

    @Inject
    public LogService logService;

    @Inject
    public NotificationService notificationService;

    @Inject
    public CollectionViewStateResource collectionViewStateResource;

    @Inject
    public SpaceResource spaceResource;

    /**
     * The space for which this panel is showing options.
     */
    private SpaceSummaryV2Model space;

    /**
     * Stays null until the overlay first reaches onShowing, and onRemoving passes whatever value
     * was cached at the last showing.
     */
    private String collectionId; // Set during updateActionVisibility()

    /**
     * Calls setUpActions() so that state left by a previously shown space does not carry over to the new
     * one.
     */
    public void setSpace(SpaceSummaryV2Model space) {
        this.space = space;
        setUpActions();
    }

    /**
     * Only rebinds views; the generated subclass calls it once the layout has been inflated.
     */
    public void refresh() {
        bindViews();
    }


    /**
     * Update the visibility of individual action strips (items / elements / rows / widgets).
     */
    private void updateActionVisibility() {

        // Computed from the current space each time, so setSpace must have run before the overlay
        // is shown.
        List<SpaceActions.Action> allowedActions = SpaceActions.getAllowedActions(space);

        // Rename is never shown
        boolean showRename = false;
        ViewUtil.setVisible(getRenameAction(), showRename);

        // Download is never shown
        boolean showDownload = false;
        ViewUtil.setVisible(getDownloadAction(), showDownload);

        // Delete, unfollow must be in the list.
        boolean showDelete = allowedActions.contains(SpaceActions.Action.DELETE_SPACE);
        // For example, if the allowed list holds DELETE_SPACE but not UNFOLLOW, the delete strip
        // is shown and the unfollow strip is hidden.
        ViewUtil.setVisible(getDeleteAction(), showDelete);
        boolean showUnfollow = allowedActions.contains(SpaceActions.Action.UNFOLLOW);
        ViewUtil.setVisible(getUnfollowAction(), showUnfollow);

        // Only show the remove action if there IS a current collection.
        collectionId = collectionViewStateResource.getCollectionId();
        // The id read just above is kept in collectionId, so a later remove targets the collection
        // that was current when the overlay opened.
        boolean showRemove = CollectionResource.isCustomCollectionId(collectionId);
        ViewUtil.setVisible(getRemoveAction(), showRemove);

        // Asks for a new layout pass so the overlay is measured again with the strips whose
        // visibility just changed.
        requestLayout();
    }


    @Override
    protected void setUpStateMachine() {
        super.setUpStateMachine();
        // Added after the listener of super.setUpStateMachine(), which runs the fades.
        getStateMachine().addListener(new ActionsOverlayStateMachine.Listener() {

            @Override
            public void onLoading() {
                // Entering the loading state closes this overlay.
                SpaceCardActionOverlay.this.hide();
            }

            @Override
            public void onHiding() {
                // Paired with the opened event in onShown; both record the same space.
                new AnalyticsEventBuilder("space_action_overlay_closed").setSpace(space).track();
            }

            @Override
            public void onShowing() {
                // Visibility is recomputed on every showing, so changes to permissions or to the
                // current collection between openings take effect.
                updateActionVisibility();
            }

            @Override
            public void onShown() {
                new AnalyticsEventBuilder("space_action_overlay_opened").setSpace(space).track();
            }

            @Override
            public void onApproving() {
            }


            @Override
            public void onDeleting() {
                // Both subscriber paths post a notification and then call hide(), so the overlay
                // closes whether the delete succeeds or fails.
                spaceResource.deleteSpace(space)
                        .compose(RxTransformers.<Void>scheduleBgUi())
                        .subscribe(new SimpleSubscriber<Void>() {

                            @Override
                            public void onNext(Void result) {
                                String message = String.format("Deleted \"%s\".", space.getDisplayName());
                                eventBus.post(new NotificationEvent(message, NotificationType.INFO));

                                hide();
                            }

                            @Override
                            public void onError(Throwable e) {
                                logService.e(TAG, "Error deleting space.", e);
                                // The space's display name is the only format argument for the
                                // error_deleting_x string.
                                String message = String.format(getContext().getString(R.string.error_deleting_x), space.getDisplayName());
                                eventBus.post(new NotificationEvent(message, NotificationType.ERROR));

                                hide();
                            }
                        });
            }

            @Override
            public void onRemoving() {
                // removeSpaces takes a list, so a one-element list holding this space's id is
                // built.
                List<String> spaceIds = new ArrayList<>();
                spaceIds.add(space.getSpaceId());

                // Remove this space from the collection.
                collectionResource.removeSpaces(collectionId, spaceIds)
                        .compose(RxTransformers.<CollectionModel>scheduleBgUi())
                        .subscribe(new SimpleSubscriber<CollectionModel>() {
                            @Override
                            public void onNext(CollectionModel model) {
                                // The removed_x_from_x string gets two arguments: the space's
                                // display name first, then the name of the collection returned by
                                // the request.
                                String message = String.format(getContext().getString(R.string.removed_x_from_x), space.getDisplayName(), model.getName());
                                eventBus.post(new NotificationEvent(message, NotificationType.INFO));

                                // Posts the returned collection's DTO so other EventBus
                                // subscribers receive the updated collection.
                                eventBus.post(new CollectionUpdatedEvent(model.getDto()));

                                hide();
                            }

                            @Override
                            public void onError(Throwable e) {
                                logService.e(TAG, "Error removing space from collection.", e);
                                String message = String.format(getContext().getString(R.string.error_removing_x_from_collection), space.getDisplayName());
                                eventBus.post(new NotificationEvent(message, NotificationType.ERROR));

                                hide();
                            }
                        });
            }

            @Override
            public void onUnfollowing() {
                // Unfollowing goes through the API resource from spaceResource, not through
                // spaceResource itself.
                spaceResource.getApiResource()
                        .unfollowSpace(space)
                        .compose(RxTransformers.<Void>scheduleBgUi())
                        .subscribe(new SimpleSubscriber<Void>() {
                            @Override
                            public void onNext(Void result) {
                                String message = String.format(getContext().getString(R.string.unfollowed_x), space.getDisplayName());
                                eventBus.post(new NotificationEvent(message, NotificationType.INFO));

                                hide();
                            }

                            @Override
                            public void onError(Throwable e) {
                                logService.e(TAG, "Error unfollowing space.", e);
                                String message = String.format(getContext().getString(R.string.error_unfollowing_x), space.getDisplayName());
                                eventBus.post(new NotificationEvent(message, NotificationType.ERROR));

                                hide();
                            }
                        });
            }

            // The confirm states need no work in this listener.
            @Override
            public void onConfirmRemove() {
            }

            @Override
            public void onConfirmDelete() {
            }

            @Override
            public void onConfirmUnfollow() {
            }

            @Override
            public void onCopying() {
                // Copies the space URL and records analytics; unlike the request-based actions,
                // this path does not call hide().
                ClipboardUtil.copySpaceUrl(getContext(), space);
                new AnalyticsEventBuilder("copy_space_link").setSpace(space).track();
            }

            @Override
            public void onSharing() {
                // Starts a share of the space from the view's context, then records the share
                // analytics event.
                HtIntent.shareSpace(getContext(), space);
                new AnalyticsEventBuilder("initiate_share_space_link").setSpace(space).track();
            }

            @Override
            public void onHidden() {
            }
        });
    }

    /**
     * Protected, so instances come through the generated SpaceCardActionOverlay_ subclass, whose
     * implicit constructor calls this one.
     */
    protected SpaceCardActionOverlay() {
        super(null);
    }
}
