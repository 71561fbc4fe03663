package com.weldero.hightail.android.spaces.model.contact;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.Mentionable;

public class MentionableContactModel extends ContactModel implements Mentionable {

  public MentionableContactModel() {}

  public MentionableContactModel(ContactDTO dto) {
    super(dto);
  }

	@Override
	@NonNull
	public String getTextForDisplayMode(MentionDisplayMode mode) {
		// The trailing space separates the inserted mention from the text typed after it.
		return getFullName() + " ";
  }

	@Override
	public MentionDeleteStyle getDeleteStyle() {
		return MentionDeleteStyle.FULL_DELETE;
  }

	@Override
	public int getSuggestibleId() {
		// The id comes from the full name, so two contacts with the same name share an id, and a
		// null full name throws.
		return this.getFullName().hashCode();
  }

	@Override
	public String getSuggestiblePrimaryText() {
		return this.getFullName();
  }

	// PARCELABLE INTERFACE
	@Override
	public int describeContents() {
		return 0;
  }

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The write order first name, last name, email, full name must match the read order in the
		// Parcel constructor. The id is not written, so it is lost when the object is
		// recreated.
		parcel.writeString(getFirstName());
		parcel.writeString(getLastName());
		parcel.writeString(getEmail());
		parcel.writeString(getFullName());
  }

	/**
	 * This relies on the no-argument super constructor having created dto; fullName is read
	 * after email.
	 */
	public MentionableContactModel(Parcel parcel) {
		dto.firstName = parcel.readString();
		dto.lastName = parcel.readString();
		dto.email = parcel.readString();
		dto.fullName = parcel.readString();
  }

	public static final Parcelable.Creator<MentionableContactModel> CREATOR = new Parcelable.Creator<MentionableContactModel>() {
		public MentionableContactModel createFromParcel(Parcel source) {
			return new MentionableContactModel(source);
    }

		public MentionableContactModel[] newArray(int size) {
			return new MentionableContactModel[size];
    }
  };
}
