/*
 * Binds SentReceivedFragment to its layout and views with the AndroidAnnotations view notifier.
 * onCreate swaps in this instance's notifier, and initResources registers the fragment and
 * resolves two colors before the parent's onCreate; then the previous notifier is restored.
 * onCreateView inflates fragment_sent_received unless the parent returned a view. onViewCreated
 * notifies the listener, and onViewChanged looks up each view by id before calling afterViews.
 * onDestroyView nulls the root and every bound view, and SpaceDeletedEvent handling runs on
 * BackgroundExecutor.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDeletedEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.Subscribe;

public final class SentReceivedFragment_
    extends SentReceivedFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Source for internalFindViewById; set in onCreateView and nulled in onDestroyView.
     */
    private View rootView;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With this notifier current, registerOnViewChangedListener in initResources attaches the
        // fragment to viewHelper. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Runs before super.onCreate, so the colors are ready before the parent builds anything.
        // getActivity() must be non-null here.
        initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView!= null) {
            return (T) rootView.findViewById(id);
        }
        // With no root view, every lookup in onViewChanged yields null.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used only when the parent created no view; false leaves attaching to the fragment
            // manager.
            rootView = inflater.inflate(R.layout.fragment_sent_received, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old view hierarchy be collected while the fragment
        // lives on. Any use of them before the next onViewChanged throws NullPointerException.
        rootView = null;
        contentView = null;
        appBarLayout = null;
        toolbar = null;
        toolbarLayout = null;
        toolbarButton = null;
        toolbarDropdownIcon = null;
        spaceRecyclerView = null;
        loadingScreen = null;
        noSpacesBackground = null;
        emptyCollectionText = null;
        pullToRefreshLayout = null;
    }

    private void initResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        primaryDarkSemiTransparentColor = ContextCompat.getColor(getActivity(), R.color.primary_dark_color_semi_transparent);
        primaryDarkColor = ContextCompat.getColor(getActivity(), R.color.primary_dark_color);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, which binds the views and calls afterViews.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the layout puts a different view type under that
        // id.
        contentView = (FrameLayout) hasViews.internalFindViewById(R.id.vContentView);
        appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.vAppBarLayout);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.vToolbar);
        toolbarLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.vToolbarLayout);
        toolbarButton = (TextView) hasViews.internalFindViewById(R.id.vToolbarButton);
        toolbarDropdownIcon = (View) hasViews.internalFindViewById(R.id.vToolbarDropdownIcon);
        spaceRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.vSpaceCollection2);
        loadingScreen = (ViewGroup) hasViews.internalFindViewById(R.id.vLoadingScreen);
        noSpacesBackground = (ViewGroup) hasViews.internalFindViewById(R.id.vNoSpacesBackground);
        emptyCollectionText = (TextView) hasViews.internalFindViewById(R.id.vEmptyCollectionText);
        pullToRefreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.vPullToRefresh_allspaces);
        // Must come after every field above is assigned, because afterViews uses them.
        this.afterViews();
    }


    @Override
    @Subscribe
    public void onEvent(final SpaceDeletedEvent event) {
        // Runs the parent handler as a BackgroundExecutor task with an empty id, no delay and an
        // empty serial.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SentReceivedFragment_.super.onEvent(event);
                } catch (Throwable e) {
                    // Any throwable is handed to the default uncaught-exception handler rather
                    // than dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * build creates the subclass with the builder's arguments. Unlike newInstance, it stores no
     * collection type unless the caller put one in those arguments.
     */
    public static class FragmentBuilder_
        extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, SentReceivedFragment>
    {

        @Override
        public SentReceivedFragment build() {
            SentReceivedFragment_ fragment_ = new SentReceivedFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
