package com.weldero.hightail.android.spaces.model.permissions;

/**
 * Roles a user can hold towards a space, an organization or the internal system.
 */
public enum Role {
    ROLE_USER,  // A normal user, no Space relationship, no organization relationship
    ROLE_SPACE_MEMBER,
    ROLE_SPACE_READ_ONLY, // is a Space member with specific space role, only specific Space privileges
    ROLE_SPACE_COMMENT_ONLY,
    ROLE_SPACE_COLLABORATE,
    ROLE_SPACE_EDIT,
    ROLE_SPACE_EDIT_INVITE,
    ROLE_SPACE_ADMINISTRATOR,
    ROLE_SPACE_CREATOR,
    ROLE_SPACE_PUBLIC,
    ROLE_SPACE_UPLINK,
    ROLE_ORGANIZATION_ADMINISTRATOR,
    ROLE_ORGANIZATION_MANAGER, // is an organization manager, limited organization role
    ROLE_ORGANIZATION_MEMBER, // is an organization member, limited organization role
    ROLE_INTERNAL_USER, // An internal user
    ROLE_INTERNAL_ADMINISTRATOR
}
