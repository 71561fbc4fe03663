package com.weldero.hightail.android.spaces.widget.file_picker;

import com.nononsenseapps.filepicker.AbstractFilePickerActivity;

import java.lang.ref.WeakReference;

/**
 * Adds support for handling hardware back press through an {@link IBackableFilePickerFragment} instance and in addition to super
 *
 * @see BackableFilePickerFragment
 * @see BackableAbstractFilePickerFragment
 */
public abstract class BackableAbstractFilePickerActivity<T> extends AbstractFilePickerActivity<T> {

    /**
     * Weak reference to the fragment so that we can check the fragment navigation state
     */
    private WeakReference<IBackableFilePickerFragment> fragmentRef;

    /**
     * Sets the fragment reference that lets this activities communicate with {@link IBackableFilePickerFragment} instances
     *
     * @param fragment One of the {@link IBackableFilePickerFragment} implementation fragments
     */
    protected void setFragment(IBackableFilePickerFragment fragment) {
        // Held weakly so this activity does not keep the fragment alive after it is gone.
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Returns null if no fragment was set or it has been collected; onBackPressed does not check
     * for null.
     */
    protected IBackableFilePickerFragment getFragment() {
        return fragmentRef.get();
    }

    /**
     * Navigates up inside the fragment while it is not at its start path,
     * otherwise falls back to the default activity back behaviour.
     */
    @Override
    public void onBackPressed() {
        // Back leaves the activity only at the start folder; anywhere deeper it moves one folder
        // up and stays.
        IBackableFilePickerFragment fragment = getFragment();
        if (fragment.isAtStartPath()) {
            super.onBackPressed();
        } else {
            fragment.navigateUp();
        }
    }
}
