/*
 * Request body that holds the version ids of the files to share and an access code; the
 * constructor leaves accessCode null.
 */
package com.weldero.hightail.android.spaces.spacedetail.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FileSendViaLinkRequestDTO {

    @Expose
    public List<String> versionIds;

    @Expose
    public String accessCode;

    public FileSendViaLinkRequestDTO(List<String> versionIds) {
        this.versionIds = versionIds;
    }

}
