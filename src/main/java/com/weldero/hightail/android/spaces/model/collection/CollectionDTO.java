/*
 * Holds one collection as mapped by Gson and stored by DBFlow through HtBaseModel; equality and
 * hashing use only the six scalar fields id, name, userId, isDeleted, updatedAt and createdAt.
 */
package com.weldero.hightail.android.spaces.model.collection;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.space.SpaceDTO;

import java.util.List;

public class CollectionDTO extends HtBaseModel {
    private static final String LOG_TAG = CollectionDTO.class.getSimpleName();

    @Expose
    public String id;

    @Expose
    public String name;

    @Expose
    public String userId;

    @Expose
    public boolean isDeleted;

    @Expose
    public long updatedAt;

    @Expose
    public long createdAt;

    /**
     * Exposed to Gson but has no column in the table, so it does not survive a database round
     * trip.
     */
    @Expose
    public List<SpaceDTO> spaces;

    public CollectionModel.CollectionType collectionType = CollectionModel.CollectionType.COLLECTION;

    /**
     * spaces and collectionType are left out, so two collections that differ only in those compare
     * equal; hashCode uses the same six fields to stay consistent with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CollectionDTO that = (CollectionDTO) o;
        return !(!Objects.equal(id, that.id) ||
                !Objects.equal(name, that.name) ||
                !Objects.equal(userId, that.userId) ||
                !Objects.equal(isDeleted, that.isDeleted) ||
                !Objects.equal(updatedAt, that.updatedAt) ||
                !Objects.equal(createdAt, that.createdAt));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, name, userId, isDeleted, updatedAt, createdAt);
    }
}
