/*
 * Gson-bound reply telling whether the current session is logged in.
 */
package com.weldero.hightail.android.spaces.model.auth;

import com.google.gson.annotations.Expose;

public class IsLoggedInResponseDTO {

    @Expose
    public boolean loggedIn;

}
