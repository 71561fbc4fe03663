/*
 * Extends CreateActionsMenu with its layout, view binding and lifecycle hooks. During onCreate it
 * registers itself on a private OnViewChangedNotifier, resolves two colors and restores
 * actionType, then runs the parent onCreate. After onViewCreated, the notifier calls
 * onViewChanged, which finds the menu view and calls initializeMenu. The view references are
 * dropped in onDestroyView. actionType is saved across recreation, notifications are posted on the
 * UI thread, and FragmentBuilder_ creates this subclass with its arguments.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.github.clans.fab.HtFloatingActionMenu;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.events.NotificationEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateActionsMenu_
    extends CreateActionsMenu
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is swapped in only while onCreate runs, so the registration in
        // injectDependencies_ lands on it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        return((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates the layout only when the parent returns no view. It is not attached to the
            // container, which the fragment system attaches later.
            rootView = inflater.inflate(R.layout.create_actions_menu, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both references are cleared, so floatingActionMenu stays null until the next
        // onViewChanged.
        rootView = null;
        floatingActionMenu = null;
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The colors are resolved from the activity during onCreate, so the fragment must already
        // be attached.
        primaryColor = ContextCompat.getColor(getActivity(), R.color.primary_color);
        secondaryDarkColor = ContextCompat.getColor(getActivity(), R.color.secondary_dark_color);
        // This runs before super.onCreate, which then reads its own keys and can set actionType
        // again.
        restoreActionType(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the menu and builds its buttons each time the view
        // is created.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static CreateActionsMenu_.FragmentBuilder_ builder() {
        return new CreateActionsMenu_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout's vFloatingActionMenu view must be an HtFloatingActionMenu, or the cast
        // fails.
        floatingActionMenu = ((HtFloatingActionMenu) hasViews.internalFindViewById(R.id.vFloatingActionMenu));
        initializeMenu();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that restoreActionType reads.
        outState.putSerializable("mCurrentActionType", actionType);
    }

    private void restoreActionType(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        actionType = ((ActionType) savedInstanceState.getSerializable("mCurrentActionType"));
    }

    @Override
    public void postNotification(final NotificationEvent event) {
        // Runs the parent's post on the UI thread with an empty id and no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CreateActionsMenu_.super.postNotification(event);
            }

        }
        , 0L);
    }

    /**
     * build creates this subclass, not the base class, so the layout and binding hooks run, and it
     * passes along the builder's arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<CreateActionsMenu_.FragmentBuilder_, CreateActionsMenu>
    {


        @Override
        public CreateActionsMenu build() {
            CreateActionsMenu_ fragment_ = new CreateActionsMenu_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
