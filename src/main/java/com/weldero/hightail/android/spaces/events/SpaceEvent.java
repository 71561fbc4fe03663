package com.weldero.hightail.android.spaces.events;

/**
 * Event about the result of uploading files to a space
 */
public class SpaceEvent {
    /**
     * Result of uploading files to the space with the given id.
     */
    public enum Type {
        FILES_UPLOADED_SUCCESSFULLY, FILES_UPLOAD_ERROR
    }

    public Type type;
    public String spaceId;

    public SpaceEvent(Type type, String spaceId) {
        this.type = type;
        this.spaceId = spaceId;
    }
}
