/*
 * Generates random UUID identifiers with prefixes: one session id fixed per instance when its
 * field is initialised, and a fresh request or correlation id on every call.
 */
package com.weldero.hightail.android.spaces.resources;

import android.util.Log;

import java.util.UUID;

public class SpacesApiResource extends BaseResource {

    private static final String TAG = SpacesApiResource.class.getSimpleName();

    private String sessionId = newSessionId();

    public SpacesApiResource() {
        Log.d(TAG, getSessionId());
    }

    public static String newRequestId() {
        return "re-" + UUID.randomUUID().toString();
    }

    public static String newCorrelationId() {
        return "rc-" + UUID.randomUUID().toString();
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Creates a new session id.
     * @return New session id
     */
    private static String newSessionId() {
        return "sc-" + UUID.randomUUID().toString();
    }

    /**
     * Joins this instance's session id to a new correlation id on each call, giving
     * sc-<uuid>:rc-<uuid>.
     */
    public String getCompositeId() {
        return String.format("%s:%s",getSessionId(), newCorrelationId());
    }
}
