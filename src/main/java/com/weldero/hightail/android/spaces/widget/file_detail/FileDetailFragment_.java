/*
 * Adds the view lifecycle to FileDetailFragment. onCreate registers the fragment with its own
 * notifier, and onCreateView takes the base class's view or inflates file_detail. onViewCreated
 * fires the notifier, and onViewChanged then looks up every view field and calls afterViews.
 * onDestroyView clears those fields together with the root view. Three base methods are routed
 * through UiThreadExecutor so their bodies run on the main thread.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.widget.comments.EditCommentControl;
import com.weldero.hightail.android.spaces.widget.zipline.ZiplineRecyclerViewPager;
import com.weldero.hightail.android.widget.HtButton;
import com.weldero.hightail.android.widget.TouchProxyView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileDetailFragment_ extends FileDetailFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    /**
     * build returns this subclass rather than the base fragment, so the view binding below takes
     * effect; args comes from the FragmentBuilder superclass.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FileDetailFragment> {

        @Override
        public FileDetailFragment build() {
            FileDetailFragment_ fragment_ = new FileDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers both init_ and super.onCreate, so listeners registered during
        // either go to this fragment's notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup made then yields
        // null instead of a view.
        if (this.rootView_ == null) {
            return null;
        }
        return this.rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates file_detail only when the base class returned no view. attachToRoot is false
        // because the fragment manager adds the view to the container itself.
        if (this.rootView_ == null) {
            this.rootView_ = inflater.inflate(R.layout.file_detail, container, false);
        }
        return this.rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound view lets the old hierarchy be collected while the
        // fragment instance lives on. The fields are bound again on the next onViewCreated.
        this.rootView_ = null;
        // This clears the field named container, not the container parameter of onCreateView.
        this.container = null;
        this.pager = null;
        this.touchProxyView = null;
        this.drawer = null;
        this.editCommentControl = null;
        this.continueButton = null;
        this.pageIndicator = null;
        this.progressBar = null;
        this.infoLayout = null;
        this.subtitleText = null;
        this.titleText = null;
        this.mediaControllerAnchor = null;
        this.fileInfoBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        noOp();
    }

    private void noOp() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so base code there runs before the view fields are
        // assigned.
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.container = (ViewGroup) hasViews.internalFindViewById(R.id.vFileDetailContainer);
        this.pager = (ZiplineRecyclerViewPager) hasViews.internalFindViewById(R.id.vZiplinePager);
        this.touchProxyView = (TouchProxyView) hasViews.internalFindViewById(R.id.vGestureProxyView);
        this.drawer = (CommentListSlidingDrawer) hasViews.internalFindViewById(R.id.vCommentDrawer);
        this.editCommentControl = (EditCommentControl) hasViews.internalFindViewById(R.id.vEditCommentControl);
        this.continueButton = (HtButton) hasViews.internalFindViewById(R.id.vAddCommentButton1);
        this.pageIndicator = (TextView) hasViews.internalFindViewById(R.id.vAssetInfoPill);
        this.progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.vPipLoadingSpinner);
        this.infoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.vEmptyFileLayout);
        this.subtitleText = (TextView) hasViews.internalFindViewById(R.id.vEmptyFileText);
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.vBackToSpaceText);
        this.mediaControllerAnchor = hasViews.internalFindViewById(R.id.vMediaControllerAnchorView);
        this.fileInfoBar = (FileInfoBar_) hasViews.internalFindViewById(R.id.vFileInfoBar);
        // afterViews runs once for each view creation, after every field above is set.
        afterViews();
    }

    @Override
    public void updateFileInfoView() {
        // Queues the base method on the UI thread with no delay. If the view is destroyed before
        // the task runs, the fields it reads may already be null.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FileDetailFragment_.super.updateFileInfoView();
            }
        }, 0L);
    }

    @Override
    public void initViewportRect() {
        // Same deferral as updateFileInfoView: the base body runs later on the UI thread rather
        // than inside this call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FileDetailFragment_.super.initViewportRect();
            }
        }, 0L);
    }

    @Override
    public void anchorMediaController(final MediaController mediaController) {
        // mediaController is final so the queued task can pass it to the base method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FileDetailFragment_.super.anchorMediaController(mediaController);
            }
        }, 0L);
    }
}
