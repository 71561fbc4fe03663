/*
 * Shows a preview image for a file, a space or a share insight, and falls back to a placeholder
 * showing the file extension and an optional play control. Each setter computes a preview URL and
 * a hasPreview flag, resets the LoadingStateMachine and the views, and calls loadPreview when
 * autoLoad is on. loadPreview drives the machine through load and then succeed or fail. The
 * machine's listener posts the matching visibility changes to the UI thread and reports the
 * outcome to registered listeners. The view fields are bound by FilePreviewPlaceholder_, so they
 * must be set before any setter or state change runs.
 */
package com.weldero.hightail.android.spaces.widget.file_preview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.LoadingStateMachine;
import com.weldero.hightail.android.spaces.util.ImageViewUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;

import javax.inject.Inject;

public class FilePreviewPlaceholder extends RelativeLayout {

    private static final String TAG = "FilePreviewPlaceholder";

    @Inject
    public LogService logService;
    @Inject
    public AssetLoader assetLoader;
    @Inject
    public FilePreviewResource filePreviewResource;

    /**
     * Assigned here only by setPreviewImageView. FilePreviewPlaceholder_.onViewChanged binds them
     * from the inflated layout, and every state callback, resetViews and applyLayout dereference
     * them.
     */
    public ViewGroup vPlaceholderContainer;
    public ImageView vPreviewImage;
    public ProgressBar vProgressSpinner;
    public TextView vFileExtentionText;
    public ViewGroup vPlayControl;

    private LoadingStateMachine stateMachine;
    private FunctionalList<FilePreviewPlaceholder.Listener> listeners;
    /**
     * Read from attribute 0 and passed to getSizedPreviewUrlWithFit; it stays null when the view
     * is built without attributes.
     */
    private String previewUrl;
    private String previewKey;
    private String fileExtension;
    private boolean hasPreview;

    private boolean autoLoad;
    private boolean showPlaceholder;
    private boolean showPlayControl;
    /**
     * The default of -1, or any value of 0 or less, leaves the container's size alone; a positive
     * pixel size makes the container square in applyLayout.
     */
    private int placeholderSize;
    /**
     * Stays null unless readAttributes ran; in that case it falls back to FIT_CENTER.
     */
    private ImageView.ScaleType scaleType;

    /**
     * Without attributes only init's defaults apply: autoLoad on, placeholder and play control
     * hidden, and no size override.
     */
    public FilePreviewPlaceholder(Context context) {
        super(context);
        init();
    }

