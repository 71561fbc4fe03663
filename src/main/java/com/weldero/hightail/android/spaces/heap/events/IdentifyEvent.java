/*
 * Identifies a user to Heap by carrying only the shared app id, identity and properties, with a
 * readable debug string.
 */
package com.weldero.hightail.android.spaces.heap.events;

import java.util.Map;

/**
 * Identifies a user with a set of properties
 */
public class IdentifyEvent extends HeapEvent {

    public IdentifyEvent(String appId, String identity) {
        super(appId, identity);
    }

    public IdentifyEvent(String appId, String identity, Map<String, String> properties) {
        super(appId, identity, properties);
    }

    /**
     * Puts each field on its own line, and the property map's own toString appears inside extra
     * braces.
     */
    @Override
    public String toString() {
        return "IdentityEvent {" +
                "app_id: '" + app_id + "'\n" +
                "identity: '" + identity + "'\n" +
                "properties: {" + properties +
                "}\n}";
    }
}
