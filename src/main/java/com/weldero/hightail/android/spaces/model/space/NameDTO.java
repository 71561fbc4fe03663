/*
 * Holds one name string as its only Gson-exposed field.
 */
package com.weldero.hightail.android.spaces.model.space;

import com.google.gson.annotations.Expose;

@SuppressWarnings("unused")
public class NameDTO {

    @Expose
    public String name;
}
