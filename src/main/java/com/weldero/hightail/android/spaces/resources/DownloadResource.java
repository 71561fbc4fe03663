/*
 * Wraps a Retrofit REST interface for streamed file downloads and attaches analytics to each
 * returned RxJava Observable through doOnEach. The first body emitted tracks a start event with
 * its content length, and a failure tracks an error event. The error still reaches the subscriber
 * because doOnEach only observes the stream. The FileModel and integration overloads just map
 * their model fields onto the two path-based calls.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.integration.IntegrationFileInfoModel;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import rx.Observable;
import rx.Observer;

public class DownloadResource {
    private static final String TAG = DownloadResource.class.getSimpleName();

    @Inject public Retrofit retrofit;
    @Inject public LogService logService;

    /**
     * Created once in the constructor and shared by all download calls on this instance.
     */
    private DownloadResourceRestClient restClient;

    public DownloadResource() {
        SpacesApplication.inject(this);
        // Injection must come first, because create needs the injected Retrofit instance.
        restClient = retrofit.create(DownloadResourceRestClient.class);
    }

    public Observable<ResponseBody> downloadFile(final String spaceId, final String fileId, final String versionId, final String fileName) {
        // With Retrofit's RxJava adapter, the request is only sent when the returned Observable is
        // subscribed to.
        return restClient.downloadFile(spaceId, fileId, versionId, fileName)
                .doOnEach(new Observer<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                    }

                        @Override
                    public void onError(Throwable e) {
                        // The error event carries the same file identifiers as the start event, so
                        // the two can be matched.
                        new AnalyticsEventBuilder("download_file_error")
                                .setFile(spaceId, fileId, versionId, fileName)
                                .setThrowable(e)
                                .track();
                    }

                        @Override
                    public void onNext(ResponseBody body) {
                        trackDownloadStart( body );
                    }


                    private void trackDownloadStart( ResponseBody body ) {
                        new AnalyticsEventBuilder("start_download_file")
                                .setFile(spaceId, fileId, versionId, fileName)
                                .setCompletedFileStatus(spaceId, fileName, body.contentLength())
                                .track();
                    }
                });
    }

    public Observable<ResponseBody> downloadFile(final FileModel file) {
        return downloadFile(file.getSpaceId(), file.getFileId(), file.getVersionId(), file.getName());
    }

    public Observable<ResponseBody> downloadLinkedFile(final String linkSource, final String externalFileId, final String externalVersionId, final String fileName) {
        return restClient.downloadLinkedFile(linkSource, externalFileId, externalVersionId, fileName).doOnEach(new Observer<ResponseBody>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the space download, this error event records only the throwable and no
                // file identifiers.
                new AnalyticsEventBuilder("download_linked_file_error")
                        .setThrowable(e)
                        .track();
            }

            @Override
            public void onNext(ResponseBody body) {
                trackDownloadStart( body );
            }

            private void trackDownloadStart( ResponseBody body ) {
                new AnalyticsEventBuilder("start_download_linked_file")
                        .setCompletedFileStatus("hightail-folders", fileName, body.contentLength())
                        .track();
            }
        });
    }

    public Observable<ResponseBody> downloadIntegrationFile(final IntegrationFileInfoModel integrationFileModel) {
        // The source's toString value becomes the linkSource path segment, and the version id is
        // sent as the revision segment.
        return downloadLinkedFile(
                integrationFileModel.getSource().toString(),
                integrationFileModel.getExternalFileId(),
                integrationFileModel.getVersionId(),
                integrationFileModel.getName());
    }

    /**
     * Both calls put every argument into the URL path, and Retrofit encodes each value by default,
     * so file names with spaces or slashes stay within one segment.
     */
    public interface DownloadResourceRestClient {

        @Streaming // the body is streamed instead of being buffered in memory
        @GET("api/v1/download/{spaceId}/{fileId}/{versionId}/{fileName}")
        @Headers({"Accept: */*", "Content-Type: */*"})
        public Observable<ResponseBody> downloadFile(@Path("spaceId") String spaceId, @Path("fileId") String fileId, @Path("versionId") String versionId, @Path(value = "fileName") String fileName);

        @Streaming
        @GET("api/v1/download/link/{linkSource}/{link}/{revision}/{fileName}")
        @Headers({"Accept: */*", "Content-Type: */*"})
        Observable<ResponseBody> downloadLinkedFile(@Path("linkSource") String linkSource, @Path("link") String externalId, @Path("revision") String externalVersion, @Path("fileName") String fileName);

    }

}
