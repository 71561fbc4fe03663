/*
 * Read-only view of a space: its id, names, links, creation time, file count, files and cover
 * file, with one link variant that targets a given file.
 */
package com.weldero.hightail.android.spaces.model.space;

import com.weldero.hightail.android.spaces.model.file.FileModel;

import java.util.List;

public interface ISpaceModel {

    String getId();

    CharSequence getName();

    CharSequence getDisplayName();

    String getUrl();

    String getWebLink();

    String getWebLink(FileModel fileModel);

    long getCreationTime();

    int getFileCount();

    List<FileModel> getFiles();

    FileModel getCoverFile();

}
