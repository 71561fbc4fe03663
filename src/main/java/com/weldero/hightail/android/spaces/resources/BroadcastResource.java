/*
 * Posts share links for a space's files to a broadcast endpoint through a Retrofit client.
 * broadcastFileLink and broadcastVersionedFileLink build the link with DeepLinkUtil, log it, and
 * pass it to broadcastLink. broadcastLink checks the user's broadcasting preference and, if it is
 * on, sends the device's Android ID together with the link. The result is an Observable<Void>
 * whose items carry no data and only signal completion.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;
import android.provider.Settings;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.broadcast.SpaceBroadcastRequestDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.DeepLinkUtil;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.functions.Func1;
import rx.Observable;

public class BroadcastResource {

    private static final String TAG = BroadcastResource.class.getSimpleName();

    /**
     * Created in the constructor from the injected Retrofit, so it is usable only after injection
     * has finished.
     */
    private BroadcastResourceRestClient restClient;

    public interface BroadcastResourceRestClient {
        /**
         * The space id goes into the URL path and the DTO is sent as the JSON body.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("api/v1/broadcast/{spaceId}")
        Observable<ResponseBody> broadcast(@Path("spaceId") String spaceId, @Body SpaceBroadcastRequestDTO broadcastModel);
    }

    // Injectable services/objects
    @Inject
    public Retrofit retrofit;
    @Inject
    public UserPreferenceResource userPreferenceResource;
    @Inject
    public LogService logService;
    @Inject
    public Context context;

    public BroadcastResource( ) {
        // Must run before retrofit.create, because the retrofit field is null until injection
        // fills it.
        SpacesApplication.inject(this);
        this.restClient = retrofit.create(BroadcastResourceRestClient.class);
    }

    public Observable<Void> broadcastLink(String spaceId, String hightailLink) {
        // The preference is read each time the method is called, so a change takes effect on the
        // next broadcast.
        if (userPreferenceResource.isBroadcastingEnabled()) {
            SpaceBroadcastRequestDTO broadcastRequestDTO = new SpaceBroadcastRequestDTO(getAndroidId(context), hightailLink);
            return this.restClient.broadcast(spaceId, broadcastRequestDTO).map(
                    new Func1<ResponseBody, Void>() {
                        @Override
                        public Void call(ResponseBody responseBody) {
                            // Logs the response object and maps it to null, so subscribers get one
                            // null item for each response.
                            SpacesApplication.getLogService().d(TAG, "[broadcast]" + responseBody);
                            return null;
                        }
                    }
            );
        }
        // When broadcasting is off, no request is made and a single null is emitted, so callers
        // can subscribe the same way in both cases.
        return Observable.just((Void) null);
    }

    /**
     * Broadcast a link to a file.
     */
    public Observable<Void> broadcastFileLink(SpaceModel space, FileModel file) {
        String hightailLink = DeepLinkUtil.buildFileLink(space, file);
        logService.d(TAG, "[broadcastFileLink]" + hightailLink);
        return broadcastLink(space.getId(), hightailLink);
    }
    public Observable<Void> broadcastVersionedFileLink(SpaceModel space, FileModel file, String absoluteUrl) {
        // Unlike broadcastFileLink, the link is built from the space URL and the file's id,
        // version id and name plus the given absolute URL.
        String hightailLink = DeepLinkUtil.buildAnnotatedLink(space.getUrl(), file.getFileId(), file.getVersionId(), file.getName(), absoluteUrl);
        logService.d(TAG, "[broadcastFileLink]" + hightailLink);
        return broadcastLink(space.getId(), hightailLink);
    }

    private String getAndroidId(Context context) {
        // Reads the device's ANDROID_ID from secure settings through the context's content
        // resolver; it identifies the sender in the request DTO.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
