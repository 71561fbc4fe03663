/*
 * Holds one email address, set at construction, as its only Gson-exposed field.
 */
package com.weldero.hightail.android.spaces.model.space;

import com.google.gson.annotations.Expose;

@SuppressWarnings("unused")
public class AccessCodeRequestDTO {

    @Expose
    public String email;

    public AccessCodeRequestDTO(String email) {
        this.email = email;
    }
}
