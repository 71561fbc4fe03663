/*
 * Represents one OAuth connection record. Gson fills it from server JSON through its @Expose
 * fields, and through HtBaseModel and its generated adapter it is also a DBFlow row keyed by
 * provider. Equality and hashing cover only the eight stored fields, so two objects that differ
 * only in authTokenPublic or oAuthScopes compare equal.
 */
package com.weldero.hightail.android.spaces.model.auth;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;

public class OAuthCredentialsDTO extends HtBaseModel implements Serializable{

    @Expose
    public String id;

    @Expose
    public String provider;

    @Expose
    public String remoteUserId;

    @Expose
    public String authTokenExpiryTime;

    @Expose
    public String comments;

    @Expose
    public Boolean isValid;

    @Expose
    public Long createdAt;

    @Expose
    public Long updatedAt;

    /**
     * Scope flags of a connection; this nested object travels with the outer one in JSON but has
     * no table column.
     */
    public static class OAuthScopesDTO implements Serializable {
        @Expose
        public Boolean authenticationEnabled;

        @Expose
        public Boolean fileAccessEnabled;
    }

    @Expose
    public String authTokenPublic;

    @Expose
    public OAuthScopesDTO oAuthScopes;

    /**
     * The getClass comparison means an instance of a subclass never equals an instance of this
     * class, even with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OAuthCredentialsDTO that = (OAuthCredentialsDTO) o;

        return  Objects.equal(id, that.id) &&
                Objects.equal(provider, that.provider) &&
                Objects.equal(remoteUserId, that.remoteUserId) &&
                Objects.equal(authTokenExpiryTime, that.authTokenExpiryTime) &&
                Objects.equal(comments, that.comments) &&
                Objects.equal(isValid, that.isValid) &&
                Objects.equal(createdAt, that.createdAt) &&
                Objects.equal(updatedAt, that.updatedAt);
    }

    /**
     * Hashes the same eight fields that equals compares, so equal objects get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id, provider, remoteUserId, authTokenExpiryTime, comments, isValid, createdAt, updatedAt);
    }
}
