/*
 * Extends SpaceCollectionsFragment with AndroidAnnotations wiring that binds its views, loads its
 * colors and moves one event handler off the calling thread. onCreate installs this fragment's own
 * view-change notifier while initResources registers the fragment and reads two colors, then puts
 * the previous notifier back. Once the view exists, onViewCreated fires the notifier, which calls
 * onViewChanged to look up every view field and then afterViews. onDestroyView clears those same
 * fields, and FragmentBuilder_ creates instances that carry their arguments.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDeletedEvent;
import com.weldero.hightail.android.widget.SvgImageView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.Subscribe;

public final class SpaceCollectionsFragment_
    extends SpaceCollectionsFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initResources registers with whichever notifier is current, so this swap makes the
        // registration land on onViewChangedNotifier_, and restoring afterwards leaves any outer
        // notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so both color fields are already set while the superclass's
        // onCreate executes.
        initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass takes precedence; the fragment_space_collections
        // layout is only inflated when super returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if ((rootView) == null) {
            rootView = inflater.inflate(R.layout.fragment_space_collections, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view hierarchy be collected while the
        // fragment lives on; onViewChanged fills them again for the next view.
        rootView = null;
        vContentFrame = null;
        vAppBarLayout = null;
        vToolBar = null;
        vCollectionsSelector = null;
        vTitle = null;
        vHeader = null;
        vRecyclerView = null;
        vProgressContainer = null;
        vEmptyContainer = null;
        vEmptyText = null;
        vLayoutToggleIcon = null;
        vSwipeRefresh = null;
    }

    private void initResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        primaryDarkSemiTransparentColor = ContextCompat.getColor(getActivity(), R.color.primary_dark_color_semi_transparent);
        primaryDarkColor = ContextCompat.getColor(getActivity(), R.color.primary_dark_color);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment, whose internalFindViewById searches the
        // rootView just stored by onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vContentFrame = hasViews.internalFindViewById(R.id.vContentView);
        vAppBarLayout = hasViews.internalFindViewById(R.id.vAppBarLayout);
        vToolBar = ((Toolbar) hasViews.internalFindViewById(R.id.vToolbar));
        vCollectionsSelector = hasViews.internalFindViewById(R.id.vToolbarLayout);
        vTitle = ((TextView) hasViews.internalFindViewById(R.id.vToolbarButton));
        vHeader = hasViews.internalFindViewById(R.id.vToolbarDropdownIcon);
        vRecyclerView = hasViews.internalFindViewById(R.id.vSpaceCollection);
        vProgressContainer = hasViews.internalFindViewById(R.id.vLoadingScreen);
        vEmptyContainer = hasViews.internalFindViewById(R.id.vNoSpacesBackground);
        vEmptyText = ((TextView) hasViews.internalFindViewById(R.id.vEmptyCollectionText));
        vLayoutToggleIcon = ((SvgImageView) hasViews.internalFindViewById(R.id.vGridListToggleIcon));
        vSwipeRefresh = hasViews.internalFindViewById(R.id.vPullToRefresh_allspaces);
        // Called only after every field above is assigned, so afterViews can use them; an id that
        // is not in the layout leaves its field null.
        afterViews();
    }

    @Subscribe
    @Override
    public void onEvent(final SpaceDeletedEvent event) {
        // The superclass handler is queued on the BackgroundExecutor with zero delay instead of
        // running on the posting thread, so any view work inside it needs its own move to the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SpaceCollectionsFragment_.super.onEvent(event);
                } catch (Throwable e) {
                    // Anything the handler throws is passed to the default uncaught-exception
                    // handler instead of being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SpaceCollectionsFragment>
    {


        @Override
        public SpaceCollectionsFragment build() {
            // Builds the subclass, so the wiring above applies, and args holds whatever the
            // builder collected before build() was called.
            SpaceCollectionsFragment_ fragment_ = new SpaceCollectionsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
