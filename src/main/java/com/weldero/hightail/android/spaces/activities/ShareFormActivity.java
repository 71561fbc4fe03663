/*
 * Collects people and an access level for one space, then sends the share through SpaceResource's
 * API and closes with RESULT_OK once the server calls succeed. The space id and the
 * may-edit-access flag come from the intent; the flag is fixed in Scope. Scope also holds the
 * chosen ShareOption, which the option dialog updates and sendShare reads. Errors, and any
 * NotificationEvent posted while the screen is started, show as snackbars through the event bus.
 */
package com.weldero.hightail.android.spaces.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.ActivityShareFormBinding;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.contact.ContactModel;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.SnackBarHelper;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.dialog.ShareOptionsMenuDialog;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * Shares a space: the people named get the chosen access to it. With no one named, a user who may
 * edit the space's access makes the space public with that access instead.
 */
public class ShareFormActivity extends HtActivity {
    private static final String TAG = "ShareFormActivity";

    @Inject
    public EventBus eventBus;

    @Inject
    public SpaceResource spaceResource;

    private WilsonComponent<ActivityShareFormBinding, Scope, ViewController> component;
    private SnackBarHelper snackBarHelper;
    private String spaceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null if the extra is missing, and it is passed as is to every API call in
        // sendShare.
        spaceId = getIntent().getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID");
        // A missing extra means false: no access picker and no public-access fallback in
        // sendShare.
        boolean editSpaceAccess = getIntent().getBooleanExtra("com.weldero.hightail.android.ARG_IS_EDIT_SPACE_ACCESS", false);

        ActivityShareFormBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_share_form);
        component = new WilsonComponent<>(binding, new Scope(editSpaceAccess));
        component.setViewController(new ViewController());
        snackBarHelper = new SnackBarHelper(this, binding.coordinatorLayout);
        setupToolbar(binding.toolbar, R.drawable.icon_close_x);
        setTitle(getIntent().getStringExtra("com.weldero.hightail.android.ARG_SPACE_NAME"));
        // The people field's suggestions start empty; the contacts its searches find are added to them.
        binding.contactsView.setContacts(new ArrayList<ContactModel>());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen is registered only from onStart to onStop, so events posted while it is
        // stopped are not shown here. sendShare's own error events arrive while it is visible.
        eventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Share Space");
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up counts as a cancel, so the caller gets RESULT_CANCELED rather than no result at all.
        setResult(Activity.RESULT_CANCELED);
        finish();
        return true;
    }

    @Subscribe
    public void onEvent(NotificationEvent event) {
        snackBarHelper.notifyUser(event);
    }

    public Scope getScope() {
        return component.getScope();
    }

    public static class Scope extends ViewScope {
        private final boolean editSpaceAccess;
        /**
         * This option is used until the user picks another one in the dialog.
         */
        private ShareOptionsMenuDialog.ShareOption shareOption = ShareOptionsMenuDialog.ShareOption.CAN_COMMENT_AND_DOWNLOAD;

        public Scope(boolean editSpaceAccess) {
            this.editSpaceAccess = editSpaceAccess;
        }

        public ShareOptionsMenuDialog.ShareOption getShareOption() {
            return shareOption;
        }

        public void setShareOption(ShareOptionsMenuDialog.ShareOption shareOption) {
            this.shareOption = shareOption;
            // Notifies selectedShareOptionText so that the bound label redraws with the new
            // option.
            notifyPropertyChanged(BR.selectedShareOptionText);
        }

        @Bindable
        public int getShareOptionTextResId() {
            return shareOption.getLabelResId();
        }

        /**
         * The access can be picked only by a user who may edit the space's access.
         */
        public boolean isPickShareOptionTextVisible() {
            return editSpaceAccess;
        }
    }

    public class ViewController extends WilsonViewController {

        public void showShareOptions() {
            // The dialog opens on the option currently held in Scope, and a selection replaces it.
            ShareOptionsMenuDialog dialog = new ShareOptionsMenuDialog(ShareFormActivity.this, getScope().getShareOption(), false);
            dialog.getOptionSelections().subscribe(new SimpleSubscriber<ShareOptionsMenuDialog.ShareOption>() {
                @Override
                public void onNext(ShareOptionsMenuDialog.ShareOption option) {
                    getScope().setShareOption(option);
                }
            });
            dialog.show();
        }

        /**
         * Each person named becomes a member with the chosen access; the screen closes with
         * RESULT_OK once all are in. Only valid addresses count as named.
         */
        public void sendShare() {
            // The addresses are taken in the same order as the selected contacts.
            List<ContactModel> contacts = component.getBinding().contactsView.getSelectedContacts();
            List<String> emails = new ArrayList<>();
            for (ContactModel contact : contacts) {
                emails.add(contact.getEmail());
            }

            Observable<?> share;
            // There are three cases. People named: add each of them. Nobody named but the user may
            // edit access: change the space's access for everyone. Nobody named and no such right:
            // show an error and send nothing.
            if (!emails.isEmpty()) {
                List<Observable<?>> adds = new ArrayList<>();
                for (IUserModel user : UserModel.createFromEmail(emails)) {
                    adds.add(spaceResource.getApiResource().addSubscriber(spaceId, user, getScope().getShareOption().getRole()));
                }
                // concat subscribes to the adds one at a time, in order, and toList emits a single
                // list only after the last one completes, so onNext runs once. With a and b named,
                // a is added, then b, then onNext gets a two-item list. If b fails, onError runs
                // and a stays added.
                share = Observable.concat(Observable.from(adds)).toList();
            } else if (getScope().isPickShareOptionTextVisible()) {
                // The role comes from the same chosen option, so the public access matches what
                // the picker shows.
                share = spaceResource.getApiResource().updateAccess(spaceId, getScope().getShareOption().getRole());
            } else {
                eventBus.post(new NotificationEvent(getString(R.string.invalid_email_please_try_again), NotificationType.ERROR));
                return;
            }

            share.compose(ShareFormActivity.this.destroyTransformer())
                    .subscribe(new SimpleSubscriber<Object>() {
                        @Override
                        public void onNext(Object result) {
                            // This runs once per share, so the result is set and the screen closed
                            // a single time.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logService.e(TAG, "[sendShare.onError]", e);
                            // The screen stays open with what was entered, so the user can try
                            // again.
                            eventBus.post(new NotificationEvent(getString(R.string.error_updating_space), NotificationType.ERROR));
                        }
                    });
        }
    }
}
