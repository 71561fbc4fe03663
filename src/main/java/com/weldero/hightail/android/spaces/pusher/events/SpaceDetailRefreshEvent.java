/*
 * Asks listeners for one space to reload its details, matched by isSpaceId.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;

public class SpaceDetailRefreshEvent {
    @Expose
    public String spaceId;

    public SpaceDetailRefreshEvent(String spaceId) {
        this.spaceId = spaceId;
    }

    public boolean isSpaceId(String id) {
        return spaceId.equals(id);
    }
}
