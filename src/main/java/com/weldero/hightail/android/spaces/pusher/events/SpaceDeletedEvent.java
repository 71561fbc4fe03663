/*
 * Reports that a space was deleted, naming the space and the user who deleted it.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.user.UserDTO;

public class SpaceDeletedEvent {
    @Expose
    public String spaceId;

    @Expose
    public UserDTO deletingUser;

    public SpaceDeletedEvent(String spaceId, UserDTO deletingUser) {
        this.spaceId = spaceId;
        this.deletingUser = deletingUser;
    }

    /**
     * Throws if the stored spaceId is null; a null argument just gives false.
     */
    public boolean isSpaceId(String id) {
        return spaceId.equals(id);
    }
}
