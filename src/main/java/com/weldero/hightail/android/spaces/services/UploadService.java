/*
 * Runs file uploads to a space and file downloads to the device's download directory as
 * IntentService work, started by static helpers that put URIs, serialized file models and a space
 * id into intents. Uploads are saved to the database, sent through UploadResource with progress
 * posted on the EventBus, and zipped so one SpaceEvent reports each batch. The service receives
 * that SpaceEvent itself and calls matching SpaceUploadsListeners. Per-space subscriptions and a
 * deleted-space map let a SpaceDeletedEvent cancel uploads without reporting errors. Downloads are
 * merged observables that stream response bodies to disk with progress notifications.
 */
package com.weldero.hightail.android.spaces.services;

import android.app.DownloadManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.common.base.Function;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.FileUploadEvent;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.events.SpaceEvent;
import com.weldero.hightail.android.spaces.io.ProgressCallback;
import com.weldero.hightail.android.spaces.io.StreamWriter;
import com.weldero.hightail.android.spaces.model.file.FileDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.file.FileStatusModel;
import com.weldero.hightail.android.spaces.model.integration.IntegrationFileInfoModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.upload.UploadModel;
import com.weldero.hightail.android.spaces.model.upload.UploadStatusDTO;
import com.weldero.hightail.android.spaces.pusher.events.FileStatusDTO;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDeletedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceModifiedEvent;
import com.weldero.hightail.android.spaces.pusher.events.UploadStatusEvent;
import com.weldero.hightail.android.spaces.resources.DownloadResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UploadResource;
import com.weldero.hightail.android.spaces.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * Handles file uploads
 *
 */
public class UploadService extends IntentService {
    private static final String LOG_TAG = UploadService.class.getSimpleName();
    /**
     * Private, since only resume(Context) builds this action; the upload and download actions are
     * public for use outside the class.
     */
    private static final String ACTION_RESUME_UPLOADS = "com.weldero.hightail.android.ACTION_RESUME_UPLOADS";
    public static final String ACTION_UPLOAD = "com.weldero.hightail.android.ACTION_UPLOAD";
    public static final String ACTION_DOWNLOAD = "com.weldero.hightail.android.ACTION_DOWNLOAD";

    private static final int FOREGROUND_ID = 242211424;
    /**
     * Intent extra holding the string made by FileModel.serialize; onHandleIntent turns it back
     * into models with FileModel.deserialize.
     */
    public static final String PARAM_FILES = "com.weldero.hightail.android.PARAM_FILES";

    /**
     * Listeners told about upload results by onEvent(SpaceEvent); only those whose getSpaceId
     * equals the event's space id are called.
     */
    private FunctionalList<SpaceUploadsListener> mSpaceUploadsListenerManager = new FunctionalList<>();
    /**
     * Upload subscriptions keyed by space id, filled by addUploadSubscriptionForSpace and
     * unsubscribed by cancelFileUploadsForSpace; a key can map to null after a cancellation.
     */
    private Map<String, List<Subscription>> mUploadSubscriptions = new HashMap<>();
    /**
     * Space ids marked true by cancelFileUploadsForSpace; doUpload's error handler reads this map
     * to turn a failure for such a space into a null item instead of an error.
     */
    private Map<String, Boolean> mDeletedSpaces = new HashMap<>();

    /**
     * Set in onCreate, so getInstance returns null until the service has been created once.
     */
    private static UploadService mInstance;

    public static UploadService getInstance() {
        return mInstance;
    }

    /**
     * The injected fields are public so the binding adapter can assign them directly; all are
     * filled by SpacesApplication.inject in the constructor.
     */
    @Inject
    public Context mAppContext;

    @Inject
    public EventBus iEventBus;

    @Inject
    public UploadResource iUploadResource;

    @Inject
    public DownloadResource iDownloadResource;

    @Inject
    public SpaceResource iSpaceResource;

    @Inject
    public SpacesDatabaseService iSpacesDBService;

    @Inject
    public LogService iLog;


    public NotificationManager mNotificationManager;

    public UploadService() {
        // The name passed to IntentService names its worker thread.
        super(UploadService.class.getSimpleName());
        // Injecting in the constructor makes iLog and iEventBus usable before onCreate, which
        // calls both.
        SpacesApplication.inject(this);
    }

