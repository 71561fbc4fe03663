/*
 * Wraps a space record from the server in a bindable model whose getters read the wrapped record's
 * fields directly and derive display values from them: expiry text, a fallback name from the file
 * count, web links and status and privilege checks. Setters write back into the same record, and
 * setName notifies data binding so views showing the name or display name refresh. Static helpers
 * convert between the record and its summary and request forms, and check ids and names. Nested
 * enums parse status and approval strings. Most instance getters assume a record is present; only
 * getId, setId, getFileCount, getFiles and getName check for a missing one.
 */
package com.weldero.hightail.android.spaces.model.space;

import android.graphics.Color;
import android.util.Log;

import androidx.databinding.Bindable;

import com.google.common.base.Strings;
import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.permissions.Privilege;
import com.weldero.hightail.android.spaces.model.permissions.PrivilegeList;
import com.weldero.hightail.android.spaces.model.permissions.Role;
import com.weldero.hightail.android.spaces.model.permissions.SpaceActions;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.TimeUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Space body class
 */
public class SpaceModel extends ObservableDtoModel<SpaceDTO> implements ISpaceModel {
    private static final String DEFAULT_SPACE_NAME = "Unnamed Space";
    private static final String LOG_TAG = SpaceModel.class.getSimpleName();

    /**
     * Sentinel expiry values: 0 means the space never expires and -1 means it has already expired;
     * any other value is a real timestamp.
     */
    public static final long NEVER_EXPIRES_TIMESTAMP = 0;
    public static final long EXPIRED_TIMESTAMP = -1;
    public static final String SPACE_EXPIRED = "SPACE_EXPIRED";
    public static final String TYPE_SHARED_WITH = "sharedWith";
    public static final String TYPE_CREATED = "created";
    public static final String TYPE_ALL = "all";

    /**
     * Picks the label by sentinel: 0 gives the "never" string, -1 gives the "expired" string, and
     * any other value is formatted as a due date.
     */
    public String getDisplayExpiresAt() {
        long expiresAt = getExpiresAt();
        SpacesApplication.getLogger().d(LOG_TAG, "[getDisplayExpiresAt] expiresAt:" + expiresAt);
        if (expiresAt == SpaceModel.NEVER_EXPIRES_TIMESTAMP) {
            return SpacesApplication.getResourceString(R.string.never);
        } else if (expiresAt == SpaceModel.EXPIRED_TIMESTAMP) {
            return SpacesApplication.getResourceString(R.string.expired);
        } else {
            return TimeUtil.formatDueDate(getExpiresAt());
        }
    }

    @Bindable
    public boolean isExpired() {
        return TimeUtil.isInPast(getExpiresAt());
    }

    /**
     * Converts an ISpaceModel to a SpaceDTO.
     *
     * @param space input to convert
     * @return A valid, non-null body
     */
    public static SpaceDTO toSpaceDTO(ISpaceModel space) {
        // Copies only id, name, url and creation time; all other fields keep the record's
        // defaults.
        SpaceDTO spaceDto = new SpaceDTO();

        spaceDto.id = space.getId();
        if (space.getName() != null) {
            // Concatenating with "" turns the CharSequence name into a String; a null name leaves
            // the record's name unset.
            spaceDto.name = "" + space.getName();
        }
        spaceDto.url = space.getUrl();
        spaceDto.creationTime = space.getCreationTime();

        return spaceDto;
    }

    /**
     * Converts a SpaceDTO object to a SpaceSummaryV2DTO
     *
     * @return a SpaceSummaryV2DTO object based on the given SpaceDTO object
     */
    public static SpaceSummaryV2DTO toSpaceSummaryV2DTO(SpaceDTO space) {
        return toSpaceSummaryV2DTO(space, null);
    }

