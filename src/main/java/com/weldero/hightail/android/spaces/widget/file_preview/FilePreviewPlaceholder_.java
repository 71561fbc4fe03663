/*
 * Inflates file_preview_placeholder into FilePreviewPlaceholder, binds its five view fields by ID
 * and applies the layout options. Each constructor registers this view with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that notifier, which
 * calls onViewChanged to look up the views and run applyLayout.
 */
package com.weldero.hightail.android.spaces.widget.file_preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilePreviewPlaceholder_
    extends FilePreviewPlaceholder
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FilePreviewPlaceholder_(Context context) {
        super(context);
        init();
    }

    public FilePreviewPlaceholder_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Views created in code get no onFinishInflate from the framework, so build calls it to
     * inflate and bind the views before returning.
     */
    public static FilePreviewPlaceholder build(Context context) {
        FilePreviewPlaceholder_ instance = new FilePreviewPlaceholder_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override    public void onFinishInflate() {
        // The flag stops repeated calls from inflating the layout and binding the views a second
        // time.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.file_preview_placeholder, this);
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // registerOnViewChangedListener adds to whichever notifier is installed statically, so
        // this instance's notifier is swapped in for the call and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        // An ID whose view has a different type fails here with ClassCastException. applyLayout
        // needs all five fields, so it runs last.
        vPlaceholderContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.vPlaceholderContainer));
        vPreviewImage = ((ImageView) hasViews.internalFindViewById(R.id.vPreviewImage));
        vProgressSpinner = ((ProgressBar) hasViews.internalFindViewById(R.id.vProgressSpinner));
        vFileExtentionText = ((TextView) hasViews.internalFindViewById(R.id.vFileExtentionText));
        vPlayControl = ((ViewGroup) hasViews.internalFindViewById(R.id.vPlayControl));
        applyLayout();
    }

    /**
     * Hands the base reset to UiThreadExecutor with an empty id and no delay, so its view updates
     * happen on the UI thread.
     */
    @Override
    public void resetViews() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FilePreviewPlaceholder_.super.resetViews();
            }

        }
        , 0);
    }

}
