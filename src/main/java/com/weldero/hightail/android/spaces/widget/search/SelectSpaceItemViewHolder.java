/*
 * Shows one search or space result as a preview image plus a description, and reports taps on it
 * as a stream of models. The constructor injects services and finds the views. bind stores the
 * model and starts the preview load, and the click listener emits whichever model the last bind
 * stored. Owners subscribe through getItemClicks; since the subject is a PublishSubject, it only
 * delivers taps made after subscribing.
 */
package com.weldero.hightail.android.spaces.widget.search;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.search.ISearchableDocumentModel;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Default view holder to be used for search result items. Basic layout only.
 */
public class SelectSpaceItemViewHolder extends BindableRecyclerViewHolder<ISearchableDocumentModel> {

    private static final String TAG = SelectSpaceItemViewHolder.class.getSimpleName();

    @Inject public LogService logService;

    @Inject public AssetLoader assetLoader;

    /**
     * Each holder has its own subject; the constructor's click listener writes to it and
     * getItemClicks exposes it.
     */
    protected final PublishSubject<ISearchableDocumentModel> clickSubject = PublishSubject.create();

    protected View itemContainer;
    protected ImageView previewImage;
    protected TextView contentDescriptionView;
    protected ISearchableDocumentModel document;

    public SelectSpaceItemViewHolder(View itemView) {
        super(itemView);

        // inject dependencies
        SpacesApplication.inject(this);

        // find our views
        this.itemContainer = itemView.findViewById(R.id.vItemInfoContainer);
        this.previewImage = (ImageView)itemView.findViewById(R.id.vSearchItemPreview);
        this.contentDescriptionView = (TextView)itemView.findViewById(R.id.vContentDescription);

        // install listeners
        this.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a recycled holder reports its current model;
                // before the first bind it emits null.
                SelectSpaceItemViewHolder.this.clickSubject.onNext(document);
            }
        });
    }

    public Observable<ISearchableDocumentModel> getItemClicks() {
        return this.clickSubject;
    }

    @Override
    public void bind(ISearchableDocumentModel model) {
        this.document = model;
        // bind the view with the underlying model data
        this.contentDescriptionView.setText(model.getContentDescription());
        // load the preview for the item
        loadPreview(model.getPreviewUrl());
    }

    public Context getContext() {
        return this.itemView.getContext();
    }

    private boolean hasContext() {
        return getContext() != null;
    }

    /**
     * Nothing is loaded for a null or empty URL, and any image from a previous bind is cleared.
     */
    private void loadPreview(String previewUrl) {
        // Both checks must pass to load. For example, the header placeholder has an empty
        // previewUrl, so it goes to the else branch and its image is cleared.
        if (hasContext() && StringUtil.isNotEmpty(previewUrl)) {
            assetLoader
                    .loadImage(Uri.parse(previewUrl), this.previewImage, ImageView.ScaleType.CENTER_CROP)
                    .compose(RxLifecycle.untilPause(getContext()))
                    .subscribe(new SimpleSubscriber());
        } else {
            assetLoader.cancelRequest(this.previewImage);
            this.previewImage.setImageDrawable(null);
        }
    }



}
