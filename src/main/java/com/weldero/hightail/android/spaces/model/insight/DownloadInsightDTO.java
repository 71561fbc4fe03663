/*
 * One download of a file version, with the downloader and creation time. fileId is the table's
 * primary key and the only field without @Expose.
 */
package com.weldero.hightail.android.spaces.model.insight;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

public class DownloadInsightDTO extends HtBaseModel {
    public String fileId;

    @Expose
    public String versionId;
    @Expose
    public String downloaderId;
    @Expose
    public long createdAt;
}
