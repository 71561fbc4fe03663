/*
 * Shows one document search result. bind copies the model's description, creator, relative update
 * time and space name into the row, then starts loading the preview image and creator avatar
 * through the injected AssetLoader. A tap on the info area emits the currently bound model on
 * selectSubject. contentDescription and spaceName are protected so subclasses can change them
 * after super.bind.
 */
package com.weldero.hightail.android.spaces.widget.search;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.search.ISearchableDocumentModel;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.TimeUtil;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SearchItemViewHolder extends BindableRecyclerViewHolder<ISearchableDocumentModel> {
    private static final String TAG = "SearchItemViewHolder";

    @Inject
    public LogService logService;

    @Inject
    public AssetLoader assetLoader;

    private View infoContainer;
    private ImageView previewImage;
    protected TextView contentDescription;
    private ImageView avatarIcon;
    private TextView creatorName;
    private TextView updateTime;
    protected TextView spaceName;

    /**
     * Replaced by each bind, so a click on a reused row reports the latest bound model; it is null
     * before the first bind.
     */
    private ISearchableDocumentModel model;

    private final PublishSubject<ISearchableDocumentModel> selectSubject = PublishSubject.create();

    public Observable<ISearchableDocumentModel> getSelectSubject() {
        return selectSubject;
    }

    public SearchItemViewHolder(View itemView) {
        super(itemView);
        // Fills logService and assetLoader before anything uses them; bind depends on assetLoader
        // being set.
        SpacesApplication.inject(this);

        infoContainer = itemView.findViewById(R.id.vItemInfoContainer);
        previewImage = (ImageView)itemView.findViewById(R.id.vSearchItemPreview);
        contentDescription = (TextView)itemView.findViewById(R.id.vContentDescription);
        avatarIcon = (ImageView)itemView.findViewById(R.id.vAvatarIcon);
        creatorName = (TextView)itemView.findViewById(R.id.vCreatorName);
        updateTime = (TextView)itemView.findViewById(R.id.vUpdateTime);
        spaceName = (TextView)itemView.findViewById(R.id.vSpaceName);

        infoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSubject.onNext(model);
            }
        });
    }

    @Override
    public void bind(ISearchableDocumentModel item) {
        model = item;

        contentDescription.setText(model.getContentDescription());
        creatorName.setText(model.getCreatorName());
        // The update time is shown relative to now via TimeUtil rather than as a raw timestamp.
        updateTime.setText(TimeUtil.formatRelativeTime(model.getUpdateTime()));
        spaceName.setText(model.getSpaceName());

        loadPreview(model.getPreviewUrl());
        loadAvatar(model.getCreatorPictureUrl());
    }

    public Context getContext() {
        return itemView.getContext();
    }

    private boolean hasContext() {
        return getContext() != null;
    }

    private void loadPreview(String urlString) {
        // Loads only while the item view has a context. The load is cut off when that context
        // pauses, and the empty subscriber exists only to start it.
        if (hasContext()) {
            assetLoader.loadImage(Uri.parse(urlString), previewImage, ImageView.ScaleType.CENTER_CROP)
                    .compose(RxLifecycle.untilPause(getContext()))
                    .subscribe(new SimpleSubscriber());
        }
    }

    private void loadAvatar(String urlString) {
        if (hasContext()) {
            // Passes the empty-avatar drawable along with the URL; like the preview, the load
            // stops when the context pauses.
            assetLoader.loadUserAvatar(avatarIcon,
                    urlString,
                    ResourcesCompat.getDrawable(getContext().getResources(),
                            R.drawable.icon_avatar_empty,
                            null))
                    .compose(RxLifecycle.untilPause(getContext()))
                    .subscribe(new SimpleSubscriber());
        }
    }
}
