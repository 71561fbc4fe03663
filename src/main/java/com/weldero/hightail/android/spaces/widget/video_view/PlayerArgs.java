/*
 * Holds the settings a player needs (content type, id and URI, whether it is video, resume
 * position, auto-play and controls visibility) and moves them to and from an Android Bundle.
 * fromBundle and writeToBundle use the same EXTRA_ keys, and the defaults fromBundle uses match
 * the field initializers, so a missing key gives the same value as a new PlayerArgs. fromFileModel
 * builds the arguments for a file from its preview metadata, choosing between a transcoded video
 * stream URL and the plain file stream URL.
 */
package com.weldero.hightail.android.spaces.widget.video_view;

import android.net.Uri;
import android.os.Bundle;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.preview.IFilePreviewMetadata;
import com.weldero.hightail.android.spaces.model.preview.SupportedFileTypeModel;
import com.weldero.hightail.android.spaces.model.preview.VideoFilePreviewMetadataModel;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;

public class PlayerArgs {
    /**
     * The class-name prefix keeps these keys apart from other extras in the same Bundle, such as
     * the fragment's arguments, which PlayerFragment also writes into directly.
     */
    public static final String EXTRA_CONTENT_TYPE = "PlayerArgs.EXTRA_CONTENT_TYPE";
    public static final String EXTRA_CONTENT_ID = "PlayerArgs.EXTRA_CONTENT_ID";
    public static final String EXTRA_CONTENT_URI = "PlayerArgs.EXTRA_CONTENT_URI";
    public static final String EXTRA_IS_VIDEO = "PlayerArgs.EXTRA_IS_VIDEO";
    public static final String EXTRA_PLAYBACK_POSITION = "PlayerArgs.EXTRA_PLAYBACK_POSITION";
    public static final String EXTRA_PLAY_WHEN_READY = "PlayerArgs.EXTRA_PLAY_WHEN_READY";
    public static final String EXTRA_SHOW_CONTROLS = "PlayerArgs.EXTRA_SHOW_CONTROLS";

    /**
     * -1 means no type chosen; PlayerFragment.buildRendererBuilder throws IllegalStateException
     * for any value outside 0 to 3, so -1 must be replaced before a player is built.
     */
    public int contentType = -1;
    public String contentId;
    public String contentUri;
    public boolean isVideo = false;
    /**
     * -1 means no saved position; PlayerFragment.onResume rebuilds the player at this position
     * just when it is above 0, so -1 and 0 both mean no resume.
     */
    public long playbackPosition = -1;
    public boolean playWhenReady = true;
    public boolean showControls = false;

    /**
     * Missing keys fall back to the field defaults, and contentId and contentUri become null;
     * extras itself must be non-null.
     */
    public static PlayerArgs fromBundle(Bundle extras) {
        PlayerArgs playerArgs = new PlayerArgs();
        playerArgs.contentType = extras.getInt(EXTRA_CONTENT_TYPE, -1);
        playerArgs.contentId = extras.getString(EXTRA_CONTENT_ID);
        playerArgs.contentUri = extras.getString(EXTRA_CONTENT_URI);
        playerArgs.isVideo = extras.getBoolean(EXTRA_IS_VIDEO, false);
        playerArgs.playbackPosition = extras.getLong(EXTRA_PLAYBACK_POSITION, -1);
        playerArgs.playWhenReady = extras.getBoolean(EXTRA_PLAY_WHEN_READY, true);
        playerArgs.showControls = extras.getBoolean(EXTRA_SHOW_CONTROLS, false);
        return playerArgs;
    }

    public static PlayerArgs fromFileModel(FileModel file, IFilePreviewMetadata filePreviewMetadata) {
        PlayerArgs playerArgs = new PlayerArgs();

        VideoFilePreviewMetadataModel videoFilePreviewMetadata = null;
        // Stays true for metadata of any other type and for null, since instanceof is false for
        // null; it turns false just when the video metadata reports transcoded content.
        boolean unsupported = true;
        if (filePreviewMetadata instanceof VideoFilePreviewMetadataModel) {
            videoFilePreviewMetadata = (VideoFilePreviewMetadataModel) filePreviewMetadata;
            unsupported = !videoFilePreviewMetadata.hasTranscodedContent();
        }
        if (unsupported) {
            playerArgs.contentUri = FilePreviewResource.getStreamUri(file).toString();
        } else {
            // This branch runs just when videoFilePreviewMetadata was assigned above, so it is
            // non-null here.
            String videoStreamUrl = FilePreviewResource.getVideoStreamUrl(file, videoFilePreviewMetadata.getBestAvailableVideoMetadata());
            playerArgs.contentUri = videoStreamUrl;
        }
        playerArgs.contentId = file.getFileId();
        // 3 is one of the values that PlayerFragment.buildRendererBuilder sends to
        // ExtractorRendererBuilder.
        playerArgs.contentType = 3;
        playerArgs.isVideo = SpacesApplication.getService(FilePreviewResource.class).isMacroType2(file, SupportedFileTypeModel.MacroType.video);
        // Reset so a newly chosen file has no resume position, plays as soon as it is ready and
        // starts with controls hidden.
        playerArgs.playbackPosition = -1;
        playerArgs.playWhenReady = true;
        playerArgs.showControls = false;
        return playerArgs;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        return writeToBundle(bundle);
    }

    /**
     * Writes into the caller's bundle, overwriting any existing values under these keys, and
     * returns that same bundle so toBundle and onSaveInstanceState can share it.
     */
    public Bundle writeToBundle(Bundle bundle) {
        bundle.putInt(EXTRA_CONTENT_TYPE, contentType);
        bundle.putString(EXTRA_CONTENT_ID, contentId);
        bundle.putString(EXTRA_CONTENT_URI, contentUri);
        bundle.putBoolean(EXTRA_IS_VIDEO, isVideo);
        bundle.putLong(EXTRA_PLAYBACK_POSITION, playbackPosition);
        bundle.putBoolean(EXTRA_PLAY_WHEN_READY, playWhenReady);
        bundle.putBoolean(EXTRA_SHOW_CONTROLS, showControls);

        return bundle;
    }

    /**
     * Returns null when no URI is set instead of passing null to Uri.parse.
     */
    public Uri getContentUri() {
        if (contentUri != null) {
            return Uri.parse(contentUri);
        }
        return null;
    }
}
