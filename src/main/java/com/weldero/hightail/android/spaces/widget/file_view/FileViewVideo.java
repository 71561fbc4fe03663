/*
 * Shows a video file through a VideoPlayer with a preview placeholder alongside it. refreshAsset
 * delegates to loadFile, which hands the file to both the placeholder and the player, hides the
 * placeholder and signals readiness. FileViewVideo_ overrides loadFile to run on the UI thread and
 * calls setupListeners when the preview image is clicked.
 */
package com.weldero.hightail.android.spaces.widget.file_view;

import android.view.View;
import android.widget.ImageView;

import com.google.common.base.Function;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder;
import com.weldero.hightail.android.spaces.widget.video_view.VideoPlayer;

import javax.inject.Inject;

public class FileViewVideo extends BaseFileView {
    private static final String logTag = "FileViewVideo";

    @Inject public LogService logService;
    @Inject public AssetLoader assetLoader;

    public VideoPlayer vVideoPlayer;
    public ImageView vPreviewImage;
    public FilePreviewPlaceholder vFilePreviewPlaceholder;

    protected FileViewVideo() {
        super(null);

    }


    /**
     * Tells every listener that playback was started.
     */
    public void setupListeners() {
        listeners.forEach(new Function<FileViewInterfaces.Listener, Void>() {
            @Override
            public Void apply(FileViewInterfaces.Listener input) {
                input.onStarted();
                return null;
            }
        });
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    protected void onDetachedFromWindow() {
        // Pausing before the base detach stops playback once the view leaves the window.
        vVideoPlayer.pause();
        super.onDetachedFromWindow();
    }


    @Override
    public View getAssetView() {
        return vVideoPlayer;
    }

    @Override
    protected void refreshAsset()
    {
        // Goes through loadFile so that the UI-thread override in FileViewVideo_ also applies
        // here.
        loadFile();
    }

    public void loadFile()
    {
        FileModel file = getFile();

        vFilePreviewPlaceholder.setFile(file);
        vFilePreviewPlaceholder.setVisibility(View.VISIBLE);

        vVideoPlayer.setFile(file);
        // The placeholder is hidden only after the player has received the file.
        vFilePreviewPlaceholder.setVisibility(View.INVISIBLE);
        notifyAssetReady();
    }
}
