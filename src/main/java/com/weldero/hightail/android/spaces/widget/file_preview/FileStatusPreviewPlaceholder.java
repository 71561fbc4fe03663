/*
 * Shows upload progress for one FileStatusModel as a circular progress ring over a placeholder,
 * with an optional image preview of the file being uploaded. setFileStatus compares the new status
 * key with the previous one. When the key changes it resets the preview and chooses between
 * placeholder and image, and on every call it refreshes the ring. The preview comes from the
 * upload record in SpacesDatabaseService, whose URI is loaded through AssetLoader; the loaded flag
 * this sets decides what showPreviewState displays. FileStatusPreviewPlaceholder_ binds the view
 * fields before any of this runs.
 */
package com.weldero.hightail.android.spaces.widget.file_preview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.model.file.FileStatusModel;
import com.weldero.hightail.android.spaces.model.upload.UploadModel;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.util.ViewUtil;

import javax.inject.Inject;

public class FileStatusPreviewPlaceholder extends RelativeLayout {

    private static final String TAG = "FileStatusPreviewPlaceholder";

    @Inject
    public LogService logService;
    @Inject
    public AssetLoader assetLoader;
    @Inject
    public SpacesDatabaseService databaseService;

    public ViewGroup vPlaceholderContainer;
    public ImageView vPreviewImage;
    public ProgressBar vProgressSpinner;
    public CircularProgressView vFileUploadProgress;
    public TextView vFileExtentionText;

    private FileStatusModel fileStatus;
    /**
     * Keys compared in setFileStatus to tell a new file apart from a progress update for the same
     * one.
     */
    private String previousStatusId;
    private String currentStatusId;
    /**
     * Name of the file whose preview was last requested, so repeated requests for it are skipped.
     */
    private String fileName;
    private boolean showSpinner;
    private boolean hasPreviewImage;
    private int containerSize;
    private boolean showIcon;
    private boolean previewLoaded;

    protected FileStatusPreviewPlaceholder() {
        super(null);
    }

    public void setPreviewImageView(ImageView iv) {
        vPreviewImage = iv;
    }

    public void setFileStatus(FileStatusModel fileStatus) {
        // The old key is captured before the field is overwritten. A then A gives prev A and cur
        // A, so only progress updates. A then B gives prev A and cur B, which triggers a full
        // reset. A null status leaves currentStatusId unchanged, so A, null, A counts as the same
        // file.
        if (this.fileStatus != null) {
            previousStatusId = this.fileStatus.getKey();
        }

        if (fileStatus != null) {
            currentStatusId = fileStatus.getKey();
        }

        this.fileStatus = fileStatus;

        logService.d(TAG, String.format(
                "\nmPrevFileStatusId: %s\nmCurFileStatusId: %s",
                previousStatusId, currentStatusId));

        // A null status leaves the current view as it is.
        if (fileStatus == null) {
            return;
        }

        // A non-null status must have a non-null getKey(), or this comparison throws.
        if (!(currentStatusId.equals(previousStatusId))) {
            logService.d(TAG, "Updating preview image");
            // Clearing both flags makes the next showPreviewState show the placeholder until a
            // preview loads.
            previewLoaded = false;
            showIcon = false;
            resetPreview();
            if (hasPreviewImage) {
                loadUploadPreview();
            }
            showPreviewState();
        }
        updateProgress();
    }

    /**
     * Runs after the views are bound. It hides the spinner and sets the ring's maximum to 1, so a
     * percent complete of 0.25 fills a quarter of it; a positive containerSize makes the container
     * square.
     */
    public void applyLayout() {
        vProgressSpinner.setVisibility(GONE);
        vFileUploadProgress.setMaxProgress(1f);
        vFileUploadProgress.setVisibility(VISIBLE);

        if (containerSize > 0) {
            ViewUtil.setSize(vPlaceholderContainer, containerSize, containerSize);
            vPlaceholderContainer.requestLayout();
        }

        if (showSpinner) {
            vPlaceholderContainer.setVisibility(VISIBLE);
        }

        if (!hasPreviewImage) {
            vPreviewImage.setVisibility(View.GONE);
        }
    }

    /**
     * The keys are read when this runs, which in FileStatusPreviewPlaceholder_ is later, on the UI
     * thread; the extension text is cleared either way.
     */
    public void resetPreview() {
        if (!(currentStatusId.equals(previousStatusId))) {
            vPreviewImage.setVisibility(View.GONE);
        }
        vFileExtentionText.setText("");
    }

    /**
     * showIcon takes priority over previewLoaded. With neither flag set the placeholder is shown
     * and the image keeps its current visibility, and the ring is refreshed afterwards.
     */
    public void showPreviewState() {
        if (showIcon) {
            vPreviewImage.setVisibility(View.GONE);
            vPlaceholderContainer.setVisibility(VISIBLE);
        } else if (previewLoaded) {
            vPreviewImage.setVisibility(View.VISIBLE);
            vPlaceholderContainer.setVisibility(GONE);
        } else if (!showIcon && !previewLoaded){
            // No preview yet: show the placeholder
            vPlaceholderContainer.setVisibility(VISIBLE);
        } else {
            vPlaceholderContainer.setVisibility(VISIBLE);
        }
        vFileUploadProgress.setProgress((float) fileStatus.getPercentComplete());
    }

    public void updateProgress() {
        vFileUploadProgress.setProgress((float) fileStatus.getPercentComplete());
    }

    public void loadUploadPreview() {
        // Skip the reload when the file name has not changed.
        if (fileName != null && fileName.equals(fileStatus.getFileName())) {
            return;
        }
        fileName = fileStatus.getFileName();
        // Cancelling keeps an earlier file's image from landing in this view.
        assetLoader.cancelRequest(vPreviewImage);

        if (fileStatus != null) {
            databaseService.getUploadForFileStatus(fileStatus)
                    .compose(RxTransformers.<UploadModel>scheduleBgUi())
                    .subscribe(new SimpleSubscriber<UploadModel>() {
                        @Override
                        public void onNext(UploadModel uploadModel) {
                            showUploadPreview(uploadModel);
                        }

                        public void showUploadPreview(UploadModel uploadModel) {
                            // With no upload record nothing is loaded and the placeholder stays.
                            if (uploadModel != null) {
                                Uri uri = uploadModel.getUri();
                                getContext().getContentResolver().getType(uri);
                                assetLoader.loadFilePreview(uri, vPreviewImage, ImageView.ScaleType.CENTER_CROP)
                                        .compose(RxTransformers.<Boolean>scheduleUi())
                                        .subscribe(new SimpleSubscriber<Boolean>() {
                                            @Override
                                            public void onNext(Boolean success) {
                                                onPreviewLoaded(success);
                                            }

                                            // Any emitted value marks the preview as loaded and
                                            // shows the image directly, without going through
                                            // showPreviewState.
                                            public void onPreviewLoaded(Boolean success) {
                                                previewLoaded = true;
                                                vPreviewImage.setVisibility(VISIBLE);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // Load failures are only logged, which leaves the
                                                // placeholder in place.
                                                logService.d(TAG, "Unable to load preview. " + e.getMessage());
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            logService.e(TAG, e.getMessage(), e);
                        }
                    });
        } else {
            showIcon = false;
            showPreviewState();
        }
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        vPreviewImage.setImageBitmap(bitmap);
    }

    public ImageView getPreviewImageView() {
        return vPreviewImage;
    }

    public interface Listener {
    }

    public static class SimpleListener implements Listener {
    }
}
