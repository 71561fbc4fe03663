package com.weldero.hightail.android.spaces.model.file;

/**
 * SPACES is the only source that is not a link to an external file.
 */
public enum FileSource {
    SPACES(false),HIGHTAIL_FILE(true), PUBLIC_URL(true), DROPBOX_FILE(true), ONEDRIVE_FILE(true),GOOGLEDRIVE_FILE(true) ;

    private final boolean linkSource;

    FileSource(boolean linkSource) {
        this.linkSource = linkSource;
    }

    /**
     * @return true if this source is a link to an external file (Dropbox, Onedrive, Link...)
     */
    public boolean isLinkSource() {
        return linkSource;
    }
}
