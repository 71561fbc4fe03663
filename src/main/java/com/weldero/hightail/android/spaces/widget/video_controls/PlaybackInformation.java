package com.weldero.hightail.android.spaces.widget.video_controls;

/**
 * Container class for various video playback types and states.
 */
public class PlaybackInformation {

// -------------------------------------------------------------------------------------------------
//      Public constants
// -------------------------------------------------------------------------------------------------

    public enum PlaybackLocation {
        /**
         * Whether playback runs on this device or elsewhere.
         */
        LOCAL,
        REMOTE
    }

    /**
     * Playback states; these are kept apart from VideoControls.State.
     */
    public enum PlaybackState {
        PLAYING,
        PAUSED,
        BUFFERING,
        IDLE
    }
}
