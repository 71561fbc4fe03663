package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.FeedType;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func0;
import rx.Observable;

/**
 * Deferred factory holding the running state for one generic-feed load: limit, feed type, raw
 * fetched count and kept items.
 */
class DashboardSearchResource$3 implements Func0 {

    final DashboardSearchResource resource;

    final int limit;

    final FeedType feedType;

    int fetchedCount = 0;

    List<BasePayloadModel> items = new ArrayList<BasePayloadModel>();

    DashboardSearchResource$3(final DashboardSearchResource resource, final int limit, final FeedType feedType) {
        this.resource = resource;
        this.limit = limit;
        this.feedType = feedType;
        // Re-assigns the same values as the field initializers; state starts at zero with an empty
        // list.
        fetchedCount = 0;
        items = new ArrayList<BasePayloadModel>();
    }

    @Override
    public Object call() {
        return loadPage();
    }

    /**
     * Repeated subscriptions to the same Observable share this pager, so items accumulate across
     * them.
     */
    public Observable<DashboardSearchResource.DashboardFeedItemResponse> loadPage() {

        return Observable.create(new DashboardSearchResource$3$1(this));
    }
}