    /**
     * Access codes are not copied, only whether one is non-empty; the creator is filled in only
     * when a user is given.
     */
    public static SpaceSummaryV2DTO toSpaceSummaryV2DTO(SpaceDTO space, UserModel user) {
        SpaceSummaryV2DTO spaceSummary = new SpaceSummaryV2DTO();
        spaceSummary.spaceId = space.id;
        spaceSummary.spaceName = space.name;
        spaceSummary.createdAt = space.creationTime;
        spaceSummary.activeAt = space.activeAt;
        spaceSummary.hasAccessCode = StringUtil.isNotEmpty(space.accessCode);
        if (user != null) {
            spaceSummary.creator = user.getDto();
        }
        return spaceSummary;
    }


    public enum ApprovalType {
        ANYONE,
        ON_REQUEST,
        DISABLED;

        @Override
        public String toString() {
            // Gives the lowercase constant name, so ON_REQUEST becomes "on_request"; fromString
            // uppercases it again, so the two round-trip.
            return name().toLowerCase(Locale.ROOT);
        }

        public static ApprovalType fromString(String value) {
            // A missing or empty value defaults to ANYONE, while any other unrecognised text makes
            // valueOf throw IllegalArgumentException.
            if (value == null || value.isEmpty()) {
                return ANYONE;
            }
            return ApprovalType.valueOf(value.toUpperCase(Locale.ROOT));
        }
    }

    public enum SpaceStatus {
        ACTIVE, ARCHIVED, DISABLED, DELETED, SEND, UPLINK, UNKNOWN;

        /**
         * Never throws: a null value fails on toUpperCase and an unknown name fails in valueOf,
         * and both are caught, logged and turned into UNKNOWN.
         */
        public static SpaceStatus fromString(String value) {
            SpaceStatus status = UNKNOWN;
            try {
                status = SpaceStatus.valueOf(value.toUpperCase(Locale.ROOT));
            } catch (Exception e) {
                Log.e(LOG_TAG, "Unable to parse Space Status field: " + e.getMessage());
            }
            return status;
        }
    }

    public enum SpaceType {
        SPACE, SEND
    }

    /**
     * Comparator to compare two SpaceModel objects by Id in ascending order.
     */
    public static class IdComparator implements Comparator<SpaceModel> {
        @Override
        public int compare(SpaceModel lhs, SpaceModel rhs) {
            // Both ids must be non-null, because compareTo is called on the left id and passed the
            // right one.
            return lhs.getId().compareTo(rhs.getId());
        }
    }

    public static boolean isValidSpaceId(String id) {
        // Only null and the empty string are rejected; an id of spaces passes, unlike the name
        // check below, which trims first.
        return (id != null) && !id.equals("");
    }

    public static boolean isValidSpaceName(String name) {
        return (name != null) && !name.trim().equals("");
    }

    public static String getSpaceId(SpaceModel space) {
        if (space != null) {
            return space.getId();
        }
        return null;
    }

    public SpaceModel() {
    }

    public SpaceModel(SpaceDTO dto) {
        super(dto);
    }

    @Override
    public String getId() {
        return hasDto() ? dto.id : null;
    }

    public void setId(String id) {
        if (hasDto()) {
            dto.id = id;
        }
    }

    public boolean isId(String id) {
        String myId = getId();
        // True when both are the same reference (including both null); a null own id against a
        // non-null argument is false; otherwise it uses String equality.
        return (id == myId) ? true : (myId != null) ? myId.equals(id) : false;
    }

    public boolean isId(List<String> ids) {
        return StringUtil.equalsAnyOf(getId(), ids);
    }

    @Override
    @Bindable
    public int getFileCount() {
        if (dto != null && dto.children != null) {
            return dto.children.size();
        }
        return 0;
    }

    @Override
    public List<FileModel> getFiles() {
        List<FileModel> files = new ArrayList<>();

        if (dto != null && dto.children != null) {
            // Children are converted on every call, so the returned list is new each time and
            // editing it does not change the record.
            files = FileModel.convertList(dto.children);
        }

        return files;
    }

    /**
     * Converts the whole child list just to fetch one entry.
     */
    public FileModel getFile(int position) {
        return getFiles().get(position);
    }

