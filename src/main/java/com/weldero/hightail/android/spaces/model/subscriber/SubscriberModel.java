/*
 * Wraps a SubscriberDTO, a subscriber's entry in a space, as an IUserModel. Plain getters read
 * straight from the dto. The display name and the logged-in check delegate to the
 * DisplayTextResource and UserResource fields, which each constructor fills by calling init before
 * returning. The static indexOf and the comparators let lists of user models be searched and
 * sorted by user id, email or identifier.
 */
package com.weldero.hightail.android.spaces.model.subscriber;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.permissions.Role;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class SubscriberModel extends BaseDtoModel<SubscriberDTO> implements IUserModel {

    /**
     * Set during init; getDisplayName and isLoggedInUser dereference these fields, so both need
     * injection to have run.
     */
    @Inject
    public UserResource iUserResource;

    @Inject
    public DisplayTextResource iDisplayTextResource;

    public SubscriberModel(SubscriberDTO dto) {
        super(dto);
        init();
    }

    public SubscriberModel() {
        super();
        init();
    }

    /**
     * Both constructors call this, so every instance, including the probe built in indexOf, asks
     * the application to inject its fields.
     */
    private void init() {
        SpacesApplication.inject(this);
    }

    public boolean getMuteNotifications() {
        return dto.muteNotifications;
    }

    @Override
    public String getUserId() {
        return dto.userId;
    }

    public String getSpaceId() {
        return dto.spaceId;
    }

    @Override
    public String getEmail() {
        return dto.userEmail;
    }

    @Override
    public String getName() {
        return dto.userName;
    }

    /**
     * StringUtil.isNotEmpty decides how a null or empty name counts; callers can check this before
     * relying on getName.
     */
    public boolean hasName() {
        return StringUtil.isNotEmpty(dto.userName);
    }

    @Override
    public String getDisplayName() {
        return iDisplayTextResource.getUserDisplayName(this);
    }

    @Override
    public String getPictureUrl() {
        return dto.pictureUrl;
    }

    /**
     * A URL that contains the shared default user image path counts as no picture, so a
     * placeholder avatar is reported as absent.
     */
    @Override
    public boolean hasPictureUrl() {
        return !StringUtil.isEmpty(dto.pictureUrl) && !dto.pictureUrl.contains("/bitspring-email-assets/user.png");
    }

    @Override
    public String getIdentifier() {
        return UserModel.getIdentifier(this);
    }

    /**
     * Compares this subscriber's user id with the current user known to UserResource.
     */
    @Override
    public boolean isLoggedInUser() {
        return iUserResource.isCurrentUser(getUserId());
    }

    @Override
    public Role getRole() {
        return dto.spaceRole;
    }

    /**
     * Returns the index of the user with the given id in the given list.
     */
    public static int indexOf(String userId, List<IUserModel> users) {
        // Builds a throwaway model whose dto holds only the user id. IdComparator reads nothing
        // else, so the other empty fields never affect the search.
        SubscriberDTO subscriberDTO = new SubscriberDTO();
        subscriberDTO.userId = userId;
        SubscriberModel subscriberModel = new SubscriberModel(subscriberDTO);
        return CollectionUtil.indexOf(subscriberModel, users, new SubscriberModel.IdComparator());
    }


    /**
     * Comparator to compare Subscriber Model's based on the IDs
     */
    public static class IdComparator implements Comparator<IUserModel> {

        @Override
        public int compare(IUserModel model1, IUserModel model2) {
            // Accepts any IUserModel, so it works on mixed lists; the ids go to
            // StringUtil.compareNullSafe instead of being dereferenced here.
            return StringUtil.compareNullSafe(model1.getUserId(), model2.getUserId());
        }
    }

    /**
     * Comparator to compare Subscriber Model's based on their email
     */
    public static class EmailComparator implements Comparator<SubscriberModel> {

        @Override
        public int compare(SubscriberModel model1, SubscriberModel model2) {
            // Calls compareTo on the first model's email, so that email must be non-null; the
            // order is case-sensitive String order.
            return (model1.getEmail().compareTo(model2.getEmail()));
        }
    }

    /**
     * Comparator to compare Subscriber Model's based on their identifier
     */
    public static class IdentifierComparator implements Comparator<SubscriberModel> {

        @Override
        public int compare(SubscriberModel model1, SubscriberModel model2) {
            // Orders by the value UserModel.getIdentifier derives for each model; the first
            // model's identifier must be non-null.
            return (model1.getIdentifier().compareTo(model2.getIdentifier()));
        }
    }
}
