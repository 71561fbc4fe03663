/*
 * Bundles a subscription with its plan and entitlements, plus its own id, name and timestamps, as
 * one JSON response.
 */
package com.weldero.hightail.android.spaces.model.subscription;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;

public class SubscriptionPlanDTO {

	@Expose
	public SubscriptionDTO subscription;

	@Expose
	public PlanDTO plan;

	@Expose
	public EntitlementsDTO entitlements;

    @Expose
    public String id;

    @Expose
    public String name;

    @Expose
    public long createdAt;

    @Expose
    public long updatedAt;

	/**
	 * Compares entitlements, subscription and plan through their own equals, then the two
	 * timestamps; id and name take no part.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SubscriptionPlanDTO that = (SubscriptionPlanDTO) o;

		if (!Objects.equal(entitlements, that.entitlements)) return false;
		if (!Objects.equal(subscription, that.subscription)) return false;
		if (!Objects.equal(plan, that.plan)) return false;
		if (!Objects.equal(createdAt, that.createdAt)) return false;
		if (!Objects.equal(updatedAt, that.updatedAt)) return false;

		return true;
	}

	/**
	 * Uses the same five fields as equals, so equal objects get equal hashes.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(entitlements, subscription, plan, createdAt, updatedAt);
	}
}
