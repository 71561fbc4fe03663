/*
 * Holds a contact's id, email and names, with each field marked for Gson exposure. The factory
 * methods leave id null. equals and hashCode both use all five fields.
 */
package com.weldero.hightail.android.spaces.model.contact;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;

public class ContactDTO extends HtBaseModel implements Serializable{

	@Expose
	public String id;
	
	@Expose
	public String email;
	
	@Expose
	public String firstName;
	
	@Expose
	public String lastName;
	
	@Expose
	public String fullName;
	
	/**
	 * fullName joins the two names with a space, so "Ann" and "Lee" give "Ann Lee"; a null name is
	 * added as the text "null".
	 */
	public static ContactDTO create(final String email, final String firstName, final String lastName ) {
		ContactDTO contact = new ContactDTO();
		contact.id = null;
		contact.email = email;
		contact.firstName = firstName;
		contact.lastName = lastName;
		contact.fullName = firstName + " " + lastName;
		return contact;
	}

	/**
	 * Sets every name field to an empty string rather than null.
	 */
	public static ContactDTO create(final String email) {
		ContactDTO contact = new ContactDTO();
		contact.id = null;
		contact.email = email;
		contact.firstName = "";
		contact.lastName = "";
		contact.fullName = "";
		return contact;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ContactDTO that = (ContactDTO) o;

		// Objects.equal treats two nulls as equal, so contacts whose ids are both null can still
		// match.
		return Objects.equal(this.id, that.id) &&
						Objects.equal(this.email, that.email) &&
						Objects.equal(this.firstName, that.firstName) &&
						Objects.equal(this.lastName, that.lastName) &&
						Objects.equal(this.fullName, that.fullName);
	}

	@Override
	public int hashCode() {
		// Uses the same five fields as equals, so contacts that are equal also have equal hash
		// codes.
		return Objects.hashCode(id, email, firstName, lastName, fullName);
	}
}
