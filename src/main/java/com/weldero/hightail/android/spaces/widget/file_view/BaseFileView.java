package com.weldero.hightail.android.spaces.widget.file_view;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.preview.IFilePreviewMetadata;

/**
 * Base class for views that wrap the display of a Spaces asset such as a document, image, etc.
 */
public abstract class BaseFileView extends RelativeLayout implements FileViewInterfaces.IFileView {

    /**
     * Base for asset views. It holds the bound file, its preview metadata, readiness and
     * placeholder state, and the listeners.
     */
    private static final String TAG = "BaseFileView";

    private FileModel file;
    private IFilePreviewMetadata filePreviewInfo;
    private boolean assetReady = false;
    private boolean assetPlaceholder = true;

    protected FunctionalList<FileViewInterfaces.Listener> listeners = new FunctionalList<>();

    public BaseFileView(Context context) {
        super(context);
    }

    /**
     * Retrieves a boolean indicating whether this view has an associated {@link com.weldero.hightail.android.spaces.model.file.FileModel}.
     *
     * @return A boolean indicating whether this view has an associated FileModel.
     */
    public boolean hasFile() {
        return (file != null);
    }

    /**
     * Retrieves the {@link com.weldero.hightail.android.spaces.model.file.FileModel} associated with this view or null if no FileModel
     * has been associated.
     *
     * @return The FileModel associated with this view or null if no FileModel is associated.
     */
    public FileModel getFile() {
        return file;
    }

    /**
     * Retrieves the {@link com.weldero.hightail.android.spaces.model.preview.IFilePreviewMetadata} associated with this view or null
     * if no IFilePreviewMetadata has been associated.
     *
     * @return The IFilePreviewMetadata associated with this view or null if no IFilePreviewMetadata is associated.
     */
    public IFilePreviewMetadata getFilePreviewInfo() {
        return filePreviewInfo;
    }

    /**
     * Binds the given FileModel and IFilePreviewMetadata to this view.
     *
     * @param file maybe null
     * @param filePreviewInfo maybe null
     */
    public void bindFile(FileModel file, IFilePreviewMetadata filePreviewInfo) {
        this.file = file;
        this.filePreviewInfo = filePreviewInfo;
        // Rebinding always clears readiness before the subclass reloads, so a previous asset never
        // counts as ready for the new file.
        setAssetReady(false);
        refreshAsset();
    }

    /**
     * Sets whether the asset represented by this view is ready for viewing.
     *
     * @param assetReady Whether the asset represented by this view is ready for viewing.
     */
    protected void setAssetReady(boolean assetReady) {
        this.assetReady = assetReady;
    }

    /**
     * Retrieves a boolean indicating whether this view's asset view currently represents a placeholder.
     * Placeholder assets are typically thumbnails, loading spinners, icons, etc.
     * Non-placeholder assets are typically some interactable view with the contents of a file on it.
     *
     * @return A boolean indicating whether this view's asset view currently represents a placeholder or not.
     */
    public boolean isAssetPlaceholder() {
        return assetPlaceholder;
    }

    /**
     * Sets a boolean indicating whether this view's asset view currently represents a placeholder.
     * Subclasses should utilize this setter to indicate whether the asset view represents a placeholder.
     * Placeholder assets are typically thumbnails, loading spinners, icons, etc.
     * Non-placeholder assets are typically some interactable view with the contents of a file on it.
     *
     * @param assetPlaceholder Whether this view's asset view currently represents a placeholder or not.
     */
    protected void setIsAssetPlaceholder(boolean assetPlaceholder) {
        this.assetPlaceholder = assetPlaceholder;
    }

    /**
     * A convenient method for notifying listeners that their asset is ready.
     */
    protected void notifyAssetReady(){
        // Readiness is set before listeners are called, so a listener that checks the view already
        // sees the asset as ready.
        assetReady = true;
        listeners.forEach(new Function<FileViewInterfaces.Listener, Void>()
        {
            @Override
            public Void apply(FileViewInterfaces.Listener listener)
            {
                listener.onAssetReady();
                return null;
            }
        });
    }

    /**
     * A convenience method for notifying listeners that there was an error for loading their asset.
     */
    protected void notifyAssetError(){
        listeners.forEach(new Function<FileViewInterfaces.Listener, Void>()
        {
            @Override
            public Void apply(FileViewInterfaces.Listener listener)
            {
                listener.onAssetError();
                return null;
            }
        });
    }

    /**
     * Returns the point within the asset that should be the basis for transformations (e.g. rotating, scaling, etc).
     */
    public PointF getAssetTouchPoint() {
        // Normalized coordinates: (0.5, 0.5) is the centre of the asset.
        return new PointF(0.5f, 0.5f);
    }

    /**
     * Refreshes the asset this view represents.
     * This method will be called when an associated FileModel and IFilePreviewMetadata are set via
     * {@link #bindFile(com.weldero.hightail.android.spaces.model.file.FileModel, com.weldero.hightail.android.spaces.model.preview.IFilePreviewMetadata)}.
     * The subclass should interpret the data provided to perform necessary operations to display an asset.
     */
    protected abstract void refreshAsset();

    public void release() {

    }

    public void pause() {

    }

    public PointF getAssetDimensions() {
        // Return null since this isn't appropriate for this class.
        return null;
    }

    public abstract View getAssetView();

    public FileViewInterfaces.IFileView getFileView() {
        return this;
    }
}
