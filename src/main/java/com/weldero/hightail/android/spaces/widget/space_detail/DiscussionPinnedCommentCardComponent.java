/*
 * Card for a comment that has been pinned in a discussion. The Scope holds the pinned-comment
 * model and the current space id. The ViewController formats the pinned-by line, opens the owning
 * thread, and offers a popup menu whose only handled action removes the pin. The unpin call and
 * its event take their space and thread ids from the pinned comment's thread; the Scope's space id
 * is used only when opening the thread. The constructor follows the same order as the comment
 * card: inject, register on the EventBus, tie unregistration to destroy, then install the
 * controller.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.Bindable;

import com.github.georgesteel.spanformatter.SpanFormatter;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.DiscussionPinnedCommentCardBinding;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.model.common.BasicResponseDTO;
import com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel;
import com.weldero.hightail.android.spaces.pusher.events.DiscussionPinnedCommentRemovedEvent;
import com.weldero.hightail.android.spaces.resources.DiscussionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.TimeUtil;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscussionPinnedCommentCardComponent extends WilsonComponent<DiscussionPinnedCommentCardBinding, DiscussionPinnedCommentCardComponent.Scope, DiscussionPinnedCommentCardComponent.ViewController> {
    private static final String TAG = "DiscussionPinnedCommentCardComponent";

    @Inject
    public LogService logService;

    @Inject
    public DiscussionResource discussionResource;

    @Inject
    public EventBus eventBus;

    public DiscussionPinnedCommentCardComponent(DiscussionPinnedCommentCardBinding binding, Scope scope) {
        super(binding, scope);

        // Injection precedes registration because register uses the injected eventBus.
        inject(this);

        eventBus.register(this);
        unregisterOnDestroy(eventBus);

        setViewController(new ViewController());
    }

    /**
     * Present so the component has a subscriber method and can be registered; it ignores every
     * NotificationEvent.
     */
    @Subscribe
    public void onEvent(NotificationEvent notificationModel) {

    }

    public class ViewController extends WilsonViewController {
        public Spanned getPinnedByText() {
            // Fills the localized pinned_by_x_x template with the pinner's display name and the
            // pin time formatted by TimeUtil.formatPastTime. SpanFormatter keeps any styling in
            // the template. getPinnedAt must not be null, because longValue() is called on it.
            return SpanFormatter.format(DiscussionPinnedCommentCardComponent.this.getString(R.string.pinned_by_x_x), getScope().getPinnedComment().getPinnedBy().getDisplayName(), TimeUtil.formatPastTime(getScope().getPinnedComment().getPinnedAt().longValue()));
        }

        public void openThread() {
            // The first id is the space the card is shown in; the remaining arguments identify the
            // thread through the pinned comment and open it at its initial comment.
            HtIntent.openDiscussionThread(getContext(), getScope().getSpaceId(), getScope().getPinnedComment().getThread().getSpaceId(),
                    getScope().getPinnedComment().getThread().getThreadId(), getScope().getPinnedComment().getThread().getHeadline(),
                    getScope().getPinnedComment().getThread().getInitialComment().getCommentId());
        }

        public void showMenu (View anchorView) {
            // Wraps the context in an AppCompat light theme before creating the PopupMenu, so the
            // popup takes that theme rather than the surrounding screen's.
            ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat_Light_NoActionBar);
            PopupMenu menu = new PopupMenu(wrapper, anchorView);
            menu.getMenuInflater().inflate(R.menu.discussion_pinned_comment_menu, menu.getMenu());
            // Force the popup to show item icons via the hidden helper
            try {
                // Same reflective lookup as on the comment card: find the mPopup field and call
                // setForceShowIcon(true) on it. Any failure is swallowed, so the menu still shows.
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
            // Unlike the comment card, no item is hidden based on state here; only
            // action_remove_pin is handled, and any other item falls through the switch.
            menu.show();

            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_remove_pin:
                            // Unpins using the pinned comment's thread space id, its thread id and
                            // the id of the underlying discussion comment. On success it posts the
                            // removal event with the same three ids and changes no local state, so
                            // this card itself stays as it is.
                            discussionResource.getApiResource().unpinComment(getScope().getPinnedComment().getThread().getSpaceId(),
                                    getScope().getPinnedComment().getThread().getThreadId(), getScope().getPinnedComment().getDiscussionComment().getCommentId())
                                    .compose(RxTransformers.<BasicResponseDTO>scheduleBgUi()).subscribe(new SimpleSubscriber<BasicResponseDTO>() {
                                @Override
                                public void onNext(BasicResponseDTO t) {
                                    super.onNext(t);
                                    eventBus.post(new DiscussionPinnedCommentRemovedEvent(getScope().getPinnedComment().getDiscussionComment().getCommentId(),
                                            getScope().getPinnedComment().getThread().getThreadId(), getScope().getPinnedComment().getThread().getSpaceId()));
                                }
                            });
                            break;
                    }
                    return false;
                }
            });
        }
    }


    public static class Scope extends ViewScope {
        private PinnedDiscussionCommentModel pinnedComment;
        private String spaceId;

        public Scope(PinnedDiscussionCommentModel pinnedComment, String spaceId) {
            this.pinnedComment = pinnedComment;
            this.spaceId = spaceId;
        }

        @Bindable
        public PinnedDiscussionCommentModel getPinnedComment() {
            return pinnedComment;
        }

        public String getSpaceId() {
            return spaceId;
        }
    }

}
