/*
 * Comment payload that pairs a comment with its annotation. The constructor copies spaceId and
 * fileId from the annotation.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationDTO;
import com.weldero.hightail.android.spaces.model.annotation.CommentDTO;

import java.util.List;

public class CommentAddedEvent {

    @Expose
    public AnnotationDTO    annotation;

    @Expose
    public CommentDTO       comment;

    @Expose
    public String           spaceId;

    @Expose
    public String           fileId;

    @Expose
    public List<String>     files;

    @Expose
    public String           filename;

    @Expose
    public String           preview;

    @Expose
    public String           annotationUrl;

    @Expose
    public String           formattedTimestamp;

    /**
     * A primitive, so it reads 0 whenever no value has been set or deserialized.
     */
    @Expose
    public long             spaceCreationTime;


    /**
     * files, filename, preview, annotationUrl and formattedTimestamp are not set here and stay
     * null unless deserialized or assigned.
     */
    public CommentAddedEvent(AnnotationDTO annotation, CommentDTO comment) {
        this.spaceId    = annotation.spaceId;
        this.fileId     = annotation.fileId;
        this.annotation = annotation;
        this.comment    = comment;
    }

}
