/*
 * Wraps the upload endpoints in Rx streams built on a Retrofit RestClient proxy created in the
 * constructor. getUploadStatus queries a resumable upload and records the reply in the local DTO
 * store and on the UploadModel. uploadFile streams the file body and pairs the server's FileDTO
 * with the current user from UserResource. linkFile and linkFiles post link requests and convert
 * the answers to FileModel objects. The constructor depends on inject(this) having set retrofit,
 * and uploadFile also needs userResource.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.weldero.hightail.android.io.ProgressRequestBody;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.io.ProgressCallback;
import com.weldero.hightail.android.spaces.model.file.FileDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.integration.FileLinkRequestDTO;
import com.weldero.hightail.android.spaces.model.upload.UploadModel;
import com.weldero.hightail.android.spaces.model.upload.UploadStatusDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.FuncN;
import rx.Observable;

public class UploadResource extends BaseResource {

    private static final String TAG = UploadResource.class.getSimpleName();

    @Inject
    public LogService logService;
    @Inject
    public UserResource userResource;

    @Inject
    public Retrofit retrofit;

    private RestClient restClient;

    public UploadResource() {
        super();
        inject(this);
        // retrofit is dereferenced right after inject(this), which must have set it; otherwise
        // this line throws a NullPointerException.
        this.restClient = retrofit.create(RestClient.class);
    }

    public Observable<UploadStatusDTO> getUploadStatus(final UploadModel model) {
        return restClient
                .getUploadStatus(model.getSpaceId(), model.getResumableId(), model.getFilePath(), model.getFileName())
                .doOnNext(new Action1<UploadStatusDTO>() {
                    @Override public void call(UploadStatusDTO uploadStatusDto) {
                        updateStatus(uploadStatusDto);
                    }

                    public void updateStatus(UploadStatusDTO uploadStatusDto) {
                        // The resumable id is copied from the model before save(), so the stored
                        // status row carries the id used in the request.
                        uploadStatusDto.resumableId = model.getResumableId();
                        uploadStatusDto.save();
                        model.setUploadStatus(uploadStatusDto);
                    }
                });
    }

    public Observable<FileModel> uploadFile(Context context, final UploadModel uploadModel, final ProgressCallback progressCallback) {
        try {
            // Built inside the try so that any exception from constructing the progress body comes
            // back as Observable.error instead of being thrown to the caller; errors raised after
            // subscription travel through the stream as usual.
            final ProgressRequestBody requestBody = new ProgressRequestBody(context, uploadModel, progressCallback);
            // zip emits only once both sources have emitted, pairing the first current-user value
            // with the upload response; if either source fails, the result fails.
            return Observable.zip(userResource.getDatabaseResource().getCurrentUser(),
                    restClient.postUpload(uploadModel.getSpaceId(),
                            uploadModel.getFileSize(),
                            uploadModel.getFilePath(),
                            uploadModel.getFileName(),
                            uploadModel.getFileOffset(),
                            uploadModel.getResumableId(),
                            requestBody), new Func2<UserModel, FileDTO, FileModel>() {
                @Override
                public FileModel call(UserModel userModel, FileDTO fileDto) {
                    if(fileDto != null) {
                        // Default the creator to the current user.
                        if (fileDto.creator == null) {
                            fileDto.creator = userModel.getDto();
                        }
                        try {
                            fileDto.deepSave();
                        } catch (Exception e) {
                            // A failed deepSave is logged and the partly saved DTO is deleted, but
                            // the FileModel is still built and emitted.
                            logService.e(TAG, e.getMessage(), e);

                            fileDto.delete();
                        }

                        // Fall back to the upload's file name when the response has none.
                        if (fileDto.name == null) {
                            // This runs after deepSave, so the fallback name is set on the
                            // in-memory DTO that is passed to FileModel.
                            fileDto.name = uploadModel.getFileName();
                            logService.e(TAG, "File response is missing name. Setting to upload name: " + uploadModel.getFileName());
                        }
                        return new FileModel(fileDto);
                    } else {
                        // A null response body yields a null item downstream rather than an error.
                        return null;
                    }
                }
            });
        } catch(Exception e) {
            return Observable.error(e);
        }
    }

    public Observable<FileModel> linkFile(String spaceId, FileLinkRequestDTO fileLinkRequestDTO) {
        return restClient
                .postLink(spaceId, fileLinkRequestDTO)
                .compose(RxTransformers.<FileDTO, FileModel> convertDto(FileModel.class));
    }

    public Observable<List<FileModel>> linkFiles(String spaceId, List<FileLinkRequestDTO> fileLinkRequestDtos) {

        List<Observable<FileModel>> fileModelObservables = new ArrayList<>();
        // Observable.zip over an empty list would complete without emitting anything, so an empty
        // input emits one null list instead; a null input list throws here.
        if(fileLinkRequestDtos.size() < 1) {
            return Observable.just((List<FileModel>) null);
        }
        for(FileLinkRequestDTO fileLinkRequestDto : fileLinkRequestDtos) {
            // Each linkFile call only builds an Observable; the POSTs run when the zipped result
            // is subscribed.
            fileModelObservables.add(linkFile(spaceId, fileLinkRequestDto));
        }


        // zip waits for one FileModel from every request and fails as a whole if any request
        // fails; with three requests, args holds three results in input order.
        return Observable.zip(fileModelObservables, new FuncN<List<FileModel>>() {
            @Override public List<FileModel> call(Object[] args) {
                return toFileModels(args);
            }

            public List<FileModel> toFileModels(Object... args) {
                return CollectionUtil.filterNonNull(args, FileModel.class);
            }
        });
    }

    public interface RestClient {

        /**
         * File size, path, name, offset and resumable id travel as X- headers, while the
         * RequestBody supplies the raw bytes as application/octet-stream.
         */
        @Headers({"Accept: application/json", "Content-Type: application/octet-stream"})
        @POST("api/v1/upload/{spaceId}")
        @Streaming
        Observable<FileDTO> postUpload(@Path("spaceId") String spaceId,
                                        @Header("X-File-Size") Long fileSize,
                                        @Header("X-File-Path") String filePath,
                                        @Header("X-File-Name") String fileName,
                                        @Header("X-File-Offset") Long offset,
                                        @Header("X-Resumable-Identifier") String resumableId,
                                        @Body RequestBody fileContents);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("api/v1/upload/{spaceId}")
        Observable<UploadStatusDTO> getUploadStatus(@Path("spaceId") String spaceId,
                                                     @Header("X-Resumable-Identifier") String resumableId,
                                                     @Header("X-File-Path") String filePath,
                                                     @Header("X-File-Name") String fileName
                                                     );

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("api/v1/upload/link/{spaceId}")
        Observable<FileDTO> postLink(@Path("spaceId") String spaceId, @Body FileLinkRequestDTO fileLinkRequestDto);
    }
}
