package com.weldero.hightail.android.spaces.model.organisation;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

/**
 * Models the settings of the user's organisation; callers read them from the DTO.
 */
public class OrganisationModel extends BaseDtoModel<OrganisationDTO> implements IOrganisationModel {
    /**
     * Both constructors only pass through to BaseDtoModel, and this type adds no state of its own.
     */
    public OrganisationModel() {
        super();
    }

    public OrganisationModel(OrganisationDTO dto) {
        super(dto);
    }
}
