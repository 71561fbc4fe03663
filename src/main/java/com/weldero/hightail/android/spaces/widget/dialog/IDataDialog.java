package com.weldero.hightail.android.spaces.widget.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

import rx.Observable;

/**
 * Contract for dialogs that may need server data first; the builder observable must not emit until
 * that data is in place.
 */
public interface IDataDialog {
    /**
     * Get the Data that needs to be retrieved from the server in order to construct the Dialog correctly.
     */
    Observable<Boolean> loadSpaceSummary();


    /**
     * Create the Dialog.Builder based on the data that was set.
     */
    Observable<MaterialDialog.Builder> createDialogBuilder();
}
