package com.weldero.hightail.android.spaces.activities;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.events.FileOptionsMenuEvent;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.RequestPermissionsResultEvent;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.services.SnackBarHelper;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.file_detail.FileDetailFragment;
import com.weldero.hightail.android.spaces.widget.file_detail.FileDetailFragment_;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows one file of a space: hosts the file detail fragment (which reads the file and space ids
 * from this activity's intent) under a toolbar, with the file's approval status shown above it.
 */
public class FileDetailActivity extends HtActivity {

    private static final String TAG = "FileDetailActivity";

    @Inject
    public EventBus eventBus;

    @Inject
    public InsightResource insightResource;

    public View rootView;
    public Toolbar toolbar;
    public TextView approvalInfoText;

    private SnackBarHelper snackBarHelper;

    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("File Detail");
    }

    /**
     * Leaving the file tells the server it was viewed: its comments are then no longer new to this user, and the
     * view counts for the space's shares.
     */
    @Override
    protected void onStop() {
        insightResource.getApiResource().markFileViewed(getIntent().getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID"),
                getIntent().getStringExtra("com.weldero.hightail.android.ARG_FILE_ID"))
                .compose(this.<Boolean>bgTransformer())
                .subscribe(new SimpleSubscriber<Boolean>());
        eventBus.unregister(this);
        super.onStop();
    }

    /**
     * The file pager's pages are fragments of this activity, which the pager's adapter removes, at once, as their
     * views leave the window. They leave it here, before the fragment manager tears the screen down: while it does,
     * it can't run the adapter's removal.
     */
    @Override
    protected void onDestroy() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vFileDetailFragmentContainer);
        if (fragment instanceof FileDetailFragment && ((FileDetailFragment) fragment).pager != null) {
            View pager = ((FileDetailFragment) fragment).pager;
            ((ViewGroup) pager.getParent()).removeView(pager);
        }
        super.onDestroy();
    }

    /**
     * Runs once the views are bound; the fragment is added only the first time, a recreated
     * activity gets its fragment back from the fragment manager.
     */
    public void initViews() {
        setupToolbar(toolbar, R.drawable.icon_close_x);
        setTitle("");
        snackBarHelper = new SnackBarHelper(this, rootView);

        if (getSupportFragmentManager().findFragmentById(R.id.vFileDetailFragmentContainer) == null) {
            FileDetailFragment_ fragment = new FileDetailFragment_();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.vFileDetailFragmentContainer, fragment)
                    .commit();
        }
    }

    /**
     * Shows the file's approval status, in the colour of the status; no info or an unknown status
     * hides it.
     */
    public void showApprovalInfo(ApprovalInfoModel approvalInfo) {
        if (approvalInfo == null || approvalInfo.getStatus() == ApprovalInfoModel.ApprovalStatus.UNKNOWN) {
            hideApprovalInfo();
            return;
        }
        approvalInfoText.setText(approvalInfo.getDynamicApprovalText());
        approvalInfoText.setTextColor(ContextCompat.getColor(this, approvalInfo.getApprovalStatusTextColor()));
        approvalInfoText.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the approval status, as when the file's approval info could not be read.
     */
    public void hideApprovalInfo() {
        logService.d(TAG, "[hideApprovalInfo]");
        approvalInfoText.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(NotificationEvent event) {
        snackBarHelper.notifyUser(event);
    }

    /**
     * The menu's approval item offers what a file card's actions offer: the file is approved, or
     * changes are asked for.
     */
    @Subscribe
    public void onEvent(FileOptionsMenuEvent event) {
        if (event.getItemId() != R.id.menu_item_approval_request) {
            return;
        }
        final FileDetailFragment fragment = (FileDetailFragment) getSupportFragmentManager().findFragmentById(R.id.vFileDetailFragmentContainer);
        new MaterialDialog.Builder(this)
                .items(getString(R.string.approve_file), getString(R.string.needs_work))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            fragment.approveFile();
                        } else {
                            fragment.requestChanges();
                        }
                    }
                })
                .show();
    }

    /**
     * The fragment waits for the storage permission answer on the event bus.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        eventBus.post(new RequestPermissionsResultEvent(requestCode, permissions, grantResults));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The fragment handles back first (closing its comment drawer or editor).
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vFileDetailFragmentContainer);
        if (fragment instanceof FileDetailFragment && ((FileDetailFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
