/*
 * Gets, deletes and shares the files of a space, pairing a REST client with a local DBFlow table
 * of FileDTO rows. The inner ApiResource calls the server and writes results into that table: it
 * replaces a space's rows when it lists files and saves a single row when it fetches one. The
 * inner DatabaseResource reads and clears the table. getFile puts the local read before the remote
 * fetch. A successful delete also removes the row, sends an analytics event and posts a
 * SpaceModifiedEvent on the injected EventBus.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.ObservableUtil;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.model.file.FileDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.pusher.events.SpaceModifiedEvent;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.spacedetail.data.FileSendViaLinkRequestDTO;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

public class FileResource {
    private static final String TAG = FileResource.class.getSimpleName();
    /**
     * Used to sort listed files after they have been saved and converted.
     */
    private static final Comparator<FileModel> SORT_ORDER_COMPARATOR = new FileModel.CustomSortOrderComparator();

    // Object injected using Dagger
    @Inject public Retrofit retrofit;
    @Inject public EventBus eventBus;
    @Inject public LogService logService;
    @Inject public SpaceResource spaceResource;

    /**
     * Built in the constructor. The inner resources reach it through FileResource.this.
     */
    private FileResourceRestClient restClient;
    private ApiResource apiResource;
    private DatabaseResource databaseResource;

    public interface FileResourceRestClient {
        /**
         * Retrofit sends sort as the enum constant's name, so the value is custom or created_at.
         */
        @GET("api/v1/files/{spaceId}")
        @Headers({"Accept: application/json","Content-Type: application/json"})
        public Observable<SpaceDTO> getSpaceFiles(@Path("spaceId") String spaceId, @Query("depth") int depth, @Query("sort") SortType sortType);

        @GET("api/v1/files/{spaceId}/{fileId}")
        @Headers({"Accept: application/json","Content-Type: application/json"})
        public Observable<List<FileDTO>> getFileDtos(@Path("spaceId") String spaceId, @Path("fileId") String fileId);

        @DELETE("api/v1/files/{spaceId}/{fileId}")
        @Headers({"Accept: application/json","Content-Type: application/json"})
        public Observable<Void> deleteFileDto(@Path("spaceId") String spaceId, @Path("fileId") String fileId);

        /**
         * The body carries the file ids and an optional access code, and the response is a space.
         */
        @POST("api/v1/files/link")
        @Headers({"Accept: application/json","Content-Type: application/json"})
        public Observable<SpaceDTO> sendLink(@Body FileSendViaLinkRequestDTO linkRequestDTO);
    }

    /**
     * The constant names are sent as they are as the sort query value, so renaming one changes the
     * request.
     */
    public enum SortType {
        custom,
        created_at
    }

    /**
     * Empty interface implemented by both inner resources.
     */
    public interface IFileResource {

    }

    /**
     * Injection must run before the REST client is created, because retrofit is null until then.
     * The inner resources are created afterwards and use restClient and spaceResource only when
     * their methods run.
     */
    public FileResource() {
        SpacesApplication.inject(this);
        this.restClient = retrofit.create(FileResourceRestClient.class);
        this.apiResource = new ApiResource();
        this.databaseResource = new DatabaseResource();
    }

    public ApiResource getApiResource() {
        return this.apiResource;
    }

    // Public interface
    public Observable<FileModel> getFile(String spaceId, String fileId) {
        // Both Observables are built here, but neither does any work until it is subscribed: the
        // database query is deferred and the REST call runs on subscription. They are passed to
        // ObservableUtil.concat with the local one first and the remote one second.
        Observable<FileModel> obsLocalFile = this.databaseResource.queryFile(spaceId, fileId);
        Observable<FileModel> obsRemoteFile = this.apiResource.fetchFile(spaceId, fileId);
        return ObservableUtil.concat(Arrays.asList(obsLocalFile, obsRemoteFile));
    }
    public Observable<Void> deleteFile(FileModel file, SpaceModel space) {
        return this.apiResource.deleteRemoteFile(file, space);
    }
    public Observable<SpaceModel> sendFileViaLink(List<String> fileIds, String accessCodeOrNull) {
        return this.apiResource.sendFileLink(fileIds, accessCodeOrNull);
    }

    // Utility functions for Database/API resources

    private void assignCustomSortOrder(List<FileDTO> fileDTOs) {
        if (fileDTOs != null) {
            int index = 0;
            for (FileDTO file : fileDTOs) {
                file._customSortOrder = index;
                ++index;
            }
        }
    }

    // Local database

    public class DatabaseResource implements IFileResource {
        public Observable<FileModel> queryFile(final String spaceId, final String fileId) {
            // defer moves the query to subscription time, so the database is read for each
            // subscriber and not when queryFile is called.
            return Observable.defer(new Func0<Observable<FileModel>>() {
                @Override
                public Observable<FileModel> call() {
                    return queryFileNow();
                }

                public Observable<FileModel> queryFileNow() {
                    // Matches one row by both spaceId and fileId. querySingle gives null when no
                    // row matches, and that null is passed on for conversion.
                    FileDTO fileDTO = new Select().from(FileDTO.class)
                                                      .where(new SQLCondition[]{Condition.column("spaceId")
                                                                          .is((Object) spaceId)})
                                                      .and(Condition.column("fileId").is((Object) fileId))
                                                      .querySingle();
                    return Observable.just(fileDTO).compose(RxTransformers.<FileDTO, FileModel>convertDto(FileModel.class));
                }
            });

        }
        /**
         * Removes every FileDTO row of the space right away, on the calling thread.
         */
        public void deleteFilesInSpace(String spaceId) {
            new Delete()
                .from(FileDTO.class)
                .where(new SQLCondition[]{Condition.column("spaceId").is((Object) spaceId)})
                .query();
        }
    }

    // Remote API

    public class ApiResource implements IFileResource {

        /**
         * Only the top level of the space is requested, at depth 1.
         */
        public Observable<List<FileModel>> listFiles(String spaceId) {
            return this.fetchFilesInSpace(spaceId, 1);
        }

        public Observable<List<FileModel>> fetchFilesInSpace(final String spaceId, int maxDepth) {
            // The server's custom order is requested, and the children are then stored and sorted
            // as the result comes back.
            return FileResource.this.restClient.getSpaceFiles(spaceId, maxDepth, SortType.custom)
                                               .map(new Func1<SpaceDTO, List<FileDTO>>() {
                                                   @Override
                                                   public List<FileDTO> call(SpaceDTO spaceDTO) {
                                                       return extractChildren(spaceDTO);
                                                   }

                                                   public List<FileDTO> extractChildren(SpaceDTO spaceDTO) {
                                                       // Drop & overwrite local list of files for the Space
                                                       FileResource.this.databaseResource.deleteFilesInSpace(spaceId);
                                                       assignCustomSortOrder(spaceDTO.children);
                                                       return spaceDTO.children;
                                                   }
                                               })
                                               .compose(RxTransformers.<FileDTO, FileModel>deepSaveAndConvertDtoList(
                                                   FileModel.class))
                                               .map(new Func1<List<FileModel>, List<FileModel>>() {
                                                   @Override
                                                   public List<FileModel> call(List<FileModel> fileModels) {
                                                       return sortFiles(fileModels);
                                                   }

                                                   public List<FileModel> sortFiles(List<FileModel> files) {
                                                       if (files != null) {
                                                           // Sorts the converted list in place with
                                                           // SORT_ORDER_COMPARATOR. A null list passes through
                                                           // unchanged.
                                                           Collections
                                                               .sort(files, FileResource.SORT_ORDER_COMPARATOR);
                                                       }
                                                       return files;
                                                   }
                                               });
        }

        public Observable<SpaceModel> fetchSpaceWithFiles(final String spaceId) {
            // zip waits for one item from each source before combining them. If either source
            // fails, the result fails and no space is emitted.
            final Observable<List<FileModel>> obsFiles = fetchFilesInSpace(spaceId, 1);
            final Observable<SpaceModel> obsSpace = FileResource.this.spaceResource.getApiResource().getSpaceById(spaceId);

            // Zip two observables together
            return Observable.zip(obsFiles, obsSpace, new Func2<List<FileModel>, SpaceModel, SpaceModel>() {
                @Override
                public SpaceModel call(List<FileModel> files, SpaceModel spaceModel) {
                    // Take files from first Observable & inject into SpaceModel to be returned from second Observable
                    spaceModel.getDto().children = FileModel.convertListToDTOs(files);
                    return spaceModel;
                }
            });
        }

        public Observable<FileModel> fetchFile(String spaceId, String fileId) {
            return FileResource.this.restClient.getFileDtos(spaceId, fileId).map(new Func1<List<FileDTO>, FileModel>() {
                @Override
                public FileModel call(List<FileDTO> fileDTOs) {
                    return toFileModel(fileDTOs);
                }

                public FileModel toFileModel(List<FileDTO> dtos) {
                    // Only the first DTO is used, and it is deep-saved to the database. An empty
                    // or null list maps to a null item and not to an error.
                    if (dtos != null && dtos.size() > 0) {
                        // 1 FileModel only
                        FileDTO fileDTO = dtos.get(0);
                        fileDTO.deepSave();
                        return new FileModel(fileDTO);
                    } else {
                        return null;
                    }
                }
            });
        }

        public Observable<Void> deleteRemoteFile(final FileModel file, final SpaceModel space) {
            final String spaceId = file.getSpaceId();
            final String fileId = file.getFileId();
            // The local cleanup runs for each item the delete call emits, so only after the server
            // has accepted the request; an error skips it.
            return FileResource.this.restClient.deleteFileDto(spaceId, fileId).doOnNext(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    removeLocalFile(aVoid);
                }

                public void removeLocalFile(Void result) {
                    // A new DTO carrying only fileId is used for the local delete.
                    FileDTO fileDTO = new FileDTO();
                    fileDTO.fileId = fileId;
                    fileDTO.delete();
                    FileResource.this.logService.d(FileResource.TAG, "File DELETED from DB: " + file.getName());
                    // Analytics
                    new AnalyticsEventBuilder("delete_file").setFile(file).track();
                    // Events
                    SpaceModifiedEvent spaceModifiedEvent = SpaceModifiedEvent.createFileDeletedEvent(space, file);
                    // Listeners receive the space and the file that was deleted.
                    FileResource.this.eventBus.post(spaceModifiedEvent);
                }
            });
        }

        public Observable<SpaceModel> sendFileLink(List<String> files, String accessCodeOrNull) {
            FileSendViaLinkRequestDTO requestDTO = new FileSendViaLinkRequestDTO(files);
            // The access code is set only when StringUtil.isNotEmpty accepts it. Otherwise the
            // request keeps whatever value the DTO constructor gave it.
            if (StringUtil.isNotEmpty(accessCodeOrNull)) {
                requestDTO.accessCode = accessCodeOrNull;
            }
            return FileResource.this.restClient.sendLink(requestDTO).compose(RxTransformers.<SpaceDTO, SpaceModel>convertDto(SpaceModel.class));
        }
    }
}
