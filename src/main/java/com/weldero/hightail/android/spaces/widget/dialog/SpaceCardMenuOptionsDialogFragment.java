/*
 * A full-screen dialog fragment that lists the actions a user may take on one space card: share,
 * unfollow and delete. The space is read from the SpaceModelHolder singleton, and only the id of
 * the source view travels in the arguments. Behind the dialog the fragment draws a blurred copy of
 * that source view. Choosing unfollow or delete opens a confirmation dialog; confirming calls the
 * space resource and reports the result on the EventBus as a notification event.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.permissions.SpaceActions;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.BitmapUtil;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.widget.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * MenuOptionsAdapter calls back into this fragment through the MenuOptionListener methods when a
 * row is chosen.
 */
public class SpaceCardMenuOptionsDialogFragment
        extends DialogFragment
        implements MenuOptionsAdapter.MenuOptionListener {

    private static final String TAG = "SpaceCardMenuOptionsDia";

    /**
     * Bundle key for the id of the view that opened the menu, written by newInstance and read in
     * onCreate.
     */
    private static final String ARG_VIEW_ID = "com.weldero.hightail.android.ARG_VIEW_ID";

    @Inject
    public BitmapUtil bitmapUtil;

    @Inject
    public SpaceResource spaceResource;

    @Inject
    public LogService logService;

    @Inject
    public EventBus eventBus;

    /**
     * The space summary taken from SpaceModelHolder in onCreate; it is not saved in the arguments
     * Bundle.
     */
    private SpaceSummaryV2Model space;

    /**
     * Id of the view in the host activity whose image is blurred behind the dialog; -1 when the
     * argument is absent.
     */
    private int viewId;

    private Context context;

    // views
    private RecyclerView menuList;
    private TextView spaceNameText;

    /**
     * Only the view id goes into the arguments, so the caller must already have put the space into
     * SpaceModelHolder before the fragment is created.
     */
    public static SpaceCardMenuOptionsDialogFragment newInstance(int viewId) {
        Bundle args = new Bundle();
        args.putInt(ARG_VIEW_ID, viewId);

        SpaceCardMenuOptionsDialogFragment fragment = new SpaceCardMenuOptionsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before any view code runs, because bindViews uses bitmapUtil and
        // the selection handlers use logService and eventBus.
        SpacesApplication.inject(this);

        if (getArguments() != null) {
            // A missing key yields -1, which the viewId > 0 check in bindViews treats as having no
            // source view.
            viewId = getArguments().getInt(ARG_VIEW_ID, -1);
            // The shared holder is read at creation time, so a later change to the holder does not
            // change the space shown by this dialog.
            space = SpaceModelHolder.getInstance().getSummary();
        }

        // A DialogFragment takes its style only before the dialog is created, which is why this
        // call sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialogFragmentWithAnimation);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflate the view
        View view = inflater.inflate(R.layout.fragment_space_card_menu_options_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept in a field so the result callbacks can still format their messages after the dialog
        // has been dismissed.
        context = view.getContext();

        // bind the views
        bindViews(view);
        // bindViews has to run before these two calls, because they use spaceNameText and
        // menuList, which it assigns.
        updateSpaceName();
        setupMenuList();
    }

    private void updateSpaceName() {
        spaceNameText.setText(space.getDisplayName());
    }

    private void bindViews(View view) {
        menuList = (RecyclerView) view.findViewById(R.id.vMenuList);
        spaceNameText = (TextView) view.findViewById(R.id.vSpaceNameText);
        // The blur only happens when viewId is positive and the activity still holds that view;
        // for example, newInstance(0) or a view that has since been removed leaves the frame as it
        // is.
        View backgroundFrame = view.findViewById(R.id.vBackgroundFrame);

        // Draw the background from the view that opened this menu
        if (viewId > 0) {
            View sourceView = getActivity().findViewById(viewId);
            if (sourceView != null) {
                bitmapUtil.setBlurredBackground(backgroundFrame, sourceView);
            }
        }

        view.findViewById(R.id.vIconClose).setOnClickListener(
                v -> onCloseClicked(v)
        );
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void setupMenuList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Lets the RecyclerView skip measuring itself again when the adapter's content changes.
        menuList.setHasFixedSize(true);

        menuList.setLayoutManager(layoutManager);

        // 4 dp turned into pixels for the current display.
        int itemSpacing = DisplayUtil.toPixels(TypedValue.COMPLEX_UNIT_DIP, 4.0F);

        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(LinearLayoutManager.VERTICAL);
        // The same spacing is applied above and below each item, with none at the sides.
        itemDecoration.setSpacing(new Rect(0, itemSpacing, 0, itemSpacing));
        menuList.addItemDecoration(itemDecoration);

        MenuOptionsAdapter menuOptionsAdapter = new MenuOptionsAdapter(buildMenuItems(), this);
        menuList.setAdapter(menuOptionsAdapter);
    }

    private List<MenuOptionsAdapter.MenuOption> buildMenuItems() {
        // Share is always listed first; unfollow and delete follow only if the permission check
        // allows them. For example, if only DELETE_SPACE is allowed, the menu shows Share, then
        // Delete.
        List<SpaceActions.Action> allowedActions = SpaceActions.getAllowedActions(space);

        List<MenuOptionsAdapter.MenuOption> menuOptions = new ArrayList<>();
        menuOptions.add(new MenuOptionsAdapter.MenuOption(getString(R.string.share_link), R.drawable.icon_share));

        if (allowedActions.contains(SpaceActions.Action.UNFOLLOW)) {
            menuOptions.add(new MenuOptionsAdapter.MenuOption(getString(R.string.unfollow), R.drawable.icon_unfollow));
        }

        if (allowedActions.contains(SpaceActions.Action.DELETE_SPACE)) {
            menuOptions.add(new MenuOptionsAdapter.MenuOption(getString(R.string.delete), R.drawable.icon_trash_white));
        }

        return menuOptions;
    }

    @Override
    public void onShareSelected() {
        logService.d(TAG, "Clicked on Share Space");
        // Share acts straight away and does not ask for confirmation.
        HtIntent.shareSpace(getContext(), space);
    }

    @Override
    public void onUnfollowSelected() {
        logService.d(TAG, "Clicked on UnFollow Space");
        // No change is made until the positive button is pressed; it leads to onUnfollowConfirmed,
        // and the negative button only logs.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.are_you_sure)
                .positiveText(R.string.unfollow)
                .negativeText(R.string.cancel)
                .onPositive((dialog, action) -> onUnfollowConfirmed(dialog, action))
                .onNegative((dialog, action) -> onUnfollowCancelled(dialog, action))
                .show();
    }

    private void onUnfollowConfirmed(MaterialDialog dialog, DialogAction action) {
        logService.d(TAG, "UnFollow positive Click");
        // The request is built through the API resource, and RxTransformers.scheduleBgUi is
        // applied before subscribing.
        spaceResource.getApiResource()
                .unfollowSpace(space)
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object result) {
                            // The unfollowed_x resource is used as a format string, with the
                            // space's display name filling the placeholder.
                            String message = String.format(context.getString(R.string.unfollowed_x), space.getDisplayName());
                            eventBus.post(new NotificationEvent(message, NotificationType.INFO));
                        }

                        @Override
                        public void onError(Throwable error) {
                            logService.e(TAG, "Error unfollowing space.", error);
                            String message = String.format(context.getString(R.string.error_unfollowing_x), space.getDisplayName());
                            eventBus.post(new NotificationEvent(message, NotificationType.ERROR));
                        }
                    });
        // The menu is dismissed right after subscribing, without waiting for the result; the
        // outcome reaches the user only through the EventBus notification.
        dismiss();
    }

    private void onUnfollowCancelled(MaterialDialog dialog, DialogAction action) {
        logService.d(TAG, "UnFollow negative Click");
    }

    @Override
    public void onDeleteSelected() {
        logService.d(TAG, "Clicked on Delete Space");
        new MaterialDialog.Builder(getActivity())
                .title(R.string.are_you_sure)
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .onPositive((dialog, action) -> onDeleteConfirmed(dialog, action))
                .onNegative((dialog, action) -> onDeleteCancelled(dialog, action))
                .show();
    }

    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction action) {
        logService.d(TAG, "Delete positive click");
        // Here deleteSpace is called on the resource itself, while unfollow goes through
        // getApiResource.
        spaceResource.deleteSpace(space)
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        // A space named Plans produces the text: Deleted "Plans".
                        String message = String.format("Deleted \"%s\".", space.getDisplayName());
                        eventBus.post(new NotificationEvent(message, NotificationType.INFO));
                    }

                    @Override
                    public void onError(Throwable error) {
                        logService.e(TAG, "Error deleting space.", error);
                        String message = String.format(context.getString(R.string.error_deleting_x), space.getDisplayName());
                        eventBus.post(new NotificationEvent(message, NotificationType.ERROR));
                    }
                });
        // As with unfollow, the dialog is closed as soon as the request has been started.
        dismiss();
    }

    private void onDeleteCancelled(MaterialDialog dialog, DialogAction action) {
        logService.d(TAG, "Delete negative click");
    }

    @Override
    public void onForwardSelected() {
        // Part of the listener interface; this fragment only logs the selection.
        logService.d(TAG, "Clicked Forward Space");
    }
}
