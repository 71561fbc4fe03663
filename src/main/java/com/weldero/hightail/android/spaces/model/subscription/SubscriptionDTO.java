/*
 * Records an organization's subscription to a plan, as parsed from JSON, with start and change
 * times, billing flags and value equality.
 */
package com.weldero.hightail.android.spaces.model.subscription;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;

public class SubscriptionDTO {

    @Expose
    public String id;

    @Expose
    public String organizationId;

    @Expose
    public String planId;

    @Expose
    public long startedAt;

    @Expose
    public long updatedAt;

    @Expose
    public long createdAt;

    @Expose
    public boolean requiresBilling;


    @Expose
    public boolean isExternal;

	/**
	 * Equal when id, organizationId, planId, the three timestamps and requiresBilling match.
	 * isExternal takes no part, so two subscriptions that differ only there are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SubscriptionDTO that = (SubscriptionDTO) o;

		if (!Objects.equal(id, that.id)) return false;
		if (!Objects.equal(organizationId, that.organizationId)) return false;
		if (!Objects.equal(planId, that.planId)) return false;
		if (!Objects.equal(startedAt, that.startedAt)) return false;
		if (!Objects.equal(updatedAt, that.updatedAt)) return false;
		if (!Objects.equal(createdAt, that.createdAt)) return false;
		if (!Objects.equal(requiresBilling, that.requiresBilling)) return false;

		return true;
	}

	/**
	 * Hashes the same seven fields that equals compares, so equal objects get equal hashes.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(id, organizationId, planId, startedAt, updatedAt, createdAt, requiresBilling);
	}
}
