/*
 * Wraps a FileDTO as an observable data-binding model. It reads the name, ids, size, comments and
 * creator from the DTO, and adds a selection flag that the DTO does not hold. Comparators order
 * files by creation time, comment count, id or custom sort order, and indexOf finds a file by id
 * using a probe model. Static helpers convert between DTO and model lists and round-trip a list as
 * a string through ObjectStringCodec. Methods that check hasDto return null or false when no DTO
 * is set; the other getters read the DTO directly and need one.
 */
package com.weldero.hightail.android.spaces.model.file;

import androidx.databinding.Bindable;

import com.google.common.base.Function;
import com.google.common.io.Files;
import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.util.CompareUtil;
import com.weldero.hightail.android.spaces.util.FileUtil;
import com.weldero.hightail.android.util.ObjectStringCodec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Represents a file, and deals with its encodings.
 */
public class FileModel extends ObservableDtoModel<FileDTO> implements IFileModel {
    private static final String LOG_TAG = FileModel.class.getSimpleName();

    /**
     * Guava function that maps a file to its id, for turning model lists into id lists; a model
     * without a DTO yields null, as getFileId does.
     */
    public static final Function<FileModel, String> FILE_TO_ID_FUNCTION = new Function<FileModel, String>() {
        @Override
        public String apply(FileModel fileModel) {
            return fileModel.getFileId();
        }
    };

    /**
     * Orders files by creation time through CompareUtil.compareLongs.
     */
    public static class CreationTimeComparator implements Comparator<FileModel> {
        @Override
        public int compare(FileModel one, FileModel other) {
            return CompareUtil.compareLongs(one.getCreationTime(), other.getCreationTime());
        }
    }

    public static class CommentCountComparator implements Comparator<FileModel> {
        @Override
        public int compare(FileModel one, FileModel other) {
            // Ascending by comment count: 3 against 5 gives -1, and equal counts give 0. Counts
            // come from getCommentCount, so a file without comment metadata counts as 0.
            return (one.getCommentCount() > other.getCommentCount()) ? 1 : (
                    (one.getCommentCount() < other.getCommentCount()) ? -1 : 0);
        }
    }

    public static class FileIdComparator implements Comparator<FileModel> {
        @Override
        public int compare(FileModel one, FileModel other) {
            // Plain String ordering of ids, so both files need a non-null id.
            return one.getFileId().compareTo(other.getFileId());
        }
    }

    public static class CustomSortOrderComparator implements Comparator<FileModel> {

        @Override
        public int compare(FileModel one, FileModel other) {
            return CompareUtil.compareInts(one.getCustomSortOrder(), other.getCustomSortOrder());
        }
    }

    /**
     * Kept on the model rather than in the FileDTO, so it is not part of the DTO data.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        // The file card's check box follows the selection (its binding reads it on any change).
        notifyPropertyChanged(BR._all);
    }

    public FileModel() {
    }

    public FileModel(FileDTO dto) {
        super(dto);
    }

    public String getFileId() {
        // Null when no DTO is set, unlike most getters here, which read the DTO directly.
        return hasDto() ? dto.fileId : null;
    }

    public String getVersionId() {
        return dto.versionId;
    }

    @Bindable
    public String getName() {
        return dto.name;
    }

    @Override
    public String getFileName() {
        return getName();
    }

    @Override
    public String getIdentifier() {
        return getFileId();
    }


    public String getEncodedName() {
        return FileUtil.encodePath(dto.name);
    }

    public int getCommentCount() {
        // A file without comment metadata reports 0.
        return dto.commentMetadata != null ? dto.commentMetadata.totalComments : 0;
    }

    public boolean isFileId(String id) {
        if (hasDto()) {// if no dto there can't be a file that matches anyway
            String myId = getFileId();
            // The reference check comes first, so a null id matches a DTO whose fileId is null:
            // isFileId(null) is true for a DTO with no id.
            if (id == myId) {
                return true;
            } else if (id != null) {
                return id.equals(myId);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isFileId(FileModel otherFile) {
        if (hasDto()) { // if no dto there can't be a file that matches anyway
            String otherId = null;
            // A null other file, or one without a DTO, is treated as having a null id.
            if (otherFile != null && otherFile.hasDto()) {
                otherId = otherFile.getFileId();
            }
            String myId = getFileId();
            // Two null ids count as a match, so a DTO with no fileId matches a null or DTO-less
            // other file.
            if (otherId == myId) {
                return true;
            } else if (myId != null) {
                return myId.equals(otherId);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Gets the extension of the file.
     *
     * @return the file extension
     */
    public String getExtension() {
        // Guava returns the text after the last dot, or an empty string when there is none.
        // Lowercasing makes "Report.PDF" give "pdf" for the document check below.
        return Files.getFileExtension(dto.name).toLowerCase();
    }