    public static void startUpload(Context context, List<Uri> fileUris, String spaceId) {
        Log.d(LOG_TAG, "[UploadService.startUpload]");
        Intent intent;
        intent = new Intent(context, UploadService_.class);
        intent.setAction(ACTION_UPLOAD);
        // The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
        // that type; onHandleIntent reads it back under the same key.
        intent.putParcelableArrayListExtra("com.weldero.hightail.android.ARG_FILE_URI_LIST", new ArrayList<>(fileUris));
        intent.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", spaceId);
        context.startService(intent);
    }

    /**
     * Starts the download workflow with FileModels.
     */
    public static void downloadFiles(Context context, FileModel... files) {
        Log.d(LOG_TAG, "[UploadService.startDownload]");
        // Passes null for the URI array, so only the serialized files go into the intent.
        download(context, files, null);
    }

    /**
     * Starts the download workflow with URI resources.
     */
    public static void downloadUris(Context context, Uri... fileUris) {
        Log.d(LOG_TAG, "[UploadService.downloadUris]");
        // Passes null for the model array, so PARAM_FILES stays unset.
        download(context, null, fileUris);
    }

    /**
     * Starts the download workflow.
     */
    public static void download(Context context, FileModel[] fileApiModels, Uri[] fileUris) {
        Log.d(LOG_TAG, "[UploadService.downloadUris]");
        Intent intent = new Intent(context, UploadService_.class);
        intent.setAction(ACTION_DOWNLOAD);
        // Models go as one serialized string under PARAM_FILES, not as parcelables.
        if (fileApiModels != null) {
            intent.putExtra(PARAM_FILES, FileModel.serialize(Arrays.asList(fileApiModels)));
        }
        // A null URI array adds no extra; getParcelableArrayListExtra then yields null and
        // handleActionDownload replaces it with an empty list.
        if (fileUris != null) {
            intent.putParcelableArrayListExtra("com.weldero.hightail.android.ARG_FILE_URI_LIST", new ArrayList<>(Arrays.asList(fileUris)));
        }
        context.startService(intent);
    }

    /**
     * Resumes the pending uploads.
     */
    public static void resume(Context context) {
        Log.d(LOG_TAG, "[UploadService.resume]");
        Intent intent;
        intent = new Intent(context, UploadService_.class);
        intent.setAction(ACTION_RESUME_UPLOADS);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Exposes this instance through getInstance to callers that add or remove
        // SpaceUploadsListeners.
        mInstance = this;
        iLog.d(LOG_TAG, "[onCreate]");

        // Checked first because EventBus throws when an object that is already registered
        // registers again.
        if (!iEventBus.isRegistered(this)) {
            iEventBus.register(this);
        }
    }

    @Override
    public void onDestroy() {
        iLog.d(LOG_TAG, "[onDestroy]");
        // Unregisters before super.onDestroy so no SpaceDeletedEvent or SpaceEvent is delivered to
        // a destroyed service.
        if (iEventBus.isRegistered(this)) {
            iEventBus.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // super queues the intent for the worker thread; returning START_STICKY in place of
        // IntentService's default asks the system to recreate the service after it is killed, and
        // such a restart can pass a null intent.
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        iLog.d(LOG_TAG, "onHandleIntent");
        // A null intent, as on a sticky restart, does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            iLog.d(LOG_TAG, "action:" + action);
            if (ACTION_UPLOAD.equals(action)) {
                // Keys match those written by startUpload; a missing extra yields null.
                final List<Uri> fileUris = intent.getParcelableArrayListExtra(
                        "com.weldero.hightail.android.ARG_FILE_URI_LIST");
                final String spaceId = intent.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID");
                handleActionUpload(spaceId, fileUris);

            } else if (ACTION_RESUME_UPLOADS.equals(action)) {
                resume();

            } else if (ACTION_DOWNLOAD.equals(action)) {
                // A download intent can carry URIs, serialized models or both; either may be
                // missing.
                final List<Uri> fileUris = intent.getParcelableArrayListExtra("com.weldero.hightail.android.ARG_FILE_URI_LIST");
                final String filesJson = intent.getStringExtra(PARAM_FILES);
                final List<FileModel> files = FileModel.deserialize(filesJson);
                handleActionDownload(files, fileUris);

            }
        }

    }

