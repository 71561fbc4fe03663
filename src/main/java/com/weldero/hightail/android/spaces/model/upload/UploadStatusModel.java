/*
 * BaseDtoModel holding an UploadStatusDTO, with nothing added beyond its two constructors.
 */
package com.weldero.hightail.android.spaces.model.upload;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

public class UploadStatusModel extends BaseDtoModel<UploadStatusDTO> {

    public UploadStatusModel() {}

    public UploadStatusModel(UploadStatusDTO dto) {
        super(dto);
    }
}
