/*
 * Builds an analytics event for Heap as an app id, an identity and a flat map of string
 * properties. The overloaded setProperties methods each copy a fixed set of fields from one model
 * into that map, and all of them write through setProperty. Several overloads write the same keys,
 * such as spaceId, fileId and fileExtension, so when more than one model is applied to the same
 * event, the value from the last call wins. The subclasses add an event name or a debug string on
 * top of these shared fields.
 */
package com.weldero.hightail.android.spaces.heap.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.file.FileStatusModel;
import com.weldero.hightail.android.spaces.model.space.ISpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;
import com.weldero.hightail.android.spaces.model.upload.UploadModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents an event to be sent to heap analytics
 */
public class HeapEvent {
    @Expose public String app_id;
    @Expose public String identity;
    @Expose public Map<String, String> properties;

    public HeapEvent(String appId, String identity) {
        this.app_id = appId;
        this.identity = identity;
        this.properties = new HashMap<>();
    }

    /**
     * The given map is stored as is, so properties set later are also put into the caller's map.
     */
    public HeapEvent(String appId, String identity, Map<String, String> properties) {
        this.app_id = appId;
        this.identity = identity;
        this.properties = properties;
    }

    /**
     * A repeated key replaces the earlier value in the map.
     */
    public void setProperty(String key, String value) {
        properties.put(key, value);
    }


    public void setSessionId(String sessionId) {
        setProperty("sessionId", sessionId);
    }

    public void setAppVersion(String version) {
        setProperty("appVersion", version);
    }

    public void setProperties(UserModel user) {
        if (user != null) {
            setProperty("id", user.getId());
            setProperty("name", user.getName());
            setProperty("organizationId", user.getOrganizationId());
            // The empty-string concatenation turns primitive or object values into text, and a
            // null object becomes the string "null".
            setProperty("verified", "" + user.getVerified());
            setProperty("inletType", "" + user.getInletType());
        }
    }

    public void setProperties(FileModel file) {
        if (file != null) {
            setProperty("fileId", file.getFileId());
            setProperty("spaceId", file.getSpaceId());
            setProperty("versionId", file.getVersionId());
            setProperty("fileExtension", file.getExtension());
            setProperty("fileCommentCount", "" + file.getCommentCount());
        }
    }

    public void setProperties(FileStatusModel status) {
        if (status != null) {
            setProperty("fileProgressInBytes", "" + status.getBytesProgress());
            setProperty("fileSizeInBytes", "" + status.getBytesTotal());
            setProperty("filePercentComplete", "" + status.getPercentComplete100());
        }
    }

    public void setProperties(ISpaceModel space) {
        if (space != null) {
            setProperty("fileCount", "" + space.getFileCount());
            // A null id is recorded as the text "null", not as a missing value.
            setProperty("spaceId", "" + space.getId());
            setProperty("spaceUrl", "" + space.getUrl());
        }
    }

    public void setProperties(UploadModel upload) {
        if (upload != null) {
            setProperty("fileExtension", upload.getFileExtension());
            setProperty("spaceId", upload.getSpaceId());
            setProperty("uploadStartOffset", "" + upload.getFileOffset());
            setProperty("fileSizeInBytes", "" + upload.getFileSize());
        }
    }

    public void setProperties(AnnotationModel annotation) {
        if (annotation != null) {
            setProperty("annotationId", "" + annotation.getAnnotationId());
            setProperty("fileId", "" + annotation.getFileId());
            setProperty("spaceId", "" + annotation.getSpaceId());
            setProperty("annotationCommentCount", "" + annotation.getCommentCount());
        }
    }

    public void setProperties(SpaceSendRequestModel request) {
        if (request != null) {
            setProperty("recipientCount", "" + request.getRecipientCount());
            setProperty("hasAccessCode", "" + request.hasAccessCode());
            setProperty("hasExpiration", "" + request.hasExpiration());
            setProperty("isVRI", "" + request.isVerifyRecipientRequested());
        }
    }

    /**
     * A throwable with no message records "errorMessage" as the text "null".
     */
    public void setProperties(Throwable t) {
        setProperty("errorMessage", "" + t.getMessage());
    }

    /**
     * Each entry is copied in turn, overwriting any key that is already set.
     */
    public void setProperties(Map<String,String> props) {
        if (props != null) {
            for (String key : props.keySet()) {
                setProperty(key, props.get(key));
            }
        }
    }
}
