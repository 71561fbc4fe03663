/*
 * AndroidAnnotations subclass of PusherService; PushHelper binds to this class rather than to
 * PusherService.
 */
package com.weldero.hightail.android.spaces.pusher;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class PusherService_
    extends PusherService
{


    /**
     * Returns a fresh builder for an Intent that targets PusherService_.
     */
    public static PusherService_.IntentBuilder_ intent(Context context) {
        return new PusherService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<PusherService_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, PusherService_.class);
        }

    }

}