    private Notification buildForegroundNotification(String fileName) {
        // An ongoing notification cannot be swiped away by the user; it uses the platform download
        // icon and the uploading string as title and ticker.
        NotificationCompat.Builder b = new NotificationCompat.Builder(this);

        b.setOngoing(true);

        b.setContentTitle(getString(R.string.uploading))
                .setContentText(fileName)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker(getString(R.string.uploading));

        return b.build();
    }

    /**
     * Resume pending uploads.
     */
    private void resume() {
        // The pending uploads arrive as one list; each one is resumed on its own, so a failed
        // status check for one does not stop the others.
        iSpacesDBService.getPendingUploads().subscribe(new SimpleSubscriber<List<UploadModel>>() {
            @Override
            public void onNext(List<UploadModel> pendingUploads) {
                iLog.d(LOG_TAG, "pendingUploads: " + pendingUploads);
                for (UploadModel upload : pendingUploads) {
                    iLog.d(LOG_TAG, "upload.id:" + upload.getResumableId());
                    iLog.d(LOG_TAG, "upload.uri:" + upload.getUri());
                    resumeFileUpload(upload);
                }
            }

            @Override
            public void onError(Throwable e) {
                iLog.e(LOG_TAG, e.getMessage(), e);
            }
        });
    }

    private void onUploadsComplete(String spaceId) {
        iLog.d(LOG_TAG, "[onUploadsComplete]" + spaceId);
        // Posted on the bus, where this service's own onEvent(SpaceEvent) picks it up and forwards
        // it to listeners for the same space.
        iEventBus.post(new SpaceEvent(SpaceEvent.Type.FILES_UPLOADED_SUCCESSFULLY, spaceId));
    }

    private void onUploadsError(String spaceId) {
        iLog.d(LOG_TAG, "[onUploadsError]" + spaceId);
        iEventBus.post(new SpaceEvent(SpaceEvent.Type.FILES_UPLOAD_ERROR, spaceId));
    }

    /**
     * Creates and initializes a new upload.
     */
    private UploadModel initializeNewUpload(String spaceId, Uri fileUri) {
        // The upload is stored before any transfer, then a zero-progress FileStatusDTO (completed
        // 0, total the file size, last value -1) is posted, so the file shows up before any bytes
        // are sent.
        UploadModel model = UploadModel.createFromFileUri(mAppContext, spaceId, fileUri);
        // Save to Db.
        model.getDto().save();
        // Add upload status.
        FileStatusDTO newFileStatus = new FileStatusDTO(model.getSpaceId(), model.getFileName(), 0, model.getFileSize(), -1);
        iEventBus.post(new UploadStatusEvent(model.getSpaceId(), newFileStatus));

        return model;
    }

