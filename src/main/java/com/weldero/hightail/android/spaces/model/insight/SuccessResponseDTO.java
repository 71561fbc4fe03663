/*
 * Carries a status string and a success flag that Gson reads; it is Serializable so it can travel
 * as a serialized object.
 */
package com.weldero.hightail.android.spaces.model.insight;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;

public class SuccessResponseDTO extends HtBaseModel implements Serializable
{
    public SuccessResponseDTO() {
    }

    @Expose
    public String status;

    @Expose
    public boolean success;
}
