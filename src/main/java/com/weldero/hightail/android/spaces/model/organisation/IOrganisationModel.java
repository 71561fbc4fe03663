package com.weldero.hightail.android.spaces.model.organisation;

/**
 * Common interface for handling organisation settings.
 */
public interface IOrganisationModel {
}
