/*
 * Holds two Gson-exposed entitlement flags, both false by default, and gives instances value
 * equality so that two objects with the same pair of flags compare and hash alike.
 */
package com.weldero.hightail.android.spaces.model.space;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

public class EffectiveSpaceEntitlementsDTO extends HtBaseModel {

    @Expose
    public Boolean discussionsEnabled = Boolean.FALSE;
    @Expose
    public Boolean spaceEditsEnabled = Boolean.FALSE;

    public EffectiveSpaceEntitlementsDTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Checking the exact class means an instance of a subclass never equals an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EffectiveSpaceEntitlementsDTO that = (EffectiveSpaceEntitlementsDTO) o;
        // Objects.equal treats two nulls as equal and a null against a value as unequal, without
        // throwing.
        return Objects.equal(this.discussionsEnabled, that.discussionsEnabled)
                && Objects.equal(this.spaceEditsEnabled, that.spaceEditsEnabled);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(discussionsEnabled, spaceEditsEnabled);
    }
}
