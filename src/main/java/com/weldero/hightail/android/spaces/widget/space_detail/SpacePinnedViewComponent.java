/*
 * Shows the pinned discussion comments of one space in a RecyclerView. The constructor injects
 * services, registers on the EventBus and loads the first page of 20. Scrolling appends later
 * pages, using the pinned time of the last loaded item as the cursor. Push events add, update or
 * remove single comments, and a refresh reloads from the start. Every path writes into
 * Scope.pinnedComments, which the adapter shows as one card per item.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import androidx.annotation.LayoutRes;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.DiscussionPinnedCommentCardBinding;
import com.weldero.hightail.android.databinding.ObservableListSorter;
import com.weldero.hightail.android.databinding.SpacePinnedViewBinding;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentDTO;
import com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentDTO;
import com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel;
import com.weldero.hightail.android.spaces.pusher.events.DiscussionPinnedCommentAddedEvent;
import com.weldero.hightail.android.spaces.pusher.events.DiscussionPinnedCommentRemovedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDetailRefreshEvent;
import com.weldero.hightail.android.spaces.resources.DiscussionResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.util.ObservableListUtil;
import com.weldero.hightail.android.widget.recyclerview.InfiniteScrollListener;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpacePinnedViewComponent extends WilsonComponent<SpacePinnedViewBinding,
        SpacePinnedViewComponent.Scope,
        SpacePinnedViewComponent.ViewController> {

    private static final String TAG = SpacePinnedViewComponent.class.getSimpleName();

    @Inject public LogService logService;
    @Inject public SpaceResource spaceResource;
    @Inject public DiscussionResource discussionResource;
    @Inject public SpacesDatabaseService databaseService;
    @Inject public EventBus eventBus;

    private InfiniteScrollListener scrollListener;

    private final rx.subjects.PublishSubject<Void> refreshSubject = rx.subjects.PublishSubject.create();

    private ObservableListSorter<PinnedDiscussionCommentModel> sortedComments;

    public SpacePinnedViewComponent(SpacePinnedViewBinding binding, Scope scope) {
        super(binding, scope);
        // Injection has to come before eventBus.register, because eventBus stays null until inject
        // runs.
        inject(this);
        eventBus.register(this);
        // Ties the bus registration to the component's lifecycle, so it does not outlive the
        // destroyed view.
        unregisterOnDestroy(eventBus);
        setViewController(new ViewController());

        getScope().pinnedComments.addOnListChangedCallback(new ObservableListUtil.SimpleOnListChangedCallback<ObservableList<PinnedDiscussionCommentModel>>() {
            @Override
            public void onItemRangeInserted(ObservableList<PinnedDiscussionCommentModel> sender, int positionStart, int itemCount) {
                // Runs after every insert, including the addAll calls from paging and from the
                // first load, so each new batch is re-sorted by pinned time across the whole list.
                Collections.sort(getScope().pinnedComments, PinnedDiscussionCommentModel.comparatorPinnedAt);
            }
        });

        // Push add and remove events go through this sorter, which works on the same shared list
        // and compares items by comment id.
        sortedComments = new ObservableListSorter<>(
                getBinding().recyclerView,
                getScope().pinnedComments,
                new Comparator<PinnedDiscussionCommentModel>() {
                    @Override
                    public int compare(PinnedDiscussionCommentModel model, PinnedDiscussionCommentModel model2) {
                        return model.getCommentId().compareTo(model2.getCommentId());
                    }
                });

        // The listener is created before the first load so that scrollListener is already set when
        // that load's onNext calls reset.
        setupScrollLoading();

        loadPinnedComments();
    }

    private void setupScrollLoading() {
        scrollListener = new InfiniteScrollListener(){
            @Override
            public int getThreshold() {
                // Returns 20, the same page size that both listPinnedComments calls request.
                return 20;
            }

            @Override
            public void onLoadMore(int currentMaxItemCount) {
                postNotification(new NotificationEvent(getString(R.string.checking_for_more_items),NotificationType.INFO));

                // The next page starts after the pinned time of the last loaded comment.
                PinnedDiscussionCommentModel commentModel = getScope().pinnedComments.get(currentMaxItemCount - 1);
                // For example, with 20 comments loaded, currentMaxItemCount is 20, so index 19 is
                // read and its pinnedAt becomes the cursor for the next page of 20.
                Long pinnedAt = commentModel.getPinnedAt();

                discussionResource.getApiResource()
                        .listPinnedComments(getScope().spaceId, pinnedAt, 20)
                        .compose(RxLifecycle.untilDestroy(SpacePinnedViewComponent.this.getLifecycle()))
                        .subscribe(new SimpleSubscriber<List<PinnedDiscussionCommentModel>>() {


                            @Override
                            public void onNext(List<PinnedDiscussionCommentModel> pinnedDiscussionCommentModels) {
                                // The listener is told this page's size before the items are
                                // added.
                                scrollListener.onItemCountUpdated(pinnedDiscussionCommentModels.size());

                                getScope().pinnedComments.addAll(pinnedDiscussionCommentModels);

                                // An empty page adds nothing and posts no message, so only the
                                // "checking" notice appears.
                                if(pinnedDiscussionCommentModels.size() > 0) {
                                    postNotification(new NotificationEvent(String.format(getString(R.string.loaded_x_items),pinnedDiscussionCommentModels.size()),NotificationType.INFO));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a failed page load the error is logged and the list is left
                                // as it was.
                                logService.e(TAG, "[getFiles.onError]", e);
                            }
                        });
            }
        };
        getBinding().recyclerView.addOnScrollListener(scrollListener);
    }

    private void loadPinnedComments() {
        getScope().headerExpanded.set(true);

        // A null cursor asks for the first page, the newest pinned comments.
        discussionResource.getApiResource()
                .listPinnedComments(getScope().spaceId, null, 20)
                .compose(RxLifecycle.untilDestroy(getLifecycle()))
                .subscribe(new SimpleSubscriber<List<PinnedDiscussionCommentModel>>() {
                    @Override
                    public void onNext(List<PinnedDiscussionCommentModel> pinnedDiscussionCommentModels) {
                        // Clearing before addAll replaces the whole list, so a refresh never
                        // leaves duplicates; the insert callback then re-sorts the new items.
                        getScope().pinnedComments.clear();
                        getScope().pinnedComments.addAll(pinnedDiscussionCommentModels);
                        getScope().resetExpansion();
                        // Resets the paging state, so the next scroll to the end asks for the page
                        // after this fresh first page.
                        scrollListener.reset();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(TAG,"[getFiles.onError]",e);
                        // resetExpansion runs on failure as well as on success, so the header
                        // expanded at the start of the load is reset either way.
                        getScope().resetExpansion();
                    }
                });

    }

    @Subscribe
    public void onEvent(DiscussionPinnedCommentAddedEvent event) {
        // equalsNullSafe drops events for other spaces while still comparing correctly when either
        // id is null.
        if(StringUtil.equalsNullSafe(getScope().spaceId,event.spaceId)) {
            sortedComments.addOrUpdate(event.pinnedComment);
        }
    }

    @Subscribe
    public void onEvent(DiscussionPinnedCommentRemovedEvent event) {
        if(StringUtil.equalsNullSafe(getScope().spaceId,event.spaceId)) {

            // Only the comment id is needed to match the item in the list.
            PinnedDiscussionCommentDTO pinnedDiscussionCommentDTO = new PinnedDiscussionCommentDTO();
            DiscussionCommentDTO discussionCommentDTO = new DiscussionCommentDTO();
            discussionCommentDTO.commentId = event.commentId;
            pinnedDiscussionCommentDTO.discussionComment = discussionCommentDTO;

            // A model built from only the comment id is enough to match, because the sorter
            // compares items by comment id.
            PinnedDiscussionCommentModel targetModel = new PinnedDiscussionCommentModel(pinnedDiscussionCommentDTO);
            sortedComments.remove(targetModel);
        }
    }

    public void postNotification(NotificationEvent notificationEvent) {
        eventBus.post(notificationEvent);
    }

    @Subscribe
    public void onEvent(NotificationEvent notificationEvent) {

    }

    public class ViewController extends WilsonViewController {

        /**
         * Returns true only when the list has zero items.
         */
        public boolean isEmptyList(List<PinnedDiscussionCommentModel> list) {
            return list.size() == 0;
        }

        /**
         * Expands the toolbar, signals refreshSubject, posts a SpaceDetailRefreshEvent for this
         * space to other subscribers, and then reloads the first page.
         */
        public void onRefresh() {
            getScope().toolbarExpanded.set(true);

            refreshSubject.onNext(null);

            eventBus.post(new SpaceDetailRefreshEvent(getScope().spaceId));
            loadPinnedComments();
        }
    }

    /**
     * Holds the list state that the binding layout reads: the space id, the shared comment list
     * and the adapter.
     */
    public static class Scope extends SpaceDetailTabViewScope {

        public String spaceId;
        public final ObservableList<PinnedDiscussionCommentModel> pinnedComments;
        /**
         * Maps each item to the pinned comment card layout, bound as its pinnedComment variable.
         */
        public final me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<PinnedDiscussionCommentModel> itemBinding = new me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<PinnedDiscussionCommentModel>().map(PinnedDiscussionCommentModel.class, BR.pinnedComment, R.layout.discussion_pinned_comment_card);
        public final BindingRecyclerViewAdapter<PinnedDiscussionCommentModel> adapter;


        public Scope(String spaceId, final String accessLevel) {
            // The anonymous subclass captures accessLevel, so every card this adapter binds
            // receives the access level given to this Scope.
            adapter = new DiscussionPinnedCommentCardViewAdapter() {
                @Override
                String getAccessLevel() {
                    return accessLevel;
                }
            };

            this.spaceId = spaceId;
            this.pinnedComments = new ObservableArrayList<>();
        }
    }

    /**
     * Adds one step to the library adapter's binding: a card component is built for each pinned
     * comment before the item is bound.
     */
    public static abstract class DiscussionPinnedCommentCardViewAdapter extends BindingRecyclerViewAdapter<PinnedDiscussionCommentModel>{
        abstract String getAccessLevel();

        @Override
        public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, PinnedDiscussionCommentModel item) {
            // A new DiscussionPinnedCommentCardComponent is created each time a view is bound, so
            // a recycled view gets a fresh component for its new item.
            if(binding instanceof DiscussionPinnedCommentCardBinding) {
                new DiscussionPinnedCommentCardComponent((DiscussionPinnedCommentCardBinding) binding,new DiscussionPinnedCommentCardComponent.Scope(item, getAccessLevel()));
            }
            // The item is bound to the view only after the card component has been set up on it.
            super.onBindBinding(binding, variableId, layoutRes, position, item);
        }
    }
}
