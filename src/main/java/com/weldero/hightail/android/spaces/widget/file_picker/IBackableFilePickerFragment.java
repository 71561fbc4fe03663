package com.weldero.hightail.android.spaces.widget.file_picker;

/**
 * Implemented by file picker fragments whose back navigation can be driven by the hosting activity,
 * see {@link BackableAbstractFilePickerActivity}.
 */

public interface IBackableFilePickerFragment {
    /**
     * Whether the fragment is at its starting folder, in which case back should leave the activity
     */
    boolean isAtStartPath();

    /**
     * Navigates one level up inside the fragment
     */
    void navigateUp();
}
