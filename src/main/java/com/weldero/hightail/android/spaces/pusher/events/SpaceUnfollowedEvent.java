/*
 * Reports that a user stopped following a space, carrying the space id and that user's id.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;

/**
 * Indicator user unfollowed a space.
 */
public class SpaceUnfollowedEvent {

    @Expose
    public String spaceId;

    @Expose
    public String unfollowingUserId;

    public SpaceUnfollowedEvent(String spaceId, String unfollowingUserId) {
        this.spaceId = spaceId;
        this.unfollowingUserId = unfollowingUserId;
    }


    /**
     * A null stored spaceId throws; a null argument returns false.
     */
    public boolean isSpaceId(String id) {
        return spaceId.equals(id);
    }
}
