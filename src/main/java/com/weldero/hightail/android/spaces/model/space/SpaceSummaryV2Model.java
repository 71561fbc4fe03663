/*
 * Wraps a space summary received from the web services in an observable model so screens can show
 * and compare spaces without rebuilding the DTO. Most getters read straight from the wrapped dto,
 * and setFileCount notifies data-binding listeners. Static converters turn a summary into a
 * SpaceDTO or SpaceModel, and they grant creator privilege from the creator and the query type.
 * The nested query-type enum decides both that privilege and the verb in the browser link, and the
 * nested comparators sort lists of summaries by id or creation time.
 */
package com.weldero.hightail.android.spaces.model.space;

import android.app.Activity;

import androidx.databinding.Bindable;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.permissions.Privilege;
import com.weldero.hightail.android.spaces.model.permissions.PrivilegeList;
import com.weldero.hightail.android.spaces.model.search.ISearchableDocumentModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.util.LongCompare;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/*
    This Model class represents a Space and the data relative to that space. It is built
    on top of SpaceSummaryV2DTO which is passed from the web services to represent the space.

    It provides convenience methods on top of the pure DTO, such as:
            * providing URLs
            * identifying objects
            * Identifying users
            * Sorting or comparing objects
*/
public class SpaceSummaryV2Model extends ObservableDtoModel<SpaceSummaryV2DTO> implements ISearchableDocumentModel, ISpaceModel {

    private static final String LOG_TAG = "SpaceSummaryV2Model";

    /**
     * Placeholder name checked by hasName; a space whose name equals this text counts as unnamed.
     */
    private static final String DEFAULT_SPACE_NAME = "Empty space";

    /*
         Convenience converter methods
    */

    public static SpaceDTO toSpaceDTO(SpaceSummaryV2DTO dto) {
        // A temporary model is built only so the instance checks for creator and query type can be
        // reused on the raw dto.
        SpaceSummaryV2Model model = new SpaceSummaryV2Model(dto);
        SpaceDTO spaceDTO = new SpaceDTO();
        spaceDTO.id = dto.spaceId;
        spaceDTO.name = dto.spaceName;
        spaceDTO.activeAt = dto.activeAt;
        // The summary carries no expiry, so the converted space gets -1 instead of a real time.
        spaceDTO.expiresAt = -1L;
        spaceDTO.creationTime = dto.createdAt;
        spaceDTO.privileges = new PrivilegeList();

        // Creator privilege is granted when the logged-in user made the space or when the summary
        // came from a SENT query; a summary with no creator logs an error and then only the SENT
        // check can grant it.
        if(model.wasCreatedByLoggedInUser() || model.isQueryType(SpaceQueryType.SENT)) {
            spaceDTO.privileges.add(Privilege.SPACE_CREATOR);
        }

        return spaceDTO;
    }

    public static SpaceModel toSpaceModel(SpaceSummaryV2Model dtoModel) {
        return new SpaceModel(toSpaceDTO(dtoModel.getDto()));
    }

    public static SpaceModel toExpiredSendSpace(SpaceSummaryV2Model dtoModel) {
        SpaceModel spaceModel = toSpaceModel(dtoModel);
        // toSpaceDTO has already set -1; the status SEND is what marks the space as a send-type
        // space.
        spaceModel.setExpiresAt(-1L);
        spaceModel.setStatus(SpaceModel.SpaceStatus.SEND);
        return spaceModel;
    }

    public static List<SpaceSummaryV2Model> convertList(List<SpaceSummaryV2DTO> list) {
        return BaseDtoModel.convertListSafe(list, SpaceSummaryV2Model.class);
    }

    public SpaceSummaryV2Model() {
    }

    /**
     * The dto is passed to the superclass, and every dto-backed getter below reads from it.
     */
    public SpaceSummaryV2Model(SpaceSummaryV2DTO source) {
        super(source);
    }

    @Override
    public String getId() {
        return getSpaceId();
    }

    @Override
    public String getUrl() {
        return getSpaceUrl();
    }

    @Override
    public List<FileModel> getFiles() {
        // A summary holds no file list, so each call returns a new empty list that callers may
        // change without effect.
        return new ArrayList<>();
    }

    @Override
    public CharSequence getName() {
        return getSpaceName();
    }

    @Override
    public CharSequence getDisplayName() {
        // The display text is built from both the name and the file count, so it can differ from
        // getName.
        return SpaceModel.getDisplayName(dto.spaceName, dto.numberFiles);
    }

    @Override
    public String getSpaceId() {
        return dto.spaceId;
    }

    /**
     * A null-safe id match, for example both ids null gives true, this id "a" against "a" gives
     * true, and a null id against "a" gives false.
     */
    public boolean isId(String spaceId) {
        String thisId = getId();
        if (spaceId == thisId) { // Same object, or both null
            return true;
        }
        if (thisId != null) { // Identical if they are equal
            return thisId.equals(spaceId);
        }
        return false;
    }

    @Override
    @Bindable
    public int getFileCount() {
        return dto.numberFiles;
    }

    public void setFileCount(int fileCount) {
        // The comparison is made against the raw argument before clamping, so -3 is stored as 0
        // and listeners are told the count changed.
        if (dto.numberFiles != fileCount) {
            // Space can never have less than zero files
            dto.numberFiles = Math.max(0, fileCount);
            // Binding listeners for fileCount refresh only through this call, so writing
            // dto.numberFiles directly would leave bound views stale.
            notifyPropertyChanged(BR.fileCount);
        }
    }

    @Override
    public long getCreationTime() {
        return dto.createdAt;
    }

    public int getCommentCount() {
        return dto.numberComments;
    }

