/*
 * Carries a plan's usage limits as parsed from JSON. The byte limits arrive as strings, and
 * QuotasModel parses sendUploadBytes into a long.
 */
package com.weldero.hightail.android.spaces.model.subscription;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;

public class QuotasDTO {

    @Expose
    public long spaces;

    @Expose
    public long dailyShares;

    @Expose
    public String sendUploadBytes;

    @Expose
    public long totalStoredSize;

    @Expose
    public long sharesBeforeVerify;

    @Expose
    public String audioVideoLimitBytes;

	/**
	 * Equal when spaces, dailyShares, sendUploadBytes, totalStoredSize and sharesBeforeVerify all
	 * match. sendUploadBytes compares as text, so "10" and "010" differ. audioVideoLimitBytes
	 * takes no part.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		QuotasDTO quotasDTO = (QuotasDTO) o;

		if (!Objects.equal(spaces, quotasDTO.spaces)) return false;
		if (!Objects.equal(dailyShares, quotasDTO.dailyShares)) return false;
		if (!Objects.equal(sendUploadBytes, quotasDTO.sendUploadBytes)) return false;
		if (!Objects.equal(totalStoredSize, quotasDTO.totalStoredSize)) return false;
		if (!Objects.equal(sharesBeforeVerify, quotasDTO.sharesBeforeVerify)) return false;

		return true;
	}

	/**
	 * Hashes the same five fields that equals compares.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(spaces, dailyShares, sendUploadBytes, totalStoredSize, sharesBeforeVerify);
	}
}
