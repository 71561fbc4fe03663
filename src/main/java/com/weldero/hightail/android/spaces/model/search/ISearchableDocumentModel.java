/*
 * Common view of a file, comment or space search result, so callers can read, open and preview any
 * result the same way.
 */
package com.weldero.hightail.android.spaces.model.search;

import android.app.Activity;

public interface ISearchableDocumentModel {

    String getId();
    String getSpaceId();
    String getSpaceUrl();
    String getSpaceName();
    String getCreatorId();
    String getCreatorName();
    String getCreatorPictureUrl();
    long getCreationTime();
    long getUpdateTime();
    String getContentDescription();

    void startCoorespondingActivity( Activity context );

    String getPreviewUrl();
}
