/*
 * Tracks a named user action by adding an event name to the shared Heap fields, and provides a
 * multi-line debug string.
 */
package com.weldero.hightail.android.spaces.heap.events;

import com.google.gson.annotations.Expose;

import java.util.Map;

/**
 * Tracks a user action within the app
 */
public class TrackEvent extends HeapEvent {
    @Expose public String event;

    public TrackEvent(String appId, String identity, String event) {
        super(appId, identity);
        this.event = event;
    }

    public TrackEvent(String appId, String identity, String event, Map<String, String> properties) {
        super(appId, identity, properties);
        this.event = event;
    }

    @Override
    public String toString() {
        return "TrackEvent{" +
                "app_id: '" + app_id + "'\n" +
                "identity: '" + identity + "'\n" +
                "event: '" + event + "'\n" +
                "properties: {" + properties +
                "}\n}";
    }
}
