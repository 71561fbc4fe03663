/*
 * A file picker fragment that browses the folders of a connected OAuth provider account, built on
 * the filepicker library's AbstractFilePickerFragment. Init or the setters store the external user
 * id and provider name in the fragment arguments, and onActivityCreated reads them back. The
 * library loader runs loadInBackground on a worker thread, and that calls loadFiles. loadFiles
 * subscribes to IntegrationResource.getFolderFiles and blocks on a shared lock until the
 * subscriber's onNext or onError clears loadInProgress. Results become view models with path
 * segments and a display path, placed in a SortedList ordered directories first, then by
 * case-insensitive name. A 404 from the server deletes the stored OAuth connection and notifies
 * registered Listeners.
 */
package com.weldero.hightail.android.spaces.widget.file_picker;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.google.common.base.Function;
import com.nononsenseapps.filepicker.AbstractFilePickerFragment;
import com.nononsenseapps.filepicker.FileItemAdapter;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.network.HttpErrors;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.activities.IntegratedFilePickerActivity;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.OAuthCredentialsModel;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.model.integration.IntegrationFileInfoDTO;
import com.weldero.hightail.android.spaces.model.integration.IntegrationFileInfoModel;
import com.weldero.hightail.android.spaces.resources.IntegrationResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.util.FileUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;

/**
 * The integration version of a file picker.
 */
public class IntegrationFilePickerFragment extends BackableAbstractFilePickerFragment<IntegratedFilePickerActivity.IntegrationFileInfoViewModel> {

    private static final String LOG_TAG = IntegrationFilePickerFragment.class.getSimpleName();
    
    /**
     * Source of folder listings; loadFiles subscribes to the observable that getFolderFiles
     * returns.
     */
    @Inject
    public IntegrationResource integrationResource;

    /**
     * Used only by onError in loadFiles, to delete the stored OAuth connection for providerName
     * after a 404.
     */
    @Inject
    public SpacesDatabaseService databaseService;

    @Inject
    public LogService logService;

    /**
     * The last listing built by onFolderListLoaded, before the mode filter drops files.
     */
    private List<IntegratedFilePickerActivity.IntegrationFileInfoViewModel> integrationFiles;

    /**
     * Swapped with progressBar during a load: refresh hides it, and onLoadFinished and
     * onLoaderReset show it again.
     */
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    /**
     * Receives onProviderRemoved after a 404 has caused the stored connection to be deleted;
     * filled by addListener.
     */
    private FunctionalList<Listener> listeners = new FunctionalList<>();

    /**
     * loadFiles only queries the server when both this and providerName are set; otherwise the
     * loader returns an empty listing.
     */
    private String externalUserId;
    private OAuthProviderModel.Name providerName;

    /**
     * Written on the subscriber's thread and read by the loader thread waiting in loadFiles.
     * Volatile makes the cleared flag visible to the waiting loop.
     */
    private volatile boolean loadInProgress;

    private Subscription subscription;

    /**
     * Monitor that the loader thread waits on in loadFiles. Both subscriber callbacks notify it
     * when they finish.
     */
    private final Object lock = new Object();

    public IntegrationFilePickerFragment() {
        // Fills the @Inject fields at construction, so integrationResource, databaseService and
        // logService are set before any lifecycle callback uses them.
        SpacesApplication.inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Bundle args = null;

        // The arguments are kept across a restore. Init and the setters write these keys to
        // them.
        if (savedInstanceState == null) {
            args = getArguments();
        } else {
            args = getArguments();
        }

        // With no arguments, externalUserId and providerName keep whatever the setters already
        // wrote.
        if (args != null) {
            externalUserId = args.getString("com.weldero.hightail.android.ARG_EXTERNAL_USER_ID");

            String providerNameValue = args.getString("com.weldero.hightail.android.ARG_OAUTH_PROVIDER_NAME");
            if (StringUtil.isNotEmpty(providerNameValue)) {
                // valueOf needs the exact constant name. An empty or missing value leaves
                // providerName unchanged, and then hasProvider fails and no request is made.
                providerName = OAuthProviderModel.Name.valueOf(providerNameValue);
            }
        }

        // Runs after the fields are filled because loadFiles and getFullPath read externalUserId
        // and providerName.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // This layout adds a progressBar to the usual picker views, so the fragment can show
        // loading state.
        View view = inflater.inflate(
                R.layout.fragment_loading_filepicker, container, false);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.nnf_picker_toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }

