/*
 * Carries two @Expose-marked fields, listingType and isDirectory, for Gson to map.
 */
package com.weldero.hightail.android.spaces.model.upload;

import com.google.gson.annotations.Expose;

public class FileUploadResponseDTO {
    @Expose
    public String listingType;
    @Expose
   public boolean isDirectory;
}
