package com.weldero.hightail.android.spaces.model.contact;

import android.util.Log;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.TextUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/***
 * A model class for dealing with Contact information.
 */
public class ContactModel extends BaseDtoModel<ContactDTO> {

  private static final String LOG_TAG = ContactModel.class.getSimpleName();

  public ContactModel() {
  }

  public ContactModel(ContactDTO dto) {
    super(dto);
  }

  /**
   * @return the first name for this contact.
   */
  public String getFirstName() {
    return dto.firstName;
  }

  /**
   * @return the last name for this contact.
   */
  public String getLastName() {
    return dto.lastName;
  }

  /**
   * @return the full name for this contact.
   */
  public String getFullName() {
    return dto.fullName;
  }

  /**
   * @return the email address of this contact.
   */
  public String getEmail() {
    return dto.email;
  }

  /**
   * @return the string representation of this contact.  We print the email address.
   */
  @Override
  public String toString() {
    return getEmail();
  }

  /**
   * Determine if we have a name for this contact.
   *
   * @return boolean true if this {@link ContactModel} has a name.
   */
  public boolean hasName() {
    return StringUtil.isNotEmpty(getFullName());
  }

  /**
   * @return true if this contact's email address is valid.
   */
  public boolean hasValidEmail() {
    return TextUtil.isValidEmail(dto.email);
  }

  /**
   * Get the name or email information for this contact.
   *
   * @return the name if there is one, else the email, else an empty string if neither is set.
   */
  public String getIdentifier() {
    // A full name wins even when the email is set; the empty string is returned only when both are
    // empty.
    if (hasName()) return getFullName();
    else if (StringUtil.isNotEmpty(dto.email)) return getEmail();
    return "";
  }

  /**
   * @return the ID of this contact.
   */
  public String getId() {
    return dto.id;
  }

  // CONVERSION HELPERS

  /**
   * Converts a list of ContactDTOs to a list of ContactModels.
   *
   * @return {@link List<ContactModel>}
   */
  public static List<ContactModel> convertList(List<ContactDTO> dtos) {
    // Any conversion failure is logged and gives an empty list, so callers cannot tell a failure
    // apart from empty input.
    try {
      return BaseDtoModel.convertList(dtos, ContactModel.class);
    }
    catch (Exception e) {
      Log.e(LOG_TAG, "Error converting ContactDTO's to ContactModel's", e);
      return new ArrayList<>();
    }
  }

  // EQUALITY

  /**
   * Finds the contact with the given email address in a collection.
   *
   * @param email email to find
   * @param contacts collection to find email in
   *
   * @return the matching {@link ContactModel}
   */
  public static ContactModel findByEmail(String email, List<ContactModel> contacts) {
    // A throwaway contact holding only the email acts as the search key, because the comparator
    // reads nothing but the email.
    ContactDTO dto = new ContactDTO();
    dto.email = email;
    ContactModel needle = new ContactModel(dto);
    return CollectionUtil.<ContactModel>find(needle, contacts, new EmailComparator());
  }

  /**
   * Helper for comparing contacts by their email address.
   */
  public static class EmailComparator implements Comparator<ContactModel> {
    @Override
    public int compare(ContactModel first, ContactModel second) {
      // The comparison is case-sensitive, and a contact with a null email throws here.
      return first.getEmail().compareTo(second.getEmail());
    }
  }

}
