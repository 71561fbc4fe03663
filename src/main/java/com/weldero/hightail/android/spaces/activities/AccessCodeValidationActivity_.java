/*
 * Binds AccessCodeValidationActivity to the activity_access_code_entry layout and its intent
 * extras. Before the parent's onCreate runs, onCreate registers this activity as the view-change
 * listener and reads the extras; after it, onCreate sets the layout. Each setContentView overload
 * notifies the listener, and onViewChanged then looks up every view field and calls initViews.
 * IntentBuilder_ builds intents aimed at this class.
 */
package com.weldero.hightail.android.spaces.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton;
import com.weldero.hightail.android.widget.LinkTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccessCodeValidationActivity_ extends AccessCodeValidationActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Per-activity notifier that each setContentView overload fires; listeners are added to it
     * only while it is installed as the current notifier in onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this activity's notifier as the current one makes the registration in
        // initInjections land on it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initInjections(savedInstanceState);
        // Extras are read before this call, so spaceQueryType and the ids are already set when
        // initViews runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored, yet it still fires
        // viewChangedNotifier_, which onViewChanged was registered on.
        setContentView(R.layout.activity_access_code_entry);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view with that id, or a
        // ClassCastException is thrown where the result is assigned.
        return ((T) findViewById(id));
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews o) {
        // initViews calls methods on several of these fields, so an id missing from the layout
        // would leave one of them null there.
        navigationView = ((HtNavigationView) o.internalFindViewById(R.id.vHtNavigationView));
        coordinatorLayout = ((CoordinatorLayout) o.internalFindViewById(R.id.vCoordinatorLayout_accessCode));
        toolbar = ((Toolbar) o.internalFindViewById(R.id.vToolbar));
        requestCodeActionText = ((LinkTextView) o.internalFindViewById(R.id.vRequestCodeActionText));
        requestCodeConfirmationText = ((TextView) o.internalFindViewById(R.id.vRequestCodeConfirmationText));
        accessCodeEditText = ((AllDoneEditText) o.internalFindViewById(R.id.vAccessCodeEditText));
        viewSpaceButton = ((HtProgressButton) o.internalFindViewById(R.id.vViewSpaceButton));
        spaceOrFilesProtectedHeader = ((TextView) o.internalFindViewById(R.id.vSpaceOrFilesProtectedHeader));
        // Runs only after every field is assigned, and it runs again on each later setContentView
        // call.
        initViews();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Missing keys leave the fields null; validateAccessCode then only logs an error.
        if (extras_!= null) {
            if (extras_.containsKey("com.weldero.hightail.android.ARG_SPACE_ID")) {
                spaceId = extras_.getString("com.weldero.hightail.android.ARG_SPACE_ID");
            }
            if (extras_.containsKey("com.weldero.hightail.android.ARG_SPACE_URL")) {
                spaceUrl = extras_.getString("com.weldero.hightail.android.ARG_SPACE_URL");
            }
            if (extras_.containsKey("com.weldero.hightail.android.ARG_SPACE_TYPE")) {
                // The extra is cast to SpaceQueryType, so a serializable of any other type would
                // throw here.
                spaceQueryType = ((SpaceSummaryV2Model.SpaceQueryType) extras_.getSerializable("com.weldero.hightail.android.ARG_SPACE_TYPE"));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reading the extras keeps the identifier fields in line with a replaced intent. Keys
        // absent from the new intent leave the old values in place, and the views are not set up
        // again.
        super.setIntent(intent);
        injectExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, AccessCodeValidationActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result, so any other context gets a plain start and
            // the request code is not used.
            if (context instanceof android.app.Activity) {
                androidx.core.app.ActivityCompat.startActivityForResult((android.app.Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
