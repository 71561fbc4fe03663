package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.model.dashboard.DashboardResultModel;

import rx.Subscriber;
import rx.Observable;

/**
 * OnSubscribe that starts the chain by requesting the first page from the current shared cursor.
 */
class DashboardSearchResource$3$1 implements Observable.OnSubscribe {

    final DashboardSearchResource$3 pager;

    DashboardSearchResource$3$1(final DashboardSearchResource$3 pager) {
        this.pager = pager;
    }

    @Override
    public void call(Object o) {
        subscribeToPage((Subscriber<? super DashboardSearchResource.DashboardFeedItemResponse>) o);
    }

    public void subscribeToPage(final Subscriber<? super DashboardSearchResource.DashboardFeedItemResponse> subscriber) {

        // One subscriber instance handles every page of this chain.
        SimpleSubscriber<DashboardResultModel> sub2 = new DashboardSearchResource$3$1$1(this, subscriber);

        // The cursor is read at subscription time, so resetCursor must run before subscribing to
        // take effect.
        pager.resource.searchResource.searchFeed(pager.feedType.toString(), 20, pager.resource.cursor, null)
                .subscribe(sub2);
    }
}