    /**
     * Gets if it is the multi page type.
     *
     * @return true if it is in the multi page extension list, false otherwise.
     * @see FileUtil#isDocumentExtension(String)
     */
    public boolean isMultipageType() {
        return FileUtil.isDocumentExtension(getExtension());
    }

    public String getMimeType() {
        return dto.type;
    }

    public String getSpaceId() {
        return hasDto() ? dto.spaceId : null;
    }

    //return true if dto.creator is not null
    public boolean hasCreator() {
        return dto.creator != null;
    }

    public UserModel getCreator() {
        if (hasCreator()) {
            // Builds a new UserModel on each call, so repeated calls return distinct instances.
            return new UserModel(dto.creator);
        }
        return null;
    }

    public long getCreationTime() {
        return dto.creationTime;
    }

    public long getSize() {
        return dto.size;
    }

    public boolean getIsDeleted() {
        return dto.isDeleted;
    }

    public int getCustomSortOrder() {
        return dto._customSortOrder;
    }

    @Bindable
    public String getFileSize() {
        // Null when no DTO is set; otherwise dto.size is formatted for display by FileUtil.
        return hasDto() ? FileUtil.formatFileSize(dto.size, true, 1) : null;
    }


    public static int indexOf(String fileId, List<FileModel> fileList) {
        // Builds a probe model that carries only the id, because FileIdComparator reads nothing
        // else, and lets CollectionUtil locate the matching entry in fileList.
        FileDTO queryFileData = new FileDTO();
        queryFileData.fileId = fileId;
        FileModel queryFileModel = new FileModel(queryFileData);
        FileIdComparator fileIdComparator = new FileIdComparator();
        int index = CollectionUtil.indexOf(queryFileModel, fileList, fileIdComparator);
        return index;
    }

    /**
     * Helper method to convert the dtos to model objects
     *
     * @param fileDTOs the list of dtos
     * @return the converted list of model objects
     */
    public static List<FileModel> convertList(List<FileDTO> fileDTOs) {
        return convertListSafe(fileDTOs, FileModel.class);
    }

    public static List<FileDTO> convertListToDTOs(List<FileModel> fileModels) {
        return BaseDtoModel.convertListToDTOs(fileModels, FileDTO.class);
    }

    public static String serialize(List<FileModel> fileModels) {
        // Copies the converted DTO list into an ArrayList before encoding it as a string.
        ArrayList<FileDTO> newArray = new ArrayList(convertListToDTOs(fileModels));
        return ObjectStringCodec.serialize(newArray);
    }

    public static List<FileModel> deserialize(String serializedString) {
        // Unchecked cast: the decoded object is assumed to be a FileDTO list, and each DTO is then
        // wrapped as a model again.
        List<FileDTO> list = (List<FileDTO>) ObjectStringCodec.deserialize(serializedString);
        return convertList(list);
    }

    public static void resetFileSelection(List<IFileModel> fileModelList) {
        for (IFileModel file : fileModelList) {
            // Only FileModel entries carry a selection flag, so other IFileModel types such as
            // FileStatusModel are skipped; each change fires a property notification.
            if (file instanceof FileModel) {
                ((FileModel) file).setSelected(false);
            }
        }
    }

}
