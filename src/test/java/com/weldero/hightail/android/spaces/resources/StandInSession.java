package com.weldero.hightail.android.spaces.resources;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.databinding.adapters.ImageBindings;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;
import com.weldero.hightail.android.spaces.model.config.BaseUrlsDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.services.EnvironmentManager;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Test set-up: the API stand-in on 127.0.0.1 as the app's `local` environment, a user signed in through the app, one
 * space made through the app, and one file put into it the way the upload endpoint takes it.
 */
public class StandInSession {
    public final ApiStandIn api;
    public final String sessionId;
    public final SpaceModel space;
    public final FileModel file;

    public StandInSession() throws Exception {
        api = new ApiStandIn().start(0);
        // Each test starts the app anew, as a new process does; the image bindings' loader, which they keep in a
        // static field, is the new app's, the one its sign-in gives the session.
        Field loader = ImageBindings.class.getDeclaredField("assetLoader");
        loader.setAccessible(true);
        loader.set(null, null);
        SpacesApplication.setEnvironment(EnvironmentManager.EnvironmentType.LOCAL);
        pointAppAt(api);

        UserDTO user = new UserDTO();
        user.email = "ann@example.org";
        user.password = "sand-castle";
        user.name = "Ann Lee";
        user.inletType = "HIGHTAIL_SPACES"; // as the app's registration form sends it
        new UserResource().getApiResource().register(new UserModel(user)).toBlocking().first();
        sessionId = new AuthResource().login(new BasicAuthDTO(user.email, user.password)).toBlocking().first().getSessionId();
        // What StartUpActivity loads at the app's start: the file types the server previews.
        SpacesApplication.getService(FilePreviewResource.class).fetchSupportedFileTypes().toBlocking().first();
        space = new SpaceResource().createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first();

        byte[] data = "Plan for the spring fair".getBytes(StandardCharsets.UTF_8);
        Request upload = new Request.Builder()
                .url(api.getBaseUrl() + (api.getBaseUrl().endsWith("/") ? "" : "/") + "api/v1/upload/" + space.getId())
                .header("Authorization", sessionId)
                .header("X-Resumable-Identifier", "plan-1")
                .header("X-File-Name", "plan.txt")
                .post(RequestBody.create(MediaType.parse("text/plain"), data))
                .build();
        String fileId;
        try (Response r = new OkHttpClient().newCall(upload).execute()) {
            fileId = new com.google.gson.JsonParser().parse(r.body().string()).getAsJsonObject().get("fileId").getAsString();
        }
        file = new FileResource().getApiResource().fetchFile(space.getId(), fileId).toBlocking().first();
    }

    public void stop() throws InterruptedException {
        settleAndStop(api);
    }

    /**
     * Lets what the screens still load come in while the stand-in answers, then stops it: a load that failed on a
     * stopped stand-in would post its error to the main looper of the next test.
     */
    public static void settleAndStop(ApiStandIn api) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        api.stop();
    }

    /**
     * Points every base URL of the app at the stand-in, as the app does with the server's answer at its start, and the
     * push client at the stand-in's push port.
     */
    public static void pointAppAt(ApiStandIn api) {
        BaseUrlsDTO urls = new BaseUrlsDTO();
        urls.api = urls.web = urls.content = urls.upload = urls.download = urls.preview = urls.billing = urls.folders = api.getBaseUrl();
        SpacesApplication.setBaseUrls(urls);
        SpacesApplication.getEnvironment().getDto().pusher.port = api.getPushPort();
    }
}
