package com.weldero.hightail.android.spaces.pusher.events;

import rx.c_2;

/**
 * Push event that needs a follow-up fetch before it can be used; the returned stream yields no
 * useful value.
 */
public interface ICallbackUrlEvent {

    public c_2<Void> getCallbackInfo();

}
