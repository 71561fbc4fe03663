/*
 * Fetches dashboard feeds through the injected SearchResource and wraps each result in a
 * DashboardFeedItemResponse. fetchFeed may first clear the cursor. It then sends MY_TODOS and
 * ASSIGNED_BY_ME to one assigned-to or assigned-by search each, and every other feed type to a
 * paged searchFeed loop. In that loop, GenericFeedPager holds the kept items and the raw count,
 * and GenericFeedSubscribe makes the first request on subscription. Each GenericFeedPageSubscriber
 * then saves the returned cursor on this resource and either requests another page or emits the
 * response.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.DashboardResultModel;
import com.weldero.hightail.android.spaces.model.dashboard.FeedType;
import com.weldero.hightail.android.spaces.services.LogService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Similar to the SearchResource, but provides a locally-modified search
 */
public class DashboardSearchResource {

    private static final String TAG = "DashboardSearchResource";

    @Inject
    public SearchResource searchResource;
    @Inject
    public LogService logService;

    /**
     * Generic-feed position taken from the last searchFeed page and shared by every fetch on this
     * instance; null makes the next search start without a cursor, and only resetCursor(true)
     * clears it.
     */
    String cursor;

    /**
     * For the assigned feeds totalCount equals items.size(); for generic feeds it counts every
     * fetched payload before filtering, so it can exceed items.size().
     */
    public static class DashboardFeedItemResponse {
        public List<BasePayloadModel> items;
        public int totalCount;
    }

    public DashboardSearchResource() {
        SpacesApplication.inject(this);
    }

    /**
     * Without newQuery the cursor survives, so a generic feed continues from the last page
     * fetched; the two assigned feeds never read it.
     */
    public Observable<DashboardFeedItemResponse> fetchFeed(FeedType feedType, boolean newQuery) {
        resetCursor(newQuery);
        switch (feedType) {
            case MY_TODOS:
                return fetchMyTodos();
            case ASSIGNED_BY_ME:
                return fetchAssignedByMe();
            default:
                return fetchGenericFeed(feedType, 20);
        }
    }

    public void resetCursor(boolean newQuery) {
        if (newQuery) {
            cursor = null;
        }
    }

    /**
     * One searchAssignedTo call with fixed arguments (null, 20, 0, null); no further pages are
     * requested, and the same holds for fetchAssignedByMe.
     */
    private Observable<DashboardFeedItemResponse> fetchMyTodos() {
        return searchResource.searchAssignedTo(null, 20, 0, null)
                .map(new Func1() {
                    @Override
                    public Object call(Object payloads) {
                        return toResponse((List<BasePayloadModel>) payloads);
                    }

                    public DashboardFeedItemResponse toResponse(List<BasePayloadModel> payloads) {
                        DashboardFeedItemResponse response = new DashboardFeedItemResponse();
                        response.items = payloads;
                        response.totalCount = payloads.size();
                        return response;
                    }
                });
    }

    private Observable<DashboardFeedItemResponse> fetchAssignedByMe() {
        return searchResource.searchAssignedBy(null, 20, 0, null)
                .map(new Func1() {
                    @Override
                    public Object call(Object payloads) {
                        return toResponse((List<BasePayloadModel>) payloads);
                    }

                    public DashboardFeedItemResponse toResponse(List<BasePayloadModel> payloads) {
                        DashboardFeedItemResponse response = new DashboardFeedItemResponse();
                        response.items = payloads;
                        response.totalCount = payloads.size();
                        return response;
                    }
                });
    }

    /**
     * This is a "paging" mechanism that still uses the cursor-based searcher.
     * The pager will attempt to meet the supplied limit, if possible, by calling
     * "don't stop until you've retrieved X records or retrieved all records"
     */
    private Observable<DashboardFeedItemResponse> fetchGenericFeed(final FeedType feedType, final int limit) {

        // A new pager per call, so items and the raw count start empty for each fetchFeed result.
        GenericFeedPager pager = new GenericFeedPager(this, limit, feedType);

        // No searchFeed request is made until the returned observable is subscribed.
        return Observable.defer(pager);
    }

