/*
 * Shows an access-denied screen whose one action, a link, returns the user to the all-spaces
 * screen and closes this one. Injected services arrive in onCreate. A subclass fills the view
 * fields and then calls initViews, which sets up the toolbar and the link listener.
 */
package com.weldero.hightail.android.spaces.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView;
import com.weldero.hightail.android.widget.LinkTextView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AccessDeniedActivity extends HtActivity {

    private static final String TAG = AccessDeniedActivity.class.getSimpleName();

    @Inject
    public LogService logService2;

    @Inject
    public EventBus eventBus;

    @Inject
    public AnalyticsService analyticsService;

    public HtNavigationView navigationView;
    public Toolbar toolbar;
    public LinkTextView linkTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SpacesApplication.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume rather than once in onCreate, so the name is set each time the
        // screen returns to the foreground.
        setScreenName("Access Denied");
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

    public void initViews() {
        setupToolbar(toolbar, R.drawable.icon_hightop_small);

        linkTextView.addListener(new LinkTextView.Listener() {
            @Override
            public void onLinkClicked() {
                Activity activity = AccessDeniedActivity.this.asActivity();
                Intent intent = HtIntent.allSpacesIntent();
                // CLEAR_TOP brings an existing all-spaces screen forward by closing the activities
                // above it in its task. This activity is finished explicitly right after the
                // start.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                HtIntent.startIfResolvable(activity, intent);
                activity.finish();
            }
        });
    }
}
