package com.weldero.hightail.android.spaces.model.space;

import com.google.gson.annotations.Expose;

/**
 * DTO used to forward a Send Space.
 */

public class ForwardSendRequestDTO {
    @Expose
    public boolean status;

    /**
     * Primitive boolean is always serialized, including false.
     */
    public ForwardSendRequestDTO(boolean status) {
        this.status = status;
    }

}
