/*
 * Carries the fields shared by every dashboard activity payload as raw strings from the server,
 * and defines field-by-field equality that each subclass extends by calling super.equals and
 * folding in super.hashCode. BasePayloadModel reads these fields and turns the status, timestamps,
 * verb and type into typed values.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;

import java.io.Serializable;

public class BasePayloadDTO extends HtBaseModel implements Serializable {

    // --- Static members -------------------------------------------------------------------------
    private static final String LOG_TAG = "BasePayloadDTO";

    // --- Instance members -----------------------------------------------------------------------

	@Expose
	public String id;
	
	@Expose
	public String spaceId;
	
	@Expose
	public String spaceName;
	
	@Expose
	public String spaceUrl;
	
	/**
	 * Must hold a SpaceModel.SpaceStatus constant name exactly, since BasePayloadModel.getStatus
	 * passes it to valueOf.
	 */
	@Expose
	public String status;
	
	@Expose
	public String spacePreviewUrl;
	
	@Expose
	public UserSummaryDTO creator;
	
	/**
	 * Kept as a string; BasePayloadModel.getCreatedAt parses it with Long.parseLong, so it must be
	 * a decimal integer, as must updatedAt.
	 */
	@Expose
	public String createdAt;

	@Expose
	public String updatedAt;
	
	/**
	 * A verb string such as "approved", converted by ActivityVerb.fromString.
	 */
	@Expose
	public String activityVerb;
	
	/**
	 * Converted by ActivityType.fromString, which maps unknown values to GENERIC.
	 */
	@Expose
	public String activityType;

	@Expose
	public String initiatorId;
	
	/**
	 * Standard comparison operator.  Two BasePayloadDTO objects are the same if and only if all the fields are the same.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The exact class check means a base instance never equals a subclass instance such as
		// CommentPayloadDTO.
		if (obj == null || getClass() != obj.getClass())
			return false;

		// Does not call super.equals, so only the twelve fields below take part; Objects.equal
		// treats two nulls as equal.
		BasePayloadDTO that = (BasePayloadDTO) obj;

		if (!Objects.equal(id, that.id))
			return false;
		if (!Objects.equal(spaceId, that.spaceId))
			return false;
		if (!Objects.equal(spaceName, that.spaceName))
			return false;
		if (!Objects.equal(spaceUrl, that.spaceUrl))
			return false;
		if (!Objects.equal(status, that.status))
			return false;
		if (!Objects.equal(spacePreviewUrl, that.spacePreviewUrl))
			return false;
		if (!Objects.equal(creator, that.creator))
			return false;
		if (!Objects.equal(createdAt, that.createdAt))
			return false;
		if (!Objects.equal(updatedAt, that.updatedAt))
			return false;
		if (!Objects.equal(activityVerb, that.activityVerb))
			return false;
		if (!Objects.equal(activityType, that.activityType))
			return false;
		if (!Objects.equal(initiatorId, that.initiatorId))
			return false;

		return true;
	}

	/**
	 * Hash code method that is consistent with equals method.
	 */
	@Override
	public int hashCode() {
		// Guava's Objects.hashCode hashes the same twelve fields in order, keeping it consistent
		// with equals.
		return Objects.hashCode(id, spaceId, spaceName, spaceUrl, status, spacePreviewUrl, creator, createdAt, updatedAt, activityVerb, activityType, initiatorId);
	}
	


	
}
