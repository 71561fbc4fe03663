package com.weldero.hightail.android.spaces.events;

/**
 * Event that signals that the number of files in a space has changed
 */
public class SpaceFileCountChangedEvent {

    /**
     * Carries the new file count for the space with this id.
     */
    public final String spaceId;
    public final int fileCount;

    public SpaceFileCountChangedEvent(final String spaceId,
                                     final int fileCount) {
        this.spaceId = spaceId;
        this.fileCount = fileCount;
    }
}
