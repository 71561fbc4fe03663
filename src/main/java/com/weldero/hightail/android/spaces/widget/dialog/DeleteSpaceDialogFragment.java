/*
 * Shows a platform AlertDialog asking the user to confirm deleting a space. On OK it starts the
 * delete through SpaceResource and reports the outcome with NotificationService. setSpaceModel
 * must be called before the framework calls onCreateDialog, since both the message and the click
 * handler read spaceModel. Both buttons end in dismissDialog, which forwards to the optional
 * dismiss listener.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.NotificationService;

import javax.inject.Inject;

import rx.Subscriber;

/**
 * Manages actions for the delete space dialog.
 */
public class DeleteSpaceDialogFragment extends DialogFragment {
    @Inject
    public SpaceResource spaceResource;
    @Inject
    public LogService logService;
    @Inject
    public NotificationService notificationService;

    /**
     * onCreateDialog dereferences it, so setSpaceModel must run before the dialog is created.
     */
    private SpaceModel spaceModel;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Public constructor required by the framework to ensure the fragment can be recreated.
     */
    public DeleteSpaceDialogFragment() {
        // Injection is requested in the constructor, so it happens whether the fragment is created
        // by code or recreated by the framework through this constructor.
        SpacesApplication.inject(this);
    }

    public void setSpaceModel(SpaceModel spaceModel) {
        this.spaceModel = spaceModel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Build an AlertDialog to show our dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Look up the title.
        String title = getString(R.string.dialog_title_delete_space);

        // Build the message.
        String message = String.format(getString(R.string.dialog_message_delete_space), spaceModel.getName());

        builder.setTitle(title)
               .setMessage(message)
               .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                   /**
                    * {@inheritDoc}
                    */
                   @Override
                   public void onClick(DialogInterface dialog, int id) {
                       // The delete is subscribed here. Success posts a Deleted message, and
                       // failure posts an error message and logs the throwable; both messages name
                       // the space by getName().
                       spaceResource.deleteSpace(spaceModel).compose(RxTransformers.scheduleBgUi()).subscribe(new Subscriber() {
                           @Override
                           public void onCompleted() {

                           }

                           @Override
                           public void onNext(Object o) {
                               // The Void value from deleteSpace carries nothing; handleResult
                               // uses only spaceModel's name.
                               handleResult((Void)o);
                           }

                           @Override
                           public void onError(Throwable error) {
                               // Notify the user that this space could not be deleted.
                               notificationService.notifyUser(String.format("Error deleting \"%s\".", spaceModel.getName()));
                               // The user is told first and the error is logged second, under a
                               // fixed tag string.
                               logService.e("DeleteSpaceDialogFragment", "Error deleting space.", error);
                           }

                           public void handleResult(Void result) {
                               // Notify the user that this space was deleted.
                               notificationService.notifyUser(String.format("Deleted \"%s\".", spaceModel.getName()));
                           }
                       });
                       // dismissDialog runs right after subscribing and does not wait for the
                       // delete's result.
                       dismissDialog();
                   }
               })
               .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                   /**
                    * {@inheritDoc}
                    */
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       dismissDialog();
                   }
               });

        // Create the AlertDialog object and return it.
        return builder.create();
    }

    /**
     * When a listener is set, it is called with a null DialogInterface, so the listener must not
     * use its argument; with none set, this does nothing.
     */
    public void dismissDialog() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(null);
        }
    }
}
