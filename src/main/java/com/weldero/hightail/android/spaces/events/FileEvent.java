/*
 * Public-field message that pairs a file model with one of two stages, START or UPLOADED.
 */
package com.weldero.hightail.android.spaces.events;

import com.weldero.hightail.android.spaces.model.file.FileModel;

public class FileEvent {

    public enum Type {
        START, UPLOADED
    }

    public Type type;
    public FileModel file;

    public FileEvent(Type type, FileModel file) {
        this.type = type;
        this.file = file;
    }
}
