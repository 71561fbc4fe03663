package com.weldero.hightail.android.spaces.events.listeners;

import com.weldero.hightail.android.spaces.pusher.events.CommentAddedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDeletedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceModifiedEvent;
import com.weldero.hightail.android.spaces.pusher.events.UploadStatusEvent;

/**
 * The Space Listener class for listening to Pusher events.
 */
public class SpaceListener {
    /**
     * Called when a new comment is added.
     *
     * @param event A CommentAddedEvent object containing the Pusher message for this comment added event.
     */
    public void onCommentAdded(CommentAddedEvent event) {
    }

    /**
     * Called when a space is deleted.
     *
     * @param event A SpaceDeletedEvent object containing the Pusher message for this space deleted event.
     */
    public void onSpaceDeleted(SpaceDeletedEvent event) {
    }

    /**
     * Called when a space is modified.
     *
     * @param event A SpaceModifiedEvent object containing the Pusher message for this space modified event.
     */
    public void onSpaceModified(SpaceModifiedEvent event) {
    }

    /**
     * Called when an upload status has changed.
     *
     * @param event An UploadStatusEvent object containing the Pusher message for this status changed event.
     */
    public void onUploadStatusChanged(UploadStatusEvent event) {
    }

}