    static class GenericFeedPager implements Func0 {

        final DashboardSearchResource resource;

        final int limit;

        final FeedType feedType;

        int fetchedCount = 0;

        /**
         * Only payloads that pass filterGenericPayloads land here; their count, not fetchedCount,
         * is compared with limit.
         */
        List<BasePayloadModel> items = new ArrayList<BasePayloadModel>();

        GenericFeedPager(final DashboardSearchResource resource, final int limit, final FeedType feedType) {
            this.resource = resource;
            this.limit = limit;
            this.feedType = feedType;
            fetchedCount = 0;
            items = new ArrayList<BasePayloadModel>();
        }

        @Override
        public Object call() {
            return loadPage();
        }

        public Observable<DashboardSearchResource.DashboardFeedItemResponse> loadPage() {

            return Observable.create(new GenericFeedSubscribe(this));
        }
    }

    static class GenericFeedSubscribe implements Observable.OnSubscribe {

        final GenericFeedPager pager;

        GenericFeedSubscribe(final GenericFeedPager pager) {
            this.pager = pager;
        }

        @Override
        public void call(Object o) {
            subscribeToPage((Subscriber<? super DashboardSearchResource.DashboardFeedItemResponse>) o);
        }

        public void subscribeToPage(final Subscriber<? super DashboardSearchResource.DashboardFeedItemResponse> subscriber) {

            // Each page has a subscriber of its own, which asks for the next page with a new one.
            SimpleSubscriber<DashboardResultModel> pageSubscriber = new GenericFeedPageSubscriber(this, subscriber);

            // The first request reads the resource's cursor, which is null after
            // resetCursor(true).
            pager.resource.searchResource.searchFeed(pager.feedType.toString(), 20, pager.resource.cursor, null)
                    .subscribe(pageSubscriber);
        }
    }

    /**
     * Per-page callback that subscribes a new one to the next page until enough items are kept or the
     * feed runs out.
     */
    static class GenericFeedPageSubscriber extends SimpleSubscriber {

        final GenericFeedSubscribe step;

        final Subscriber subscriber;

        GenericFeedPageSubscriber(final GenericFeedSubscribe step, final Subscriber subscriber) {
            this.step = step;
            this.subscriber = subscriber;
        }

        @Override
        public void onNext(Object dashboardOut) {
            onPageLoaded((DashboardResultModel) dashboardOut);
        }

        public void onPageLoaded(DashboardResultModel dashboardOut) {
            // Saved before the next request is built, since that request reads the cursor back
            // from the resource.
            step.pager.resource.cursor = dashboardOut.getCursor();
            step.pager.fetchedCount += dashboardOut.getBasePayloadList().size();
            step.pager.items.addAll(BasePayloadModel.filterGenericPayloads(dashboardOut.getBasePayloadList()));

            // Pages again only while fewer than limit items are kept and the last page was full at
            // 20 raw payloads. For example, 20 raw payloads with 12 kept asks for more; a next
            // page of 15 raw with 5 kept stops with 17 items and totalCount 35. Items are not
            // trimmed, so 18 kept plus 15 more returns 33.
            if (step.pager.items.size() < step.pager.limit && dashboardOut.getBasePayloadList().size() == 20) {
                step.pager.resource.searchResource.searchFeed(step.pager.feedType.toString(), 20, step.pager.resource.cursor, null)
                        .subscribe(new GenericFeedPageSubscriber(step, subscriber));
            } else {
                DashboardSearchResource.DashboardFeedItemResponse response = new DashboardSearchResource.DashboardFeedItemResponse();
                response.items = step.pager.items;
                response.totalCount = step.pager.fetchedCount;
                subscriber.onNext(response);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // The failure goes downstream, so an error on any page ends the fetch without a
            // response.
            super.onError(throwable);
            subscriber.onError(throwable);
        }
    }


}
