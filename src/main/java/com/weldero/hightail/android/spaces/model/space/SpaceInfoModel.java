/*
 * Wraps a SpaceInfoDTO to present a space through ISpaceModel. The getters read the DTO's fields,
 * files and the creator are converted to FileModel and UserModel on each call, and web links are
 * built from the application's base web URL. convertList turns a list of DTOs into models in the
 * same order, and IdComparator orders models by id.
 */
package com.weldero.hightail.android.spaces.model.space;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SpaceInfoModel extends BaseDtoModel<SpaceInfoDTO> implements ISpaceModel {
    public static final String TYPE_CREATED = "created";
    public static final String TYPE_SHARED_WITH = "sharedWith";
    public static final String TYPE_ALL = "all";

    private static final String LOG_TAG = SpaceInfoModel.class.getSimpleName();
    private static final String DEFAULT_SPACE_NAME = "Empty space";

    /**
     * A null list throws when iterated, and an empty list gives an empty result.
     */
    public static List<SpaceInfoModel> convertList(List<SpaceInfoDTO> dtoList) {
        List<SpaceInfoModel> modelList = new ArrayList<>();

        for (SpaceInfoDTO dto : dtoList) {
            SpaceInfoModel model = new SpaceInfoModel(dto);

            modelList.add(model);
        }

        return modelList;
    }

    public SpaceInfoModel(SpaceInfoDTO dto) {
        super(dto);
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
        // Returns a new list on each call, and an empty list rather than null when there is no
        // sample.
        List<FileModel> fileModels = new ArrayList<>();

        if (dto.fileSampling != null) {
            fileModels = FileModel.convertList(dto.fileSampling);
        }

        return fileModels;
    }

    @Override
    public CharSequence getName() {
        return getSpaceName();
    }

    @Override
    public CharSequence getDisplayName() {
        // Passes the stored name and the file count to SpaceModel.getDisplayName, which decides
        // the text shown.
        return SpaceModel.getDisplayName(dto.spaceName, dto.numberFiles);
    }
    
    @Override
    public long getCreationTime() {
        return dto.createDate;
    }

    public String getSpaceId() {
        return dto.spaceId;
    }

    public boolean isId(String spaceId) {
        String thisSpaceId = getId();

        // The reference check covers both ids being null. After that only a non-null own id can
        // match: an own id of null with argument "s1" gives false, and an own id of "s1" with
        // argument "s1" gives true through equals.
        if (spaceId == thisSpaceId) {
            return true;
        } else if (thisSpaceId != null) {
            return thisSpaceId.equals(spaceId);
        }

        return false;
    }

    /**
     * Returns the number of Files that this Space has; zero if there aren't any Files.
     */
    @Override
    public int getFileCount() {
        return dto.numberFiles;
    }

    /**
     * Returns the number of Comments that this Space has; zero if there aren't any Comments.
     */
    public int getCommentCount() {
        return dto.numberComments;
    }

    /**
     * Returns the number of Annotations that this Space has; zero if there aren't any Annotations.
     */
    public int getAnnotationCount() {
        return dto.numberAnnotations;
    }

    public boolean hasAccessCode() {
        return dto.hasAccessCode;
    }

    public boolean isObfuscated() {
        return dto.isObfuscated;
    }

    public UserModel getCreator() {
        return dto.creator != null ? new UserModel(dto.creator) : null;
    }

    /**
     * Get the file at the given index.
     *
     * @param index Index
     * @return file at the given index
     */
    public FileModel getFile(int index) {
        // Converts the whole sample again on every call. An index past the sample fails in
        // List.get, and a sample loaded from the database holds at most four files.
        return getFiles().get(index);
    }

    public CharSequence getSpaceName() {
        // Returns null when there is no DTO or no stored name.
        CharSequence spaceName = null;

        if (dto != null) {
            spaceName = dto.spaceName;
        }

        return spaceName;
    }

    public boolean hasName() {
        // Compares the name with DEFAULT_SPACE_NAME, so a space whose stored name is exactly
        // "Empty space" counts as unnamed.
        return !getName().equals(DEFAULT_SPACE_NAME);
    }

    public void setName(String spaceName) {
        dto.spaceName = spaceName;
    }

    public String getSpaceUrl() {
        return dto.spaceUrl;
    }

    @Override
    public String getWebLink() {
        // For example, a base URL B and a spaceUrl of abc give B/space/abc.
        return String.format("%s/space/%s", SpacesApplication.getEnvironment().getBaseWebUrl(), getUrl());
    }

    @Override
    public String getWebLink(FileModel file) {
        // Appends the file id and file name as path segments without changing them, for example
        // B/space/abc/f1/photo.jpg.
        return String.format("%s/%s/%s", getWebLink(), file.getFileId(), file.getName());
    }

    @Override
    public FileModel getCoverFile() {
        FileModel coverFile = null;

        // A cover needs a positive file count and a non-empty sample. The first sampled file is
        // used, which is the oldest when the sample came from the database query.
        if (dto.numberFiles > 0 &&
                dto.fileSampling != null &&
                dto.fileSampling.size() > 0) {
            coverFile = FileModel.convertList(dto.fileSampling).get(0);
        }

        return coverFile;
    }

    public static class IdComparator implements Comparator<SpaceInfoModel> {
        @Override
        public int compare(SpaceInfoModel object1, SpaceInfoModel object2) {
            String id1, id2;
            int result;

            id1 = object1.getId();
            id2 = object2.getId();

            // Ids are ordered as plain strings, character by character, so "a10" sorts before
            // "a9".
            result = id1.compareTo(id2);
            return result;
        }
    }
}
