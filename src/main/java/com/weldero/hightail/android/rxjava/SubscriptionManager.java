/*
 * Holds at most one subscription, unsubscribing the current one whenever it is replaced or
 * cleared.
 */
package com.weldero.hightail.android.rxjava;

import rx.Subscription;

public class SubscriptionManager {

    private Subscription mSubscription;

    public void setSubscription(Subscription subscription) {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = subscription;
    }

    public void clear() {
        setSubscription(null);
    }

}
