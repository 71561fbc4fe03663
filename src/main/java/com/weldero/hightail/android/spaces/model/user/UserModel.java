package com.weldero.hightail.android.spaces.model.user;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.permissions.Role;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * Wraps a UserDTO as an IUserModel. The injected resources are filled in while each instance is
 * constructed.
 */
public class UserModel extends BaseDtoModel<UserDTO> implements IUserModel {
    private static final String LOG_TAG = "UserModel";

    public enum InletType {
        UNKNOWN,
        HIGHTAIL_MIGRATED
    }

    @Inject
    public UserResource iUserResource;
    @Inject
    public DisplayTextResource iDisplayTextResource;

    public UserModel(UserDTO userDTO) {
        super(userDTO);
        init();
    }

    public UserModel() {
        init();
    }

    /**
     * Both constructors call this, so iUserResource and iDisplayTextResource are set before
     * getDisplayName or isLoggedInUser can run.
     */
    private void init() {
        SpacesApplication.inject(this);
    }

    public String getId() {
        return dto.id;
    }

    /**
     * Get the name of the user.
     *
     * @return The name of the user.
     */
    @Override
    public String getName() {
        // Never returns null. A missing or "null null" name comes back as an empty string.
        if (!hasName()) {
            return "";
        }

        return dto.name;
    }

    /**
     * Determines if there is a name for the user.
     *
     * @return True if the name is set for the user, false otherwise.
     */
    public boolean hasName() {
        String name = dto.name;
        // The literal "null null" counts as no name, the same as a null or empty name.
        if (StringUtil.isEmpty(name) || name.equals("null null")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Get the name of the user for display purposes.
     *
     * @return The name of the user.
     */
    @Override
    public String getDisplayName() {
        return iDisplayTextResource.getUserDisplayName(this);
    }

    /**
     * Get the email of the user.
     *
     * @return The email of the user.
     */
    @Override
    public String getEmail() {
        return dto.email;
    }

    /**
     * Determines if there is an email for the user.
     *
     * @return True if the email is set for the user, false otherwise.
     */
    public boolean hasEmail() {
        return StringUtil.isNotEmpty(dto.email);
    }

    @Override
    public String getUserId() {
        return dto.id;
    }

    /**
     * Does the user have a picture URL.
     *
     * @return True if the user has a picture URL, false otherwise
     */
    @Override
    public boolean hasPictureUrl() {
        // The default placeholder image does not count as a picture
        return !StringUtil.isEmpty(dto.pictureUrl) &&
                !dto.pictureUrl.contains("/bitspring-email-assets/user.png");
    }

    /**
     * Get the URL of the picture that represents the user.
     *
     * @return The URL of the picture of the user
     */
    @Override
    public String getPictureUrl() {
        return dto.pictureUrl;
    }

    @Override
    public String getIdentifier() {
        return getIdentifier(this);
    }

    @Override
    public boolean isLoggedInUser() {
        return iUserResource.isCurrentUser(getId());
    }

    public String getOrganizationId() {
        return dto.organizationId;
    }

    public boolean getVerified() {
        return dto.verified;
    }

    public InletType getInletType() {
        InletType result;
        // A null dto.inletType is handled before the switch, because a switch on a null String throws
        // NullPointerException. Any value other than HIGHTAIL_MIGRATED maps to UNKNOWN.
        if (dto.inletType == null) {
            return InletType.UNKNOWN;
        }
        switch (dto.inletType) {
            case "HIGHTAIL_MIGRATED":
                result = InletType.HIGHTAIL_MIGRATED;
                break;
            default:
                result = InletType.UNKNOWN;
                break;
        }
        return result;
    }

    /**
     * Get the identifying string for the user. This is name if it exists,
     * email if it doesn't, then blank if neither exist
     */
    public static String getIdentifier(IUserModel userModel) {
        // A null or empty name falls through to the email. For example, a name of "null null"
        // makes UserModel.getName return "", so the email is used. If both are empty the result is
        // "" and never null.
        String identifier = userModel.getName();
        if (!StringUtil.isNotEmpty(identifier)) {
            identifier = userModel.getEmail();
            if (!StringUtil.isNotEmpty(identifier)) {
                identifier = "";
            }
        }
        return identifier;
    }

    /**
     * Creates a minimal user that only carries an email address.
     */
    public static IUserModel createFromEmail(final String email) {
        // An anonymous user with no id, name, picture or role that is never the logged-in user.
        // Its identifier and display name are both the email as given, even when that is null.
        return new IUserModel() {
            @Override
            public String getUserId() {
                return null;
            }

            @Override
            public String getName() {
                return null;
            }

            @Override
            public String getEmail() {
                return email;
            }

            @Override
            public Role getRole() {
                return null;
            }

            @Override
            public String getIdentifier() {
                return getEmail();
            }

            @Override
            public String getDisplayName() {
                return getEmail();
            }

            @Override
            public String getPictureUrl() {
                return null;
            }

            @Override
            public boolean hasPictureUrl() {
                return false;
            }

            @Override
            public boolean isLoggedInUser() {
                return false;
            }
        };
    }

    /**
     * Makes one email-only user per entry, in iteration order. Duplicate emails give separate
     * objects.
     */
    public static List<IUserModel> createFromEmail(Collection<String> emails) {
        List<IUserModel> result = new ArrayList<IUserModel>();
        for (String email : emails) {
            result.add(createFromEmail(email));
        }
        return result;
    }

    /**
     * Always null, because this model carries no role.
     */
    @Override
    public Role getRole() {
        return null;
    }
}