    /**
     * Uploads files and updates notification.
     */
    private Observable<FileModel> doUpload(final UploadModel upload) {
        // Nothing runs until subscribed: handleActionUpload zips these observables and
        // resumeFileUpload subscribes directly. The chain reports progress, turns errors for
        // deleted spaces into a null item, then runs side effects for each outcome.
        return iUploadResource
                .uploadFile(mAppContext, upload, new ProgressCallback() {

                    @Override
                    public void onProgress(long completed, long total) {
                        String completedStr = Formatter.formatShortFileSize(getApplicationContext(), completed);
                        String totalStr = Formatter.formatShortFileSize(getApplicationContext(), total);
                        // Each progress tick saves and posts a fresh FileStatusDTO; a constraint
                        // failure on save is only logged, and the event is posted anyway.
                        FileStatusDTO fileStatus = new FileStatusDTO(upload.getSpaceId(), upload.getFileName(), completed, total, -1);
                        try {
                            fileStatus.save();
                        } catch (SQLiteConstraintException e) {
                            iLog.e(LOG_TAG, e.getMessage(), e);
                            iLog.e(LOG_TAG, "Unable to save to DB.\nkey:" + fileStatus.key);
                        }
                        // Notify
                        iEventBus.post(new UploadStatusEvent(upload.getSpaceId(), fileStatus));
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<FileModel>>() {
                    /**
                     * If space deleted don't treat this as an error.
                     */
                    @Override
                    public Observable<FileModel> call(Throwable throwable) {
                        // Example: after cancelFileUploadsForSpace("s1"), any error from an s1
                        // upload finds true here, deletes that upload's stored data and emits one
                        // null, which doOnEach skips and zip counts as that file's result. A space
                        // missing from the map counts as false and the error passes on.
                        String spaceId = upload.getSpaceId();
                        iLog.d(LOG_TAG, "[onErrorResumeNext] spaceId: " + spaceId);
                        Boolean spaceDeleted = mDeletedSpaces.get(spaceId);
                        spaceDeleted = spaceDeleted == null ? false : spaceDeleted;
                        // If has been deleted, don't treat this as an error.
                        if (spaceDeleted) {
                            // Remove DB data for this upload
                            iSpacesDBService.removeUploadData(upload)
                                    .subscribe(new SimpleSubscriber());
                            iLog.d(LOG_TAG, String.format("Upload cancelled for \"%s\" to space %s.", upload.getFileName(), upload.getSpaceId()));
                            return Observable.just(null);
                        }
                        return Observable.error(throwable);
                    }
                })
                .doOnEach(new Observer<FileModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Only errors not absorbed above arrive here; stored upload data is removed,
                    // the failure is tracked and a FileUploadEvent ERROR is posted before the
                    // error reaches the subscriber.
                    @Override
                    public void onError(Throwable e) {
                        // Remove DB data for this upload
                        iSpacesDBService.removeUploadData(upload)
                                .subscribe(new SimpleSubscriber());
                        iLog.e(LOG_TAG, String.format(" Error uploading file \"%s\" to space %s.", upload.getFileName(), upload.getSpaceId()), e);
                        new AnalyticsEventBuilder("upload_file_error").setUpload(upload).setThrowable(e).track();
                        iEventBus.post(new FileUploadEvent(FileUploadEvent.Type.ERROR, upload));
                    }

                    @Override
                    public void onNext(final FileModel file) {
                        // null comes only from the deleted-space path and skips every side effect.
                        if (file != null) {
                            new AnalyticsEventBuilder("upload").setFile(file).setUpload(upload).track();
                            // Remove DB data for this upload
                            iSpacesDBService.removeUploadData(upload).subscribe(new SimpleSubscriber());
                            // The returned file is saved locally after its upload record is
                            // removed; a constraint failure is logged and does not stop the space
                            // refresh below.
                            FileDTO dto = file.getDto();
                            try {
                                dto.save();
                            } catch (SQLiteConstraintException e) {
                                iLog.e(LOG_TAG, e.getMessage(), e);
                                iLog.e(LOG_TAG, "Unable to save to DB. fileId:" + dto.fileId);
                            }

                            // Refresh space.
                            iSpaceResource
                                    .loadSpace(file.getSpaceId())
                                    .last()
                                    .subscribe(new SimpleSubscriber<SpaceModel>() {
                                        @Override
                                        public void onNext(SpaceModel spaceModel) {
                                            iEventBus.post(SpaceModifiedEvent.createFileAddedEvent(spaceModel, file));
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            iLog.e(LOG_TAG, "Error retrieving space information for uploaded file", e);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Adds uploadSubscription to mUploadSubscriptions for this spaceId.
     */
    private void addUploadSubscriptionForSpace(String spaceId, Subscription uploadSubscription) {
        // get returns null both for a new space and after cancelFileUploadsForSpace stored null,
        // so a fresh list is made in either case before the put.
        List<Subscription> subscriptions = mUploadSubscriptions.get(spaceId);
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }
        subscriptions.add(uploadSubscription);
        mUploadSubscriptions.put(spaceId, subscriptions);
    }

    /**
     * Checks if the upload can be resumed by querying the server, then starts the upload.
     */
    private void resumeFileUpload(final UploadModel upload) {
        // Tracked before the status request, so it counts attempts rather than successes.
        new AnalyticsEventBuilder("resume_upload").setUpload(upload).track();

        // The status reply is only logged; any successful reply starts a full doUpload of the same
        // UploadModel, while a failed status request is only logged and leaves the stored upload
        // untouched.
        iUploadResource.getUploadStatus(upload)
                .subscribe(new SimpleSubscriber<UploadStatusDTO>() {
                    @Override
                    public void onNext(UploadStatusDTO uploadStatusDTO) {
                        iLog.d(LOG_TAG, "[onNext]" + uploadStatusDTO);
                        Subscription subscription = doUpload(upload)
                                .subscribe(new SimpleSubscriber<FileModel>() {
                                    @Override
                                    public void onNext(FileModel response) {
                                        // The upload's DTO is deleted on both success and failure
                                        // of the resumed transfer.
                                        upload.getDto().delete();
                                        iLog.d(LOG_TAG, "RESUMED upload complete.");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        iLog.e(LOG_TAG, "RESUMED upload failed.");
                                        iLog.ex(LOG_TAG, e);
                                        upload.getDto().delete();
                                    }
                                });
                        // Add to our list of subscriptions so we can cancel if needed.
                        addUploadSubscriptionForSpace(upload.getSpaceId(), subscription);
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLog.e(LOG_TAG, e.getMessage(), e);
                    }
                });
    }

    /**
     * Cancels file uploads to this space.
     */
    public synchronized void cancelFileUploadsForSpace(String spaceId) {
        // Synchronized because EventBus calls this on whichever thread posted SpaceDeletedEvent,
        // which need not be the IntentService worker.
        iLog.d(LOG_TAG, String.format("mUploadSubscriptions(%s): %s", spaceId, mUploadSubscriptions.size()));
        // This flag is used to prevent treating any exceptions thrown by uploads to this space as
        // a real error.
        mDeletedSpaces.put(spaceId, true);
        // Cancel current uploads to this space.
        List<Subscription> subscriptions = mUploadSubscriptions.get(spaceId);
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                subscription.unsubscribe();
            }
        }
        // Storing null keeps the key; addUploadSubscriptionForSpace treats null as an empty list.
        mUploadSubscriptions.put(spaceId, null);

    }


    /**
     * Handle action Upload in the provided background thread with the provided
     * parameters.
     */
    private void handleActionUpload(final String spaceId, List<Uri> fileUrlList) {
        iLog.d(LOG_TAG, String.format("handleActionUpload(urlList=%s, spaceId=%s)", fileUrlList, spaceId));
        // Every file is stored and its first status posted before any transfer begins, because the
        // doUpload observables only run when zip subscribes.
        List<Observable<FileModel>> uploadList = new ArrayList<>();
        // Set up uploads.
        for (Uri url : fileUrlList) {
            UploadModel upload = initializeNewUpload(spaceId, url);
            uploadList.add(doUpload(upload));
        }

        // zip waits for one item from each upload and combines them into a single null. Example:
        // three files each emit a FileModel, zip emits once and onUploadsComplete posts
        // FILES_UPLOADED_SUCCESSFULLY. If any upload errors outside the deleted-space case, zip
        // ends with that error and onUploadsError plus a failure notification follow.
        Subscription uploadSubscription = Observable
                .zip(uploadList, new FuncN<Void>() {
                    @Override
                    public Void call(Object... objects) {
                        return null;
                    }
                })
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        iLog.d(LOG_TAG, "All files uploaded. Space: " + spaceId);
                        onUploadsComplete(spaceId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLog.e(LOG_TAG, "Uploads failed. Space: " + spaceId, e);
                        onUploadsError(spaceId);
                        iEventBus.post(new NotificationEvent(getString(R.string.upload_failed), NotificationType.ERROR));
                    }
                });
        // Add to our list of subscriptions so we can cancel if needed.
        addUploadSubscriptionForSpace(spaceId, uploadSubscription);
    }

    /**
     * Handles the download action for the provided files.
     * <p/>
     * Upon completion of all downloads logs the downloaded file names.
     *
     * @param fileApis - list of FileApi objects to download
     */
    private void handleActionDownload(List<FileModel> fileApis, List<Uri> uris) {
        // Missing lists become empty so the counts and loops below work.
        if (fileApis == null) {
            fileApis = new ArrayList<>();
        }
        if (uris == null) {
            uris = new ArrayList<>();
        }
        iLog.d(LOG_TAG, String.format("handleActionDownload(fileCount=%d, uriCount=%d)", fileApis.size(), uris.size()));
        List<Observable<String>> downloadObservables = new ArrayList<>();
        // Example: two models and one URI give fileCount 3 and three observables; with none,
        // nothing is posted or started.
        int fileCount = fileApis.size() + uris.size();
        if (fileCount > 0) {
            for (FileModel file : fileApis) {
                downloadObservables.add(downloadFile(file));
            }
            for (Uri fileUri : uris) {
                downloadObservables.add(downloadUri(fileUri));
            }

            // getPluralString is given a separate string for the zero case as well as the plural
            // resource.
            String message = SpacesApplication.getPluralString(R.plurals.downloading_x_files, R.string.zero_downloading_x_files, fileCount);
            final NotificationEvent newNotificationEvent = new NotificationEvent(message, NotificationType.INFO);
            iEventBus.post(newNotificationEvent);

            // Run all downloads
            Observable.merge(downloadObservables).buffer(downloadObservables.size()).subscribe(new SimpleSubscriber<List<String>>() {
                @Override
                public void onNext(List<String> strings) {
                    iLog.d(LOG_TAG, String.format("All %d files downloaded. %s", strings.size(), strings));

                }
            });

        }
    }

    /**
     * Downloads file(s) based on the provided Uri.
     */
    private Observable<String> downloadUri(Uri uri) {
        // URIs that are not integration URIs, and integration URIs that fromUriSafe cannot parse,
        // both reach the error below, which fails the whole merged batch.
        if (IntegrationFileInfoModel.isIntegrationFileInfoUri(uri)) {
            IntegrationFileInfoModel apiModel = IntegrationFileInfoModel.fromUriSafe(uri);
            if (apiModel != null) {
                return downloadLinkedFile(apiModel);
            }
        } else {
            iLog.e(LOG_TAG, "Unsupported uri: " + uri);
        }
        return Observable.error(new Exception("Unsupported uri: " + uri));
    }

    /**
     * Downloads the provided file.
     */
    private Observable<String> downloadFile(final FileModel file) {
        iLog.d(LOG_TAG, String.format("[downloadFile] %s", file.getName()));
        Observable<ResponseBody> downloadObservable = iDownloadResource
                .downloadFile(file);

        // file.hashCode() becomes the notification id for this download's progress.
        return downloadAndWriteToDisk(downloadObservable, file.getName(), file.getMimeType(), file.hashCode())
                .doOnEach((Observer<String>) new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String name) {
                        // Records a finished status: completed and total are both the file size,
                        // and the last value is 0, where uploads use -1.
                        FileStatusDTO fileStatus = new FileStatusDTO(file.getSpaceId(), file.getName(), file.getSize(), file.getSize(), 0);
                        new AnalyticsEventBuilder("download_file").setFile(file).setFileStatus(new FileStatusModel(fileStatus)).track();
                    }
                });
    }

    /**
     * Downloads the provided linkedFile.
     */
    private Observable<String> downloadLinkedFile(final IntegrationFileInfoModel apiModel) {
        iLog.d(LOG_TAG, String.format("[downloadLinkedFile] %s", apiModel.getName()));
        Observable<ResponseBody> downloadObservable = iDownloadResource
                .downloadIntegrationFile(apiModel);
        // No FileModel here, so the mime type is guessed from the file name and the notification
        // id comes from apiModel.hashCode().
        return downloadAndWriteToDisk(downloadObservable, apiModel.getName(), FileUtil.getMimeType(apiModel.getName()), apiModel.hashCode())
                .doOnEach((Observer<String>) new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String name) {
                        new AnalyticsEventBuilder("download_linked_file").track();
                    }
                });
    }

