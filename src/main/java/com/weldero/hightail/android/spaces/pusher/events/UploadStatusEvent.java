/*
 * Carries the upload status of one or more files in a space, stored as DTOs and handed out as
 * models.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.file.FileStatusModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Upload status of files in a space.
 */
public class UploadStatusEvent {
    @Expose
    public String spaceId;

    /**
     * The list of status objects.
     */
    @Expose
    public List<FileStatusDTO> status = new ArrayList<>();

    public UploadStatusEvent(String spaceId, FileStatusDTO status) {
        this.spaceId = spaceId;
        this.status.add(status);
    }

    public UploadStatusEvent(String spaceId, List<FileStatusDTO> status) {
        this.spaceId = spaceId;
        this.status.addAll(status);
    }


    /**
     * Converts each DTO to a FileStatusModel through the shared helper, building a new list on
     * each call.
     */
    public List<FileStatusModel> getFileStatusList() {
        return BaseDtoModel.convertListSafe(status, FileStatusModel.class);
    }
}
