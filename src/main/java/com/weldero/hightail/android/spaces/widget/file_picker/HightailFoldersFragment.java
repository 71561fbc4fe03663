/*
 * Shows the user's Hightail folders in the integration file picker and drives a toolbar menu from
 * the current selection. onCreate injects the services and reads the stored OAuth connections. If
 * one is found it sets the remote user id and reloads the current path; otherwise it opens an
 * OAuth login whose credentials lead to the same two steps. onCreateView restyles the directory
 * title, hides the picker's button row and subscribes to the selection and checked-item streams,
 * and each emission rebuilds the menu state. Menu actions clear, batch-select or download the
 * selection, and pausing clears it.
 */
package com.weldero.hightail.android.spaces.widget.file_picker;

import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.SortedList;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.activities.IntegratedFilePickerActivity.IntegrationFileInfoViewModel;
import com.weldero.hightail.android.spaces.app.IBindable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.auth.OAuthCredentialsModel;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.resources.ConnectResource;
import com.weldero.hightail.android.spaces.resources.OAuthWebViewResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.services.UploadService;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.util.MenuItemUtil;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class HightailFoldersFragment extends IntegrationFilePickerFragment {

    private static final String TAG = "HightailFoldersFragment";

    /**
     * The injected fields stay null until SpacesApplication.inject runs in onCreate, and they must
     * be non-private so the inject adapter can assign them directly.
     */
    @Inject
    public SpacesDatabaseService databaseService;
    @Inject
    public EventBus eventBus;
    @Inject
    public LogService logService;
    @Inject
    public OAuthWebViewResource oAuthWebViewResource;
    @Inject
    public ConnectResource connectResource;

    /**
     * Set in setupToolbar and dereferenced by onCreateOptionsMenu and updateOptionMenu, so
     * setupToolbar has to run before either of those.
     */
    protected Toolbar toolbar;

    private ViewGroup buttonContainer;
    /**
     * Null until onCreateOptionsMenu runs. updateOptionMenu does nothing while it is null, so
     * selection events that arrive earlier only show at the next update.
     */
    private HightailFoldersOptionMenuViewHolder optionMenuViewHolder;


    @Override
    protected void setupToolbar(Toolbar bar) {
        // Gets a reference to the toolbar, reference saved for later use
        // as it will be updated very often
        toolbar = bar;

        // Offset the content so the title clears the navigation icon area
        int ntItSize = getResources().getDimensionPixelSize(R.dimen.navigation_icon_area_size);
        // The start inset is the icon area plus the vertical margin; for example, 56px plus 16px
        // gives 72px, so the title text begins past the navigation icon.
        int ntItPadding = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);

        bar.setContentInsetsRelative(ntItSize + ntItPadding, -1);

        // The inset is applied before delegating, so the superclass receives a toolbar that is
        // already offset.
        super.setupToolbar(bar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Declared before super.onCreate so the options menu request is in place from creation.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate, which has already emitted CREATE. It must come
        // before the databaseService call below, which would otherwise hit a null field.
        SpacesApplication.inject(this);

        final OAuthProviderModel oAuthProvider = SpacesApplication.getEnvironment().getOAuthProvider(OAuthProviderModel.Name.hightail);
        // The provider name is set before credentials are looked up by that same name.
        setProviderName(oAuthProvider.getName());

        // get credentials for hightail
        databaseService.getOAuthConnections()
                .compose(bindScheduledToLifecycle())
                .subscribe(new SimpleSubscriber<List<OAuthCredentialsModel>>() {
                    // Runs for each emitted connection list. The subscription was bound after
                    // CREATE, so it ends at DESTROY.
                    @Override
                    public void onNext(List<OAuthCredentialsModel> data) {
                        // load existing credentials if any
                        final OAuthCredentialsModel credentials = OAuthCredentialsModel.findByProviderName(oAuthProvider.getName(), data);
                        // A null result means there is no stored Hightail connection.
                        if (credentials != null) {
                            // if credentials exist, set them up to load stuff
                            setExternalUserId(credentials.getRemoteUserId());
                            // Reloads the current path now that requests can carry the remote user
                            // id.
                            HightailFoldersFragment.this.refresh(mCurrentPath);
                        }  else {
                            // Credentials do not exist yet, need to sign in
                            logService.e(TAG, "No credentials found for Hightail folders");
                            // Without credentials the user goes through OAuth login, which ends in
                            // the same setExternalUserId and refresh steps.
                            startOAuthLogin();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so a failed lookup leaves the list unloaded and
                        // starts no login.
                        logService.e(TAG, e.getMessage(), e);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // mCurrentDirView exists only after super.onCreateView has built the layout, so the
        // restyling must follow that call.
        TextViewCompat.setTextAppearance(mCurrentDirView, R.style.HtDefaultText);
        // getDimensionPixelSize already returns pixels, so the size is applied in COMPLEX_UNIT_PX
        // to avoid scaling it a second time.
        mCurrentDirView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        // Sets the title straight away, before any load finishes, so it shows the root label while
        // no path is set.
        updateTitle();

        buttonContainer = (ViewGroup) rootView.findViewById(R.id.nnf_button_container);
        // Hides the picker's own button row; the actions are offered through the toolbar menu
        // instead.
        buttonContainer.setVisibility(View.GONE);

        // Handle when the selected list changed so we can enable download button in it's case
        selectedObservable()
                .compose(bindScheduledToLifecycle())
                .subscribe(new SimpleSubscriber<List<IntegrationFileInfoViewModel>>() {
                    // Subscribed before onViewCreated emits CREATE_VIEW, so with CREATE as the
                    // latest event this stream runs until DESTROY.
                    @Override
                    public void onNext(List<IntegrationFileInfoViewModel> selected) {
                        // Only refreshes the menu; updateOptionMenu reads the selection back from
                        // the fragment itself.
                        updateOptionMenu();
                    }
                });
        // Handle when the checked list changes so we can enable the batch select button
        checkedItemsObservable()
                .compose(bindScheduledToLifecycle())
                .subscribe(new SimpleSubscriber<List<IntegrationFileInfoViewModel>>() {
                    @Override
                    public void onNext(List<IntegrationFileInfoViewModel> checkedFileList) {
                        // The checked list reaches the select-all item through getCheckedCount, so
                        // it triggers the same menu refresh.
                        updateOptionMenu();
                    }
                });
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        logService.d(TAG, "[onCreateOptionsMenu]");
        // The menu passed in is ignored; items are inflated into the toolbar, whose own menu backs
        // the view holder.
        toolbar.inflateMenu(R.menu.hightail_folders_menu);
        optionMenuViewHolder = new HightailFoldersOptionMenuViewHolder(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Routes toolbar clicks into onOptionsItemSelected so that toolbar items and
                // options items share one handler.
                return onOptionsItemSelected(item);
            }
        });
        // Applies the current selection state at once, since events that came before the holder
        // existed were skipped.
        updateOptionMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // Send and create-a-space are consumed with no action, so they never reach the
            // superclass handler.
            case R.id.menu_item_send:
            case R.id.menu_item_create_a_space:
                handled = true;
                break;
            case R.id.menu_item_deselect_all:
                // Batch clear selection
                clearSelections();
                handled = true;
                break;
            case R.id.menu_item_download:
                // The analytics event is tracked on every tap, even when the permission check
                // below fails.
                new AnalyticsEventBuilder("initiate_download_linked_file").track();
                // Without storage permission nothing is downloaded, yet the item still counts as
                // handled.
                if (HtActivity.checkExternalStoragePermission(getActivity())) {
                    // Download the selected files
                    List<Uri> retList = getSelectedUris();
                    Uri[] toUri;
                    // The array is sized to the list, so toArray fills it in place rather than
                    // allocating another.
                    toUri = new Uri[retList.size()];
                    UploadService.downloadUris(getActivity(), retList.toArray(toUri));
                }
                handled = true;
                break;
            case R.id.menu_item_select_all:
                // Batch select items, more like add items to selection, since some could still be checked but unselected
                selectCheckedItems();
                handled = true;
                break;
        }
        // Unhandled items fall through to the superclass; handled ones return true.
        return !handled ? super.onOptionsItemSelected(item) : handled;
    }

    @Override
    public void onLoadFinished(Loader<SortedList<IntegrationFileInfoViewModel>> loader,
                  SortedList<IntegrationFileInfoViewModel> dd) {
        super.onLoadFinished(loader, dd);
        // Runs after the load so the title reflects the path that was just loaded.
        updateTitle();
    }

    /**
     * Opens the authorization dialog, waits for one access code and exchanges that code for
     * credentials.
     */
    private void startOAuthLogin() {
        final OAuthProviderModel oAuthProvider = SpacesApplication.getEnvironment().getOAuthProvider(OAuthProviderModel.Name.hightail);

        oAuthWebViewResource.showAuthorizationDialog(getContext(), oAuthProvider);
        // This subscription is not bound to the lifecycle. It unsubscribes itself after the first
        // code or error, so at most one code is processed.
        oAuthWebViewResource.getAccessCodeObservable().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String accessCode) {
                // The exchange is bound to the lifecycle, so a result that arrives after
                // destruction is dropped.
                connectResource.connectOAuthProviderDefault(oAuthProvider, accessCode)
                        .compose(HightailFoldersFragment.this.bindScheduledToLifecycle())
                        .subscribe(new SimpleSubscriber<OAuthCredentialsModel>() {
                            @Override
                            public void onNext(OAuthCredentialsModel credentials) {
                                logService.d(TAG, "[onOAuthCredentials] " +
                                        "remoteUserId" + credentials.getRemoteUserId());
                                setExternalUserId(credentials.getRemoteUserId());
                                // Follows the same steps as a start with stored credentials: set
                                // the remote user id, then reload the current path.
                                HightailFoldersFragment.this.refresh(mCurrentPath);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed exchange is only logged, which leaves the picker
                                // without credentials.
                                logService.e(TAG, e.getMessage(), e);
                            }
                        });
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posts an error notification event on the bus after a failed authorization.
                eventBus.post(new NotificationEvent("", NotificationType.ERROR));
                unsubscribe();
            }
        });
    }

    private void updateTitle() {
        // A null path or the root shows the folders tab label; any other path shows its own name,
        // so a folder named Reports shows Reports.
        if (mCurrentPath == null || mCurrentPath.isRoot()) {
            mCurrentDirView.setText(R.string.folders_tab);
        } else {
            mCurrentDirView.setText(mCurrentPath.getName());
        }
    }

    /**
     * Does nothing until the menu holder exists.
     */
    private void updateOptionMenu() {
        if (optionMenuViewHolder != null) {
            // The count must be set before bind, because bind reads it to decide whether
            // select-all is visible.
            optionMenuViewHolder.setSelectedCount(getCheckedCount());
            HashSet<IntegrationFileInfoViewModel> selected = getSelectedSet();

            // Update selected items
            optionMenuViewHolder.bind(selected);
            // And menu color
            int colorRes = selected == null || selected.isEmpty() ?
                    R.color.primary_dark_color : R.color.secondary_active_color;
            // An empty or null selection gives the primary dark colour, and any selection gives
            // the secondary active colour.
            toolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), colorRes, null));
        }
    }

    @Override
    public void onPause() {
        // Clear the selection when the fragment pauses
        clearSelections();
        // Selections are cleared before super.onPause emits PAUSE. clearSelections emits the empty
        // selection, so the menu returns to its unselected state.
        super.onPause();
    }

    /**
     * Holds the toolbar menu items and switches their visibility between a state with a selection
     * and one without.
     */
    public static class HightailFoldersOptionMenuViewHolder implements IBindable<HashSet<IntegrationFileInfoViewModel>> {
        private MenuItem createSpaceItem;
        private MenuItem sendItem;
        private MenuItem downloadItem;
        private MenuItem selectAllItem;
        private MenuItem deselectAllItem;

        /**
         * Holds the fragment's checked count as set by updateOptionMenu, not the size of the
         * selection.
         */
        private int selectedCount = 0;

        public HightailFoldersOptionMenuViewHolder(Menu rootMenu) {
            // Menu items found and stored in viewholder for later use
            downloadItem = rootMenu.findItem(R.id.menu_item_download);
            createSpaceItem = rootMenu.findItem(R.id.menu_item_create_a_space);
            sendItem = rootMenu.findItem(R.id.menu_item_send);
            selectAllItem = rootMenu.findItem(R.id.menu_item_select_all);
            deselectAllItem = rootMenu.findItem(R.id.menu_item_deselect_all);

            MenuItemUtil.applyIconsToTitles(createSpaceItem, sendItem, downloadItem, selectAllItem, deselectAllItem);
        }

        @Override
        public void bind(HashSet<IntegrationFileInfoViewModel> data) {
            // A null set and an empty set both count as no selection.
            boolean hasSelections = data != null && !data.isEmpty();

            // Download and deselect-all show only when there is a selection. For example, with 3
            // checkable items loaded and none selected, only select-all shows; after select-all
            // the selection is non-empty, so download and deselect-all show and select-all hides.
            // Create-a-space and send are never changed here.
            MenuItemUtil.setItemsVisible(hasSelections, downloadItem, deselectAllItem);
            // if there are checked and no selected, it can still batch select
            MenuItemUtil.setItemsVisible(!hasSelections && getSelectedCount() > 0, selectAllItem);
        }

        public int getSelectedCount() {
            return selectedCount;
        }

        public void setSelectedCount(int selectedCount) {
            this.selectedCount = selectedCount;
        }
    }
}
