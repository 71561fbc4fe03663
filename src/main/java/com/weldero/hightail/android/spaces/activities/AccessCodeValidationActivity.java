/*
 * Lets the user enter an access code to open a protected space, or request a code for the current
 * user's email address. The space is identified by spaceId when present and otherwise by spaceUrl.
 * A subclass fills the view fields and the identifier fields, then calls initViews, which connects
 * the button, the keyboard done action and the request link to validateAccessCode and
 * requestAccessCode. A valid code looked up by id finishes with RESULT_OK, a valid code looked up
 * by URL opens the space detail screen instead, and a rejected code posts a NotificationEvent that
 * this activity shows as a snack bar while it is started.
 */
package com.weldero.hightail.android.spaces.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.SnackBarHelper;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton;
import com.weldero.hightail.android.widget.LinkTextView;
import com.zendesk.logger.Logger;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Func1;
import rx.Observable;

public class AccessCodeValidationActivity extends HtActivity {

    private static final String TAG = AccessCodeValidationActivity.class.getSimpleName();

    @Inject
    public SpaceResource spaceResource;

    @Inject
    public UserResource userResource;

    @Inject
    public EventBus eventBus;

    /**
     * Unannotated view fields are filled by a subclass once the layout is set; they are null
     * before that, so initViews and the click handlers depend on that step.
     */
    public HtNavigationView navigationView;
    public CoordinatorLayout coordinatorLayout;
    public Toolbar toolbar;
    public LinkTextView requestCodeActionText;
    public TextView requestCodeConfirmationText;
    public AllDoneEditText accessCodeEditText;
    public HtProgressButton viewSpaceButton;
    public TextView spaceOrFilesProtectedHeader;

    /**
     * Identifiers read from intent extras. When both are set, spaceId wins in validateAccessCode
     * and requestAccessCode; when neither is set, those methods only log an error.
     */
    public String spaceId;
    public String spaceUrl;
    public SpaceSummaryV2Model.SpaceQueryType spaceQueryType;

