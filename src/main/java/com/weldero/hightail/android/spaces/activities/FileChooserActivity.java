package com.weldero.hightail.android.spaces.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.io.FileUploadHelper;
import com.weldero.hightail.android.spaces.app.IContext;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonViewController;

/**
 * An activity that can let the user pick files and upload them into a space: the chooser's result
 * comes back here and is handed to the upload helper.
 */
public abstract class FileChooserActivity<B extends ViewDataBinding, S extends ViewScope, C extends WilsonViewController>
        extends HtActivity {

    private FileUploadHelper fileUploadHelper;

    /**
     * Opens the file provider selector for adding files to the space; files over the size limit
     * (bytes, -1 for none) are refused.
     */
    public void openChooser(IContext context, String spaceId, long fileSizeLimit, String title) {
        getFileUploadHelper().launchForSpace(context, spaceId, fileSizeLimit, title);
    }

    public FileUploadHelper getFileUploadHelper() {
        if (fileUploadHelper == null) {
            fileUploadHelper = new FileUploadHelper(this);
        }
        return fileUploadHelper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fileUploadHelper != null) {
            fileUploadHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The result for the caller: it names the space the files went to.
     */
    public Intent getResultIntent() {
        return getFileUploadHelper().createResultIntent();
    }

    public Context getActivityContext() {
        return this;
    }

    public Activity getHostActivity() {
        return this;
    }

    public void trackScreen(String screenName) {
        setScreenName(screenName);
    }
}
