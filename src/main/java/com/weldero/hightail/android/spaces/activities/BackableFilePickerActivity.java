/*
 * Activity that gives the file picker a back-navigable fragment of File entries.
 */
package com.weldero.hightail.android.spaces.activities;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.nononsenseapps.filepicker.AbstractFilePickerFragment;
import com.weldero.hightail.android.spaces.widget.file_picker.BackableAbstractFilePickerActivity;
import com.weldero.hightail.android.spaces.widget.file_picker.BackableFilePickerFragment;

import java.io.File;

/**
 * Use FilePicker with back navigation
 */
@SuppressLint("Registered")
public class BackableFilePickerActivity extends BackableAbstractFilePickerActivity<File> {

    @Override
    protected AbstractFilePickerFragment<File> getFragment(String startPath, int mode, boolean allowMultiple, boolean allowCreateDir, boolean allowExistingFile, boolean singleClick) {
        // Each call builds a new fragment through createBackableFragment and passes every option
        // unchanged.
        return createBackableFragment(startPath, mode, allowMultiple, allowCreateDir, allowExistingFile, singleClick);
    }

    protected BackableFilePickerFragment createBackableFragment(String startPath, int mode, boolean allowMultiple, boolean allowCreateDir, boolean allowExistingFile, boolean singleClick) {
        // まず初めにアクセスするディレクトリを指定します。
        // ファイル選択モードと複数選択のON/OFF、ディレクトリの新規作成ボタンのON/OFFも指定します。
        if (startPath == null) {
            // A null start path falls back to the external storage root, so the picker always has
            // a directory to open.
            startPath = Environment.getExternalStorageDirectory().getPath();
        }

        final BackableFilePickerFragment fragment = new BackableFilePickerFragment();
        // The options are set on the fragment, and it is handed to the inherited setFragment
        // before the same instance is returned.
        fragment.setArgs(startPath, mode, allowMultiple, allowCreateDir, allowExistingFile, singleClick);
        setFragment(fragment);
        return fragment;
    }
}
