/*
 * Adds view binding and resource loading, driven by AndroidAnnotations, to the dashboard fragment.
 * onCreate reads a dimension and a colour and registers this object as a view-change listener
 * before the parent's onCreate runs. onCreateView supplies the layout, and onViewCreated fires the
 * notifier, whose onViewChanged looks up every view field and then calls initView. onDestroyView
 * drops all view references so that a later view can be bound afresh.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.widget.SvgImageView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyHightailFragment_ extends MyHightailFragment
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    private View mContentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed while the parent's onCreate runs and the previous
        // one is restored afterwards, so the listener registration in initResources lands on this
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Must come before super.onCreate, because the parent builds its card adapter from
        // itemMargin, which would otherwise still be 0.
        initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup at those times
        // yields null.
        return ((mContentView_ == null)?null:((T) mContentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The dashboard layout is inflated only when the parent supplies no view. Passing false
        // leaves attaching the view to the container to the fragment system.
        if (mContentView_ == null) {
            mContentView_ = inflater.inflate(R.layout.fragment_my_hightail, container, false);
        }
        return mContentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContentView_ = null;
        dashboardItems = null;
        loadingScreen = null;
        emptyBackground = null;
        refreshLayout = null;
        toolbar = null;
        toolbarLayout = null;
        toolbarText = null;
        emptyFeedPrompt = null;
        refreshIcon = null;
    }

    private void initResources(Bundle savedInstanceState) {
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        itemMargin = resources_.getDimensionPixelSize(R.dimen.dashboard_grid_item_margin);
        semiTransparentColor = ContextCompat.getColor(getActivity(), R.color.primary_dark_color_semi_transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        dashboardItems = ((RecyclerView) hasViews.internalFindViewById(R.id.vDashboardItems));
        loadingScreen = ((ViewGroup) hasViews.internalFindViewById(R.id.vLoadingScreen_myHightail));
        emptyBackground = ((ViewGroup) hasViews.internalFindViewById(R.id.vNoDashboardItemsBackground));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.vPullToRefresh_myHightail));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.vToolbar));
        toolbarLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.vToolbarLayout_myHightail));
        toolbarText = ((TextView) hasViews.internalFindViewById(R.id.vToolbarText_myHightail));
        emptyFeedPrompt = ((TextView) hasViews.internalFindViewById(R.id.vEmptyFeedPromptText));
        refreshIcon = ((SvgImageView) hasViews.internalFindViewById(R.id.vRefreshIcon));
        // Runs only after all nine view fields are assigned, because initView's setup steps use
        // them.
        initView();
    }

    @Override
    public void postNotification(final NotificationEvent event) {
       // Moves the EventBus post onto the UI thread with no delay, whatever thread the feed
       // callbacks or click handlers call this from.
       org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyHightailFragment_.super.postNotification(event);
            }
        } , 0L);
    }

    public static class FragmentBuilder_
        extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, MyHightailFragment>
    {

        @Override
        public MyHightailFragment build() {
            // Builds the subclass rather than the parent, so the resource loading and view binding
            // above take effect. args is the Bundle collected by the builder.
            MyHightailFragment_ fragment_ = new MyHightailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