    /**
     * Created in initViews. onEvent relies on it, which holds because the subclass sets the
     * layout, and so runs initViews, inside onCreate before onStart registers with the bus.
     */
    private SnackBarHelper snackBarHelper;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @Inject fields; eventBus stays null until this has run, and onStart's register
        // call relies on it.
        SpacesApplication.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with unregister in onStop, so notifications are only handled between onStart and
        // onStop.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);

        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button opens the navigation drawer rather than going up.
        if(item.getItemId() == android.R.id.home) {
            navigationView.openDrawer();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives NotificationEvents from the bus, including this activity's own incorrect-code
     * errors, and shows them through the snack bar helper.
     */
    @Subscribe
    public void onEvent(NotificationEvent event) {
        snackBarHelper.notifyUser(event);
    }

    public void initViews() {
        setupToolbar(toolbar, R.drawable.icon_hightop_small);

        snackBarHelper = new SnackBarHelper(this, coordinatorLayout);

        viewSpaceButton.addListener(new HtProgressButton.Listener() {
            @Override
            public void onClicked() {
                validateAccessCode();
            }
        });

        accessCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the done action so the keyboard action does not also run
                // its default handling.
                if ( actionId == EditorInfo.IME_ACTION_DONE ) {
                    validateAccessCode();
                    return true;
                }
                return false;
            }
        });

        requestCodeActionText.addListener(new LinkTextView.Listener() {
            @Override
            public void onLinkClicked() {
                requestAccessCode();
            }
        });

        accessCodeEditText.requestFocus();

        // Received spaces get file-oriented wording for the header and the button; any other query
        // type, including null, keeps the layout's default text.
        if (spaceQueryType == SpaceSummaryV2Model.SpaceQueryType.RECEIVED) {
            spaceOrFilesProtectedHeader.setText(R.string.these_files_are_protected);
            viewSpaceButton.button.setText(R.string.view_files);
        }
    }

    private void validateAccessCode() {
        // Each API callback below calls showDone to end this progress state.
        viewSpaceButton.showProgress();

        if(StringUtil.isNotEmpty(spaceId)) {
            validateSpaceId();
        } else if (StringUtil.isNotEmpty(spaceUrl)) {
            validateSpaceUrl();
        } else {
            // we should have either the space ID or the space URL here
            Logger.e(TAG, "Didn't receive either Space Id or Space Url");
        }
    }

    private void validateSpaceId() {
        // Sends the typed code with the space id. On success the caller gets RESULT_OK and the
        // activity closes; on error the button resets and an incorrect-code notification is
        // posted, which onEvent shows.
        spaceResource.getApiResource()
            .verifyAccessCode(spaceId, accessCodeEditText.getText().toString())
            .compose(this.<Boolean>destroyTransformer())
            .subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean valid) {
                    super.onNext(valid);
                    viewSpaceButton.showDone();
                    AccessCodeValidationActivity.this.setResult(Activity.RESULT_OK);
                    AccessCodeValidationActivity.this.finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    viewSpaceButton.showDone();
                    eventBus.post(new NotificationEvent(getString(R.string.incorrect_access_code), NotificationType.ERROR));
                }
            });
    }

    private void validateSpaceUrl() {
        // Looks up the space by its URL and the typed code; the returned SpaceModel supplies the
        // id needed to open the space detail screen.
        spaceResource.getApiResource()
                .getSpaceByAccessCode(spaceUrl, accessCodeEditText.getText().toString())
                .compose(this.<SpaceModel>destroyTransformer())
                .subscribe(new SimpleSubscriber<SpaceModel>() {
                    @Override
                    public void onNext(SpaceModel spaceModel) {
                        super.onNext(spaceModel);

                        // Success on requesting space by URL still returns the space.
                        // Now we must show the space itself.
                        viewSpaceButton.showDone();

                        Intent intent = HtIntent.spaceDetailIntent(spaceUrl, spaceModel.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE);
                        // NEW_TASK together with CLEAR_TASK clears the task the detail screen is
                        // started in, so the detail screen becomes that task's root.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        HtIntent.startIfResolvable(AccessCodeValidationActivity.this, intent);
                        // No setResult call is made on this path, so a caller waiting for a result
                        // receives RESULT_CANCELED.
                        AccessCodeValidationActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewSpaceButton.showDone();
                        eventBus.post(new NotificationEvent(getString(R.string.incorrect_access_code), NotificationType.ERROR));
                    }
                });
    }

    private void requestAccessCode() {
        // Uses the same precedence as validateAccessCode: spaceId first, then spaceUrl.
        if(StringUtil.isNotEmpty(spaceId)) {
            requestCodeBySpaceId();
        } else if (StringUtil.isNotEmpty(spaceUrl)) {
            requestCodeBySpaceUrl();
        } else {
            // we should have either the space ID or the space URL here
            Logger.e(TAG, "Didn't receive either Space Id or Space Url");
        }
    }

    private void requestCodeBySpaceId() {
        // Fetches the current user, then switchMaps to the request call with that user's email; if
        // another user value arrives, the earlier inner request is dropped in favour of a new one.
        userResource.getCurrentUser()
            .switchMap(new Func1<UserModel, Observable<Void>>() {
                @Override
                public Observable<Void> call(UserModel self) {
                    return spaceResource.getApiResource().requestAccessCodeById(spaceId, self.getEmail());
                }
            })
            .compose(this.<Void>destroyTransformer())
            .subscribe(new SimpleSubscriber<Void>() {

                @Override
                public void onNext(Void v) {
                    super.onNext(v);
                    // On success the request link is replaced by the confirmation text; on error
                    // nothing changes beyond SimpleSubscriber's own handling, so the link stays
                    // available for another try.
                    requestCodeActionText.setVisibility(View.GONE);
                    requestCodeConfirmationText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
    }

    private void requestCodeBySpaceUrl() {
        // Follows the same flow as requestCodeBySpaceId, but the request is keyed by the space
        // URL.
        userResource.getCurrentUser()
                .switchMap(new Func1<UserModel, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(UserModel self) {
                        return spaceResource.getApiResource().requestAccessCode(spaceUrl, self.getEmail());
                    }
                })
                .compose(this.<Void>destroyTransformer())
                .subscribe(new SimpleSubscriber<Void>() {

                    @Override
                    public void onNext(Void v) {
                        super.onNext(v);
                        requestCodeActionText.setVisibility(View.GONE);
                        requestCodeConfirmationText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
