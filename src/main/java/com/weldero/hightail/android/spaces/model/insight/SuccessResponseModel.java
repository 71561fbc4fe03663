/*
 * Gives read-only access to a SuccessResponseDTO through BaseDtoModel. Both getters read the
 * wrapped dto directly, so the dto must be set before either is called.
 */
package com.weldero.hightail.android.spaces.model.insight;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

/**
 * Class that models a success response with a status.
 */
public class SuccessResponseModel extends BaseDtoModel<SuccessResponseDTO> {
    public SuccessResponseModel() {
        super();
    }

    public SuccessResponseModel(SuccessResponseDTO dto) {
        super(dto);
    }

    public String getStatus() { return dto.status; }

    public boolean getSuccess() { return dto.success; }

}
