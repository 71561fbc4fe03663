/*
 * Holds a plan as parsed from JSON: identity, name, trial length, quotas, entitlements and
 * timestamps, with value equality.
 */
package com.weldero.hightail.android.spaces.model.subscription;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;

public class PlanDTO {

    @Expose
    public String id;

    @Expose
    public String name;

    @Expose
    public int trialLengthDays;

    @Expose
    public QuotasDTO quotas;

    @Expose
    public EntitlementsDTO entitlements;

    @Expose
    public long createdAt;

    @Expose
    public long updatedAt;


    /**
     * Two plans are equal when id, name, trialLengthDays, quotas and both timestamps match. quotas
     * is compared through QuotasDTO.equals, and the primitive fields are boxed for Objects.equal.
     * entitlements takes no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlanDTO planDTO = (PlanDTO) o;

        if (!Objects.equal(id, planDTO.id)) return false;
        if (!Objects.equal(name, planDTO.name)) return false;
        if (!Objects.equal(trialLengthDays, planDTO.trialLengthDays)) return false;
        if (!Objects.equal(quotas, planDTO.quotas)) return false;
        if (!Objects.equal(createdAt, planDTO.createdAt)) return false;
        if (!Objects.equal(updatedAt, planDTO.updatedAt)) return false;

        return true;
    }

    /**
     * Hashes the same six fields that equals compares, so equal plans give equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id, name, trialLengthDays, quotas, createdAt, updatedAt);
    }
}
