/*
 * Adds a UserDTO to a view insight, and that field is also mapped through Gson.
 */
package com.weldero.hightail.android.spaces.model.insight;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.user.UserDTO;

public class ViewInsightWithUserDTO extends ViewInsightDTO {
    @Expose
    public UserDTO user;
}
