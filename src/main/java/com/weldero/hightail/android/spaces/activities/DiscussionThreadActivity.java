/*
 * Shows the comments of one thread, named by the space and thread id extras, and posts replies to
 * it. loadComments is the single path that fills the scope's list: onCreate calls it with loading
 * set, onRefresh with refreshing set, and a successful postComment calls it again; every answer,
 * success or error, clears both flags. The inner Scope holds the list, the flags, the item binding
 * and an adapter that builds a card component for each bound comment from the activity's spaceId
 * and spaceUrl. While started, the activity is on the event bus and NotificationEvents become
 * snackbars.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.ActivityDiscussionThreadBinding;
import com.weldero.hightail.android.databinding.DiscussionCommentCardBinding;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.common.BasicResponseDTO;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.DiscussionResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.SnackBarHelper;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Func1;

/**
 * One discussion thread of a space: its comments, oldest first, and a reply field that posts a
 * new comment.
 */
public class DiscussionThreadActivity extends HtActivity {
    private static final String TAG = "DiscussionThreadActivity";

    @Inject
    public EventBus eventBus;

    @Inject
    public DiscussionResource discussionResource;

    @Inject
    public UserResource userResource;

    private WilsonComponent<ActivityDiscussionThreadBinding, Scope, ViewController> component;
    private SnackBarHelper snackBarHelper;
    private String spaceUrl;
    private String spaceId;
    private String threadId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra may be null when missing; nothing here checks them.
        spaceUrl = getIntent().getStringExtra("com.weldero.hightail.android.ARG_SPACE_URL");
        spaceId = getIntent().getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID");
        threadId = getIntent().getStringExtra("com.weldero.hightail.android.ARG_THREAD_ID");
        String headline = getIntent().getStringExtra("com.weldero.hightail.android.ARG_THREAD_HEADLINE");

        ActivityDiscussionThreadBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_discussion_thread);
        // Built after spaceId and spaceUrl are set; its adapter reads them whenever a card is
        // bound.
        component = new WilsonComponent<>(binding, new Scope(headline));
        component.setViewController(new ViewController());
        snackBarHelper = new SnackBarHelper(this, binding.coordinator);

        // Shows the first-load indicator; loadComments clears it on success or error.
        component.getScope().loading.set(true);
        loadComments();
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Discussion Thread");
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEvent(NotificationEvent event) {
        snackBarHelper.notifyUser(event);
    }

    /**
     * Replaces the list with the thread's comments as the server has them now.
     */
    private void loadComments() {
        // The destroy transformer ends the request with the activity, so no callback runs on a
        // destroyed screen.
        discussionResource.getApiResource().listAllComments(spaceId, threadId)
                .compose(this.<List<DiscussionCommentModel>>destroyTransformer())
                .subscribe(new SimpleSubscriber<List<DiscussionCommentModel>>() {
                    @Override
                    public void onNext(List<DiscussionCommentModel> comments) {
                        // Sorted on a copy, since Collections.sort reorders in place and the list
                        // came from the API.
                        List<DiscussionCommentModel> sorted = new ArrayList<>(comments);
                        Collections.sort(sorted, DiscussionCommentModel.comparatorCreatedAt);
                        // Clear then addAll replaces the list instead of appending, so repeated
                        // loads give no duplicates; when two loads overlap, the answer that
                        // arrives last is what stays.
                        getScope().comments.clear();
                        getScope().comments.addAll(sorted);
                        // Both flags are cleared whichever of them started this load.
                        getScope().loading.set(false);
                        getScope().refreshing.set(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(TAG, "[loadComments.onError]", e);
                        // On failure the old list stays as it was and no message is shown; only
                        // the indicators stop.
                        getScope().loading.set(false);
                        getScope().refreshing.set(false);
                    }
                });
    }

    /**
     * The inner classes and the subscribers reach the scope through this.
     */
    public Scope getScope() {
        return component.getScope();
    }

    /**
     * An inner rather than static class, so its adapter can read the activity's spaceId and
     * spaceUrl.
     */
    public class Scope extends ViewScope {
        private final String threadHeadline;
        public final ObservableList<DiscussionCommentModel> comments = new ObservableArrayList<>();
        public final ObservableBoolean loading = new ObservableBoolean(false);
        public final ObservableBoolean refreshing = new ObservableBoolean(false);

        /**
         * Each comment is bound to its card as its discussionComment variable.
         */
        public final OnItemBindClass<DiscussionCommentModel> itemBinding =
                new OnItemBindClass<DiscussionCommentModel>().map(DiscussionCommentModel.class, BR.discussionComment, R.layout.discussion_comment_card);

        /**
         * Builds a card component for every bound card, so the card's menu acts on its comment.
         */
        public final BindingRecyclerViewAdapter<DiscussionCommentModel> adapter = new BindingRecyclerViewAdapter<DiscussionCommentModel>() {
            // Runs on every bind, including when a recycled card gets another comment, so each
            // bind builds a fresh card component for that comment; super then sets the variable on
            // the binding.
            @Override
            public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, DiscussionCommentModel item) {
                // Only the comment card layout is mapped, so this holds for every item bound here.
                if (binding instanceof DiscussionCommentCardBinding) {
                    new DiscussionCommentCardComponent((DiscussionCommentCardBinding) binding,
                            new DiscussionCommentCardComponent.Scope(item, spaceId, spaceUrl));
                }
                super.onBindBinding(binding, variableId, layoutRes, position, item);
            }
        };

        /**
         * The headline comes from the intent extra and may be null.
         */
        public Scope(String threadHeadline) {
            this.threadHeadline = threadHeadline;
        }

        public String getThreadHeadline() {
            return threadHeadline;
        }
    }

    public class ViewController extends WilsonViewController {

        public void onBack() {
            finish();
        }

        /**
         * Only the refreshing flag is set, so the first-load indicator stays off during a refresh.
         */
        public void onRefresh() {
            getScope().refreshing.set(true);
            loadComments();
        }

        /**
         * Posts the reply as the current user; an empty reply is not sent. The thread is reloaded
         * once the server has it.
         */
        public void postComment(final String text) {
            // Null, empty and whitespace-only text stop here: "  " trims to "" and is not sent.
            if (StringUtil.isEmpty(text == null ? null : text.trim())) {
                return;
            }
            // first() takes one user, so each call sends only one comment.
            userResource.getCurrentUser()
                    .first()
                    .flatMap(new Func1<UserModel, Observable<BasicResponseDTO>>() {
                        @Override
                        public Observable<BasicResponseDTO> call(UserModel user) {
                            // The trimmed text is sent, e.g. " hi " becomes "hi".
                            return discussionResource.getApiResource().createComment(spaceId, threadId,
                                    new DiscussionCommentModel(user, threadId, text.trim()));
                        }
                    })
                    .compose(DiscussionThreadActivity.this.<BasicResponseDTO>destroyTransformer())
                    .subscribe(new SimpleSubscriber<BasicResponseDTO>() {
                        @Override
                        public void onNext(BasicResponseDTO response) {
                            // The field is cleared only once the server accepted the comment; on
                            // error the text stays for another try.
                            component.getBinding().replyText.setText("");
                            // The new comment appears through a fresh load, not by being added
                            // locally.
                            loadComments();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logService.e(TAG, "[postComment.onError]", e);
                            // The event goes through the bus to onEvent, which shows it while the
                            // activity is started.
                            eventBus.post(new NotificationEvent(getString(R.string.error_updating_space), NotificationType.ERROR));
                        }
                    });
        }
    }
}
