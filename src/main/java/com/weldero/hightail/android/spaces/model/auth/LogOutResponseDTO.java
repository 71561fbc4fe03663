/*
 * Gson-bound reply holding the status string returned on log-out.
 */
package com.weldero.hightail.android.spaces.model.auth;

import com.google.gson.annotations.Expose;

public class LogOutResponseDTO {

    @Expose
    public String status;

}
