/*
 * Holds a viewerId, a resourceId and a long createdAt for one view event, all @Expose fields for
 * Gson mapping.
 */
package com.weldero.hightail.android.spaces.model.insight;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;

public class ViewInsightDTO extends HtBaseModel implements Serializable {
    @Expose
    public String viewerId;

    @Expose
    public String resourceId;

    @Expose
    public long createdAt;
}
