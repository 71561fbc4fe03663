/*
 * Payload for a newly created discussion thread. It carries the thread, creating user, recipients,
 * topics and a nested body with display URLs and the space name.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadDTO;
import com.weldero.hightail.android.spaces.model.user.UserDTO;

import java.util.List;
import java.util.Set;

public class DiscussionThreadCreatedEvent {

    /**
     * A boxed Long, so it is null rather than 0 when no timestamp is present.
     */
    @Expose
    public Long                             timestamp;

    @Expose
    public Set<String>                      recipient;

    @Expose
    public DiscussionThreadDTO              thread;

    /**
     * Has its own thread field, separate from the top-level thread.
     */
    @Expose
    public DiscussionThreadCreatedNotificationBody       body;

    @Expose
    public UserDTO                          user;

    @Expose
    public List<String>                     topics;

    /**
     * Static nested class, so Gson can create it without an outer instance.
     */
    public static class DiscussionThreadCreatedNotificationBody {

        @Expose
        public DiscussionThreadDTO          thread;

        @Expose
        public String                       commentUrl;

        @Expose
        public String                       spaceUrl;

        @Expose
        public String                       spaceName;
    }
}
