/*
 * Carries a list of subscribers with a subject and message as one request payload; @Expose marks
 * the three fields Gson writes when it is set to skip unannotated fields.
 */
package com.weldero.hightail.android.spaces.model.subscriber;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.util.List;

public class SubscriberRequestDTO extends HtBaseModel {

    @Expose
    public List<SubscriberDTO> subscribers;

    @Expose
    public String subject;

    @Expose
    public String message;
}
