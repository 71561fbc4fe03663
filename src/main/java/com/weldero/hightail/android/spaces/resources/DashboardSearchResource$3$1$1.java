package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.DashboardResultModel;

import rx.Subscriber;

/**
 * Per-page callback that re-subscribes itself for the next page until enough items are kept or the
 * feed runs out.
 */
class DashboardSearchResource$3$1$1 extends SimpleSubscriber {

    final DashboardSearchResource$3$1 step;

    final Subscriber subscriber;

    DashboardSearchResource$3$1$1(final DashboardSearchResource$3$1 step, final Subscriber subscriber) {
        this.step = step;
        this.subscriber = subscriber;
    }

    @Override
    public void onNext(Object dashboardOut) {
        onPageLoaded((DashboardResultModel) dashboardOut);
    }

    public void onPageLoaded(DashboardResultModel dashboardOut) {
        // The cursor lives on the shared resource, so a later call with newQuery false resumes
        // from this page.
        step.pager.resource.cursor = dashboardOut.getCursor();
        // fetchedCount counts raw results before filtering, so totalCount can exceed items.size();
        // for example, 20 fetched with 15 kept gives 20 and 15.
        step.pager.fetchedCount += dashboardOut.getBasePayloadList().size();
        step.pager.items.addAll(BasePayloadModel.filterGenericPayloads(dashboardOut.getBasePayloadList()));

        // A page shorter than 20 means the end of the feed. Because the limit is checked against
        // filtered items, a feed that filters most items out keeps paging.
        if (step.pager.items.size() < step.pager.limit && dashboardOut.getBasePayloadList().size() == 20) {
            step.pager.resource.searchResource.searchFeed(step.pager.feedType.toString(), 20, step.pager.resource.cursor, null)
                    .subscribe(new DashboardSearchResource$3$1$1(step, subscriber));
        } else {
            DashboardSearchResource.DashboardFeedItemResponse response = new DashboardSearchResource.DashboardFeedItemResponse();
            response.items = step.pager.items;
            response.totalCount = step.pager.fetchedCount;
            // Emits once and never calls onCompleted.
            subscriber.onNext(response);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Errors on any page abandon the items gathered so far.
        subscriber.onError(throwable);
    }
}
