/*
 * Binding adapters load images into ImageViews: asset URLs and user avatars go through an
 * AssetLoader service, file previews go through a sized preview URL, and resource ids are set
 * directly. A null file or user clears the view to transparent, while an empty URL leaves it
 * unchanged. Each loader call returns a stream that is subscribed to with a SimpleSubscriber.
 */
package com.weldero.hightail.android.databinding.adapters;

import android.net.Uri;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.util.StringUtil;

public class ImageBindings {

    private static final String TAG = "e";

    private static AssetLoader assetLoader;

    /**
     * The loader is fetched from the application on the first call and cached in the static field,
     * so later calls reuse the same instance.
     */
    private static AssetLoader getAssetLoader() {
        if (assetLoader == null) {
            assetLoader = SpacesApplication.getService(AssetLoader.class);
        }
        return assetLoader;
    }

    /**
     * Empty or null URLs leave the current image untouched. Loads are started on the binding's
     * thread, the main thread, which Picasso requires.
     */
    @BindingAdapter("assetUrl")
    public static void setAssetUrl(ImageView view, String url) {
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        if (StringUtil.isNotEmpty(url)) {
            getAssetLoader().loadImage(Uri.parse(url), view, scaleType)
                .subscribe(new SimpleSubscriber());
        }
    }

    @BindingAdapter("filePreview")
    public static void setFilePreview(final ImageView view, FileModel file) {
        final FilePreviewResource resource = SpacesApplication.getService(FilePreviewResource.class);
        final ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        if (file != null) {
            // The URL requests the configured LARGE preview size with a "crop" fit, which pairs
            // with the CENTER_CROP scale type.
            String url = FilePreviewResource.getSizedPreviewUrlWithFit(
                    file, SpacesApplication.getPreviewSize2(SpacesConfigDTO.Preview.Size.Type.LARGE), "crop");
            // Cancelling the view's earlier request first stops an older load from finishing later
            // and replacing the new preview.
            getAssetLoader().cancelRequest(view);
            getAssetLoader().loadFilePreview(url, view, scaleType)
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Boolean)o);
                        }

                        public void handleResult(Boolean success) {
                        }
                    });
        } else {
            // Clearing to transparent stops a reused view from keeping the previous file's
            // preview.
            view.setImageResource(android.R.color.transparent);
        }
    }

    @BindingAdapter("userAvatar")
    public static void setUserAvatar(ImageView view, IUserModel user) {
        if (user != null) {
            getAssetLoader().loadUserAvatar(view, user)
                    .subscribe(new SimpleSubscriber());
        } else {
            // A null user clears the view in the same way, so no stale avatar remains.
            view.setImageResource(android.R.color.transparent);
        }
    }

    @BindingAdapter("vectorResId")
    public static void setVectorResId(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
