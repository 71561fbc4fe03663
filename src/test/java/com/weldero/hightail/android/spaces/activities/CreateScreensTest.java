/*
 * Robolectric tests of the main shell's create menu, run against an ApiStandIn server with a user
 * registered in setup. Each test opens MainNavigationActivity through openMenu and taps a menu
 * entry through openSelector. It then plays every next screen by hand: it builds the activity from
 * the intent that was asked for and feeds that activity's result back with receiveResult.
 * returnToMain hands the selector's result to main and calls settle, so background work reaches
 * the main thread. Results are read from the started upload service intent, from activities
 * started for a result, from the latest dialog, or from the server's list of spaces. The helpers
 * share the fields main and askedForFiles, so openMenu must run before openSelector, and
 * openSelector before returnToMain.
 */
package com.weldero.hightail.android.spaces.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.clans.fab.FloatingActionButton;
import com.weldero.hightail.android.AppLauncher;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.util.FileUtil;
import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.databinding.ActivityMainNavigationBinding;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.pusher.PusherService_;
import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.sendform.ui.SendFormActivityNew_;
import com.weldero.hightail.android.spaces.services.UploadService;
import com.weldero.hightail.android.spaces.services.UploadServiceTest;
import com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The create menu of the main shell: a new space or send from files picked through the file source selector. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncher.LocalApplication.class)
public class CreateScreensTest {
    private ApiStandIn api;
    /**
     * Set by each call of openMenu. The other helpers read it.
     */
    private MainNavigationActivity main;
    /**
     * Set by openSelector, then matched by returnToMain, which hands the selector's result back to
     * main.
     */
    private ShadowActivity.IntentForResult askedForFiles;

