/*
 * Gson deserializer that picks a concrete payload class from the JSON object's activityType
 * string, then has the Gson context deserialize the same JSON into that class. Any failure is
 * logged and yields null. A failure can be a non-object element, a missing activityType or an
 * error in the nested deserialization.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.weldero.hightail.android.spaces.app.SpacesApplication;

import java.lang.reflect.Type;

/**
 * {@link com.google.gson.JsonDeserializer} for a {@link com.weldero.hightail.android.spaces.model.dashboard.BasePayloadDTO}
 * to be deserialized into the appropriate instance of the base class, as determined by the "activityType" value
 * included in the Json object data
 */
public class PayloadTypeAdapter implements JsonDeserializer<BasePayloadDTO> {

    private static final String LOG_TAG = PayloadTypeAdapter.class.getSimpleName();

    private static final String JSON_FIELD_ACTIVITY_TYPE = "activityType";

    @Override
    public BasePayloadDTO deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BasePayloadDTO payload = null;

        try {
            Class<? extends BasePayloadDTO> payloadClass = null;
            // A missing activityType field makes get return null, so getAsString throws and the
            // catch below turns that into a null result.
            ActivityType at = ActivityType.fromString(json.getAsJsonObject().get(JSON_FIELD_ACTIVITY_TYPE).getAsString());

            // Several activity types share one class: SPACE, SPACE_SEND and SPACE_SHARE all map to
            // SpaceSharePayloadDTO, and FILE and FILE_VERSION map to FilePayloadDTO.
            switch (at) {
                case APPROVAL:
                    payloadClass = ApprovalPayloadDTO.class;
                    break;
                case SPACE:
                case SPACE_SEND:
                case SPACE_SHARE:
                    payloadClass = SpaceSharePayloadDTO.class;
                    break;
                case COMMENT:
                    payloadClass = CommentPayloadDTO.class;
                    break;
                case FILE:
                case FILE_VERSION:
                    payloadClass = FilePayloadDTO.class;
                    break;
                case FOLLOWUP:
                    payloadClass = FollowupPayloadDTO.class;
                    break;
                // Case order does not matter here because every branch ends in break. MENTION,
                // listed after default, still maps to MentionPayloadDTO, and any type not listed
                // falls back to GenericPayloadDTO.
                default:
                    payloadClass = GenericPayloadDTO.class;
                    break;
                case MENTION:
                    payloadClass = MentionPayloadDTO.class;
                    break;
            }

            // Deserializes the whole original element, activityType included, as the chosen
            // subclass.
            payload = context.deserialize(json, payloadClass);
        } catch (Exception err) {
            // Errors are logged rather than rethrown, so callers receive null in place of a
            // payload.
            SpacesApplication.getLogService().error(LOG_TAG, "Error parsing base payload", err);
        }

        return payload;
    }
}
