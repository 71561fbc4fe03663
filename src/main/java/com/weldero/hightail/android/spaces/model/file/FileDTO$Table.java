/*
 * String constants naming the FileDTO table and each of its fifteen columns, for use in queries;
 * every value must stay equal to the column names used by FileDTO$Adapter.
 */
package com.weldero.hightail.android.spaces.model.file;

public final class FileDTO$Table {

    public static final String TABLE_NAME = "FileDTO";

    public static final String FILEID = "fileId";

    public static final String SPACEID = "spaceId";

    public static final String VERSIONID = "versionId";

    /**
     * The creator relation is stored in the column userId, which holds the creator's id.
     */
    public static final String CREATOR_USERID = "userId";

    public static final String NAME = "name";

    public static final String PATH = "path";

    public static final String ISDIRECTORY = "isDirectory";

    public static final String ISDELETED = "isDeleted";

    public static final String SIZE = "size";

    public static final String TYPE = "type";

    public static final String CREATIONTIME = "creationTime";

    public static final String SEQUENCENUMBER = "sequenceNumber";

    /**
     * The commentMetadata relation is stored in commentMetaDataId, which holds the metadata's
     * fileId.
     */
    public static final String COMMENTMETADATA_COMMENTMETADATAID = "commentMetaDataId";

    public static final String LISTINGTYPE = "listingType";

    public static final String _CUSTOMSORTORDER = "_customSortOrder";

}
