/*
 * Carries a space whose access settings changed, with the caller's role, the public role and the
 * privilege list sent beside the space rather than inside it.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.permissions.Privilege;
import com.weldero.hightail.android.spaces.model.permissions.PrivilegeList;
import com.weldero.hightail.android.spaces.model.permissions.Role;
import com.weldero.hightail.android.spaces.model.space.SpaceDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;

import java.util.List;

public class SpaceAccessModifiedEvent {
    @Expose
    public SpaceDTO space;
    @Expose
    public Role userRole;
    @Expose
    public Role publicRole;
    @Expose
    public List<Privilege> privileges;

    public SpaceModel getSpace() {
        // Copies the separate role and privilege fields into the stored DTO on every call, which
        // changes that DTO, before wrapping it in a new SpaceModel.
        space.privileges = new PrivilegeList(privileges);
        space.role = userRole;
        space.publicRole = publicRole;
        return new SpaceModel(space);
    }

    public String getSpaceId() {
        return space.id;
    }
}
