/*
 * Describes one change to a space, either read from a web socket message by Gson or built locally
 * by the static factories. changeType names the kind of change with one of the CHANGE_TYPE
 * strings; space holds the space DTO, fileInfo the file for file changes, and the two user lists
 * the members added or removed. getSpace and getFile wrap the stored DTOs in new model objects on
 * every call, so changes made to a returned model do not reach the event.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.file.FileDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.ISpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.user.UserDTO;

import java.util.List;

/**
 * Received a Spaces {@link SpaceModel} has been modified.
 */
public class SpaceModifiedEvent {

    /**
     * Values expected in changeType; the three factories use FILE_ADDED, FILE_DELETED and
     * SPACE_NAME_CHANGED.
     */
    public static final String CHANGE_TYPE_FILE_ADDED = "FILE_ADDED";
    public static final String CHANGE_TYPE_FILE_DELETED = "FILE_DELETED";
    public static final String CHANGE_TYPE_ACCESS_CODE_ADDED = "ACCESS_CODE_ADDED";
    public static final String CHANGE_TYPE_ACCESS_CODE_REMOVED = "ACCESS_CODE_REMOVED";
    public static final String CHANGE_TYPE_SPACE_CREATED = "SPACE_CREATED";
    public static final String CHANGE_TYPE_SPACE_NAME_CHANGED = "SPACE_NAME_CHANGED";
    public static final String CHANGE_TYPE_SPACE_DESCRIPTION_CHANGED = "SPACE_DESCRIPTION_CHANGED";
    public static final String CHANGE_TYPE_SPACE_MEMBERS_CHANGED = "SPACE_MEMBERS_CHANGED";

    @Expose
    public SpaceDTO space;

    @Expose
    public String changeType;

    @Expose
    public FileDTO fileInfo;

    /**
     * None of the factories set these lists, so they hold data only when the event came from JSON.
     */
    @Expose
    public List<UserDTO> usersAdded;
    @Expose
    public List<String> userIdsRemoved;

    /**
     * ACCESS_CODE_ADDED and ACCESS_CODE_REMOVED hold the same strings as the matching CHANGE_TYPE
     * constants, so either name compares equal against changeType.
     */
    public static final String APPROVAL_TYPE_CHANGED = "APPROVAL_TYPE_CHANGED";
    public static final String ACCESS_CODE_ADDED = "ACCESS_CODE_ADDED";
    public static final String ACCESS_CODE_REMOVED = "ACCESS_CODE_REMOVED";

    /**
     * Factory method for creating a new file added event.
     */
    public static SpaceModifiedEvent createFileAddedEvent(final SpaceModel space, final FileModel addedFile) {
        // Stores the DTOs taken from both models, so getSpace and getFile later rebuild models
        // from those DTOs.
        final SpaceModifiedEvent event = new SpaceModifiedEvent();
        event.changeType = CHANGE_TYPE_FILE_ADDED;
        event.space = space.getDto();
        event.fileInfo = addedFile.getDto();
        return event;
    }

    /**
     * Factory method for creating a new file deleted event.
     */
    public static SpaceModifiedEvent createFileDeletedEvent(final SpaceModel space, final FileModel deletedFile) {
        final SpaceModifiedEvent event = new SpaceModifiedEvent();
        event.changeType = CHANGE_TYPE_FILE_DELETED;
        event.space = space.getDto();
        event.fileInfo = deletedFile.getDto();
        return event;
    }

    /**
     * Factory method for creating a event for name change.
     */
    public static SpaceModifiedEvent createSpaceNameChangedEvent(ISpaceModel spaceModel) {
        // Converts through SpaceModel.toSpaceDTO because it accepts any ISpaceModel; fileInfo
        // stays unset for this change type.
        final SpaceModifiedEvent event = new SpaceModifiedEvent();
        event.changeType = CHANGE_TYPE_SPACE_NAME_CHANGED;
        event.space = SpaceModel.toSpaceDTO(spaceModel);
        return event;
    }

    public SpaceModel getSpace() {
        return new SpaceModel(space);
    }

    public FileModel getFile() {
        return new FileModel(fileInfo);
    }

    /**
     * Reads the id straight from the DTO, so an event without a space throws here.
     */
    public String getSpaceId() {
        return space.id;
    }

}
