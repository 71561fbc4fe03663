package com.weldero.hightail.android.spaces.model.dashboard;

/** 
 * Payload for activities without a more specific payload type; it holds only the base fields.
 */
public class GenericPayloadDTO extends BasePayloadDTO {

    // --- Static members -------------------------------------------------------------------------
    private static final String LOG_TAG = "GenericPayloadDTO";

}
