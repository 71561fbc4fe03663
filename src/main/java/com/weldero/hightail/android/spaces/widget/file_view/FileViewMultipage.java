/*
 * Shows a multi-page file as a single-column scrolling list with one image per page. setupRecycler
 * must run first, because it records the screen size that each page binding reads and installs the
 * adapter; FileViewMultipage_ calls it once the recycler is found. refreshAsset then turns the
 * preview metadata into one FilePage per page, gives the list to the adapter and signals
 * readiness, after which each bound row loads its page image through AssetLoader.
 */
package com.weldero.hightail.android.spaces.widget.file_view;

import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.layout.OverlayScalableRecyclerView;
import com.weldero.hightail.android.layout.ScalableGridLayoutManager;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.preview.IFilePreviewMetadata;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;
import com.weldero.hightail.android.widget.recyclerview.HtRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FileViewMultipage extends BaseFileView {
    private static final String logTag = "FileViewMultipage";

    @Inject public LogService logService;
    @Inject public AssetLoader assetLoader;

    public OverlayScalableRecyclerView vMultipageRecycler;

    /**
     * Created once with the view, so the same adapter receives every page list.
     */
    private MultipageAdapter adapter = new MultipageAdapter();
    private Point displaySize;
    private PointF touchPoint;

    protected FileViewMultipage() {
        super(null);
    }



    /**
     * One page row: its 1-based index, its image address and the preview size used to size the
     * row.
     */
    public class FilePage {
        public int index;
        public String uri;
        public int previewWidth;
        public int previewHeight;

        public FilePage(int index, String uri, int previewWidth, int previewHeight) {
            this.index = index;
            this.uri = uri;
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
        }
    }

    public class PageViewHolder extends BindableRecyclerViewHolder<FilePage>
    {
        public ImageView pageImage;

        public PageViewHolder(View itemView) {
            super(itemView);
            pageImage = (ImageView) itemView.findViewById(R.id.vPageImage);
        }

        @Override
        public void bind(final FilePage page) {
            final int maxThumbnailWidth = displaySize.x - 20;

            // Do some prep-work...
            float thumbnailScale = maxThumbnailWidth / (float)page.previewWidth;
            // The row is sized before the image arrives, so the list height is right while the
            // image loads. Example: a screen width of 1080 and an 800x1000 preview give a width of
            // 1060, a scale of 1.325 and a height of 1325.
            int thumbnailDstHeight = (int)(thumbnailScale * page.previewHeight);

            // Set the ImageView's initial layout/size to the correct aspect ratio...
            ViewUtil.setSize(pageImage, maxThumbnailWidth, thumbnailDstHeight);

            // Cancel any existing requests...
            assetLoader.cancelRequest(pageImage);

            // Load the image and bind the image-load result to an onLoaded()...
            Uri previewUri = Uri.parse(page.uri);
            assetLoader.loadImage(previewUri, pageImage, ImageView.ScaleType.FIT_CENTER).subscribe(new SimpleSubscriber() {
                @Override
                public void onNext(Object o) {
                    // The loader's result arrives as an Object and is cast to Boolean;
                    // onImageLoaded only logs it.
                    Boolean didLoad = (Boolean)o;
                    onImageLoaded(didLoad);
                }


                public void onImageLoaded(Boolean didLoad) {
                    logService.d(logTag, "Image loaded");
                }
            });
        }
    }


    public class MultipageAdapter extends HtRecyclerAdapter
    {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast assumes every holder came from onCreateViewHolder and every item is a
            // FilePage.
            bindPageViewHolder((PageViewHolder)holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // The int argument is ignored; every row uses the same page layout.
            return createPageViewHolder(parent, position);
        }


        public PageViewHolder createPageViewHolder(ViewGroup parent, int position) {
            // Inflated without attaching to the parent, because RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.file_view_page, parent, false);
            PageViewHolder pvh = new PageViewHolder(itemView);
            return pvh;
        }


        public void bindPageViewHolder(PageViewHolder pagevh, int position) {
            FilePage pageToBind = (FilePage) getItem(position);
            pagevh.bind(pageToBind);
        }
    }




    @Override
    public void notifyAssetError() {
        super.notifyAssetError();
    }



    @Override
    public View getAssetView() {
        return vMultipageRecycler;
    }

    @Override
    protected void refreshAsset() {
        FileModel file = getFile();
        IFilePreviewMetadata metadata = getFilePreviewInfo();

        logService.d(logTag, "[onFileChanged] " + FilePreviewResource.getPreviewUrl(file));
        logService.d(logTag, " >> preview dims: " + metadata.getPreviewDimensions());

        List<FilePage> pages = new ArrayList<>();
        // Every page gets the same preview width and height from the metadata. A count of 0 yields
        // an empty list, and readiness is still signalled.
        int pageCount = metadata.getPageCount();
        // Pages are numbered from 1: a count of 3 gives pages 1, 2 and 3.
        for (int p = 1; p < pageCount + 1; p++) {
            pages.add(new FilePage(p,
                    FilePreviewResource.getPageUrl(file, p),
                    metadata.getPreviewWidth(),
                    metadata.getPreviewHeight()));
        }

        adapter.setItems(pages);

        // Readiness is signalled once the list is handed over, not when the page images finish
        // loading.
        notifyAssetReady();
    }



    public void setupRecycler() {
        displaySize = DisplayUtil.getScreenSize(this.getContext());
        logService.d(logTag, "mDisplaySize: " + displaySize);

        ScalableGridLayoutManager glm = new ScalableGridLayoutManager();
        // One column gives one page per row.
        glm.setColumnCount(1);
        // Declares that the recycler's own size does not depend on its contents, so RecyclerView
        // can skip resizing itself on adapter changes.
        vMultipageRecycler.setHasFixedSize(true);
        vMultipageRecycler.setLayoutManager(glm);
        vMultipageRecycler.setAdapter(adapter);
    }

    @Override
    public PointF getAssetTouchPoint() {
        return touchPoint;
    }

    @Override
    public PointF getAssetDimensions() {
        return new PointF();
    }
}
