/*
 * Holds an error code field mapped by Gson through @Expose.
 */
package com.weldero.hightail.android.spaces.model.common;

import com.google.gson.annotations.Expose;

public class ErrorCodeResponseDTO {
    @Expose
    public String errorCode;
}
