/*
 * Marks an event that must fetch more data before it can be used, exposed as an Observable that
 * only signals completion.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import rx.Observable;

public interface ICallbackUrlEvent {

    public Observable<Void> getCallbackInfo();

}
