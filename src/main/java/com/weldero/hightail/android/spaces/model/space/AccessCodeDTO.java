/*
 * Holds one access code string, set at construction, as its only Gson-exposed field.
 */
package com.weldero.hightail.android.spaces.model.space;

import com.google.gson.annotations.Expose;

@SuppressWarnings("unused")
public class AccessCodeDTO {

    @Expose
    public String code;

    public AccessCodeDTO(String code) {
        this.code = code;
    }
}
