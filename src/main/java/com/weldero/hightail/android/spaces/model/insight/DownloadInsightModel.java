/*
 * Read-only wrapper over a DownloadInsightDTO giving its version id, downloader id and creation
 * time. Every getter reads the wrapped DTO directly, so the model must hold one.
 */
package com.weldero.hightail.android.spaces.model.insight;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

/**
 * This model represents download insight items.
 */
public class DownloadInsightModel extends BaseDtoModel<DownloadInsightDTO> {

    public DownloadInsightModel(){
        super();
    }

    public DownloadInsightModel(DownloadInsightDTO dto){
        super(dto);
    }

    public String getVersionId() {
        return dto.versionId;
    }

    public long getCreatedAt() {
        return dto.createdAt;
    }

    public String getDownloaderId() {
        return dto.downloaderId;
    }
}
