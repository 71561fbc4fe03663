/*
 * Plain subscriber record of a user in a space; it is serialized by Gson for fields marked Expose
 * and stored through HtBaseModel with the generated adapter. Equality and hash use every field
 * except spaceRole.
 */
package com.weldero.hightail.android.spaces.model.subscriber;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.permissions.Role;

import java.io.Serializable;

@SuppressWarnings("unused")
public class SubscriberDTO extends HtBaseModel implements Serializable {

	@Expose
	public String spaceId;

	@Expose
	public String userId;

	@Expose
	public String userEmail;

	@Expose
	public String userName;

	@Expose
	public String pictureUrl;

	/**
	 * Primitive field, so a missing JSON value leaves it false, and the Boolean converter boxes it
	 * when the adapter writes it.
	 */
	@Expose
	public boolean muteNotifications;

	@Expose
	public Role spaceRole;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		SubscriberDTO that = (SubscriberDTO) o;

		// spaceRole is left out, so two subscribers that differ only in role compare equal and
		// share a hash.
		return Objects.equal(spaceId, that.spaceId) &&
				Objects.equal(userId, that.userId) &&
				Objects.equal(userEmail, that.userEmail) &&
				Objects.equal(userName, that.userName) &&
				Objects.equal(pictureUrl, that.pictureUrl) &&
				Objects.equal(muteNotifications, that.muteNotifications);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(spaceId, userId, userEmail, userName, pictureUrl, muteNotifications);
	}
}
