package com.weldero.hightail.android.spaces.model.file;

/**
 * FileModel uses the file id as identifier; FileStatusModel uses "spaceId:filename".
 */
public interface IFileModel {
    /** Get the name of the file.*/
    String getFileName();
    /** Get an identifier for this file. */
    String getIdentifier();
}
