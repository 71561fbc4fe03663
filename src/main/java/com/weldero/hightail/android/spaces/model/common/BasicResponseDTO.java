/*
 * Holds an error message field mapped by Gson through @Expose.
 */
package com.weldero.hightail.android.spaces.model.common;

import com.google.gson.annotations.Expose;

public class BasicResponseDTO {
    @Expose
    public String errorMessage;
}
