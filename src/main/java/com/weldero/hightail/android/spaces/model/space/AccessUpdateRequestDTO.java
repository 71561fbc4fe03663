/*
 * Pairs a role with an optional set of privileges for Gson serialization. Each constructor fills
 * only the fields it takes and leaves the others null, and the getters return the fields
 * unchanged.
 */
package com.weldero.hightail.android.spaces.model.space;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.permissions.Privilege;
import com.weldero.hightail.android.spaces.model.permissions.Role;

import java.util.Set;

@SuppressWarnings("unused")
public class AccessUpdateRequestDTO {

    @Expose
    public Role role;
    @Expose
    public Set<Privilege> privileges;

    /**
     * Leaves both role and privileges null.
     */
    public AccessUpdateRequestDTO() {
    }

    /**
     * Privileges stay null here, so only the role is carried.
     */
    public AccessUpdateRequestDTO(Role role) {
        this.role = role;
    }

    public AccessUpdateRequestDTO(Role role, Set<Privilege> privileges) {
        this.role = role;
        this.privileges = privileges;
    }

    public Role getRole() {
        return role;
    }

    public Set<Privilege> getPrivileges() {
        return privileges;
    }

}
