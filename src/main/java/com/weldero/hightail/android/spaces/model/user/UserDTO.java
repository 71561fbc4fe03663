/*
 * Holds one user's fields as exchanged with the server, each marked with Gson's @Expose and stored
 * by UserDTO$Adapter. Equality and hashing cover the eight stored fields.
 */
package com.weldero.hightail.android.spaces.model.user;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;

/**
 * Representation of UserDTO on the server
 */
public class UserDTO extends HtBaseModel implements Serializable {
    @Expose
    public String id;
    @Expose
    public String email;
    @Expose
    public String name;
    @Expose
    public String pictureUrl;
    @Expose
    public boolean verified;
    @Expose
    public boolean isNative;
    @Expose
    public String inletType;
    @Expose
    public String organizationId;
    /**
     * Compared by neither equals nor hashCode, and not stored by UserDTO$Adapter.
     */
    @Expose
    public String password;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserDTO userDTO = (UserDTO) o;
        // True only when all eight compared fields are equal; Objects.equal treats two nulls as
        // equal, and the primitive booleans are boxed before comparing.
        return !(!Objects.equal(id, userDTO.id) || !Objects.equal(email, userDTO.email) || !Objects.equal(name, userDTO.name) || !Objects.equal(pictureUrl, userDTO.pictureUrl) || !Objects.equal(verified, userDTO.verified) || !Objects.equal(isNative, userDTO.isNative) || !Objects.equal(inletType, userDTO.inletType) || !Objects.equal(organizationId, userDTO.organizationId));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, email, name, pictureUrl, verified, isNative, inletType, organizationId);
    }
}
