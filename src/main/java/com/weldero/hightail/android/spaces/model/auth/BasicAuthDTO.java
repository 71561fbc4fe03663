package com.weldero.hightail.android.spaces.model.auth;

import com.google.gson.annotations.Expose;

/**
 * Email and password sent as the body of a login request.
 */
public class BasicAuthDTO {
    @Expose
    public String email;

    @Expose
    public String password;

    public BasicAuthDTO(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