    @Before
    public void signedIn() throws Exception {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)"); // set by the runtime on a device
        api = new ApiStandIn().start(0);
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), PusherService_.class));
        StandInSession.pointAppAt(api);
        UserDTO user = new UserDTO();
        user.email = "bo@example.org";
        user.password = "kite-flying";
        user.inletType = "HIGHTAIL_SPACES";
        user.name = "Bo Chen";
        // Blocking on first() makes setup finish only once the registration has answered.
        new UserResource().getApiResource().register(new UserModel(user)).toBlocking().first();
    }

    @After
    public void stopStandIn() throws Exception {
        StandInSession.settleAndStop(api);
    }

    @Test
    public void galleryFilesMakeANewSpaceAndStartTheirUpload() throws Exception {
        Uri picked = UploadServiceTest.deviceFile("photo.txt", "a picture");
        pickFromGallery(openSelector(openMenu().createSpaceButton), picked);
        // Choosing files from the create-space entry makes exactly one space, and onlySpaceId
        // asserts that count.
        assertUpload(onlySpaceId(), picked);
    }

    @Test
    public void sendFilesOpenTheSendFormOnceTheirUploadStarts() throws Exception {
        Uri picked = UploadServiceTest.deviceFile("plan.txt", "a plan");
        pickFromGallery(openSelector(openMenu().sendButton), picked);
        // After the upload starts, main opens the send form for a result under the SEND_SPACE
        // request code.
        ShadowActivity.IntentForResult form = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HtIntent.RequestCode.SEND_SPACE.getCode(), form.requestCode);
        // The form intent is resolved through the package manager, so the check holds however the
        // intent names its target.
        assertEquals(SendFormActivityNew_.class.getName(), main.getPackageManager().resolveActivity(form.intent, 0).activityInfo.name);
        assertUpload(form.intent.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID"), picked);
    }

    @Test
    public void deviceStorageFilesMakeANewSpaceAndStartTheirUpload() throws Exception {
        // Writes a real file to external storage and grants write permission, so the
        // device-storage picker can list it.
        File file = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        Files.write(file.toPath(), "first draft".getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        FileProviderSelectorActivity_ selector = openSelector(openMenu().createSpaceButton);
        clickOption(selector, 0); // device storage
        ShadowActivity.IntentForResult device = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(BackableFilePickerActivity.class.getName(), device.intent.getComponent().getClassName());
        // A copy of the asked-for intent builds the picker, so the recorded request intent is
        // still there for receiveResult below.
        BackableFilePickerActivity picker = Robolectric.buildActivity(BackableFilePickerActivity.class, new Intent(device.intent)).setup().get();
        settle(); // the folder's listing
        RecyclerView list = picker.findViewById(android.R.id.list);
        // Only the visible children of the list are searched, and the row whose name is notes.txt
        // is clicked to select it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView name = item.findViewById(android.R.id.text1);
            if (name != null && "notes.txt".contentEquals(name.getText())) {
                item.performClick();
            }
        }
        picker.findViewById(R.id.nnf_button_ok).performClick();
        assertTrue(picker.isFinishing());
        // Passes the picker's result back to the selector, as the system would on return.
        shadowOf(selector).receiveResult(device.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        returnToMain(selector);
        // The expected Uri is the first ClipData item of the picker's result.
        assertUpload(onlySpaceId(), shadowOf(picker).getResultIntent().getClipData().getItemAt(0).getUri());
    }

    @Test
    public void atTheUnpaidPlansSpaceLimitANewSpaceAsksForAnUpgrade() throws Exception {
        // Three spaces exist before the new one is asked for, which is the number the LITE message
        // says the plan includes.
        for (int i = 0; i < 3; i++) new SpaceResource().createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first();
        pickFromGallery(openSelector(openMenu().createSpaceButton), UploadServiceTest.deviceFile("photo.txt", "a picture"));
        SpacesListScreensTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog upgrade = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your LITE plan includes 3. Upgrade to another plan to create more spaces.", upgrade.getContentView().getText().toString());
    }

    @Test
    public void aFileOverTheUnpaidPlansSizeLimitAsksForAnUpgrade() throws Exception {
        // The file starts empty and is grown in place to 200L << 20 bytes (200 MiB), over a limit
        // of 100L << 20 (100 MiB).
        Uri film = UploadServiceTest.deviceFile("film.txt", "");
        try (RandomAccessFile file = new RandomAccessFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "film.txt"), "rw")) {
            file.setLength(200L << 20);
        }
        pickFromGallery(openSelector(openMenu().createSpaceButton), film);
        SpacesListScreensTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog upgrade = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(upgrade.getTitleView().getText().toString(), upgrade.getTitleView().getText().toString().startsWith("Your Lite account has a file size limit"));
        assertEquals("Your Lite account has a file size limit of " + FileUtil.formatFileSize(100L << 20) + ".", upgrade.getTitleView().getText().toString());   // the plan's limit, not the file's size
        // Hitting the size limit stops the flow before any space is created on the server.
        assertTrue(new SpaceResource().getApiResource().listSpaces(null).toBlocking().first().isEmpty());
    }

    @Test
    public void theOpenCreateMenuDimsTheShellAndFoldsAwayOnBackAndOnAChosenAction() throws Exception {
        CreateActionsMenu menu = openMenu();
        // Reads the data binding of the activity's root view to reach its overlay container.
        ActivityMainNavigationBinding shell = DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        // While the menu is open, the overlay carries the dimming colour.
        assertEquals(main.getColor(R.color.primary_overlay_color), ((ColorDrawable) shell.overlayContainer.getBackground()).getColor());
        // Back closes the menu and clears the overlay, but leaves the activity running.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.floatingActionMenu.isOpened());
        assertEquals(main.getColor(R.color.transparent), ((ColorDrawable) shell.overlayContainer.getBackground()).getColor());
        assertFalse(main.isFinishing());

        tapMenuButton(menu);
        // The scope's createMenuOpen flag follows the menu's open state. Choosing an entry clears
        // it along with the menu.
        assertTrue(main.getScope().createMenuOpen.get());
        openSelector(menu.createSpaceButton);
        assertFalse(menu.floatingActionMenu.isOpened());
        assertFalse(main.getScope().createMenuOpen.get());
    }

    /** The shell's create menu, opened with its menu button. */
    private CreateActionsMenu openMenu() throws Exception {
        // Each call builds a new shell, so main always refers to the one whose menu is open.
        main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        settle(); // the subscription plan
        CreateActionsMenu menu = (CreateActionsMenu) main.getSupportFragmentManager().findFragmentById(R.id.vCreateActionsMenu);
        tapMenuButton(menu);
        assertTrue(menu.floatingActionMenu.isOpened());
        return menu;
    }

    /**
     * Clicks every FloatingActionButton in the menu that is not one of its three entries, then
     * runs the looper so the open or close takes effect.
     */
    private static void tapMenuButton(CreateActionsMenu menu) {
        for (int i = 0; i < menu.floatingActionMenu.getChildCount(); i++) {
            View child = menu.floatingActionMenu.getChildAt(i);
            if (child instanceof FloatingActionButton && child != menu.createSpaceButton && child != menu.sendButton
                    && child != menu.addFilesButton) {
                child.performClick(); // the menu button
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a menu entry and runs the file source selector it asks for. */
    private FileProviderSelectorActivity_ openSelector(View entry) {
        entry.performClick();
        // Records the request so returnToMain can hand the selector's result back under the same
        // request intent.
        askedForFiles = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FileProviderSelectorActivity_.class.getName(),
                main.getPackageManager().resolveActivity(askedForFiles.intent, 0).activityInfo.name);
        // A copy of the intent builds the selector, leaving the recorded request intact.
        FileProviderSelectorActivity_ selector = Robolectric.buildActivity(FileProviderSelectorActivity_.class,
                new Intent(askedForFiles.intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return selector;
    }

    /** The selector's Android file selector option; the test answers as the system's document picker. */
    private void pickFromGallery(FileProviderSelectorActivity_ selector, Uri picked) throws Exception {
        // Position 1 of the selector's list is the Android file selector, and position 0 is device
        // storage.
        clickOption(selector, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
        // Answers the document picker with RESULT_OK and the chosen Uri as the intent's data.
        shadowOf(selector).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        returnToMain(selector);
    }

    private static void clickOption(FileProviderSelectorActivity_ selector, int position) {
        selector.providerList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void returnToMain(FileProviderSelectorActivity_ selector) throws Exception {
        // The selector finishes itself after a choice, and only then is its result read.
        assertTrue(selector.isFinishing());
        shadowOf(main).receiveResult(askedForFiles.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        settle();
    }

    /** The one space on the stand-in. */
    private static String onlySpaceId() {
        // Lists the ALL_SPACES collection on the server and asserts it holds exactly one space.
        List<SpaceSummaryV2Model> spaces = new SpaceResource().getApiResource()
                .listSpaces(CollectionResource.SystemCollection.ALL_SPACES.getId()).toBlocking().first();
        assertEquals(1, spaces.size());
        return spaces.get(0).getSpaceId();
    }

    private static void assertUpload(String spaceId, Uri file) {
        // Started services are queued in order, so the loop pops and skips any that are not the
        // upload action.
        Intent upload;
        do {
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!UploadService.ACTION_UPLOAD.equals(upload.getAction()));
        assertEquals(spaceId, upload.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID"));
        // The upload carries exactly the chosen file for the expected space.
        assertEquals(Collections.singletonList(file), upload.getParcelableArrayListExtra("com.weldero.hightail.android.ARG_FILE_URI_LIST"));
    }

    /** Lets background work finish and its results reach the main thread. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 50 ms sleep and a main-looper idle give about 1.5 s for background
        // results to post and run.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
