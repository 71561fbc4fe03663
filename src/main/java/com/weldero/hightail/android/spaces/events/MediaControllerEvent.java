/*
 * Reports a media controller being shown, hidden or created, while holding it only weakly.
 */
package com.weldero.hightail.android.spaces.events;

import android.widget.MediaController;

import java.lang.ref.WeakReference;

public class MediaControllerEvent {

    private Type type;
    /**
     * The weak reference keeps this event from holding the controller in memory. Once the
     * controller is collected, getMediaController returns null, so callers must check for it.
     */
    private WeakReference<MediaController> mMediaControllerRef;

    public Type getType() {
        return type;
    }

    public MediaController getMediaController() {
        return mMediaControllerRef.get();
    }
    
    public MediaControllerEvent(Type type, MediaController mediaController) {
        this.type = type;
        mMediaControllerRef = new WeakReference<>(mediaController);
    }

    public enum Type {
        SHOWN,
        HIDDEN,
        CREATED
    }
}