    @Override
    @Bindable
    public CharSequence getName() {
        SpaceDTO spaceDto = getDto();
        if (spaceDto != null) {
            // An empty name counts as no name, so hasName is false for "" as well as for null.
            if (!Strings.isNullOrEmpty(spaceDto.name)) {
                return spaceDto.name;
            }
        }
        return null;
    }

    @Override
    @Bindable
    public CharSequence getDisplayName() {
        int count = dto.children != null ? dto.children.size() : 0;
        // Counts children directly instead of calling getFileCount, then falls back through the
        // static helper below.
        return SpaceModel.getDisplayName(dto.name, count);
    }

    /**
     * A non-empty name wins. Otherwise the count picks the text: 3 files gives the plural resource
     * formatted with 3, 1 gives the singular resource, and 0 or a negative count gives the
     * empty-space string.
     */
    public static String getDisplayName(String name, int numFiles) {
        if (!Strings.isNullOrEmpty(name)) {
            return name;
        }

        if (numFiles > 1) {
            return SpacesApplication.formatResourceString(R.string.x_files, new Object[]{numFiles});
        } else if (numFiles == 1) {
            return SpacesApplication.formatResourceString(R.string.x_file, new Object[]{numFiles});
        } else {
            return SpacesApplication.getResourceString(R.string.empty_space);
        }
    }

    public boolean hasName() {
        return getName() != null;
    }

    public void setName(String name) {
        Log.d(LOG_TAG, "[setName]" + name);
        // Nothing is stored or notified when the value is unchanged; both properties are notified
        // because the display name is derived from the name.
        if (!StringUtil.equalsNullSafe(dto.name, name)) {
            dto.name = name;
            notifyPropertyChanged(BR.name);
            notifyPropertyChanged(BR.displayName);
        }
    }

    @Override
    public FileModel getCoverFile() {
        // The cover is always the first child, wrapped in a new FileModel each call; spaces with
        // no children give null.
        if (getFileCount() > 0 && dto.children != null && dto.children.size() > 0) {
            return new FileModel(dto.children.get(0));
        }
        return null;
    }

    @Override
    public String getUrl() {
        return dto.url;
    }

    private String getWebLinkVerb() {
        // Send spaces use the "receive" path segment and every other status uses "space".
        return (getStatus() == SpaceStatus.SEND) ? "receive" : "space";
    }

    @Override
    public String getWebLink() {
        final String FORMAT_SPACE_URL = "%s/%s/%s";
        // Builds base/verb/url, for example base/space/abc for an ordinary space or
        // base/receive/abc for a send space.
        return String.format(FORMAT_SPACE_URL, SpacesApplication.getEnvironment().getBaseWebUrl(), getWebLinkVerb(), getUrl());
    }

    @Override
    public String getWebLink(FileModel file) {
        String baseUrl = getWebLink();
        // Send-space links have no per-file form, so the space link is returned unchanged;
        // otherwise the file id and file name are appended as two more path segments.
        if (getStatus() == SpaceStatus.SEND) {
            return baseUrl;
        } else {
            return String.format("%s/%s/%s", baseUrl, file.getFileId(), file.getName());
        }
    }

    @Bindable
    public String getBackgroundImageUrl() {
        return dto.backgroundImageUrl;
    }

    public boolean hasBackgroundImageUrl() {
        return StringUtil.isNotEmpty(dto.backgroundImageUrl);
    }

