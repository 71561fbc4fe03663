/*
 * Drives picking files and uploading them into a space. Construction injects the dependencies,
 * keeps a weak context, prepares the size-limit and space-limit dialogs, fetches the subscription
 * plan in the background and registers a built-in listener. Callers start a picker with
 * launchForSpace or launchForNewSpace and forward onActivityResult, which sends local URIs to
 * handleFileUriResult and remote integration files to handleIntegrationFileResult. Both handlers
 * ask the listeners first, then enforce the size limit, optionally create a space, and finally
 * upload, after which every listener gets onFileUploadStarted. The launch methods set spaceId,
 * spaceType, fileSizeLimit and createNewSpaceOnResult, and the result handlers read them.
 */
package com.weldero.hightail.android.io;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.common.base.Function;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.IContext;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.collection.CollectionModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.integration.FileLinkRequestDTO;
import com.weldero.hightail.android.spaces.model.integration.IntegrationFileInfoModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.subscription.SubscriptionPlanDTO;
import com.weldero.hightail.android.spaces.model.subscription.SubscriptionPlanModel;
import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.resources.FileTransferResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.UploadResource;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.UploadService;
import com.weldero.hightail.android.spaces.util.IntentUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.UriUtil;
import com.weldero.hightail.android.spaces.widget.dialog.FileSizeLimitDialogBuilder;
import com.weldero.hightail.android.spaces.widget.dialog.SpaceLimitReachedDialogBuilder;
import com.weldero.hightail.android.spaces.widget.file_picker.IntegrationFilePickerFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

 /**
  * Manages UI and logic required for selecting and uploading files.
  * Selection results are handled via {@link #onActivityResult(int, int, Intent)}.
  * Depending on the configuration, this helper can automatically
  * create a new space, show a size limit error if files are too large, and
  * upload files.
  * If you add a {@link Listener} that returns true from a selection callback,
  * then processing stops completely and it is up to your code to call
  * {@link #uploadFiles(List)}
  * when you are ready.
  */
 public class FileUploadHelper {
     private static final String logTag = FileUploadHelper.class.getSimpleName();

     /**
      * These fields are public so the generated injection adapter can assign them; init injects
      * them before anything else uses them.
      */
     @Inject
     public EventBus eventBus;
     @Inject public SpaceResource spaceResource;
     @Inject public UploadResource uploadResource;
     @Inject public CollectionResource collectionResource;
     @Inject public SubscriptionResource subscriptionResource;
     @Inject public LogService logService;
     @Inject public AnalyticsService analyticsService;
     @Inject public FileTransferResource fileTransferResource;

     /**
      * Set by launchForNewSpace and cleared only by reset; while true, each picker result creates
      * a new space before any upload.
      */
     private boolean createNewSpaceOnResult = false;
     /**
      * Null until launchForSpace sets it or a created space returns its id; uploads are refused
      * while hasSpaceId is false.
      */
     private String spaceId;
     private String collectionName;
     private boolean autoUploadFilesOnResult = false;
     /**
      * -1 means no limit, because hasFileSizeLimit compares against exactly -1; any other value,
      * negative or not, is treated as a limit.
      */
     private long fileSizeLimit = -1;
     /**
      * Set true on the size-exceeded paths and by setUploadStarted; this class never sets it back
      * to false.
      */
     private boolean uploadStarted = false;

     /**
      * The weak reference does not keep the context from being collected, so getContext and
      * getActivity can return null once it is gone.
      */
     private WeakReference<Context> contextRef;
     private SpaceLimitReachedDialogBuilder spaceLimitDialog;
     private FileSizeLimitDialogBuilder fileSizeDialog;
     /**
      * The built-in listener from init is added first, so it comes before every listener a caller
      * adds.
      */
     private FunctionalList<Listener> listeners = new FunctionalList<Listener>();
     private SpaceModel.SpaceType spaceType;

     /**
      * Null until the fetch started in init delivers a plan; launchForNewSpace and the built-in
      * onFileSizeExceeded read it.
      */
     private SubscriptionPlanModel subscriptionPlan;

     //**************************************************************
     // LIFE CYCLE METHODS
     //**************************************************************

     /**
      * Passes values onto {@link #init(android.content.Context, boolean, long)}.
      * This constructor assumes that fileSizeLimit is set to -1 and should automatically
      * upload files.
      * @param context - must not be null (if you retrieve one from an activity, use that.)
      */
     public FileUploadHelper(Context context) {
         // Auto upload is on and no size limit is set; launchForSpace and launchForNewSpace
         // overwrite the limit later.
         init(context, true, -1L);
     }

     public FileUploadHelper(Context context, boolean automaticallyUploadFiles) {
         init(context, automaticallyUploadFiles, -1L);// no file size limit
     }

     public Intent createResultIntent() {
         // result should always reflect the space id
         Intent data = new Intent();
         // The space id may still be null, for example when a new space was requested but
         // createSpace has not returned.
         HtIntent.withSpaceId(data, getSpaceId());
         return data;
     }

     public void cancel(Activity activity) {
         setResultCancelled(activity);
     }

     public void setResultCancelled(Activity activity) {
         Intent data = createResultIntent();
         logService.d(logTag, "[setResultCancelled] data: " + data);
         // Even a cancelled result carries the space id, so a space already created before
         // cancelling is still reported.
         activity.setResult(Activity.RESULT_CANCELED, data);
     }

     private void init(Context context, boolean automaticallyUploadFiles, long fileSizeLimit) {
         // Injection has to come first, because subscriptionResource is used a few lines below.
         SpacesApplication.inject(this);
         this.contextRef = new WeakReference<Context>(context);
         this.autoUploadFilesOnResult = automaticallyUploadFiles;
         this.fileSizeLimit = fileSizeLimit;

         this.spaceLimitDialog = new SpaceLimitReachedDialogBuilder(context);
         spaceLimitDialog.subscribeInBackground();
         // getContext returns the context just stored in contextRef.
         this.fileSizeDialog = new FileSizeLimitDialogBuilder(getContext());

         // The fetch runs asynchronously, so subscriptionPlan and the dialog's plan stay unset
         // until onNext runs.
         subscriptionResource.getApiResource().fetchSubscriptionPlan()
             .compose(RxTransformers.<SubscriptionPlanModel>scheduleBgUi())
             .subscribe(new SimpleSubscriber<SubscriptionPlanModel>() {
             @Override
             public void onNext(SubscriptionPlanModel subscriptionPlanModel) {
                 subscriptionPlan = subscriptionPlanModel;
                 fileSizeDialog.setPlan(subscriptionPlan);
             }
         });


         // The built-in listener returns false from both selection callbacks, so the default size
         // checks and upload still run; it reacts only once an upload starts or a size is
         // exceeded.
         addListener(new Listener() {
             @Override
             public boolean onFileUploadStarted(int numberOfFiles) {
                 // spaceType is null after launchForSpace alone or after reset, so only an error
                 // is logged in that case.
                 if (spaceType != null) {
                    logService.d(logTag, "[onFileUploadStarted]" + String.valueOf(spaceType));
                    Intent intent;
                      switch (spaceType) {
                          case SEND:
                              // Track send event
                              new AnalyticsEventBuilder("send_files_selected").track();

                              intent = HtIntent.sendFormIntent(
                                      FileUploadHelper.this.getContext(),
                                      getSpaceId(),
                                      numberOfFiles);
                              // getActivity casts the stored context, so the helper must have been
                              // built with an Activity for a SEND upload.
                              getActivity().startActivityForResult(intent, HtIntent.RequestCode.SEND_SPACE.getCode());
                              break;
                           case SPACE:
                               // Track create space events
                               new AnalyticsEventBuilder("create_space_files_selected").track();
                               new AnalyticsEventBuilder("create_space_complete").track();

                               // Opens the detail screen for the space just created, which is
                               // already known because uploads run only after spaceId is set.
                               HtIntent.openNewSpaceDetail(getContext(), null, getSpaceId(),
                                                           SpaceSummaryV2Model.SpaceQueryType.SPACE, true);
                               break;
                      default:
                          break;
                      }
                  } else {
                   logService.e(logTag,"[onFileUploadStarted] Action Type is null, unable to launch appropriate create Activity.");
                 }
                 // Both upload methods call this through forEach and discard the result, so
                 // returning false does not affect other listeners.
                 return false;
             }

             @Override
             public boolean onFileSizeExceeded(long fileSize, long sizeLimit) {
                 logService.d(logTag,"[onFileSizeExceeded]");
                 // Needs the plan from init to have arrived; its DTO is cast to
                 // SubscriptionPlanDTO to read whether the subscription is external.
                 fileSizeDialog.setExternal(((SubscriptionPlanDTO) subscriptionPlan.getDto()).subscription.isExternal);
                 // fileSize is the combined size of every selected file, not only those over the
                 // limit.
                 fileSizeDialog.setFileSize(fileSize).setSizeLimit(sizeLimit).setSpaceType(spaceType).showDialog2();
                 return true;
             }

             @Override
             public boolean onUrisSelected(List<Uri> uris) {
                 // Returning false lets handleFileUriResult go on with its own checks and upload.
                 return false;
             }

             @Override
             public boolean onIntegrationFilesSelected(List<IntegrationFileInfoModel> files) {
                 return false;
             }
         });
     }

     //**************************************************************
     // PUBLIC METHODS
     //**************************************************************

     public String getSpaceId() {
         return spaceId;
     }

     public boolean getUploadStarted() {
         return uploadStarted;
     }

     public void setUploadStarted(boolean uploadStarted) {
         this.uploadStarted = uploadStarted;
     }

     /**
      * When a new space is being created, the spaceId is not present until the
      * server returns the created space.
      * @return true if the helper knows of a space id.
      */
     public boolean hasSpaceId() {
         // uploadFiles and uploadIntegrationFiles refuse to upload while this returns false.
         return StringUtil.isNotEmpty(getSpaceId());
     }

     /**
      * createNewSpaceOnResult and spaceType are left unchanged, so reset must be called after a
      * launchForNewSpace for results to go into the given space.
      */
     public void launchForSpace(IContext context, String spaceId, long fileSizeLimit, String title) {
         this.spaceId = spaceId;
         this.fileSizeLimit = fileSizeLimit;
         HtIntent.startFileProviderSelector(context, title);
     }

     public void launchForNewSpace(IContext context, SpaceModel.SpaceType spaceType, String collectionName) {
         // Clearing spaceId keeps hasSpaceId false until createSpace returns the new id.
         this.createNewSpaceOnResult = true;
         this.spaceId = null;
         this.spaceType = spaceType;
         this.collectionName = collectionName;
         // subscriptionPlan must already be fetched; the limit comes from the plan's quota for
         // this space type, or -1 when the quota sets none.
         if (subscriptionPlan.getQuotas().hasUploadFileSizeLimit(spaceType))
             this.fileSizeLimit = subscriptionPlan.getQuotas().getUploadFileSizeLimit((spaceType));
         else
             this.fileSizeLimit = -1;


         // The title stays empty for any space type other than SPACE and SEND.
         String title = "";
         switch(this.spaceType) {
             case SPACE: title = getContext().getString(R.string.create_a_space); break;
             case SEND: title = getContext().getString(R.string.send_files); break;
         }

         HtIntent.startFileProviderSelector(context, title);
     }

     public void onActivityResult(int requestCode, int resultCode, Intent data) {
         logService.d(logTag,String.format("[onActivityResult] requestCode: %s resultCode: %s data: %s",
                 requestCode, resultCode, data));
         List<Uri> fileList = new ArrayList<Uri>();
         List<Uri> uris = new ArrayList<Uri>();
         // Any result other than RESULT_OK is ignored, and nothing is reported to listeners.
         if (resultCode == Activity.RESULT_OK) {
             if (HtIntent.RequestCode.FILE_PROVIDER_FILES.matchesCode(requestCode)) {
                 // The file-provider screen passes through the request code of the picker actually
                 // used in this extra; without the extra the original code is kept.
                 requestCode = data.getIntExtra("com.weldero.hightail.android.EXTRA_FILE_REQUEST_CODE", requestCode);
             }

             if (HtIntent.RequestCode.GALLERY_FILES.matchesCode(requestCode)) {
                 fileList = IntentUtil.getUris(data);
                 handleFileUriResult(fileList);
             } else if (HtIntent.RequestCode.INTEGRATION_FILES.matchesCode(requestCode)) {
                 List<Uri> uriList = IntegrationFilePickerFragment.getUrisFromIntent(data);
                 // Integration pickers return either URIs describing remote files, which are
                 // linked on the server, or local URIs, which are scanned into media URIs first.
                 if (IntegrationFileInfoModel.areIntegrationFileInfoUris(uriList)) {
                     // Integration sources returned a list of IntegrationFileInfoModels
                     List<IntegrationFileInfoModel> fileList1 = IntegrationFileInfoModel.fromUriList(uriList);
                     logService.d(logTag," >> fileList " + fileList1);
                     handleIntegrationFileResult(fileList1);
                 } else {
                     // Unlike the other asynchronous calls here, no scheduleBgUi transform is
                     // applied, and a null scan result is skipped.
                     UriUtil.scanAll(getContext(), uriList).subscribe(new SimpleSubscriber<List<Uri>>() {
                         @Override
                         public void onNext(List<Uri> mediaUrisList) {
                             logService.d(logTag,"[toContentUri] " + mediaUrisList);
                             if (mediaUrisList != null)
                                 handleFileUriResult(mediaUrisList);
                         }
                     });
                 }
             }
         }
     }

     private void handleFileUriResult(final List<Uri> uris) {
         logService.d(logTag,"[handleFileUriResult]");
         // Sizes are measured before listeners run. Example: with a 10 MB limit and files of 4 MB
         // and 12 MB, exceeds holds one URI and the dialog reports 16 MB against 10 MB.
         final long totalSize = UriUtil.getTotalSize(getContext().getContentResolver(), uris);
         List<Uri> exceeds = new ArrayList<Uri>();
         if (hasFileSizeLimit()) {
             exceeds = UriUtil.filterLargerThan(getContext().getContentResolver(), uris, getFileSizeLimit());
         }

         // processed is true when a listener claims the selection; then none of the checks, space
         // creation or upload below runs.
         boolean processed = listeners.applyUntil(true, new Function<Listener, Boolean>() {
             @Override public Boolean apply(Listener listener) {
                 return listener.onUrisSelected(uris);
             }
         });

         // if the listener said they did NOT handle the upload
         if (processed == false) {
             // check to see if this instance should perform checks
             if (hasFileSizeLimit() && !exceeds.isEmpty()) {
                 // notify listeners that the file size limit was exceeded

                 listeners.forEach(new Function<Listener, Void>() {
                     @Override public Void apply(Listener listener) {

                         // This runs once per listener, including the built-in one that shows the
                         // size dialog; on this path no space is created and nothing is uploaded.
                         setUploadStarted(true);
                         listener.onFileSizeExceeded(totalSize, getFileSizeLimit());
                         return null;
                     }
                 });
             }
             // otherwise, checks are O.K. to proceed
             else if (createNewSpaceOnResult == true) {
                 // The selected URIs are held by the callback and uploaded only after the new
                 // space exists.
                 spaceResource.createSpace(spaceType).compose(RxTransformers.<SpaceModel>scheduleBgUi())
                         .subscribe(new SimpleSubscriber<SpaceModel>() {
                             @Override
                             public void onNext(SpaceModel spaceModel) {
                                 // spaceId is set first, because addToCollection and uploadFiles
                                 // both depend on it.
                                 spaceId = spaceModel.getId();
                                 // Only SPACE-type spaces are added to a collection, and only when
                                 // a collection name was given to launchForNewSpace.
                                 if (StringUtil.isNotEmpty(collectionName) &&
                                     spaceType == SpaceModel.SpaceType.SPACE) {
                                     addToCollection(collectionName, spaceId);
                                 }
                                 // if autoUploadFiles is enabled
                                 if (autoUploadFilesOnResult) {
                                     // With auto upload off, the space is still created but the
                                     // files wait for the caller to call uploadFiles.
                                     uploadFiles(uris);
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 boolean displayedMessage = false;
                                 if (e instanceof HttpException) {
                                     HttpException exception = (HttpException) e;
                                     // a 400 response shows the space limit dialog
                                     if (exception.response().code() == 400) {
                                         displayedMessage = true;
                                         spaceLimitDialog.showDialog2();
                                     }
                                 }
                                 if (!displayedMessage) {
                                     logService.e(logTag, e.getMessage(), e);
                                     eventBus.post(new NotificationEvent(
                                             getContext().getString(R.string.error_creating_space),
                                             NotificationType.ERROR));
                                 }
                             }
                         }
                     );
                 } else if (autoUploadFilesOnResult) {
                    // For an existing space the upload starts at once; with auto upload off
                    // nothing happens here.
                    uploadFiles(uris);
                 }
             }
     }

     /**
      * An empty list does nothing and posts no notification. One file gets the plain uploading
      * message; two or more, for example 3, get the count formatted into uploading_x_files.
      */
     public void uploadFiles(List<Uri> uris) {
         int numberOfFiles = uris.size();
         if (numberOfFiles > 0) {
             Context context = getContext();
             if (hasSpaceId()) {
                 String message = context.getString(R.string.uploading);
                 if (numberOfFiles > 1) {
                     message = String.format(context.getString(R.string.uploading_x_files), uris.size());
                 }
                 eventBus.post(new NotificationEvent(message, NotificationType.INFO));
                 // Listeners are notified once the upload service has been asked to start, not
                 // when the transfer finishes.
                 UploadService.startUpload(getContext(), uris, getSpaceId());
                 listeners.forEach(new Function<Listener, Void>() {
                     @Override
                     public Void apply(Listener listener) {
                         listener.onFileUploadStarted(uris.size());
                         return null;
                     }
                 });
             } else {
                 // A missing space id is logged as an exception and shown to the user as an error;
                 // no listener is notified.
                 logService.ex(logTag,new Exception("Unable to upload " + numberOfFiles + " files. Space id is null."));
                 eventBus.post(new NotificationEvent(context.getString(R.string.error_uploading_files), NotificationType.ERROR));
             }
         }
     }

     /**
      * Mirrors handleFileUriResult, except that listeners are asked before sizes are computed, and
      * sizes come from the file models rather than the content resolver.
      */
     private void handleIntegrationFileResult(final List<IntegrationFileInfoModel> files) {
         logService.d(logTag, String.format("[handleIntegrationFileResult] createNewSpaceOnResult: %s autoUploadFilesOnResult : %s", createNewSpaceOnResult, autoUploadFilesOnResult));

         boolean processed = listeners.applyUntil(true, new Function<Listener, Boolean>() {
             @Override public Boolean apply(Listener listener) {
                 return listener.onIntegrationFilesSelected(files);
             }
         });



         // if the listener said they did NOT handle the upload
         if (processed == false) {

             // As on the URI path, the reported size is the total of all files, while exceeds
             // lists only the files above the limit.
             final long totalFileSize = IntegrationFileInfoModel.getTotalFileSize(files);
             List<IntegrationFileInfoModel> exceeds = new ArrayList<IntegrationFileInfoModel>();
             if (hasFileSizeLimit()) {
                 exceeds = IntegrationFileInfoModel.getFileSizeExceeds(files, getFileSizeLimit());
             }

             // check to see if this instance should perform checks
             if (hasFileSizeLimit() && !exceeds.isEmpty()) {
                 // notify listeners that the file size limit was exceeded
                 listeners.forEach(new Function<Listener, Void>() {
                     @Override
                     public Void apply(Listener listener) {
                         // Runs once per listener; this path ends without creating a space or
                         // linking files.
                         setUploadStarted(true);
                         listener.onFileSizeExceeded(totalFileSize, getFileSizeLimit());
                         return null;
                     }
                 });
             }
             // otherwise, checks are O.K. to proceed
             else {
                 if (createNewSpaceOnResult == true) {
                     logService.d(logTag,"Create new space");
                     spaceResource.createSpace(spaceType).compose(RxTransformers.<SpaceModel>scheduleBgUi())
                             .subscribe(new SimpleSubscriber<SpaceModel>() {
                                 @Override
                                 public void onNext(SpaceModel spaceModel) {
                                     spaceId = spaceModel.getId();
                                     // spaceId is set before addToCollection and
                                     // uploadIntegrationFiles, which both need it.
                                     logService.d(logTag,"New space: " + spaceId);

                                     if (StringUtil.isNotEmpty(collectionName) &&
                                         spaceType == SpaceModel.SpaceType.SPACE)
                                         addToCollection(collectionName, spaceId);

                                     // if autoUploadFiles is enabled
                                     if (autoUploadFilesOnResult) {
                                         // With auto upload off the space exists but the files are
                                         // not linked until the caller calls
                                         // uploadIntegrationFiles.
                                         uploadIntegrationFiles(files);
                                     }
                                 }

                                 @Override
                                 public void onError(Throwable e) {
                                     boolean displayedMessage = false;
                                     if (e instanceof HttpException) {
                                         HttpException exception = (HttpException) e;
                                         // a 400 response shows the space limit dialog
                                         if (exception.response().code() == 400) {
                                             displayedMessage = true;
                                             spaceLimitDialog.showDialog2();
                                         }
                                     }
                                     if (!displayedMessage) {
                                         logService.e(logTag,e.getMessage(), e);
                                         eventBus.post(new NotificationEvent(
                                                 getContext().getString(R.string.error_creating_space),
                                                 NotificationType.ERROR));
                                     }
                                 }
                             }
                     );
                 } else if (autoUploadFilesOnResult) {
                     // For an existing space the files are linked at once; with auto upload off
                     // nothing happens here.
                     uploadIntegrationFiles(files);
                 }
             }
         }
     }

     /**
      * Remote files are linked to the space on the server through uploadResource rather than
      * handed to UploadService. The size and space-id rules match uploadFiles.
      */
     public void uploadIntegrationFiles(final List<IntegrationFileInfoModel> files) {
         int numberOfFiles = files.size();
         if (numberOfFiles > 0) {
             Context context = getContext();
             if (hasSpaceId()) {
                 String message = context.getString(R.string.uploading);
                 if (numberOfFiles > 1) {
                     message = String.format(context.getString(R.string.uploading_x_files), files.size());
                 }
                 eventBus.post(new NotificationEvent(message, NotificationType.INFO));

                 // Builds one link request per file, in the same order as the list.
                 List<FileLinkRequestDTO> fileLinks = new ArrayList<FileLinkRequestDTO>();
                 for (IntegrationFileInfoModel fileInfo : files) {
                     fileLinks.add(FileLinkRequestDTO.fromIntegrationFileInfo(fileInfo));
                 }

                 uploadResource.linkFiles(getSpaceId(), fileLinks)
                         .compose(RxTransformers.<List<FileModel>>scheduleBgUi())
                         .subscribe(new SimpleSubscriber<List<FileModel>>() {
                     @Override
                     public void onNext(List<FileModel> fileModels) {
                         logService.d(logTag,"Uploaded integrated files." + fileModels);
                     }
                     @Override
                     public void onError(Throwable e) {
                         // A failed link is only logged; the user has already seen the uploading
                         // notification and listeners have already been told the upload started.
                         logService.e(logTag,e.getMessage(), e);
                     }
                 });

                 // Listeners are notified right after the link request is subscribed, before the
                 // server confirms it.
                 listeners.forEach(new Function<Listener, Void>() {
                     @Override
                     public Void apply(Listener listener) {
                         listener.onFileUploadStarted(files.size());
                         return null;
                     }
                 });
             } else {
                 logService.ex(logTag,new Exception("Unable to upload " + numberOfFiles + " files. Space id is null."));
                 eventBus.post(new NotificationEvent(context.getString(R.string.error_uploading_files), NotificationType.ERROR));
             }
         }
     }

     private void addToCollection(String collectionId, String spaceId) {
         // The single space id is wrapped in a list because the resource takes a list; callers
         // pass the helper's collectionName as the collection argument.
         ArrayList<String> spaceIds = new ArrayList<String>();
         spaceIds.add(spaceId);
         collectionResource.addSpacesToCollection(collectionId, spaceIds)
                 .compose(RxTransformers.<CollectionModel>scheduleBgUi())
                 .subscribe(new SimpleSubscriber<CollectionModel>() {
                        // The returned collection is not used.
                        @Override
                        public void onNext(CollectionModel collectionModel) {
                        }
                        @Override
                        public void onError(Throwable e) {
                            logService.e(logTag, e.getMessage(), e);
                        }
                    });
     }

     private Context getContext() {
         // Returns null once the weakly held context has been collected.
         return contextRef.get();
     }

     private Activity getActivity() {
         // Throws a ClassCastException unless the constructor context was an Activity; only the
         // SEND branch of the built-in listener uses this.
         return (Activity) contextRef.get();
     }

     public boolean hasFileSizeLimit() {
         // Only the exact value -1 disables the limit.
         return fileSizeLimit != -1;
     }

     public long getFileSizeLimit() {
         return fileSizeLimit;
     }

     public SpaceModel.SpaceType getSpaceType() { return spaceType; }

     public void addListener(Listener listener) {
         listeners.add(listener);
     }

     public void reset() {
         // spaceId, fileSizeLimit, collectionName and uploadStarted keep their values after reset.
         spaceType = null;
         createNewSpaceOnResult = false;
     }

     /**
      * A true return from onUrisSelected or onIntegrationFilesSelected stops this class's own
      * handling; the return values of onFileSizeExceeded and onFileUploadStarted are ignored by
      * this class.
      */
     public interface Listener {
         /**
          * Called after an upload of the selected files has been started.
          * @param numberOfFiles - the total count of files pending
          * @return true if you are handling this event. Otherwise false.
          */
         boolean onFileUploadStarted(int numberOfFiles);

         /**
          * fileSize is the total of all selected files, and sizeLimit is the helper's current
          * limit.
          */
         boolean onFileSizeExceeded(long fileSize, long sizeLimit);

         /**
          * Called before any size check, with the files from a gallery pick or a scan of local
          * integration files.
          */
         boolean onUrisSelected(List<Uri> uris);


         /**
          * Called with the remote files described by an integration picker, before their sizes are
          * checked.
          */
         boolean onIntegrationFilesSelected(List<IntegrationFileInfoModel> files);
     }
 }
