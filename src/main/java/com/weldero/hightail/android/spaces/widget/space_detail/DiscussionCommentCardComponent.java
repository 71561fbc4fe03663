/*
 * Card for a single discussion comment, with a popup menu to pin it, unpin it or copy its web
 * link. The constructor injects the services, registers the component on the EventBus with
 * unregistration tied to destroy, and installs the ViewController. showMenu builds the menu from
 * the Scope's comment and calls the discussion API. On success it flips the comment's pinned flag
 * through the Scope and posts pinned-comment or notification events. The Scope supplies the space
 * id for API calls and the base URL for the link.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.Bindable;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.DiscussionCommentCardBinding;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.common.BasicResponseDTO;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel;
import com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel;
import com.weldero.hightail.android.spaces.pusher.events.DiscussionPinnedCommentAddedEvent;
import com.weldero.hightail.android.spaces.pusher.events.DiscussionPinnedCommentRemovedEvent;
import com.weldero.hightail.android.spaces.resources.DiscussionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.ClipboardUtil;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscussionCommentCardComponent extends WilsonComponent<DiscussionCommentCardBinding, DiscussionCommentCardComponent.Scope, DiscussionCommentCardComponent.ViewController> {
    private static final String TAG = "DiscussionCommentCardComponent";

    @Inject
    public LogService logService;

    @Inject
    public DiscussionResource discussionResource;

    @Inject
    public EventBus eventBus;

    public DiscussionCommentCardComponent(DiscussionCommentCardBinding binding, Scope scope) {
        super(binding, scope);

        // Injection must come before eventBus.register, which uses the injected field.
        inject(this);

        // Registering with EventBus requires at least one @Subscribe method, which is why the
        // empty onEvent below exists. It is unregistered when its screen is destroyed.
        eventBus.register(this);
        unregisterOnDestroy(eventBus);

        setViewController(new ViewController());
    }

    @Subscribe
    public void onEvent(NotificationEvent notificationModel) {

    }

    public class ViewController extends WilsonViewController {
        /**
         * Builds and shows a new PopupMenu anchored to the tapped view on every call. The items
         * are chosen from the pinned flag as it stands at that moment, so a change to the flag
         * takes effect the next time the menu opens.
         */
        public void showMenu (View anchorView) {
            PopupMenu menu = new PopupMenu(getContext(), anchorView);
            menu.getMenuInflater().inflate(R.menu.discussion_comment_menu, menu.getMenu());
            // Force the popup to show item icons via the hidden helper
            try {
                // Scans PopupMenu's declared fields for one named mPopup, then looks up
                // setForceShowIcon(boolean) on that helper's runtime class and calls it with true.
                // If no such field exists, the loop simply ends. Any reflective failure is caught
                // and printed, so the menu still opens, only without forced icons.
                Field[] fields = menu.getClass().getDeclaredFields();
                for (Field field : fields) {
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        Object menuPopupHelper = field.get(menu);
                        Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, true);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Exactly one of the first two items is visible: item 0 when the comment is unpinned
            // and item 1 when it is pinned. This depends on the item order in
            // discussion_comment_menu.
            menu.getMenu().getItem(0).setVisible(!getScope().getComment().getPinned());
            menu.getMenu().getItem(1).setVisible(getScope().getComment().getPinned());
            menu.show();

            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_pin:
                            // Pins on the server with the scope's space id and the comment's
                            // thread and comment ids. The local flag and the added event change
                            // only in onNext, so a request that errors emits nothing and leaves
                            // the card as it was.
                            discussionResource.getApiResource().pinComment(getScope().getSpaceId(), getScope().getComment().getThreadId(),
                                    getScope().getComment().getCommentId())
                                    .compose(RxTransformers.<PinnedDiscussionCommentModel>scheduleBgUi()).subscribe(new SimpleSubscriber<PinnedDiscussionCommentModel>() {
                                @Override
                                public void onNext(PinnedDiscussionCommentModel t) {
                                    super.onNext(t);
                                    getScope().setPinned(true);
                                    // The event carries the pinned model that the server returned,
                                    // not one built locally, together with the space id.
                                    eventBus.post(new DiscussionPinnedCommentAddedEvent(t,getScope().getSpaceId()));
                                }
                            });
                            break;
                        case R.id.action_remove_pin:
                            // The unpin response is only a BasicResponseDTO, so the removal event
                            // is built from the comment, thread and space ids already held in the
                            // scope.
                            discussionResource.getApiResource().unpinComment(getScope().getSpaceId(), getScope().getComment().getThreadId(),
                                    getScope().getComment().getCommentId())
                                    .compose(RxTransformers.<BasicResponseDTO>scheduleBgUi()).subscribe(new SimpleSubscriber<BasicResponseDTO>() {
                                @Override
                                public void onNext(BasicResponseDTO t) {
                                    super.onNext(t);
                                    getScope().setPinned(false);
                                    eventBus.post(new DiscussionPinnedCommentRemovedEvent(getScope().getComment().getCommentId(),
                                            getScope().getComment().getThreadId(), getScope().getSpaceId()));
                                }
                            });
                            break;
                        case R.id.action_copy_link:
                            // Builds the link from the scope's base URL and copies it, then posts
                            // an INFO notification with the localized confirmation text. No
                            // network call is involved.
                            ClipboardUtil.copyText(getContext(), getScope().getComment().getWebLink(getScope().getBaseUrl()));
                            eventBus.post(new NotificationEvent(DiscussionCommentCardComponent.this.getString(R.string.link_copied_to_clipboard), NotificationType.INFO));
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Holds the comment being shown and the ids and base URL needed to act on it. setPinned writes
     * straight into the comment model rather than a copy, so every holder of that same model
     * object sees the new flag.
     */
    public static class Scope extends ViewScope {
        private DiscussionCommentModel comment;
        private String spaceId;
        private String baseUrl;

        public Scope(DiscussionCommentModel comment, String spaceId, String baseUrl) {
            this.comment = comment;
            this.spaceId = spaceId;
            this.baseUrl = baseUrl;
        }

        @Bindable
        public DiscussionCommentModel getComment() {
            return comment;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setPinned(boolean isPinned) {
            comment.setIsPinned(isPinned);
        }
    }

}
