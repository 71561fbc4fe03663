/*
 * Walks from the provider selector into IntegratedFilePickerActivity under Robolectric, against an
 * ApiStandIn signed in through UploadServiceTest. The first test uploads a file into a new space
 * through UploadService and opens the account's own provider. It connects that provider by
 * answering its page with the ManageOAuthConnectionsActivityTest helpers, browses into the space
 * and downloads the file back through the same service. The second test hands a temporary folder
 * to signInAtStandIn and checks that the Dropbox picker lists its entries. settle follows each
 * step so main-thread work and network replies have landed. Teardown stops whichever server api
 * holds.
 */
package com.weldero.hightail.android.spaces.activities;

import static com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivityTest.find;
import static com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivityTest.providerPageAnswers;
import static com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivityTest.settle;
import static com.weldero.hightail.android.spaces.activities.SpacesListScreensTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.UploadService;
import com.weldero.hightail.android.spaces.services.UploadServiceTest;
import com.weldero.hightail.android.spaces.services.UploadService_;
import com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The account's own folders and a drive's: connect them, browse them on the API stand-in, download a file. */
@RunWith(RobolectricTestRunner.class)
public class IntegratedFilePickerActivityTest {
    private ApiStandIn api;

    @After
    public void stopStandIn() throws Exception {
        StandInSession.settleAndStop(api);
    }

    /**
     * Measuring and laying the list out at 1000x2000 makes the RecyclerView create its child
     * views. Only rows inside that area are searched. Names must match exactly, and a missing row
     * fails with its text.
     */
    private static View row(View root, String text) {
        RecyclerView list = root.findViewById(android.R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child.findViewById(android.R.id.text1);
            if (name != null && text.contentEquals(name.getText())) return child;
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void browsesTheAccountsFoldersAndDownloadsAFile() throws Exception {
        api = UploadServiceTest.signInAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        String spaceId = new SpaceResource().createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first().getId();
        UploadService.startUpload(app, Collections.singletonList(UploadServiceTest.deviceFile("notes.txt", "first draft")), spaceId);
        Robolectric.buildService(UploadService_.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1); // on its own thread, as the host runs it
        FileResource files = new FileResource();
        // The upload runs off the main thread, so the space's file list is polled until it is
        // non-empty.
        waitFor(() -> !files.getApiResource().listFiles(spaceId).toBlocking().first().isEmpty());

        FileProviderSelectorActivity_ selector = Robolectric.buildActivity(FileProviderSelectorActivity_.class).setup().get();
        settle();
        // Selecting an option opens the provider's authorization dialog, which providerPageAnswers
        // then completes from its web view.
        selector.selectOption(FileProviderOption.createSorted(OAuthProviderModel.Name.hightail, selector.getOptions()));
        settle();
        providerPageAnswers(api);
        settle();
        // The selector starts the picker for a result, so the intent comes from the for-result
        // queue.
        Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(IntegratedFilePickerActivity.class.getName(), pick.getComponent().getClassName());

        IntegratedFilePickerActivity picker = Robolectric.buildActivity(IntegratedFilePickerActivity.class, pick).setup().get();
        settle();
        View root = picker.getWindow().getDecorView();
        row(root, "Untitled").performClick(); // the space, as a folder
        settle();
        // The row's checkbox selects the file, where a tap on the row itself, as with the space
        // above, opens it.
        row(root, "notes.txt").findViewById(R.id.checkbox).performClick();
        settle();

        // The file is saved under the public Downloads folder, so write permission and a mounted
        // state are set before the menu action.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((Toolbar) root.findViewById(R.id.nnf_picker_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_download, 0);
        // The menu action only starts UploadService with ACTION_DOWNLOAD; the service is then
        // built and run by hand, as for the upload.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.ACTION_DOWNLOAD, download.getAction());
        Robolectric.buildService(UploadService_.class, download).create().startCommand(0, 1);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.txt");
        // 11 is the UTF-8 byte length of "first draft", so the wait ends only when the whole file
        // has been written.
        waitFor(() -> saved.length() == 11);
        assertArrayEquals("first draft".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aDropboxConnectedFromThePickerListsTheFolderGivenToTheStandIn() throws Exception {
        // The temporary folder holds one file and one subfolder, which are the two names the
        // picker must show.
        File drive = Files.createTempDirectory("drive").toFile();
        Files.write(new File(drive, "budget.txt").toPath(), "rent, food".getBytes(StandardCharsets.UTF_8));
        new File(drive, "Photos").mkdir();
        api = UploadServiceTest.signInAtStandIn(drive);

        FileProviderSelectorActivity_ selector = Robolectric.buildActivity(FileProviderSelectorActivity_.class).setup().get();
        settle();
        selector.selectOption(FileProviderOption.createSorted(OAuthProviderModel.Name.dropbox, selector.getOptions()));
        settle();
        providerPageAnswers(api);
        settle();
        IntegratedFilePickerActivity picker = Robolectric.buildActivity(IntegratedFilePickerActivity.class,
                shadowOf(selector).getNextStartedActivityForResult().intent).setup().get();
        settle();
        View root = picker.getWindow().getDecorView();
        // row throws when a name is missing, so these two calls are the assertions.
        row(root, "Photos");
        row(root, "budget.txt");
    }
}
