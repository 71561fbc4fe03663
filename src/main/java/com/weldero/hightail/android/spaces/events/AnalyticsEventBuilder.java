/*
 * Collects the parts of an analytics event through chained setters, each storing its argument and
 * returning the same builder. build() turns them into an AnalyticsEvent, and track() builds one
 * and hands it on. The property map lives as long as the builder, so one builder can produce
 * several events sharing the name and context set so far.
 */
package com.weldero.hightail.android.spaces.events;

import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.file.FileDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.file.FileStatusModel;
import com.weldero.hightail.android.spaces.model.space.ISpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;
import com.weldero.hightail.android.spaces.model.upload.UploadModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.pusher.events.FileStatusDTO;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEventBuilder {
    private String eventName;
    private UserModel user;
    private ISpaceModel space;
    private FileModel file;
    private FileStatusModel fileStatus;
    private UploadModel upload;
    private AnnotationModel annotation;
    private SpaceSendRequestModel sendRequest;
    private Throwable throwable;
    /**
     * Created in the constructor so that setProperty and build never see null. HashMap.put
     * replaces an earlier value for the same key, so the last setProperty call wins.
     */
    private Map<String, String> mExtraProperties;

    public AnalyticsEventBuilder(String eventName) {
        this.eventName = eventName;
        mExtraProperties = new HashMap<>();
    }

    public AnalyticsEventBuilder setUser(UserModel user) {
        this.user = user;
        return this;
    }

    public AnalyticsEventBuilder setSpace(ISpaceModel space) {
        this.space = space;
        return this;
    }

    public AnalyticsEventBuilder setFile(FileModel file) {
        this.file = file;
        return this;
    }

    /**
     * Fills a new FileDTO with the four values, wraps it in a FileModel and stores that through
     * setFile(FileModel), replacing any file set before.
     */
    public AnalyticsEventBuilder setFile(String spaceId, String fileId, String fileVersionId, String fileName){
    	FileDTO d = new FileDTO();
    	d.fileId = fileId;
    	d.spaceId = spaceId;
    	d.versionId = fileVersionId;
    	d.name = fileName;
    	return setFile(new FileModel(d));
    }

    public AnalyticsEventBuilder setFileStatus(FileStatusModel fileStatus) {
        this.fileStatus = fileStatus;
        return this;
    }

    /**
     * Builds a FileStatusDTO from the ids, passing size between two zero values, and stores it
     * wrapped in a FileStatusModel, replacing any earlier file status.
     */
    public AnalyticsEventBuilder setCompletedFileStatus(String fileId, String versionId, long size){
        FileStatusDTO d = new FileStatusDTO(fileId, versionId, 0L, size, 0L);
        return setFileStatus(new FileStatusModel(d));
    }

    public AnalyticsEventBuilder setUpload(UploadModel upload) {
        this.upload = upload;
        return this;
    }

    public AnalyticsEventBuilder setAnnotation(AnnotationModel annotation) {
        this.annotation = annotation;
        return this;
    }

    public AnalyticsEventBuilder setSendRequest(SpaceSendRequestModel sendRequest) {
        this.sendRequest = sendRequest;
        return this;
    }

    public AnalyticsEventBuilder setThrowable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    /**
     * Writes the same map slot that setProperty("page", ...) would.
     */
    public AnalyticsEventBuilder setPageName(String pageName) {
        setProperty("page", pageName);
        return this;
    }

    public AnalyticsEventBuilder setProperty(String key, String value) {
        mExtraProperties.put(key, value);
        return this;
    }

    /**
     * String.valueOf turns the number into text, so
     * setProperty(AnalyticsEvent.Property.SEARCH_RESULT_COUNT, 42) stores "42" under
     * "searchResultCount".
     */
    public AnalyticsEventBuilder setProperty(String key, int value) {
        mExtraProperties.put(key, String.valueOf(value));
        return this;
    }

    public AnalyticsEvent build() {
        return new AnalyticsEvent(eventName, user, space, file, fileStatus, upload, annotation, sendRequest, throwable, mExtraProperties);
    }

    /**
     * Returns the builder rather than the event, so more properties can be added and track called
     * again. Each call builds a fresh event with its own copy of the map.
     */
    public AnalyticsEventBuilder track() {
        build().track();
        return this;
    }

}
