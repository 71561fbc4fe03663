package com.weldero.hightail.android.spaces.model.insight;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.user.UserDTO;

/** Download insight when including user information.  This should be compatible with the DownloadInsightDTO */
public class DownloadInsightWithUserDTO extends DownloadInsightDTO {

    /**
     * The downloader's user details. Since this extends DownloadInsightDTO, it can be used
     * wherever that type is expected.
     */
    @Expose
    public UserDTO user;
}
