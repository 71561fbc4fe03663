package com.weldero.hightail.android.spaces.model.space;

import com.google.gson.annotations.Expose;

/**
 * Class for creating a SpaceRequestDTO.
 */

public class CreateSpaceRequestDTO {

    public static final String STATUS_SEND = "SEND";

    @Expose
    public String status;

    /**
     * Constructor.
     *
     * @param spaceType The type of space to create
     */
    public CreateSpaceRequestDTO(SpaceModel.SpaceType spaceType) {
       // Status stays null for any type other than SEND.
       this.status = getStatus(spaceType);
    }

    /**
     * Gets the status type from the SpaceType.
     */
    public static String getStatus(SpaceModel.SpaceType spaceType) {
        //If it is not a Send Space return null
        if (spaceType == SpaceModel.SpaceType.SEND) {
            return STATUS_SEND;
        }
        return null;
    }
}
