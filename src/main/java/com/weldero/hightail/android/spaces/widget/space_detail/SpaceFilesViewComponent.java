/*
 * Shows a space's files as cards in a recycler view, backed by the Scope's observable file list
 * and kept current by refreshes and event-bus messages. refreshData zips the server file list with
 * the pending upload statuses stored in the database for the current space, sorts the merged list
 * by name and replaces the Scope's list with it. Upload-status and space-modified events change
 * the list in place through a sorter bound to the recycler view, and add or delete events also
 * post a new file count. Clicks on the add-files background and pull-to-refresh are passed on
 * through two subjects that callers subscribe to. The ViewController's methods decide which
 * empty-state prompt the layout shows.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import androidx.annotation.LayoutRes;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.FileCardBinding;
import com.weldero.hightail.android.databinding.FileStatusCardBinding;
import com.weldero.hightail.android.databinding.ObservableListSorter;
import com.weldero.hightail.android.databinding.SpaceFilesViewBinding;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.events.SpaceFileCountChangedEvent;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.file.FileStatusModel;
import com.weldero.hightail.android.spaces.model.file.IFileModel;
import com.weldero.hightail.android.spaces.model.permissions.SpaceActions;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDetailRefreshEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceModifiedEvent;
import com.weldero.hightail.android.spaces.pusher.events.UploadStatusEvent;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.util.ObservableListUtil;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Func1;
import rx.functions.Func2;

public class SpaceFilesViewComponent
                extends WilsonComponent<SpaceFilesViewBinding, SpaceFilesViewComponent.Scope, SpaceFilesViewComponent.ViewController> {
    private static final String TAG = "SpaceFilesViewComponent";
    @Inject public EventBus eventBus;
    @Inject public LogService logService;
    @Inject public SpaceResource spaceResource;
    @Inject public FileResource fileResource;
    @Inject public SpacesDatabaseService spacesDatabaseService;

    /**
     * Emits once for each click on the add-files background; as a PublishSubject it delivers only
     * to subscribers present when the click happens.
     */
    private final rx.subjects.PublishSubject<Void> addFilesSubject = rx.subjects.PublishSubject.create();
    /**
     * Emits null each time the ViewController's onFilesAdded runs, including when it is reached
     * through a pull to refresh.
     */
    private final rx.subjects.PublishSubject<Void> refreshSubject = rx.subjects.PublishSubject.create();
    /**
     * Created in the constructor; upload-status and space-modified events change the file list
     * through it rather than editing the Scope's list directly.
     */
    private ObservableListSorter<IFileModel> fileListSorter;
    /**
     * Wraps the add-files background view; its click stream feeds addFilesSubject.
     */
    private AddFilesBackgroundComponentController addFilesController;

    public static class Scope extends SpaceDetailTabViewScope {
        /**
         * getSpace reads the space field at bind time, so each card gets the space that is current
         * when it is bound, not the one set at construction.
         */
        public final BindingRecyclerViewAdapter<IFileModel> fileAdapter = new FileCardViewAdapter() {
                    @Override
                    SpaceModel getSpace() {
                        return space.get();
                    }
                };

        /**
         * Picks the layout and variable for each item by its class: a FileModel binds as file in
         * file_card, and a FileStatusModel binds as fileStatus in file_status_card. The casts in
         * FileCardViewAdapter depend on this pairing.
         */
        public final me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<IFileModel> itemBinding =
                new me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<IFileModel>()
                        .map(FileModel.class, BR.file, R.layout.file_card)
                        .map(FileStatusModel.class, BR.fileStatus, R.layout.file_status_card);
        public final ObservableList<IFileModel> files;
        public final ObservableField<SpaceModel> space = new ObservableField<SpaceModel>();
        /**
         * When false, every refreshData sets headerExpanded to true before loading.
         */
        public final boolean refreshOnLoad;
        /**
         * Starts true and is set false only when a load ends, whether it succeeds, fails or finds
         * no space.
         */
        public final ObservableBoolean isLoading = new ObservableBoolean(true);
        public final ObservableBoolean isRefreshing = new ObservableBoolean(false);

        public Scope(SpaceModel spaceModel, boolean refreshOnLoad) {
            this.space.set(spaceModel);
            this.files = new ObservableArrayList<IFileModel>();
            this.refreshOnLoad = refreshOnLoad;
        }
    }

    /**
     * Exposed as a plain Observable so callers can subscribe but cannot emit.
     */
    public rx.Observable<Void> getAddFilesSelected() {
        return addFilesSubject;
    }

    public rx.Observable<Void> getRefreshObservable() {
        return refreshSubject;
    }

    public SpaceFilesViewComponent(SpaceFilesViewBinding binding, Scope scope) {
        super(binding, scope);

        // The injected fields are null until this call, so it has to come before the event-bus
        // registration and every later use of logService or the resources.
        inject(this);
        eventBus.register(this);
        unregisterOnDestroy(eventBus);

        setViewController(new ViewController());

        // Uses a case-sensitive name order, while sortFiles ignores case. For example, compareTo
        // places "Banana" before "apple" because 'B' sorts before 'a', but compareToIgnoreCase
        // places "apple" first.
        this.fileListSorter = new ObservableListSorter<IFileModel>(
                getBinding().recyclerView,
                getScope().files,
                new Comparator<IFileModel>() {
                    @Override
                    public int compare(IFileModel o1, IFileModel o2) {
                        return compareNames(o1, o2);
                    }

                    public int compareNames(IFileModel o1, IFileModel o2) {
                        return o1.getFileName().compareTo(o2.getFileName());
                    }
                }) {
            // Pending statuses already listed only get their progress updated; other items go through the default handling.
            @Override
            public void addOrUpdate(IFileModel newItem) {
                addOrUpdateItem(newItem);
            }

            public void addOrUpdateItem(IFileModel newItem) {
                // Takes the index from the sorter. In the else branch the existing entry is
                // assumed to be a FileStatusModel and the new item is cast to one as well.
                int existingPos = fileListSorter.indexOf(newItem);
                if (newItem instanceof FileModel || existingPos <= 0) {
                    super.addOrUpdate(newItem);
                } else {
                    ((FileStatusModel) getScope().files.get(existingPos))
                            .setBytesProgress(((FileStatusModel) newItem).getBytesProgress());
                }
            }
        };


        // reload the files whenever the space changes
        getScope().space.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                refreshData();
            }
        });
        // Only insertions trigger a re-sort, and that sort covers the whole list. Changes, moves
        // and removals are ignored.
        getScope().files.addOnListChangedCallback(
                new ObservableList.OnListChangedCallback<ObservableList<IFileModel>>() {
                    @Override
                    public void onChanged(ObservableList<IFileModel> sender) {}

                    @Override
                    public void onItemRangeChanged(ObservableList<IFileModel> sender,
                                    int positionStart,
                                    int itemCount) {}

                    @Override
                    public void onItemRangeInserted(ObservableList<IFileModel> sender,
                                    int positionStart,
                                    int itemCount) {
                        // This also runs after updateFiles calls addAll. That list was already
                        // sorted in the zip step with the same comparator, so its order does not
                        // change.
                        sortFiles(getScope().files);
                    }

                    @Override
                    public void onItemRangeMoved(ObservableList<IFileModel> sender,
                                    int fromPosition,
                                    int toPosition,
                                    int itemCount) {}

                    @Override
                    public void onItemRangeRemoved(ObservableList<IFileModel> sender,
                                    int positionStart,
                                    int itemCount) {}
                });

        // Gets a fresh Scope of its own; only its click stream is used here.
        addFilesController =
                new AddFilesBackgroundComponentController(getBinding().addFilesBackground,
                        new AddFilesBackgroundComponentController.Scope());
        addFilesController.clicks().subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                onAddFilesSelected(aVoid);
            }

            public void onAddFilesSelected(Void aVoid) {
                logService.d(TAG, "[onAddFilesSelected.onNext]");
                // Forwards the click unchanged; the void value it carries is null.
                addFilesSubject.onNext(aVoid);
            }
        });

        // Runs the first load. The callback on space covers only later changes to the space, not
        // the value set in the Scope's constructor.
        refreshData();
    }

    private void refreshData() {
        // headerExpanded is declared in SpaceDetailTabViewScope; it is set on every refresh, not
        // only the first.
        if (!getScope().refreshOnLoad) {
            getScope().headerExpanded.set(true);
        }
        SpaceModel spaceModel = getScope().space.get();
        String spaceId = spaceModel != null ? spaceModel.getId() : null;
        logService.d(TAG, "[refreshData] " + spaceId);

        if (spaceId != null) {
            // A failed server call is replaced with an empty list. This lets zip still emit, so
            // pending uploads appear even when the file listing fails.
            rx.Observable fileCards = fileResource.getApiResource()
                    .listFiles(spaceId)
                    .onErrorResumeNext(new Func1<Throwable, rx.Observable<? extends List<FileModel>>>() {
                        @Override
                        public rx.Observable<? extends List<FileModel>> call(Throwable throwable) {
                            return rx.Observable.just(new ArrayList<FileModel>());
                        }
                    });

            // This source has no error fallback, so a failure here reaches onError and leaves the
            // current list unchanged.
            rx.Observable pendingFileCards = spacesDatabaseService.getPendingFileStatuses(spaceId);

            // zip pairs the first emission of each source into one merged list. Each call starts a
            // new subscription and does not cancel an earlier one, so overlapping refreshes each
            // apply their result when they finish.
            rx.Observable.zip(fileCards,
                            pendingFileCards,
                            new Func2<List<FileModel>, List<FileStatusModel>, List<IFileModel>>() {
                                @Override
                                public List<IFileModel> call(List<FileModel> fileModels,
                                                List<FileStatusModel> fileStatusModels) {
                                    // Either input may be null and is then skipped. For example, 3
                                    // files and 1 pending status give a merged list of 4 items.
                                    List<IFileModel> fileList = new ArrayList<IFileModel>();
                                    if (fileModels != null) {
                                        fileList.addAll(fileModels);
                                    }
                                    if (fileStatusModels != null) {
                                        fileList.addAll(fileStatusModels);
                                    }
                                    // The sort happens on this plain list before it reaches the
                                    // observable list, so the adapter only sees the finished
                                    // order.
                                    sortFiles(fileList);
                                    return fileList;
                                }
                            })
                    .compose(RxLifecycle.untilDestroy(getContext()))
                    .subscribe(new SimpleSubscriber<List<IFileModel>>() {
                        @Override
                        public void onNext(List<IFileModel> fileList) {
                            updateFiles(fileList);
                        }

                        public void updateFiles(List<IFileModel> fileList) {
                            // Clear and addAll replace the whole list, so entries added through
                            // the sorter since the last load are dropped unless the server or the
                            // database returns them again.
                            getScope().files.clear();
                            getScope().files.addAll(fileList);
                            // resetExpansion is declared in SpaceDetailTabViewScope; it runs on
                            // success, on error and when there is no space, just like the loading
                            // flags.
                            getScope().resetExpansion();
                            getScope().isLoading.set(false);
                            getScope().isRefreshing.set(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The list keeps its previous contents; only the spinners are stopped.
                            logService.e(TAG, "[getFiles.onError]", e);
                            getScope().resetExpansion();
                            getScope().isLoading.set(false);
                            getScope().isRefreshing.set(false);
                        }
                    });
        } else {
            // With no space id there is nothing to load, so the list is emptied and both loading
            // flags are cleared at once.
            getScope().files.clear();
            getScope().resetExpansion();
            getScope().isLoading.set(false);
            getScope().isRefreshing.set(false);
        }
    }

    private void sortFiles(List<IFileModel> files) {
        // Set back item by item, so that an observable list tells its adapter of each item that moved.
        ObservableListUtil.sort(files, new Comparator<IFileModel>() {
            @Override
            public int compare(IFileModel o1, IFileModel o2) {
                return compareNamesIgnoreCase(o1, o2);
            }

            public int compareNamesIgnoreCase(IFileModel o1, IFileModel o2) {
                return o1.getFileName().compareToIgnoreCase(o2.getFileName());
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where it is safe to change the bound
     * observable list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadStatusEvent uploadStatusEvent) {
        logService.d(TAG, "[onEvent] uploadStatusEvent: ");
        String spaceId = uploadStatusEvent.spaceId;

        List<FileStatusModel> fileStatusList = uploadStatusEvent.getFileStatusList();
        SpaceModel spaceModel = getScope().space.get();
        // Ignores events for other spaces, events that arrive while no space is set, and empty
        // status lists.
        if (spaceModel != null && spaceModel.isId(spaceId) && fileStatusList.size() > 0) {
            if (fileListSorter != null) {
                // The raw cast is needed because a List of FileStatusModel is not a List of
                // IFileModel in Java generics, even though every element is one.
                fileListSorter.addAll((List<IFileModel>) (List) uploadStatusEvent.getFileStatusList());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceModifiedEvent event) {
        logService.d(TAG, "[onSpaceModifiedEvent]" + event.changeType);
        // The model is built only to read the event's space id for the comparison below.
        SpaceModel space = new SpaceModel(event.space);
        String spaceId = space.getId();
        SpaceModel spaceModel = getScope().space.get();

        // Events for any other space, or when no space is set, change nothing and post no count.
        if (spaceModel != null && spaceModel.isId(spaceId)) {
            switch (event.changeType) {
                case "FILE_ADDED":
                    FileModel createdFile = new FileModel(event.fileInfo);
                    // A FileModel always goes through the sorter's default addOrUpdate in
                    // addOrUpdateItem above.
                    fileListSorter.addOrUpdate(createdFile);
                    break;
                case "FILE_DELETED":
                    FileModel deletedFile = new FileModel(event.fileInfo);
                    // A notice is posted only when remove returns a file; the message uses the
                    // creator of the deleted file.
                    FileModel file = (FileModel) fileListSorter.remove(deletedFile);

                    if (file != null) {
                        UserModel user = deletedFile.getCreator();
                        // The resource string takes two arguments: the creator's display name,
                        // then the file name.
                        String notificationMessage =
                                        String.format(getString(R.string.user_x_removed_space_x),
                                                        user.getDisplayName(),
                                                        deletedFile.getName());

                        eventBus.post(new NotificationEvent(notificationMessage,
                                        NotificationType.WARNING));
                    }
            }

            // Change types other than these two fall through the switch untouched and post no
            // count.
            if (StringUtil.equalsAnyOf(event.changeType,
                            new String[]{"FILE_ADDED", "FILE_DELETED"})) {
                // The size is read after the add or remove above, so it already counts the change.
                SpaceFileCountChangedEvent spaceEvent =
                                new SpaceFileCountChangedEvent(spaceId, getScope().files.size());
                eventBus.post(spaceEvent);
            }
        }
    }

    public class ViewController extends WilsonViewController {

        /**
         * True only when there is a space that has not expired, it has no files and the user may
         * not add any.
         */
        public boolean shouldShowNoFilesReadOnly(SpaceModel spaceModel, List<IFileModel> files) {
            return spaceModel != null
                            && !spaceModel.isExpired()
                            && files.size() < 1
                            && !canAddFiles(spaceModel);
        }


        /**
         * The same conditions as shouldShowNoFilesReadOnly, except that adding must be allowed and
         * the header must be collapsed. Because canAddFiles is negated in one and required in the
         * other, the two prompts never show together.
         */
        public boolean shouldShowAddFilesPrompt(SpaceModel spaceModel, List<IFileModel> files) {
            return spaceModel != null
                            && !spaceModel.isExpired()
                            && files.size() < 1
                            && canAddFiles(spaceModel)
                            && !SpaceFilesViewComponent.this.getScope().headerExpanded.get();

        }

        /**
         * A null space yields false. The two methods above already rule out a null space before
         * they call this.
         */
        public boolean canAddFiles(SpaceModel spaceModel) {
            return spaceModel != null
                            ? SpaceActions.getAllowedActions(spaceModel)
                                            .contains(SpaceActions.Action.ADD_FILES)
                            : false;
        }

        /**
         * A pull to refresh reloads the files the way an upload does.
         */
        public void refresh() {
            // The flag is cleared again by whichever branch of refreshData ends the load.
            getScope().isRefreshing.set(true);
            onFilesAdded();
        }

        public void onFilesAdded() {
            SpaceFilesViewComponent.this.getScope().toolbarExpanded.set(true);
            refreshSubject.onNext(null);
            // getId is called on the current space without a null check, so this method requires a
            // space to be set.
            eventBus.post(new SpaceDetailRefreshEvent(SpaceFilesViewComponent.this.getScope().space.get()
                            .getId()));
            // Runs last, after listeners on refreshSubject and the event bus have been told.
            refreshData();
        }
    }

    /**
     * Subclasses supply the space through getSpace, which each file card's Scope receives.
     */
    public abstract static class FileCardViewAdapter
                    extends BindingRecyclerViewAdapter<IFileModel> {

        @Override
        public void onBindBinding(ViewDataBinding binding,
                        int bindingVariable,
                        @LayoutRes int layoutRes,
                        int position,
                        IFileModel item) {
            // The binding class tells which card type is being bound. Because of the itemBinding
            // map, a FileCardBinding always carries a FileModel here.
            if (binding instanceof FileCardBinding) {
                FileCardBinding cardBinding = (FileCardBinding) binding;
                // A new component is built over the card binding every time a position is bound,
                // including when a recycled view is reused.
                FileCardComponent.Scope fileScope =
                                new FileCardComponent.Scope(getSpace(), (FileModel) item);
                FileCardComponent cardComponent = new FileCardComponent(cardBinding, fileScope);
            } else if (binding instanceof FileStatusCardBinding) {
                FileStatusCardBinding cardBinding = (FileStatusCardBinding) binding;
                FileStatusCardComponent.Scope fileStatusScope =
                                new FileStatusCardComponent.Scope((FileStatusModel) item);
                FileStatusCardComponent statusComponent =
                                new FileStatusCardComponent(cardBinding, fileStatusScope);
            }
            // The default binding still sets the item variable afterwards, so the card's layout
            // receives the model as usual.
            super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        }

        /**
         * Package-private, so only subclasses in this package can supply the space.
         */
        abstract SpaceModel getSpace();
    }
}