        // The base class uses these assigned fields (mAdapter, mCurrentDirView and the button
        // containers), so each must be set here or they stay unset.
        recyclerView = (RecyclerView) view.findViewById(android.R.id.list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new FileItemAdapter<>(this);
        recyclerView.setAdapter(mAdapter);

        view.findViewById(R.id.nnf_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancel(v);
            }
        });
        view.findViewById(R.id.nnf_button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOk(v);
            }
        });

        mCurrentDirView = (TextView) view.findViewById(R.id.nnf_current_dir);
        // The library's onActivityCreated shows or hides these two by mode.
        mNewFileButtonContainer = view.findViewById(R.id.nnf_newfile_button_container);
        mRegularButtonContainer = view.findViewById(R.id.nnf_button_container);
        // If a path is already current when the view is rebuilt, it is shown at once using the
        // provider-aware display path from getFullPath.
        if (mCurrentPath != null && mCurrentDirView != null) {
            mCurrentDirView.setText(getFullPath(mCurrentPath));
        }

        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        // The header type gets a HeaderViewHolder, the checkable type a checkable file row, and every
        // other type a directory row.
        switch (viewType) {
            case VIEWTYPE_HEADER:
                v = LayoutInflater.from(getActivity()).inflate(
                        R.layout.hightail_folders_list_item_directory, parent, false);
                holder = new HeaderViewHolder(v);
                break;
            case VIEWTYPE_CHECKABLE:
                v = LayoutInflater.from(getActivity()).inflate(
                        R.layout.hightail_folders_list_item_file, parent, false);
                holder = new HightailCheckableViewHolder(v);
                break;
            default:
                // Create a new view
                v = LayoutInflater.from(getActivity()).inflate(
                        R.layout.hightail_folders_list_item_directory, parent, false);
                holder = new HightailDirViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(AbstractFilePickerFragment<IntegratedFilePickerActivity.IntegrationFileInfoViewModel>.DirViewHolder holder, int position,
                         IntegratedFilePickerActivity.IntegrationFileInfoViewModel file) {
        super.onBindViewHolder(holder, position, file);

        // Forces the icon visible after the base bind, whatever the base class set.
        holder.icon.setVisibility(View.VISIBLE);

        long size = file.getSize();
        // Formatted once and used by both row kinds below.
        String sizeStr = FileUtil.formatFileSize(size, true, 1);

        if (holder instanceof HightailDirViewHolder) {
            // Show the size only when it is known
            TextView subtitle = ((HightailDirViewHolder) holder).subtitle;

            // A folder reported with size 0 gets an empty, hidden subtitle. A folder of 2048 bytes
            // shows the formatted text and a visible subtitle.
            if(size > 0){
                subtitle.setText(sizeStr);
            }else{
                subtitle.setText("");
            }
            ViewUtil.setVisible(subtitle, size > 0);

        } else if (holder instanceof HightailCheckableViewHolder) {
            TextView subtitle = ((HightailCheckableViewHolder) holder).subtitle;
            // Checkable file rows always show the size, zero included.
            subtitle.setText(sizeStr);
        }
    }

    @Override
    protected void refresh(@NonNull IntegratedFilePickerActivity.IntegrationFileInfoViewModel nextPath) {
        super.refresh(nextPath);
        // isLoading is set by the base refresh. While it holds, the list is made INVISIBLE rather
        // than GONE, so its space in the layout is kept.
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoadFinished(Loader<SortedList<IntegratedFilePickerActivity.IntegrationFileInfoViewModel>> loader, SortedList<IntegratedFilePickerActivity.IntegrationFileInfoViewModel> data) {
        // Restores the list before the base class handles the new data, so the result is never
        // left hidden behind the spinner.
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

        super.onLoadFinished(loader, data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Same restore as onLoadFinished, so a reset loader doesn't leave the spinner up.
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

        super.onLoaderReset(loader);
    }

    /**
     * Checkable row that also holds the vSubTitle view, which onBindViewHolder fills with the
     * formatted size.
     */
    public class HightailCheckableViewHolder extends CheckableViewHolder {
        public TextView subtitle;

        public HightailCheckableViewHolder(View itemView) {
            super(itemView);
            this.subtitle = (TextView) itemView.findViewById(R.id.vSubTitle);

        }
    }

    /**
     * Directory row with a vSubTitle view; onBindViewHolder shows it only for a positive size.
     */
    public class HightailDirViewHolder extends DirViewHolder {
        public TextView subtitle;

        public HightailDirViewHolder(View itemView) {
            super(itemView);
            this.subtitle = (TextView) itemView.findViewById(R.id.vSubTitle);
        }
    }

    @Override
    public boolean isDir(@NonNull IntegratedFilePickerActivity.IntegrationFileInfoViewModel model) {
        // Used by the base class and by the sort callback to put directories first.
        return model.isDirectory();
    }

    @NonNull
    @Override
    public IntegratedFilePickerActivity.IntegrationFileInfoViewModel getParent(@NonNull IntegratedFilePickerActivity.IntegrationFileInfoViewModel model) {
        // The base class uses this for upward navigation, so each model must carry its parent
        // model.
        return model.getParentModel();
    }

    @NonNull
    @Override
    public IntegratedFilePickerActivity.IntegrationFileInfoViewModel getPath(@NonNull String externalFileId) {
        // Builds a synthetic directory model rather than looking anything up. The given id becomes
        // the externalFileId that loadFiles sends to getFolderFiles.
        IntegrationFileInfoDTO fileInfoDTO = new IntegrationFileInfoDTO();
        fileInfoDTO.name = "Dummy ROOT";
        fileInfoDTO.externalFileId = externalFileId;
        fileInfoDTO.isDirectory = true;
        IntegratedFilePickerActivity.IntegrationFileInfoViewModel root = new IntegratedFilePickerActivity.IntegrationFileInfoViewModel(fileInfoDTO);
        // The root always gets path "/", whatever id it was built with.
        root.setPath("/");
        return root;
    }

    @NonNull
    @Override
    public String getFullPath(@NonNull IntegratedFilePickerActivity.IntegrationFileInfoViewModel model) {
        String displayPath = "";
        // At the root the title is "/" plus the provider name. Deeper folders show their stored
        // display path. providerName must be set before this runs for a root model.
        if(model.isRoot2()){
            displayPath = "/" + providerName.toString();
        }else{
            displayPath = model.getPath2();
        }
        return displayPath;
    }

    @NonNull
    @Override
    public String getName(@NonNull IntegratedFilePickerActivity.IntegrationFileInfoViewModel model) {
        return model.getName();
    }

    @NonNull
    @Override
    public IntegratedFilePickerActivity.IntegrationFileInfoViewModel getRoot() {
        // The root's external id is the literal "ROOT". loadFiles passes it on as the folder id
        // for the top-level listing.
        return getPath("ROOT");
    }

    @NonNull
    @Override
    public Uri toUri(@NonNull IntegratedFilePickerActivity.IntegrationFileInfoViewModel model) {
        logService.d(LOG_TAG, "[toUri]" + model.getName());
        return model.toUri();
    }

    @Override
    @NonNull
    public Loader<SortedList<IntegratedFilePickerActivity.IntegrationFileInfoViewModel>> getLoader() {
        // A fresh loader is made for each call, and every start goes to the server again, as
        // onStartLoading always forces a load.
        return new AsyncTaskLoader<SortedList<IntegratedFilePickerActivity.IntegrationFileInfoViewModel>>(getActivity()) {
            @Override
            public SortedList<IntegratedFilePickerActivity.IntegrationFileInfoViewModel> loadInBackground() {

                logService.d(LOG_TAG, "[loadInBackground] " + mCurrentPath.getName());

                // Initial capacity 0. The callback decides the order, and how duplicates merge,
                // for every add in loadFiles.
                SortedList<IntegratedFilePickerActivity.IntegrationFileInfoViewModel> folderList = new SortedList<>(IntegratedFilePickerActivity.IntegrationFileInfoViewModel.class,
                        IntegrationFilePickerFragment.this.callback, 0);

                logService.d(LOG_TAG, "[starting loading]");
                // Blocks this worker thread until the server request completes or fails, so the
                // returned list is already filled.
                loadFiles(folderList);
                logService.d(LOG_TAG, "[after loading]");

                return folderList;
            }

            @Override
            protected void onStartLoading() {
                super.onStartLoading();
                // Falls back to the root when nothing is current or the current item is a file, so
                // loadFiles always lists a directory.
                if (mCurrentPath == null || !mCurrentPath.isDirectory()) {
                    mCurrentPath = getRoot();
                }

                forceLoad();
            }

            @Override
            protected void onReset() {
                super.onReset();

            }
        };
    }

    /**
     * Returns the same list it was given, filled when the request succeeds and empty otherwise. It
     * must run off the main thread because it waits on lock.
     */
    private SortedList<IntegratedFilePickerActivity.IntegrationFileInfoViewModel> loadFiles(final SortedList<IntegratedFilePickerActivity.IntegrationFileInfoViewModel> sortedList){
        logService.d(LOG_TAG, String.format("[loadFiles] %s %s %s", externalUserId, mCurrentPath.getName(), mCurrentPath.getPath()));
        if(hasExternalUserId() && hasProvider()) {
            // Set before subscribing, so a response on another thread cannot clear the flag before
            // it is raised.
            this.loadInProgress = true;
            String providerLink = providerName.toString();

            // Load files from server
            this.subscription = integrationResource.getFolderFiles(providerLink, externalUserId, mCurrentPath.getExternalFileId())
                    .subscribe(new SimpleSubscriber<List<IntegrationFileInfoModel>>() {
                        @Override
                        public void onNext(List<IntegrationFileInfoModel> r) {
                            onFolderListLoaded(r);
                        }

                        public void onFolderListLoaded(final List<IntegrationFileInfoModel> folderList) {

                            // Each child's segments are this folder's segments plus this folder's
                            // external id. If the current segments are [A] and its id is B, every
                            // child gets [A, B].
                            List<String> parentSegments = new ArrayList<>(IntegrationFilePickerFragment.this.mCurrentPath.getPathSegments());
                            parentSegments.add(IntegrationFilePickerFragment.this.mCurrentPath.getExternalFileId());

                            // The display path of the children starts from this folder's display
                            // path as getFullPath gives it.
                            integrationFiles = buildModels(parentSegments,
                                    IntegrationFilePickerFragment.this.getFullPath(IntegrationFilePickerFragment.this.mCurrentPath), folderList);

                            logService.d(LOG_TAG, String.format("[getIntegratedFolder] %s Files: %s" , IntegrationFilePickerFragment.this.mCurrentPath.getExternalFileId(), integrationFiles.size()));

                            // Batching merges the adds into one round of callback notifications;
                            // those callbacks do nothing here.
                            sortedList.beginBatchedUpdates();

                            for (final IntegratedFilePickerActivity.IntegrationFileInfoViewModel item : integrationFiles) {
                                // Directories are always listed. Files are listed only when mode is
                                // MODE_FILE or MODE_FILE_AND_DIR, so any other mode shows folders only.
                                if (IntegrationFilePickerFragment.this.mode == MODE_FILE || IntegrationFilePickerFragment.this.mode == MODE_FILE_AND_DIR || item.isDirectory()) {
                                    sortedList.add(item);
                                }
                            }

                            sortedList.endBatchedUpdates();

                            // Cleared before notify, so when the waiting thread wakes up it sees
                            // false and leaves its loop.
                            IntegrationFilePickerFragment.this.loadInProgress = false;
                            synchronized (IntegrationFilePickerFragment.this.lock) {
                                IntegrationFilePickerFragment.this.lock.notify();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            logService.d(LOG_TAG, "[getIntegratedFolder.onError]" + providerName);

                            final HttpException httpError = HttpErrors.asHttpException(e);
                            // Only a 404 deletes the stored connection. Other errors are just
                            // logged. In both cases the waiter is released and the listing comes
                            // back empty.
                            if (httpError != null && httpError.code() == 404) {
                                // OAuth connection not found on backend, remove it from the device
                                databaseService.removeOAuthConnection(providerName).subscribe(new SimpleSubscriber<OAuthCredentialsModel>() {

                                    @Override
                                    public void onNext(OAuthCredentialsModel r) {
                                        onConnectionRemoved(r);
                                    }

                                    public void onConnectionRemoved(OAuthCredentialsModel oAuthCredentialsModel) {
                                        logService.d(LOG_TAG, "oAuthCredentialsModel:" + oAuthCredentialsModel);
                                        logService.d(LOG_TAG, "Removed:" + providerName);

                                        // notify listeners that the OAuth connection has been removed
                                        listeners.forEach(new Function<Listener, Void>() {
                                            @Override
                                            public Void apply(final Listener listener) {
                                                listener.onProviderRemoved(providerName);
                                                return null;
                                            }
                                        });
                                    }
                                });
                            }

                            // This runs for every error, including the 404 case, where the
                            // deletion above happens asynchronously and may finish later.
                            logService.e(LOG_TAG, "Error retrieving folder listing", e);
                            IntegrationFilePickerFragment.this.loadInProgress = false;
                            synchronized (IntegrationFilePickerFragment.this.lock) {
                                IntegrationFilePickerFragment.this.lock.notify();
                            }

                        }

                    });
        }

        // The while loop covers both orders. If the subscriber already finished, the flag is false
        // and no wait occurs; a wakeup while the flag is still set waits again.
        synchronized (this.lock) {
            while (this.loadInProgress) {
                try {
                    // An interrupt is logged and the loop goes back to waiting, so this thread
                    // only leaves once loadInProgress is false.
                    this.lock.wait();
                } catch (Exception e) {
                    logService.e(LOG_TAG, "Error waiting.", e);
                }
            }
        }

        return sortedList;
    }

    /**
     * Turns each server model into a view model that shares the given parent segments, keeping
     * input order; the SortedList does the sorting.
     */
    private static List<IntegratedFilePickerActivity.IntegrationFileInfoViewModel> buildModels(final List<String> parentPathSegments,
                                                                                          final String currentPath,
                                                                                          final List<IntegrationFileInfoModel> integrationFiles) {

        final List<IntegratedFilePickerActivity.IntegrationFileInfoViewModel> viewModelList = new ArrayList<>();

        for (final IntegrationFileInfoModel model : integrationFiles) {
            IntegratedFilePickerActivity.IntegrationFileInfoViewModel viewModel = new IntegratedFilePickerActivity.IntegrationFileInfoViewModel(model.getDto());

            viewModel.setPathSegments(parentPathSegments);

            // For example, currentPath "/X/Docs" and a child named "a.pdf" give "/X/Docs/a.pdf".
            viewModel.setPath(currentPath + "/" + model.getName());

            viewModelList.add(viewModel);
        }

        return viewModelList;
    }

    @Override
    public boolean isAtStartPath() {
        // The start path is the case with no current item or one at depth 0, such as the root from
        // getPath, if its depth is 0.
        return mCurrentPath == null || mCurrentPath.getPathDepth() == 0;
    }

    /**
     * Registered through addListener. It is called only from the 404 branch of loadFiles, once
     * databaseService has removed the connection.
     */
    public interface Listener {
        /**
         * Called when the OAuth connection of the given provider has been removed.
         *
         * @param providerName the provider whose connection was removed
         */
        void onProviderRemoved(OAuthProviderModel.Name providerName);
    }

    /**
     * Must run before onActivityCreated, which reads the two keys written here. providerName is
     * stored as its toString value.
     */
    public void init(String externalUserId, OAuthProviderModel.Name providerName, String rootPath,
                     int mode, boolean allowMultiple, boolean allowCreateDir) {
        // The base class stores rootPath, mode and the flags in its own argument keys. The
        // provider keys are then added to the same bundle.
        super.setArgs(rootPath, mode, allowMultiple, allowCreateDir, true, false);
        Bundle args = getArgumentsOrEmpty();
        args.putString("com.weldero.hightail.android.ARG_EXTERNAL_USER_ID", externalUserId);
        args.putString("com.weldero.hightail.android.ARG_OAUTH_PROVIDER_NAME", providerName.toString());
        setArguments(args);
    }

    /**
     * Determine which URIs have been selected via the multiple selection or single selection mode.
     *
     * @param intent holding the selected file(s)' URI.
     * @return selected URI(s)
     */
    public static List<Uri> getUrisFromIntent(final Intent intent) {
        final List<Uri> uris = new ArrayList<>();

        final List<String> paths = new ArrayList<>();

        // Which extra holds the result depends on whether multiple selection was allowed.
        final boolean multiple = intent.getBooleanExtra(
                Intent.EXTRA_ALLOW_MULTIPLE, false);

        if (multiple) {
            // From Jelly Bean on, multiple results come as ClipData; without ClipData the list
            // stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ClipData clipData = intent.getClipData();

                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                }
            } else {
                // Older platforms get the paths as strings under the library's PATHS extra, and
                // each is parsed into a Uri.
                final ArrayList<String> tempFiles = intent.getStringArrayListExtra("nononsense.intent.PATHS");

                if (tempFiles != null) {
                    for (final String s : tempFiles) {
                        uris.add(Uri.parse(s));
                    }
                }
            }
        } else {
            // Single selection always yields a one-element list holding whatever getData returns.
            uris.add(intent.getData());
        }

        return uris;
    }

    public boolean hasExternalUserId() {
        return StringUtil.isNotEmpty(externalUserId);
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
        // The Bundle from getArgumentsOrEmpty() is updated in place so a later restore sees the new value.
        // setArguments isn't called again.
        Bundle args = getArgumentsOrEmpty();
        args.putString("com.weldero.hightail.android.ARG_EXTERNAL_USER_ID", externalUserId);
    }

    public boolean hasProvider() {
        return providerName != null;
    }

    public void setProviderName(OAuthProviderModel.Name providerName) {
        this.providerName = providerName;
        Bundle args = getArgumentsOrEmpty();
        // Same in-place argument update as setExternalUserId, keeping the provider for a later
        // restore.
        args.putString("com.weldero.hightail.android.ARG_OAUTH_PROVIDER_NAME", providerName.toString());
    }

    public List<Uri> getSelectedUris() {
        // getSelectedSet is a HashSet, so the order of the returned URIs follows no particular
        // order.
        final HashSet<IntegratedFilePickerActivity.IntegrationFileInfoViewModel> selectedFiles = getSelectedSet();
        final List<Uri> uris = new ArrayList<>();
        for (IntegratedFilePickerActivity.IntegrationFileInfoViewModel selectedFile : selectedFiles) {
            uris.add(IntegratedFilePickerActivity.IntegrationFileInfoViewModel.toUri(selectedFile));
        }
        return uris;
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onNewFolder(@NonNull String name) {
    }

    /**
     * Internal comparator to sort the entries in the directory listing.
     * Sorting rules:
     * Directories are before Files
     * Sort alphabetically, ignoring case
     */
    private SortedListAdapterCallback<IntegratedFilePickerActivity.IntegrationFileInfoViewModel> callback = new SortedListAdapterCallback<IntegratedFilePickerActivity.IntegrationFileInfoViewModel>(null) {
        // Directories sort before files, then names are compared in lower case. For example,
        // folder "zip" comes before file "Apple", and file "apple" comes before file "Banana".
        @Override
        public int compare(IntegratedFilePickerActivity.IntegrationFileInfoViewModel o1, IntegratedFilePickerActivity.IntegrationFileInfoViewModel o2) {
            return compareModels(o1, o2);
        }

        public int compareModels(IntegratedFilePickerActivity.IntegrationFileInfoViewModel o1, IntegratedFilePickerActivity.IntegrationFileInfoViewModel o2) {
            if (isDir(o1) && !isDir(o2)) {
                return -1;
            } else if (isDir(o2) && !isDir(o1)) {
                return 1;
            } else {
                // Two names that differ only in case compare as 0 here; the SortedList then uses
                // areItemsTheSame to decide whether they are one entry.
                return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
            }
        }

        @Override
        public boolean areContentsTheSame(IntegratedFilePickerActivity.IntegrationFileInfoViewModel oldItem, IntegratedFilePickerActivity.IntegrationFileInfoViewModel newItem) {
            return contentsEqual(oldItem, newItem);
        }

        // Name is compared exactly, case included, together with the directory flag. Size and id
        // are not compared.
        public boolean contentsEqual(IntegratedFilePickerActivity.IntegrationFileInfoViewModel oldItem, IntegratedFilePickerActivity.IntegrationFileInfoViewModel newItem) {
            return oldItem.getName().equals(newItem.getName()) &&
                    oldItem.isDirectory() == newItem.isDirectory();
        }

        @Override
        public boolean areItemsTheSame(IntegratedFilePickerActivity.IntegrationFileInfoViewModel item1, IntegratedFilePickerActivity.IntegrationFileInfoViewModel item2) {
            return itemsEqual(item1, item2);
        }

        // Identity is the same test as contents, so two server entries with the same exact name
        // and type collapse into one row.
        public boolean itemsEqual(IntegratedFilePickerActivity.IntegrationFileInfoViewModel item1, IntegratedFilePickerActivity.IntegrationFileInfoViewModel item2) {
            return contentsEqual(item1, item2);
        }

        // The callback has no adapter, and these notifications do nothing. The list can be filled
        // on the loader thread, and the finished list reaches the screen through onLoadFinished.
        @Override
        public void onInserted(int position, int count) {
        }

        @Override
        public void onRemoved(int position, int count) {
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
        }

        @Override
        public void onChanged(int position, int count) {
        }
    };

}
