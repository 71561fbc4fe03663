/*
 * Shows a space's discussion threads in a paged list and keeps that list current from bus events.
 * The constructor injects its services, registers on the EventBus, installs a scroll listener and
 * requests the first page of threads for the space. Later pages pass the creation time of the last
 * thread held as the cursor. Every change goes to Scope.threads, an observable list that the
 * scope's adapter and item binding render. Created and deleted thread events for the same space
 * add or remove one item and post a notification, and ViewController.refresh reloads the first
 * page.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import androidx.annotation.LayoutRes;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.DiscussionCardBinding;
import com.weldero.hightail.android.databinding.SpaceDiscussionsViewBinding;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadDTO;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.pusher.events.DiscussionThreadCreatedEvent;
import com.weldero.hightail.android.spaces.pusher.events.DiscussionThreadDeletedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDetailRefreshEvent;
import com.weldero.hightail.android.spaces.resources.DiscussionResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.util.ObservableListUtil;
import com.weldero.hightail.android.widget.recyclerview.InfiniteScrollListener;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import java.util.List;

import javax.inject.Inject;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpaceDiscussionsViewComponent extends WilsonComponent<SpaceDiscussionsViewBinding, SpaceDiscussionsViewComponent.Scope, SpaceDiscussionsViewComponent.ViewController> {
    private static final String TAG = "SpaceDiscussionsViewComponent";

    @Inject
    public LogService logService;
    @Inject
    public SpaceResource spaceResource;
    @Inject
    public DiscussionResource discussionResource;
    @Inject
    public SpacesDatabaseService spacesDatabaseService;
    @Inject
    public EventBus eventBus;

    private final rx.subjects.PublishSubject<Void> refreshSubject = rx.subjects.PublishSubject.create();
    /**
     * Built in initScrollListener and reset after each successful first-page load.
     */
    private InfiniteScrollListener scrollListener;

    public SpaceDiscussionsViewComponent(SpaceDiscussionsViewBinding viewBinding, Scope scope) {
        super(viewBinding, scope);

        // This must run first: eventBus, discussionResource and the other @Inject fields are null
        // until it fills them, and every later step uses them.
        inject(this);
        eventBus.register(this);
        // Hands the bus to unregisterOnDestroy, so the registration made on the line above is
        // undone with the component's lifecycle.
        unregisterOnDestroy(eventBus);
        setViewController(new ViewController());

        // Set up before loadThreads, so its success handler finds scrollListener non-null when it
        // calls reset().
        initScrollListener();

        loadThreads();
    }

    private void initScrollListener() {
        scrollListener = new InfiniteScrollListener() {
            @Override
            public void onLoadMore(int currentItemCount) {
                // Posts a notice, then fetches the next page using as cursor the createdAt of the
                // item at currentItemCount - 1; with 20 items shown, that is threads.get(19).
                postNotification(new NotificationEvent(getString(R.string.checking_for_more_items), NotificationType.INFO));

                // load more
                Long createdAt = getScope().threads.get((currentItemCount - 1)).getCreatedAt();
                discussionResource.getApiResource()
                        .listThreads(getScope().spaceId, createdAt, 20, 0)
                        .compose(RxLifecycle.untilDestroy(getContext()))
                        .subscribe(new SimpleSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                // onNext receives an Object, which is cast to a thread list, so
                                // any other emission type would throw a ClassCastException here.
                                handleMoreThreads((List<DiscussionThreadModel>)o);
                            }

                            public void handleMoreThreads(List<DiscussionThreadModel> discussionThreads) {
                                // The page size is reported even when it is 0, while the notice
                                // below is posted only for a non-empty page.
                                scrollListener.onItemCountUpdated(discussionThreads.size());
                                // New items are appended at the end without sorting, unlike items
                                // from created events, which are sorted into place.
                                getScope().threads.addAll(discussionThreads);
                                if(discussionThreads.size() > 0)
                                    postNotification(new NotificationEvent(String.format(getString(R.string.loaded_x_items), discussionThreads.size()), NotificationType.INFO));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure is only logged, and the list and the listener keep
                                // their current state.
                                logService.e(TAG, "[getFiles.onError]", e);
                            }
                        });
            }

            @Override
            public int getThreshold() {
                // The same value 20 is also passed to listThreads on every request.
                return 20;
            }
        };

        getBinding().recyclerView.addOnScrollListener(scrollListener);
    }

    private void loadThreads() {
        getScope().headerExpanded.set(true);
        discussionResource.getApiResource()
                .listThreads(getScope().spaceId, null, 20, 0)
                .compose(RxLifecycle.untilDestroy(getContext()))
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleThreads((List<DiscussionThreadModel>) o);
                    }

                    public void handleThreads(List<DiscussionThreadModel> discussionThreads) {
                        // Clearing before adding replaces the whole list, so a reload drops items
                        // that came from paging or from events.
                        getScope().threads.clear();
                        getScope().threads.addAll(discussionThreads);
                        getScope().resetExpansion();
                        // The success and error paths both call resetExpansion and clear
                        // refreshing, so the flag set by ViewController.refresh goes back to false
                        // on either outcome; only success resets the scroll listener.
                        getScope().refreshing.set(false);
                        scrollListener.reset();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(TAG, "[getFiles.onError]", e);
                        getScope().resetExpansion();
                        getScope().refreshing.set(false);
                    }
                });
    }

    // ========================================
    // EVENTS
    // ========================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscussionThreadCreatedEvent discussionThreadCreatedEvent) {
        logService.d(TAG, "[onEvent] discussionThreadCreatedEvent: ");
        // Events for other spaces are ignored; the ids are compared with
        // StringUtil.equalsNullSafe.
        if (StringUtil.equalsNullSafe(getScope().spaceId, discussionThreadCreatedEvent.thread.spaceId)) {
            // The item is added at once, on the main thread, where the list's adapter takes changes.
            ObservableListUtil.addItem(getScope().threads, new DiscussionThreadModel(discussionThreadCreatedEvent.thread))
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object result) {
                            handleResult((Boolean) result);
                        }

                        public void handleResult(Boolean result) {
                            super.onNext(result);
                            // Once the add reports its result, the list is re-sorted with
                            // comparatorCreatedAt, so the new thread moves to its place in
                            // creation order.
                            ObservableListUtil.sort(getScope().threads, DiscussionThreadModel.comparatorCreatedAt);

                        }
                    });

            // The notice names the user who posted, using UserModel.getDisplayName.
            UserModel userModel = new UserModel(discussionThreadCreatedEvent.user);
            postNotification(new NotificationEvent(String.format(getString(R.string.x_posted_a_new_discussion_thread), userModel.getDisplayName()), NotificationType.INFO));
        }
    }

    /**
     * Unlike the created handler, this one sets no thread mode, so EventBus calls it on the
     * posting thread; the removal itself is handed to removeAtAsync with the context.
     */
    @Subscribe
    public void onEvent(DiscussionThreadDeletedEvent discussionThreadDeletedEvent) {
        logService.d(TAG, "[onEvent] discussionThreadDeletedEvent: ");
        if (StringUtil.equalsNullSafe(getScope().spaceId, discussionThreadDeletedEvent.spaceId)) {
            DiscussionThreadDTO dto = new DiscussionThreadDTO();
            dto.threadId = discussionThreadDeletedEvent.threadId;
            // A DTO that carries only the thread id is wrapped in a model and used as the search
            // key for indexOf with comparatorThreadId.
            ObservableListUtil.removeAtAsync(getContext(), getScope().threads, CollectionUtil.indexOf(new DiscussionThreadModel(dto), getScope().threads, DiscussionThreadModel.comparatorThreadId));

            UserModel userModel = new UserModel(discussionThreadDeletedEvent.deletingUser);
            postNotification(new NotificationEvent(String.format(getString(R.string.x_deleted_a_discussion_thread), userModel.getDisplayName()), NotificationType.INFO));
        }
    }

    // ========================================
    // UTILS
    // ========================================

    public void postNotification(NotificationEvent notificationEvent) {
        // Notifications go on the shared bus. This component posts one when load-more starts, for
        // each non-empty page, and for each created or deleted thread in its space.
        eventBus.post(notificationEvent);
    }

    // ========================================
    // SCOPE
    // ========================================

    public static class Scope extends SpaceDetailTabViewScope {
        /**
         * Compared with the space id of incoming events and sent with every thread request.
         */
        public String spaceId;
        public String spaceName;
        /**
         * The list that every load, page, create and delete edits.
         */
        public final ObservableList<DiscussionThreadModel> threads;

        /**
         * Binds each DiscussionThreadModel to discussion_card as its discussion variable.
         */
        public final OnItemBindClass<DiscussionThreadModel> itemBinding = new OnItemBindClass<DiscussionThreadModel>().map(DiscussionThreadModel.class, BR.discussion, R.layout.discussion_card);
        /**
         * Its getSpaceName returns the constructor's spaceName parameter, captured when the scope
         * is built, so a later change to the spaceName field does not reach the adapter.
         */
        public final BindingRecyclerViewAdapter<DiscussionThreadModel> adapter;
        public final ObservableBoolean emptyState = new ObservableBoolean(false);
        /**
         * Set to true by ViewController.refresh, and set to false when loadThreads succeeds or
         * fails.
         */
        public final ObservableBoolean refreshing = new ObservableBoolean(false);

        public Scope(String spaceId, String spaceName) {
            this.spaceId = spaceId;
            this.spaceName = spaceName;

            adapter = new DiscussionCardViewAdapter() {
                @Override
                String getSpaceName() {
                   return spaceName;
                }
            };

            threads = new ObservableArrayList<>();
        }
    }

    /**
     * Attaches a DiscussionCardComponent to each bound discussion card, with the thread and the
     * space name, before the standard binding sets the item variable.
     */
    public abstract static class DiscussionCardViewAdapter extends BindingRecyclerViewAdapter<DiscussionThreadModel> {
        abstract String getSpaceName();

        @Override
        public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, DiscussionThreadModel discussionThreadModel) {
            // Other binding types get no component and only the default binding.
            if (binding instanceof DiscussionCardBinding) {
                DiscussionCardBinding discussionCardBinding = (DiscussionCardBinding) binding;
                // A new component is created on every bind call and is not kept by the adapter.
                new DiscussionCardComponent(discussionCardBinding, new DiscussionCardComponent.Scope(discussionThreadModel, getSpaceName()));
            }
            super.onBindBinding(binding, variableId, layoutRes, position, discussionThreadModel);
        }
    }

    // ========================================
    // VIEW CONTROLLER
    // ========================================

    public class ViewController extends WilsonViewController {
        /**
         * Sets the refreshing and toolbar flags, signals refreshSubject and posts a
         * SpaceDetailRefreshEvent for this space, then reloads the first page; loadThreads clears
         * refreshing when it finishes.
         */
        public void refresh() {
            getScope().refreshing.set(true);
            getScope().toolbarExpanded.set(true);
            refreshSubject.onNext(null);
            eventBus.post(new SpaceDetailRefreshEvent(getScope().spaceId));
            loadThreads();
        }

        public boolean isEmpty(List<DiscussionThreadModel> threads) {
            // Returns true only for a list of size 0; a null list throws a NullPointerException.
            return threads.size() == 0;
        }
    }
}
