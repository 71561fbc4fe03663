package com.weldero.hightail.android.spaces.model.user;

import com.weldero.hightail.android.spaces.model.permissions.Role;

/**
 * Common interface for users, whether backed by a UserDTO or made up
 * from other data such as an email address.
 */
public interface IUserModel {
    /**
     * Most getters may return null. The email-only user from UserModel.createFromEmail returns
     * null for id, name, picture and role.
     */
    public String getIdentifier();

    public String getDisplayName();

    public String getName();

    public String getEmail();

    public String getUserId();

    public String getPictureUrl();

    public boolean hasPictureUrl();

    public boolean isLoggedInUser();

    public Role getRole();
}