    /**
     * Calls the provided downloadObservable and writes the response to disk in the Downloads directory.
     *
     * @param downloadObservable  - the observable to call.
     * @param fileName            - file name to append to the notification.
     * @param mimeType            - always provide the mime type the is returned normally this is returned via okHttp.
     * @param notificationIdDelta - unique id marking this notification for this file.
     */
    private Observable<String> downloadAndWriteToDisk(final Observable<ResponseBody> downloadObservable, final String fileName, final String mimeType, final int notificationIdDelta) {
        // defer plus create makes each subscription run the whole flow again, with a fresh
        // notification builder, a new subscription to downloadObservable and a new write; nothing
        // starts until merge subscribes.
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(final Subscriber<? super String> subscriber) {
                        // Setup notification
                        final NotificationCompat.Builder notificationBuilder = getNotificationCompatBuilder(fileName, getResources().getString(R.string.download_in_progress));
                        // Save to public storage if possible.
                        if (FileUtil.isExternalStorageMounted()) {
                            downloadObservable.subscribe(new SimpleSubscriber<ResponseBody>() {
                                // Called the first time the download completes successfully and there is data.
                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    iLog.d(LOG_TAG, "File downloaded successfully");
                                    if (responseBody != null) {
                                        try {
                                            final File rootPictureDir = FileUtil.getDownloadDirectory();
                                            final File file = new File(rootPictureDir, fileName);
                                            // Resolves the name against the download directory and
                                            // rejects any name that escapes it, so the write below
                                            // only targets files under that directory.
                                            if (!isInsideDirectory(rootPictureDir, file)) {
                                                throw new IOException("Invalid file name: " + fileName);
                                            }
                                            // Use input stream to read data
                                            // use output stream to write to disk
                                            StreamWriter streamWriter = new StreamWriter(responseBody.byteStream(), new FileOutputStream(file), responseBody.contentLength());
                                            streamWriter.addListener(new StreamWriter.Listener() {
                                                @Override
                                                public void onProgress(long completed, long total) {
                                                    String completedStr = Formatter.formatShortFileSize(mAppContext, completed);
                                                    String totalStr = Formatter.formatShortFileSize(mAppContext, total);
                                                    iLog.d(LOG_TAG, String.format("Writing %1$s/%2$s", completedStr, totalStr));
                                                    // Reusing notificationIdDelta makes each update
                                                    // replace this file's previous progress
                                                    // notification.
                                                    notificationBuilder.setProgress((int) total, (int) completed, false);
                                                    mNotificationManager.notify(notificationIdDelta, notificationBuilder.build());
                                                }

                                                @Override
                                                public void onComplete(long completed, long total) {
                                                    // Update gallery.
                                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                    // A media scanner broadcast for the new file makes
                                                    // it show up in the gallery.
                                                    intent.setData(Uri.fromFile(file));
                                                    mAppContext.sendBroadcast(intent);
                                                    // Show notification.
                                                    String success = String.format(getString(R.string.saved_x), fileName);
                                                    NotificationEvent newNotificationEvent = new NotificationEvent(success, NotificationType.INFO);
                                                    newNotificationEvent.addOpenDirectoryAction(rootPictureDir.getPath());
                                                    // The success notification carries an action to open
                                                    // the download directory; the progress notification
                                                    // with the same id is cancelled next.
                                                    iEventBus.post(newNotificationEvent);
                                                    //Cancel download notification
                                                    mNotificationManager.cancel(notificationIdDelta);
                                                    // Add completed download.
                                                    DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                                    String mime = mimeType == null ? "*/*" : mimeType;
                                                    iLog.d(LOG_TAG, "[onComplete] mime:" + mime);
                                                    downloadManager.addCompletedDownload(fileName, fileName, true, mime,
                                                            file.getPath(), file.length(), true);
                                                    // call completed.
                                                    subscriber.onNext(fileName);
                                                    // Preceded by onNext(fileName): the name is the
                                                    // single value this observable emits and the one
                                                    // buffer collects in handleActionDownload.
                                                    subscriber.onCompleted();
                                                }
                                            });
                                            // Exceptions thrown by copy or by the setup above
                                            // reach the catch, which posts an error notification
                                            // and fails the subscriber.
                                            streamWriter.copy();
                                        } catch (Exception e) {
                                            iLog.e(LOG_TAG, "Error saving downloaded file to disk.", e);
                                            iEventBus.post(new NotificationEvent(getString(R.string.error_saving_file), NotificationType.ERROR));
                                            subscriber.onError(e);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed request posts its own error notification before the
                                    // error reaches merge.
                                    iLog.e(LOG_TAG, "Error downloading file.", e);
                                    iEventBus.post(new NotificationEvent(getString(R.string.error_downloading_file), NotificationType.ERROR));
                                    subscriber.onError(e);
                                }
                            });
                            // External storage isn't available or writable.
                        } else {
                            // Fail message for public external directory.
                            String error = getString(R.string.unable_to_save_to_external_media);
                            NotificationEvent newNotificationEvent = new NotificationEvent(error, NotificationType.ERROR);
                            iEventBus.post(newNotificationEvent);
                            subscriber.onError(new Exception("Unable to save to media. External storage folder is not writable."));
                        }
                    }
                });
            }
        });
    }


    /**
     * Returns true if the file resolves to a location inside the given directory.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        // getCanonicalPath resolves ".." parts and symbolic links in both paths before they are
        // compared.
        File base = dir != null ? dir : new File("");
        String dirPath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // A separator is added so a sibling folder that shares the prefix cannot match. Example:
        // with dir /storage/Download, the name "../x" resolves to /storage/x and fails,
        // /storage/Downloads/x fails against /storage/Download/, and /storage/Download/a.pdf
        // passes.
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.startsWith(prefix);
    }

    /**
     * Cancel any uploads to the space that was deleted.
     */
    @Subscribe
    public void onEvent(SpaceDeletedEvent event) {
        iLog.d(LOG_TAG, "[onEvent(SpaceDeletedEvent)] cancelFileUploadsForSpace");
        // No threadMode is given, so EventBus runs this on the posting thread.
        cancelFileUploadsForSpace(event.spaceId);
    }


    /**
     * Notifies the listeners of this space about the upload result.
     */
    @Subscribe
    public void onEvent(final SpaceEvent spaceEvent) {
        iLog.d(LOG_TAG, "[onEvent(SpaceEvent)]");
        // Only these two event types are forwarded; any other SpaceEvent is ignored.
        if (SpaceEvent.Type.FILES_UPLOADED_SUCCESSFULLY == spaceEvent.type) {
            mSpaceUploadsListenerManager.forEach(new Function<SpaceUploadsListener, Void>() {
                @Override
                public Void apply(SpaceUploadsListener uploadsActivity) {
                    // Only listeners for the event's own space are called; others in the list are
                    // skipped.
                    if (spaceEvent.spaceId.equals(uploadsActivity.getSpaceId())) {
                        uploadsActivity.onFilesUploadedSuccessfully();
                    }
                    return null;
                }
            });
        } else if (SpaceEvent.Type.FILES_UPLOAD_ERROR == spaceEvent.type) {
            mSpaceUploadsListenerManager.forEach(new Function<SpaceUploadsListener, Void>() {
                @Override
                public Void apply(SpaceUploadsListener uploadsActivity) {
                    if (spaceEvent.spaceId.equals(uploadsActivity.getSpaceId())) {
                        uploadsActivity.onFilesUploadError();
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Add a listener to SpaceUploadsListener
     */
    public void addSpaceUploadsListener(SpaceUploadsListener listener) {
        // Listeners stay in the list until removeSpaceUploadsListener is called, and only then
        // stop receiving upload results.
        mSpaceUploadsListenerManager.add(listener);
    }

    /**
     * Removes listener to SpaceUploadsListener.
     */
    public void removeSpaceUploadsListener(SpaceUploadsListener listener) {
        mSpaceUploadsListenerManager.remove(listener);
    }

    /**
     * Builds a NotificationCompat.Builder.
     * <p/>
     * Provides an opportunity to set some defaults.
     *
     * @param contentTitle - top notification string for Expanded
     * @param contentText  - bottom notification string for Expanded
     */
    private NotificationCompat.Builder getNotificationCompatBuilder(String contentTitle, String contentText) {
        // Unlike buildForegroundNotification, this builder is not marked ongoing and uses the
        // app's own small icon.
        return new NotificationCompat.Builder(this)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(R.drawable.icon_hightop_small);
    }

    /**
     * Implement if you need to handle the error/success callback of uploads to a space.
     */
    public static interface SpaceUploadsListener {
        /**
         * Called from onEvent(SpaceEvent) on the thread that posted the event, once the whole
         * upload batch for this listener's space has succeeded.
         */
        void onFilesUploadedSuccessfully();

        /**
         * Compared with equals against the event's space id to decide whether this listener is
         * called.
         */
        String getSpaceId();

        /**
         * Called when the zipped upload batch for this listener's space ends in an error.
         */
        void onFilesUploadError();
    }

    public void createNotification() {
    }
}
