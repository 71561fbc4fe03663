package com.weldero.hightail.android.spaces.widget.file_picker;

import com.nononsenseapps.filepicker.FilePickerFragment;

public class BackableFilePickerFragment extends FilePickerFragment implements IBackableFilePickerFragment {

    private static final String TAG = "BackableFilePickerFragment";

    /**
     * Needed to keep track of the initial path to check against {@link BackableFilePickerFragment#isAtStartPath()}
     */
    public String getStartPath() {
        // Reads the start path from the arguments and falls back to the root "/" when it is
        // absent.
        if (getArguments().containsKey("KEY_START_PATH")) {
            return getArguments().getString("KEY_START_PATH");
        }
        return "/";
    }

    @Override
    public boolean isAtStartPath() {
        // With no current path yet, the fragment counts as at its start path, so back leaves the
        // activity.
        return mCurrentPath == null || mCurrentPath.getPath().equals(getStartPath());
    }

    /**
     * Override the default parent and go back in navigation in this fragment only
     */
    @Override
    public void navigateUp() {
        // Unlike the other backable fragment, this always moves to the parent, even from the start
        // path; the activity only calls it when not at the start.
        mCurrentPath = getParent(mCurrentPath);
        mCheckedItems.clear();
        mCheckedVisibleViewHolders.clear();
        refresh(mCurrentPath);
    }
}