    public FilePreviewPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before readAttributes, because init writes the defaults that
        // readAttributes then overrides; in the other order every XML value would be lost.
        init();
        readAttributes(context, attrs);
    }

    public void setPreviewImageView(ImageView iv) {
        vPreviewImage = iv;
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        // Indices follow the FilePreviewPlaceholder styleable: 0 is previewKey, 1 scaleType, 2
        // autoLoad (default true), 3 placeholderSize (default -1), 4 showPlaceholder and 5
        // showPlayControl (both default false).
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FilePreviewPlaceholder, 0, 0);
        autoLoad = array.getBoolean(2, true);
        showPlaceholder = array.getBoolean(4, false);
        showPlayControl = array.getBoolean(5, false);
        placeholderSize = array.getDimensionPixelSize(3, -1);
        placeholderSize = array.getDimensionPixelSize(3, -1);

        String scaleType = array.getString(1);
        previewKey = array.getString(0);
        this.scaleType = ImageViewUtil.toScaleType(scaleType);
        if (this.scaleType == null) {
            this.scaleType = ImageView.ScaleType.FIT_CENTER;
        }
        array.recycle();
    }

    private void init() {
        // Fills logService, assetLoader and filePreviewResource, which setFile and loadPreview
        // need, so this comes first.
        SpacesApplication.inject(this);
        listeners = new FunctionalList<>();

        stateMachine = new LoadingStateMachine();
        // Each callback wraps its work in post, so the view changes run on the UI thread even when
        // an Rx callback drives the machine.
        stateMachine.addListener(new LoadingStateMachine.Listener() {
            @Override
            public void onIdle() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        vPreviewImage.setVisibility(View.GONE);
                        vPlaceholderContainer.setVisibility(GONE);
                        vProgressSpinner.setVisibility(GONE);
                    }
                });
            }

            // While loading, an item with a preview shows the spinner. One without a preview shows
            // the placeholder, since loadPreview fails it at once.
            @Override
            public void onLoading() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        vPreviewImage.setVisibility(View.GONE);
                        if (hasPreview) {
                            vPlaceholderContainer.setVisibility(GONE);
                            vProgressSpinner.setVisibility(VISIBLE);
                        } else {
                            vProgressSpinner.setVisibility(GONE);
                            vPlaceholderContainer.setVisibility(VISIBLE);
                        }
                    }
                });
            }

            // Success shows the image, hides the placeholder and spinner, shows the play control
            // if enabled, and passes false to each listener's onPreviewStateChanged.
            @Override
            public void onComplete() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        vPreviewImage.setVisibility(View.VISIBLE);
                        vPlaceholderContainer.setVisibility(GONE);
                        vProgressSpinner.setVisibility(GONE);
                        setPlayControlVisibility(showPlayControl);

                        listeners.forEach(new Function<FilePreviewPlaceholder.Listener, Void>() {
                            public Void apply(Listener listener) {
                                listener.onPreviewStateChanged(false);
                                return null;
                            }
                        });
                    }
                });
            }

            // Failure shows the placeholder, shows the play control if enabled, and passes true to
            // each listener's onPreviewStateChanged.
            @Override
            public void onError() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        vProgressSpinner.setVisibility(GONE);
                        vPreviewImage.setVisibility(View.GONE);
                        vPlaceholderContainer.setVisibility(View.VISIBLE);
                        setPlayControlVisibility(showPlayControl);

                        listeners.forEach(new Function<FilePreviewPlaceholder.Listener, Void>() {
                            public Void apply(Listener listener) {
                                listener.onPreviewStateChanged(true);
                                return null;
                            }
                        });
                    }
                });
            }
        });

        // Defaults for the constructor without attributes; readAttributes replaces them when
        // attributes are present.
        autoLoad = true;
        showPlaceholder = false;
        showPlayControl = false;
        placeholderSize = -1;
    }

    public void setFile(FileModel file) {
        // isPreviewable2 receives the file before the null check below, so null files reach it
        // too; a null file leaves the extension empty.
        hasPreview = filePreviewResource.isPreviewable2(file);
        fileExtension = "";

        if (file != null) {
            fileExtension = file.getExtension();
        }

        // The URL is sized for the LARGE preview configuration, with previewKey passed as the fit
        // key.
        previewUrl = filePreviewResource.getSizedPreviewUrlWithFit(
                file,
                SpacesApplication.getPreviewSize2(SpacesConfigDTO.Preview.Size.Type.LARGE),
                previewKey);

        // The machine and the views are reset before loading, so a previous item's image, spinner
        // or placeholder does not stay on screen while the new one loads.
        stateMachine.reset();
        resetViews();

        if (autoLoad) {
            loadPreview();
        }
    }

    /**
     * Spaces always count as previewable and have no extension, so the placeholder text is
     * cleared.
     */
    public void setSpaceSummary(SpaceSummaryV2Model summary) {
        hasPreview = true;
        fileExtension = "";
        previewUrl = FilePreviewResource.getSpacePreviewUrl(summary);

        stateMachine.reset();
        resetViews();

        if (autoLoad) {
            loadPreview();
        }
    }

    public void setSpaceShareInsightSummary(SpaceShareInsightSummaryModel shareInsight) {
        hasPreview = true;
        fileExtension = "";
        // Same flow as setSpaceSummary, using the share insight's preview URL.
        previewUrl = FilePreviewResource.getSharePreviewUrl(shareInsight);

        stateMachine.reset();
        resetViews();

        if (autoLoad) {
            loadPreview();
        }
    }

    /**
     * Runs once the views are bound. A positive placeholderSize makes the container square; for
     * example, 96 px gives 96×96. With autoLoad off the image starts hidden, and the play control
     * forwards clicks to every listener's onPlayClick only when showPlayControl is set.
     */
    public void applyLayout() {
        if (placeholderSize > 0) {
            ViewUtil.setSize(vPlaceholderContainer, placeholderSize, placeholderSize);
            vPlaceholderContainer.requestLayout();
        }

        if (showPlaceholder) {
            vPlaceholderContainer.setVisibility(VISIBLE);
        }

        if (!autoLoad) {
            vPreviewImage.setVisibility(View.GONE);
        }

        if (showPlayControl) {
            vPlayControl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listeners.forEach(new Function<Listener, Void>() {
                        @Override
                        public Void apply(Listener listener) {
                            listener.onPlayClick();
                            return null;
                        }
                    });
                }
            });
        }
    }

    /**
     * FilePreviewPlaceholder_ overrides this so it runs on the UI thread.
     */
    public void resetViews() {
        vFileExtentionText.setText(fileExtension);
        vPreviewImage.setVisibility(View.GONE);
        vPlaceholderContainer.setVisibility(GONE);
        vProgressSpinner.setVisibility(GONE);
    }

    private void setPlayControlVisibility(boolean visible) {
        if (visible) {
            vPlayControl.setVisibility(View.VISIBLE);
        } else {
            vPlayControl.setVisibility(View.GONE);
        }
    }

    public void loadPreview() {
        // Cancelling first keeps a request for a previous URL from filling this ImageView after
        // the view is reused.
        assetLoader.cancelRequest(vPreviewImage);

        // load() comes before the request so the loading state is entered before succeed or fail
        // can arrive.
        stateMachine.load();

        if (hasPreview) {
            assetLoader.loadFilePreview(previewUrl, vPreviewImage, scaleType)
                    .compose(RxTransformers.<Boolean>scheduleUi())
                    .subscribe(new SimpleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean bitmap) {
                            // Any emitted value, true or false, counts as success; only an Rx
                            // error moves the machine to fail.
                            onPreviewLoaded(bitmap);
                        }

                        public void onPreviewLoaded(Boolean loaded) {
                            stateMachine.succeed();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            stateMachine.fail();
                        }
                    });
        } else {
            // Without a preview no request is made and the machine fails at once, which leaves the
            // placeholder showing the extension.
            stateMachine.fail();
        }
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        vPreviewImage.setImageBitmap(bitmap);
    }

    public ImageView getPreviewImageView() {
        return vPreviewImage;
    }

    public void addListener(FilePreviewPlaceholder.Listener listener) {
        listeners.add(listener);
    }

    public interface Listener {
        public void onPlayClick();

        public void onPreviewStateChanged(boolean success);
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class SimpleListener implements FilePreviewPlaceholder.Listener {
        public void onPlayClick() {}

        public void onPreviewStateChanged(boolean success) {}
    }
}
