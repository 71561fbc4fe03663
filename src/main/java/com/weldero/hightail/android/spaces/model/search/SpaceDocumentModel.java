/*
 * Adapts a space search result to ISearchableDocumentModel, where the hit is the space itself: its
 * own id, url and name answer the space id, url and name queries, and the name is also its content
 * description. Opening it logs the space id and goes to the space detail screen; its preview comes
 * from a path built from the space id alone, at thumbnail size.
 */
package com.weldero.hightail.android.spaces.model.search;

import android.app.Activity;
import android.util.Log;

import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;

public class SpaceDocumentModel extends BaseDtoModel<SpaceDocumentDTO> implements ISearchableDocumentModel  {

    private static final String LOG_TAG = SpaceDocumentModel.class.getSimpleName();

    public SpaceDocumentModel() {
    }

    public SpaceDocumentModel(SpaceDocumentDTO dto) {
        super(dto);
    }

    @Override
    public String getId() {
        return dto.id;
    }

    public String getUrl() {
        return dto.url;
    }

    public String getName() {
        return dto.name;
    }

    @Override
    public String getSpaceName() {
        return getName();
    }

    @Override
    public String getSpaceId() {
        return getId();
    }

    @Override
    public String getSpaceUrl() {
        return getUrl();
    }

    @Override
    public String getCreatorId() {
        return dto.creatorId;
    }

    @Override
    public String getCreatorName() {
        return dto.creatorName;
    }

    @Override
    public String getCreatorPictureUrl() {
        return dto.creatorPictureUrl;
    }

    @Override
    public long getCreationTime() {
        // Unboxes the DTO's Long; a null creationTime throws NullPointerException here, and the
        // same holds for updateTime below.
        return dto.creationTime;
    }

    @Override
    public long getUpdateTime() {
        return dto.updateTime;
    }

    @Override
    public String getContentDescription() {
        return getName();
    }

    @Override
    public void startCoorespondingActivity(Activity activity) {
        Log.d(LOG_TAG, "[startCoorespondingActivity] spaceId: " + getSpaceId());
        // Asks for the SPACE query type and passes both the url and the id of this document.
        HtIntent.openSpaceDetail(activity, getSpaceUrl(), getSpaceId(), SpaceSummaryV2Model.SpaceQueryType.SPACE);
    }

    @Override
    public String getPreviewUrl() {
        // No file or version id is involved; the URI comes from buildPreviewUriForPath with the
        // space id and then gets the thumbnail size parameters.
        return FilePreviewResource.addSizeParameters(
                FilePreviewResource.buildPreviewUriForPath(getSpaceId()).toString(),
                FilePreviewResource.getThumbnailPreviewSize()
        );
    }
}
