/*
 * A Gson-exposed comment record that DBFlow persists through HtBaseModel. deepSave passes the user
 * along for saving. Equality and hashing cover the id, annotation id, text, both timestamps and
 * the read and deleted flags. They ignore user, mentions, isNew and followUp.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.user.UserDTO;

import java.util.ArrayList;
import java.util.List;

/*

Representing a comment in an annotation thread.

*/
public class CommentDTO extends HtBaseModel {
	private static final String LOG_TAG = "CommentDTO";

	@Expose
	public String commentId;
	@Expose
	public String annotationId;

	@Expose
	public String comment;

	@Expose
	public UserDTO user;

	@Expose
	public List<String> mentions;

	@Expose
	public long timestamp;
	@Expose
	public long updatedAt;

	@Expose
	public boolean isRead;
	@Expose
	public boolean isNew;
	@Expose
	public boolean isDeleted;

	@Expose
	public FollowUpDTO followUp;

	@Override
	public void deepSave() {
		// The user is the only related model handed to super.deepSave; it is added even when null.
		List<HtBaseModel> models = new ArrayList<>();
		models.add(user);
		super.deepSave(models);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CommentDTO that = (CommentDTO) o;
		// Two comments differing only in user, mentions, isNew or followUp compare equal. hashCode
		// uses the same seven fields so the two stay consistent.
		return Objects.equal(commentId, that.commentId)
				&& Objects.equal(annotationId, that.annotationId)
				&& Objects.equal(comment, that.comment)
				&& Objects.equal(timestamp, that.timestamp)
				&& Objects.equal(updatedAt, that.updatedAt)
				&& Objects.equal(isRead, that.isRead)
				&& Objects.equal(isDeleted, that.isDeleted);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(commentId,annotationId,comment,timestamp,updatedAt,isRead,isDeleted);
	}
}
