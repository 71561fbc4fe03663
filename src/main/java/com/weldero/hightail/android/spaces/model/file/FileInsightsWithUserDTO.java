/*
 * Holds two lists of insight records, downloads and views, each linked to a user, filled by Gson
 * from @Expose fields.
 */
package com.weldero.hightail.android.spaces.model.file;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.insight.DownloadInsightWithUserDTO;
import com.weldero.hightail.android.spaces.model.insight.ViewInsightWithUserDTO;

import java.util.List;

public class FileInsightsWithUserDTO {
    @Expose
    public List<DownloadInsightWithUserDTO>downloads;
    @Expose
    public List<ViewInsightWithUserDTO>views;
}
