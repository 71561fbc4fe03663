/*
 * Card that shows one discussion thread. The Scope holds the thread model and the current space
 * id, and the constructor fills the injected services through inject(this) before installing the
 * ViewController. The controller builds the summary line from the thread and opens the full thread
 * screen. The Scope has no setters, so its data is fixed when the card is created.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import androidx.databinding.Bindable;

import com.weldero.hightail.android.databinding.DiscussionCardBinding;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DiscussionCardComponent extends WilsonComponent<DiscussionCardBinding, DiscussionCardComponent.Scope, DiscussionCardComponent.ViewController> {
    private static final String TAG = "DiscussionCardComponent";

    @Inject
    public LogService logService;

    @Inject
    public EventBus eventBus;

    @Inject
    public UserResource userResource;

    public DiscussionCardComponent(DiscussionCardBinding binding, Scope scope) {
        super(binding, scope);

        // inject(this) must run before anything reads logService, eventBus or userResource,
        // because those fields are null until then.
        inject(this);

        setViewController(new ViewController());

        getScope().getThread();
    }

    public static class Scope extends ViewScope {

        private DiscussionThreadModel thread;
        private String spaceId;

        public Scope(DiscussionThreadModel thread, String spaceId) {
            this.thread = thread;
            this.spaceId = spaceId;
        }

        @Bindable
        public DiscussionThreadModel getThread() {
            return thread;
        }

        public String getSpaceId() {
            return spaceId;
        }
    }

    public class ViewController extends WilsonViewController {

        public String getSummary() {
            // Joins the creator's display name and the initial comment's spanned text with a colon
            // and a space; for example, creator X with comment Hi gives "X: Hi". A null creator or
            // a null initial comment throws here.
            return getScope().getThread().getCreator().getDisplayName() + ": " + getScope().getThread().getInitialComment().getSpannedComment();
        }

        public void openThread() {
            // Passes the card's own space id first, then the thread's space id, thread id,
            // headline and initial comment id, so the thread screen opens at the first comment.
            HtIntent.openDiscussionThread(getContext(), getScope().getSpaceId(), getScope().getThread().getSpaceId(), getScope().getThread().getThreadId(), getScope().getThread().getHeadline(), getScope().getThread().getInitialComment().getCommentId());
        }

    }

}
