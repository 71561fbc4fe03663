/*
 * Reports whether a subscription is in good standing, together with an error text, as parsed from
 * JSON.
 */
package com.weldero.hightail.android.spaces.model.subscription;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;

public class SubscriptionStandingDTO {

	@Expose
    public boolean goodStanding;

	@Expose
    public String error;

	/**
	 * Equal when goodStanding and error both match; Objects.equal treats two null errors as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SubscriptionStandingDTO that = (SubscriptionStandingDTO) o;

		if (!Objects.equal(goodStanding, that.goodStanding)) return false;
		if (!Objects.equal(error, that.error)) return false;

		return true;
	}

	/**
	 * Hashes the same two fields that equals compares.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(goodStanding, error);
	}
}