    public boolean hasAccessCode() {
        return dto.hasAccessCode;
    }

    public boolean isObfuscated() {
        return dto.isObfuscated;
    }

    /**
     * A new UserModel is built from the dto creator on each call, and null is returned when the
     * summary has no creator.
     */
    public UserModel getCreator() {
        if (dto.creator != null) {
            return new UserModel(dto.creator);
        } else {
            return null;
        }
    }

    public boolean wasCreatedByLoggedInUser() {
        if (dto.creator != null) {
            return new UserModel(dto.creator).isLoggedInUser();
        } else {
            SpacesApplication.getLogService().e(LOG_TAG, "SpaceSummary is missing creator. " + getSpaceId());
            return false;
        }
    }

    public FileModel getFile(int i) {
        return getFiles().get(i);
    }

    @Override
    public String getSpaceName() {
        // The only getter here that tolerates a missing dto; it returns null instead of throwing.
        return dto != null ? dto.spaceName : null;
    }

    public boolean hasName() {
        // A null name makes this call throw, because equals is invoked on the name.
        return ! getName().equals(DEFAULT_SPACE_NAME);
    }

    public void setName(String spaceName) {
        dto.spaceName = spaceName;
    }

    @Override
    public String getSpaceUrl() {
        return dto.spaceUrl;
    }

    @Override
    public String getPreviewUrl() {
        return dto.previewUrl;
    }

    private String getWebLinkVerb() {
        // Only SPACE uses the "space" path segment; every other query type, including null mapped
        // to SPACE by fromString, follows the same rule, so SENT or RECEIVED gives "receive".
        return getQueryType() == SpaceQueryType.SPACE ? "space" : "receive";
    }

    /**
     * Builds the link at which this space can be opened in a browser.
     *
     * @return The link to this space.
     */
    @Override
    public String getWebLink() {
        // Joins base URL, verb and space URL with slashes, e.g. base B, type SPACE and url "abc"
        // give "B/space/abc".
        return String.format("%s/%s/%s", SpacesApplication.getEnvironment().getBaseWebUrl(), getWebLinkVerb(), getUrl());
    }

    @Override
    public String getWebLink(FileModel file) {
        // Appends the file id and name to the space link, so file id 7 named "a.pdf" gives
        // "B/space/abc/7/a.pdf"; the name is not URL-encoded here.
        return String.format("%s/%s/%s", getWebLink(), file.getFileId(), file.getName());
    }

    public String getSampleFileName() {
        return dto.sampleFileName;
    }

    public SpaceQueryType getQueryType() {
        // Parsed on every call instead of being cached, so a change to dto.queryType shows up at
        // once.
        return SpaceQueryType.fromString(dto.queryType);
    }

    public boolean isQueryType(SpaceQueryType ...types) {
        return SpaceQueryType.isAny(getQueryType(),types);
    }

    public boolean isPublic() {
        return dto.isPublic;
    }

    @Override
    public String getCreatorId() {
        // These creator getters read dto.creator directly, so they require a creator to be
        // present.
        return dto.creator.id;
    }

    @Override
    public String getCreatorName() {
        return dto.creator.name;
    }

    @Override
    public String getCreatorPictureUrl() {
        return dto.creator.pictureUrl;
    }

    @Override
    public long getUpdateTime() {
        return dto.activeAt;
    }

    public enum SpaceQueryType {

        /**
         * fromString parses values of the dto's queryType string into these constants by name.
         */
        CREATED, SHARED, ALL, ORGANIZATION, SENT, RECEIVED, SPACE, ALL_WITH_SEND_RECEIVE, DELETED, COLLECTION;

        public static SpaceQueryType fromString(String name) {
            if (name == null) {
                return SPACE;
            } else {
                // Matching ignores case, so "sent" gives SENT, while an unknown name makes valueOf
                // throw IllegalArgumentException.
                return valueOf(name.toUpperCase(Locale.ROOT));
            }
        }

        public static boolean isSendType(SpaceQueryType type) {
            return isAny(type, SENT, RECEIVED);
        }

        /**
         * A linear scan by identity; an empty expected list gives false, and a null actual matches
         * only a null entry.
         */
        public static boolean isAny(SpaceQueryType actual, SpaceQueryType ...expected) {
            boolean isMatched = false;
            for (SpaceQueryType e : expected) {
                if (e==actual) {
                    isMatched = true;
                    break;
                }
            }
            return isMatched;
        }

    }

    @Override
    public String getContentDescription() {
        // The accessibility text uses the display name, which includes the file-count form.
        return getDisplayName().toString();
    }

    @Override
    public FileModel getCoverFile() {
        return null;
    }

    @Override
    public void startCoorespondingActivity(Activity context) {}

    public static class IdComparator implements Comparator<SpaceSummaryV2Model> {

        @Override
        public int compare(SpaceSummaryV2Model lhs, SpaceSummaryV2Model rhs) {
            // Orders by natural String order of the ids; both ids must be non-null.
            return lhs.getId().compareTo(rhs.getId());
        }
    }

    public static class CreationTimeComparator implements Comparator<SpaceSummaryV2Model> {

        @Override
        public int compare(SpaceSummaryV2Model lhs, SpaceSummaryV2Model rhs) {
            // Both time comparators delegate creation times to LongCompare, so they give the same
            // order.
            return LongCompare.compareLongs(lhs.getCreationTime(),rhs.getCreationTime());
        }
    }

    public static class CreatedAtComparator implements Comparator<SpaceSummaryV2Model> {
        @Override
        public int compare(SpaceSummaryV2Model lhs, SpaceSummaryV2Model rhs) {
            return LongCompare.compareLongs(lhs.getCreationTime(),rhs.getCreationTime());
        }
    }
}
