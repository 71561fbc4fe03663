package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.util.TimeUtil;

/**
 * Upload progress record kept in the FileStatusDTO table, keyed by key.
 */
public class FileStatusDTO extends HtBaseModel {

    private static final String LOG_TAG = FileStatusDTO.class.getSimpleName();

    /*
     *   id will be in the form:  spaceId:fileName
     */
    public String   key;

    /**
     * file relative path
     */
    @Expose
    public String filename;

    /**
     * estimated seconds remaining before the file is uploaded
     */
    @Expose
    public long     secondsRemaining;

    /**
     * total bytes
     */
    @Expose
    public long	    bytesTotal;

    /**
     * total bytes uploaded so far
     */
    @Expose
    public long	    bytesUploaded;

    /*
    * space's ID the message is for.
    */
    public String  spaceId;

    public long lastUpdateMs;

    public FileStatusDTO() { }

    public FileStatusDTO(String spaceId, String filename, long bytesUploaded, long bytesTotal, long secondsRemaining) {
        this.spaceId = spaceId;
        this.filename = filename;
        this.secondsRemaining = secondsRemaining;
        this.bytesTotal = bytesTotal;
        this.bytesUploaded = bytesUploaded;
        this.lastUpdateMs = TimeUtil.currentTimeMillis();
        // Must run after spaceId and filename are set, because the key is built from them.
        generateKey();
    }

    public void generateKey(){
        // A null part is written as the text "null", e.g. "null:a.png", so different records can
        // share a key.
        this.key = String.format("%s:%s", spaceId, filename);
    }
}
