/*
 * Exposes the add and remove id lists of the wrapped record. The getters return the record's own
 * list objects, so changing a returned list changes the record.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;

import java.util.List;

public class UpdateCommentFilesModel extends ObservableDtoModel<UpdateCommentFilesDTO> {

    public UpdateCommentFilesModel() {
    }

    public UpdateCommentFilesModel(UpdateCommentFilesDTO dto) {
        super(dto);
    }

    public List<String> getAdd() {
        return dto.add;
    }

    public List<String> getRemove() {
        return dto.remove;
    }
}
