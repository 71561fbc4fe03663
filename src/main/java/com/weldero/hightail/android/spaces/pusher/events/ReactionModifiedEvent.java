/*
 * Holds the payload of a web socket message saying a reaction in a space changed, as Gson fills it
 * from the @Expose fields: space id, timestamp, topics, the acting user and a nested body. The
 * getters return the stored references, so callers share the same list and objects.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.reaction.ReactionDTO;
import com.weldero.hightail.android.spaces.model.user.UserDTO;

import java.util.List;

/**
 * Response for a topic on the web socket that a spaces reaction modified.
 */
public class ReactionModifiedEvent {
    @Expose
    private String spaceId;
    @Expose
    private long timestamp;
    @Expose
    private List<String> topics;
    @Expose
    private UserDTO user;
    @Expose
    private ReactionModifiedBody body;

    /**
     * Non-static inner class with the reaction plus the file, version, space and callback URL it
     * belongs to; it has no accessors of its own.
     */
    public class ReactionModifiedBody {
        @Expose
        private String fileId;
        @Expose
        private String callbackUrl;
        @Expose
        private String spaceId;
        @Expose
        private String versionId;
        @Expose
        private ReactionDTO reaction;
    }

    public String getSpaceId() {
        return this.spaceId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public List<String> getTopics() {
        return this.topics;
    }

    public UserDTO getUser() {
        return this.user;
    }

    public ReactionModifiedBody getBody() {
        return this.body;
    }
}
