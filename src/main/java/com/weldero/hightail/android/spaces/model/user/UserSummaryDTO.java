/*
 * Plain data record for a user summary, whose five public fields Gson serialises through @Expose
 * and the database adapter persists. Equality and hashing both compare all five fields.
 */
package com.weldero.hightail.android.spaces.model.user;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;

public class UserSummaryDTO extends HtBaseModel implements Serializable {
    @Expose
    public String id;

    @Expose
    public String pictureUrl;

    @Expose
    public String email;

    @Expose
    public String name;

    @Expose
    public boolean isGuest;

    public UserSummaryDTO() {
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // UserSummaryDTO.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UserSummaryDTO that = (UserSummaryDTO)object;
        return Objects.equal(this.id, that.id) &&
            Objects.equal(this.pictureUrl, that.pictureUrl) &&
            Objects.equal(this.email, that.email) &&
            Objects.equal(this.name, that.name) &&
            Objects.equal(this.isGuest, that.isGuest);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects always produce equal
        // hashes.
        return Objects.hashCode(id, pictureUrl, email, name, isGuest);
    }

}
