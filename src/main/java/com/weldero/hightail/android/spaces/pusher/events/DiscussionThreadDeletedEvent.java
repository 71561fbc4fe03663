/*
 * Payload naming a deleted discussion thread and its space, plus the user who deleted it.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.user.UserDTO;

public class DiscussionThreadDeletedEvent {

    @Expose
    public UserDTO      deletingUser;

    @Expose
    public String       threadId;

    @Expose
    public String       spaceId;
}
