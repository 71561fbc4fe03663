/*
 * Runs the upload service against an ApiStandIn server, with a new user signed in before each
 * test. The service object is built by Robolectric but not started. UploadService's static
 * starters only queue an intent, and runStartedService takes that intent and runs onHandleIntent
 * on the test thread. Files on the device are given as content URIs that DocumentsProvider
 * describes and the shadow content resolver opens. Upload listener callbacks and EventBus
 * notification events both append to one list, so the asserts check their order too.
 */
package com.weldero.hightail.android.spaces.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.OpenableColumns;
import android.content.Intent;
import android.net.Uri;

import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.upload.UploadModel;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Background upload, resume and download through the upload service, against the API stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {
    private ApiStandIn api;
    private Application app;
    /**
     * The generated UploadService_ subclass, whose onHandleIntent the tests call directly.
     */
    private UploadService_ service;
    /**
     * Written by both the space listener and onEvent, in the order they fire.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        api = signInAtStandIn();
        app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate only, and intents are handed to it by hand.
        service = Robolectric.buildService(UploadService_.class).create().get();
        // EventBus.getDefault() is process-wide, so the registration is undone in stopStandIn.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(NotificationEvent event) {
        // Each event is recorded as its type, a space and its message, as in "ERROR Upload
        // failed".
        results.add(event.type + " " + event.message);
    }

    /** Starts the API stand-in on 127.0.0.1, points the app at it and signs a new user in through the app's resources. */
    public static ApiStandIn signInAtStandIn() throws Exception {
        // Passes no drives folder.
        return signInAtStandIn(null);
    }

    /** The same, with a stand-in whose drives serve this folder. */
    public static ApiStandIn signInAtStandIn(File drives) throws Exception {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)"); // what the runtime sets on a device
        ApiStandIn api = new ApiStandIn(drives).start(0);
        // The environment must be set before pointAppAt, which writes the push port into the
        // current environment's settings.
        SpacesApplication.setEnvironment(EnvironmentManager.EnvironmentType.LOCAL);
        StandInSession.pointAppAt(api);
        UserDTO user = new UserDTO();
        user.email = "ann@example.org";
        user.password = "sand-castle";
        user.name = "Ann Lee";
        user.inletType = "HIGHTAIL"; // the stand-in keeps what sign-up sends; sign-in needs one
        new UserResource().getApiResource().register(new UserModel(user)).toBlocking().first();
        // The returned session is not kept here; the tests make their later calls through the
        // app's resources.
        new AuthResource().login(new BasicAuthDTO("ann@example.org", "sand-castle")).toBlocking().first();
        return api;
    }

    @After
    public void stopStandIn() throws Exception {
        // Unregistered before the server stops, so events posted while it settles and after it are
        // not added to this test's list.
        EventBus.getDefault().unregister(this);
        StandInSession.settleAndStop(api);
    }

    private void listenTo(final String spaceId) {
        // The listener is tied to one space id through getSpaceId, and it records "uploaded" or
        // "error".
        service.addSpaceUploadsListener(new UploadService.SpaceUploadsListener() {
            @Override public void onFilesUploadedSuccessfully() { results.add("uploaded"); }
            @Override public String getSpaceId() { return spaceId; }
            @Override public void onFilesUploadError() { results.add("error"); }
        });
    }

    /** Runs the intent that the app started, as the host would. */
    private void runStartedService() {
        // The shadow application hands back the next intent the code started, so the test fails
        // here if nothing was started.
        Intent intent = shadowOf(app).getNextStartedService();
        // The intent must target the generated service class, the one the host would start.
        assertEquals(UploadService_.class.getName(), intent.getComponent().getClassName());
        // Runs synchronously on the test thread, so every callback and event is in results before
        // the asserts.
        service.onHandleIntent(intent);
    }

    /** A document that another app offers through its content provider, as a picker or the gallery returns it. */
    public static Uri deviceFile(String name, String text) throws Exception {
        // The file is written under the app's cache directory with the given name, which is also
        // the path DocumentsProvider reads its size from.
        final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Robolectric.setupContentProvider(DocumentsProvider.class, "device.documents");
        Uri uri = Uri.parse("content://device.documents/" + name);
        // The shadow resolver serves openInputStream for this URI from the file, since the
        // provider has no openFile of its own.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // The supplier cannot throw a checked exception, so a missing file is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    /** The device's part: a provider of the documents above, with their names and sizes. */
    public static class DocumentsProvider extends ContentProvider {
        private File file(Uri uri) { return new File(getContext().getCacheDir(), uri.getLastPathSegment()); }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // One row with the name and byte length, whatever projection or selection is asked
            // for; for "a.txt" holding "x" this gives ("a.txt", 1).
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{uri.getLastPathSegment(), file(uri).length()});
            return c;
        }
        /**
         * Every document is reported as text/plain.
         */
        @Override public String getType(Uri uri) { return "text/plain"; }
        /**
         * Writes are not supported: insert gives null, and delete and update report no rows
         * changed.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void anUploadTheStandInRefusesIsReportedAsAnError() throws Exception {
        // The listener watches the same id the upload targets, and no space with that id exists on
        // the server.
        listenTo("no-such-space");
        UploadService.startUpload(app, Collections.singletonList((deviceFile("a.txt", "x"))), "no-such-space");
        runStartedService();
        // The listener's "error" has to come before the notification event for the list to match.
        assertEquals(java.util.Arrays.asList("error", "ERROR Upload failed"), results);
    }

    @Test
    public void resumesAPendingUpload() throws Exception {
        String spaceId = new SpaceResource().createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first().getId();
        // The upload is only built and saved to the database, not started, so the saved record is
        // what resume has to find.
        UploadModel pending = UploadModel.createFromFileUri(app, spaceId, (deviceFile("later.txt", "kept for later")));
        pending.getDto().save();
        UploadService.resume(app);
        runStartedService();
        // Asking the server for the space's files shows the upload arrived, once, under the device
        // file's name.
        List<FileModel> files = new FileResource().getApiResource().listFiles(spaceId).toBlocking().first();
        assertEquals(1, files.size());
        assertEquals("later.txt", files.get(0).getName());
    }
}
