package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.FeedType;
import com.weldero.hightail.android.spaces.services.LogService;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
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
     * Shared paging cursor for generic feeds; null means start from the first page. Each loaded
     * page overwrites it, so concurrent generic fetches on one instance would interfere.
     */
    String cursor;

    public static class DashboardFeedItemResponse {
        public List<BasePayloadModel> items;
        public int totalCount;
    }

    public DashboardSearchResource() {
        SpacesApplication.inject(this);
    }

    /**
     * Clears the shared cursor only when newQuery is true; otherwise the next generic-feed load
     * continues from where the previous one stopped.
     */
    public Observable<DashboardFeedItemResponse> fetchFeed(FeedType feedType, boolean newQuery) {
        resetCursor(newQuery);
        switch (feedType) {
            case MY_TODOS:
                return fetchMyTodos();
            case ASSIGNED_BY_ME:
                return fetchAssignedByMe();
            default:
                // Generic feeds are paged toward 20 kept items; the to-do feeds below take a
                // single request of 20 with no cursor.
                return fetchGenericFeed(feedType, 20);
        }
    }

    public void resetCursor(boolean newQuery) {
        if (newQuery) {
            cursor = null;
        }
    }

    /**
     * Single request of up to 20 to-dos; totalCount is just the size of that list, so it never
     * exceeds 20 here.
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

    /**
     * Same single-request shape as fetchMyTodos, for items assigned by the current user.
     */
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

        // A fresh pager per call carries its own item list and fetched count, so results never
        // leak between calls.
        DashboardSearchResource$3 pager = new DashboardSearchResource$3(this, limit, feedType);

        // Deferred so no request is made until subscription, and each subscription builds its page
        // chain at that moment.
        return Observable.defer(pager);
    }


}