    public int getBackgroundColor() {
        if (StringUtil.isNotEmpty(dto.backgroundColor)) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse; white is
            // used only when the value is null or empty.
            return Color.parseColor(dto.backgroundColor);
        }
        return Color.WHITE;
    }

    public boolean hasBackgroundColor() {
        return StringUtil.isNotEmpty(dto.backgroundColor);
    }

    public boolean hasDescription() {
        return dto.description != null;
    }

    @Bindable
    public String getDescription() {
        return dto.description;
    }

    public String getAccessCode() {
        return dto.accessCode;
    }

    public boolean isLinkEmailSent() {
        return dto.isLinkEmailSent;
    }

    public long getUpdateTime() {
        return dto.updateTime;
    }

    public long getActiveAt() {
        return dto.activeAt;
    }

    public long getExpiresAt() {
        return dto.expiresAt;
    }

    @Override
    @Bindable
    public long getCreationTime() {
        return dto.creationTime;
    }

    public void setExpiresAt(long expiresAt) {
        dto.expiresAt = expiresAt;
    }

    public void setStatus(SpaceStatus status) {
        if (status != null) {
            // Stores the enum constant's name, which getStatus parses back through
            // SpaceStatus.fromString.
            dto.status = status.toString();
        } else {
            dto.status = null;
        }
    }

    public SpaceStatus getStatus() {
        return SpaceStatus.fromString(dto.status);
    }

    /**
     * True if the current status matches any argument; called with no arguments it returns false.
     */
    public boolean isStatus(SpaceStatus... statusList) {
        SpaceStatus status = getStatus();

        boolean contains = false;
        for (SpaceStatus item : statusList) {
            if (item == status) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    @Bindable
    public boolean isSent() {
        // Sent and received split send-status spaces by whether the user holds the creator
        // privilege, so a send space is always exactly one of the two.
        return (isStatus(SpaceStatus.SEND) && hasPrivilege(Privilege.SPACE_CREATOR));
    }

    /**
     * Tells if this is a send space that was not created by the current user
     *
     * @return true if the space has SEND status and the user is not its creator; false otherwise
     */
    @Bindable
    public boolean isReceived() {
        return (isStatus(SpaceStatus.SEND) && !hasPrivilege(Privilege.SPACE_CREATOR));
    }

    /**
     * Returns if the space is a send space
     *
     * @return true if this space has SEND status; false otherwise
     */
    @Bindable
    public boolean isSendSpace() {
        return isStatus(SpaceStatus.SEND);
    }

    public Role getRole() {
        return dto.role;
    }

    public Role getPublicRole() {
        return dto.publicRole;
    }

    public boolean hasPrivileges() {
        return dto.privileges != null;
    }

    public List<Privilege> getPrivileges() {
        return dto.privileges;
    }

    public List<SpaceActions.Action> getAllowedActions() {
        return SpaceActions.getAllowedActions(this);
    }

    public boolean canBeForwarded() {
        // Only send-status spaces can be forwarded, and only by their creator or an administrator.
        return isStatus(SpaceStatus.SEND) &&
                (hasPrivilege(Privilege.SPACE_CREATOR) || hasPrivilege(Privilege.SPACE_ADMINISTRATE));
    }

    /**
     * Succeeds if any one of the given privileges is held. A missing privilege list, a null array
     * or no arguments all give false.
     */
    public boolean hasPrivilege(Privilege... privilege) {
        PrivilegeList privileges = dto.privileges;
        if (privileges == null || privilege == null) {
            return false;
        }

        for (Privilege currentPrivilege : privilege) {
            if (dto.privileges.contains(currentPrivilege)) {
                return true;
            }
        }

        return false;
    }

    public ApprovalType getApprovalType() {
        return dto.approvalType;
    }

    public boolean isApprovalType(ApprovalType type) {
        return type == getApprovalType();
    }

    public void setDescription(String description) {
        dto.description = description;
        notifyPropertyChanged(BR.description);
    }

    public void setAccessCode(String accessCode) {
        dto.accessCode = accessCode;
    }

    public EffectiveSpaceEntitlementsModel getEffectiveSpaceEntitlements() {
        if (dto.effectiveSpaceEntitlements != null) {
            return new EffectiveSpaceEntitlementsModel(dto.effectiveSpaceEntitlements);
        }
        return null;
    }

    public boolean isAddFilesEnabled() {
        // Same test as checking getAllowedActions for ADD_FILES; the allowed actions are worked
        // out again on every call.
        return SpaceActions.getAllowedActions(this).contains(SpaceActions.Action.ADD_FILES);
    }


}
