/*
 * Holds two lists of string ids, one to add and one to remove, with value equality over both
 * lists.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;
import java.util.List;

public class UpdateCommentFilesDTO extends HtBaseModel implements Serializable {
    @Expose
    public List<String> add;
    @Expose
    public List<String> remove;

    // region: Java overrides

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        UpdateCommentFilesDTO that = (UpdateCommentFilesDTO) other;

        // Objects.equal treats two nulls as equal and otherwise uses List.equals, so the same ids
        // in a different order make the objects unequal.
        if (!Objects.equal(this.add, that.add) || !Objects.equal(this.remove, that.remove)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects share a hash code.
        return Objects.hashCode(add, remove);
    }

    // endregion
}
