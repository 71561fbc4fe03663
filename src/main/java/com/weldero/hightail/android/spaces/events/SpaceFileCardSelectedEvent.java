/*
 * Reports that a file card was selected or deselected. Both fields are final, so neither can be
 * reassigned after construction.
 */
package com.weldero.hightail.android.spaces.events;

import com.weldero.hightail.android.spaces.model.file.FileModel;

public class SpaceFileCardSelectedEvent {

    public final FileModel fileModel;
    public final boolean isSelected;

    public SpaceFileCardSelectedEvent(final FileModel fileModel,
                                      final boolean isSelected) {
        this.fileModel = fileModel;
        this.isSelected = isSelected;
    }
}
