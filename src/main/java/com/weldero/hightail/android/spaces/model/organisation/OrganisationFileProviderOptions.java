/*
 * Holds the three file-provider restriction flags as a fixed value: they are set only in the
 * constructor and have getters but no setters. equals and hashCode compare all three, so two
 * instances are equal exactly when every flag matches, and an instance can serve as a stable hash
 * key.
 */
package com.weldero.hightail.android.spaces.model.organisation;

import java.util.Objects;

public class OrganisationFileProviderOptions {
    private boolean restrictDropbox;
    private boolean restrictGoogleDrive;
    private boolean restrictOneDrive;

    public OrganisationFileProviderOptions(boolean restrictDropbox, boolean restrictGoogleDrive, boolean restrictOneDrive) {
        this.restrictDropbox = restrictDropbox;
        this.restrictGoogleDrive = restrictGoogleDrive;
        this.restrictOneDrive = restrictOneDrive;
    }

    public boolean isRestrictDropbox() {
        return restrictDropbox;
    }

    public boolean isRestrictGoogleDrive() {
        return restrictGoogleDrive;
    }

    public boolean isRestrictOneDrive() {
        return restrictOneDrive;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // getClass is used in place of instanceof, so a subclass instance never compares equal to
        // this class.
        if (obj == null || getClass() != obj.getClass()) return false;
        OrganisationFileProviderOptions that = (OrganisationFileProviderOptions) obj;
        return restrictDropbox == that.restrictDropbox &&
                restrictGoogleDrive == that.restrictGoogleDrive &&
                restrictOneDrive == that.restrictOneDrive;
    }

    @Override
    public int hashCode() {
        return Objects.hash(restrictDropbox, restrictGoogleDrive, restrictOneDrive);
    }
}
