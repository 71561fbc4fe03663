/*
 * Drives the app's screens under Robolectric against the local API held by a StandInSession, then
 * checks the outcome on the server or on the device. Each test builds an activity or service, uses
 * waitFor to let asynchronous loads land, clicks a menu item, dialog button or view, and asserts
 * on the clipboard, a started intent, a saved file or a list fetched back. signIn creates the
 * session and registers the test on the default EventBus, so onEvent can record notifications into
 * notices until stop unregisters it and stops the session. call makes raw HTTP requests as another
 * client would, while fileNames reads through the app's own resource. find, tickBox and fileCards
 * walk the view tree.
 */
package com.weldero.hightail.android.spaces.activities;

import static com.weldero.hightail.android.spaces.activities.SpacesListScreensTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.weldero.hightail.android.AppLauncher;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.FileCardBinding;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.pusher.PusherService_;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.services.UploadService;
import com.weldero.hightail.android.spaces.services.UploadServiceTest;
import com.weldero.hightail.android.spaces.services.UploadService_;
import com.weldero.hightail.android.spaces.widget.all_spaces.SpaceCollectionsFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Predicate;

import okhttp3.*;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** Unfollow from a card, copy a space's link, download and delete from the file menu, upload into an open space, send the files ticked there; against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncher.LocalApplication.class)
public class SpaceActionsTest {
    /**
     * The Robolectric application, whose shadow exposes posted notifications, started services and
     * granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInSession session;
    /**
     * Kept as a synchronized Vector because onEvent can be called on the thread that posts the
     * event, while waitFor reads the list from the test thread.
     */
    private final List<String> notices = new Vector<>();

    @Before
    public void signIn() throws Exception {
        session = new StandInSession();
        // Makes any bindService to the push service fail, so the screens run without it.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PusherService_.class));
        // Must be paired with the unregister in stop, or the shared default bus would keep
        // delivering events to this test instance after it ends.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(NotificationEvent event) { // runs before the progress notification is cancelled
        // Records the titles of the notifications posted at that moment, then one line "message
        // actionType directoryPath" for the event. In the download test, the second event finds
        // one notification titled plan.txt, which gives the list "Downloading 1 file NONE null",
        // "plan.txt", "Saved plan.txt OPEN_DIRECTORY <dir>".
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) notices.add(n.extras.getString(Notification.EXTRA_TITLE));
        notices.add(event.message + " " + event.actionType + " " + event.directoryPath);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        // The test is unregistered first, so nothing still posting events during shutdown reaches
        // notices.
        session.stop();
    }

    @Test
    public void memberUnfollowsASharedSpaceFromItsCard() throws Exception {
        // Registers a second user, cy, and pulls the session id out of the raw JSON by splitting
        // on `sessionId":"` and then on the next quote. Later calls send that id as the
        // Authorization header.
        String cy = call("POST", "users/register", null, "{'email':'cy@example.org','password':'tide-pool'}").split("sessionId\":\"")[1].split("\"")[0];
        // The first "id" field in the response body is taken as the new space's id.
        String shared = call("POST", "spaces", cy, "{}").split("\"id\":\"")[1].split("\"")[0];
        call("PUT", "spaces/" + shared + "/subscribers", cy, "{'subscribers':[{'userEmail':'ann@example.org'}]}");
        // Puts a file named list.txt into the shared space through the upload endpoint. The
        // identifier and name travel as headers, and the text "list" is the body.
        call("POST", "upload/" + shared, cy, "list", "X-Resumable-Identifier", "l1", "X-File-Name", "list.txt");
        new SpaceResource().getApiResource().deleteSpace(session.space.getId()).toBlocking().first(); // lists the shared one only
        MainNavigationActivity main = main();
        SpaceCollectionsFragment list = openCardMenu(main);
        String unfollow = main.getString(R.string.unfollow);
        // Picks the Unfollow row from the card's menu list, then confirms it in the dialog that
        // follows.
        row(dialogList(main, R.id.vMenuList, unfollow), unfollow).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // The card disappearing shows the list reloaded after the unfollow.
        waitFor(() -> list.vRecyclerView.getAdapter().getItemCount() == 0);
        // Checks on the server side that ann is no longer among the subscribers listed to cy.
        assertFalse(call("GET", "spaces/" + shared + "/subscribers", cy, null).contains("ann@"));
    }

    @Test
    public void spaceMenuCopiesTheSpaceLink() throws Exception {
        SpaceDetailActivity detail = Robolectric.buildActivity(SpaceDetailActivity.class, HtIntent.spaceDetailIntent(
                null, session.space.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE)).setup().get();
        // The menu actions work on the loaded space, so the test waits until the content is shown.
        waitFor(() -> detail.getScope().contentVisible.get());
        shadowOf(detail).clickMenuItem(R.id.menu_item_copy_link);
        String link = app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The link is built from the space's url key, not its id: base URL + "/space/" + url.
        assertEquals(session.api.getBaseUrl() + "/space/" + session.space.getUrl(), link);
    }

    @Test
    public void spaceMenuOffersPublicAccessOnlyOnAPlanThatHasIt() throws Exception {
        String editAccess = "com.weldero.hightail.android.ARG_IS_EDIT_SPACE_ACCESS";
        assertFalse(shareFormAsked().getBooleanExtra(editAccess, true)); // the unpaid plan
        // Changes the plan on the server only. The app's copy of the plan changes after the next
        // sign-in.
        session.api.setPlan("ann@example.org", "Pro");
        new AuthResource().login(new BasicAuthDTO("ann@example.org", "sand-castle")).toBlocking().first(); // the plan comes with the sign-in
        assertTrue(shareFormAsked().getBooleanExtra(editAccess, false));
    }

    /**
     * Opens the space, taps Share, and returns the intent the screen started for a result, which
     * is the share form's.
     */
    private Intent shareFormAsked() throws Exception {
        SpaceDetailActivity detail = Robolectric.buildActivity(SpaceDetailActivity.class, HtIntent.spaceDetailIntent(
                null, session.space.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE)).setup().get();
        waitFor(() -> detail.getScope().contentVisible.get());
        shadowOf(detail).clickMenuItem(R.id.menu_item_share_space);
        return shadowOf(detail).getNextStartedActivityForResult().intent;
    }

    @Test
    public void fileMenuDownloadsTheFile() throws Exception {
        // Grants write permission and mounts external storage so the download can be written to
        // the public Downloads folder.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileDetailActivity detail = Robolectric.buildActivity(FileDetailActivity_.class, HtIntent.fileDetailIntent(
                session.space.getUrl(), session.space.getId(), session.file.getFileId(), "", "")).setup().get();
        // the menu is bound once file and space are in; binding hides "rename"
        waitFor(() -> shadowOf(detail).getOptionsMenu().findItem(R.id.menu_item_rename_file) != null
                && !shadowOf(detail).getOptionsMenu().findItem(R.id.menu_item_rename_file).isVisible());
        shadowOf(detail).clickMenuItem(R.id.menu_item_download);
        // Robolectric records started services rather than running them, so the intent is taken
        // here and checked for the download action.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.ACTION_DOWNLOAD, download.getAction());
        Robolectric.buildService(UploadService_.class, download).create().startCommand(0, 1); // as the host runs it
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "plan.txt");
        // 24 is the byte length of "Plan for the spring fair" in UTF-8 (4+1+3+1+3+1+6+1+4). The
        // test waits for the full length because the file is written off the test thread.
        waitFor(() -> saved.length() == 24);
        assertEquals("Plan for the spring fair", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        // The test waits for all three notices and for every notification to be cancelled, so the
        // comparison below sees the final list.
        waitFor(() -> notices.size() == 3 && shadowOf(app.getSystemService(NotificationManager.class)).size() == 0);
        assertEquals(Arrays.asList("Downloading 1 file NONE null", "plan.txt", "Saved plan.txt OPEN_DIRECTORY " + saved.getParent()), notices);
    }

    @Test
    public void fileMenuDeletesTheFile() throws Exception {
        FileDetailActivity detail = Robolectric.buildActivity(FileDetailActivity_.class, HtIntent.fileDetailIntent(
                session.space.getUrl(), session.space.getId(), session.file.getFileId(), "", "")).setup().get();
        waitFor(() -> shadowOf(detail).getOptionsMenu().findItem(R.id.menu_item_rename_file) != null
                && !shadowOf(detail).getOptionsMenu().findItem(R.id.menu_item_rename_file).isVisible());
        shadowOf(detail).clickMenuItem(R.id.menu_item_delete_file);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Polls the space's listing at depth 1 until the file's id no longer appears.
        waitFor(() -> !call("GET", "files/" + session.space.getId() + "?depth=1", session.sessionId, null).contains(session.file.getFileId()));
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for every card
    public void aFileUploadedIntoTheOpenSpaceJoinsItsList() throws Exception {
        // Uploading notes.txt before the screen opens makes the list start with two cards.
        call("POST", "upload/" + session.space.getId(), session.sessionId, "Call the harbour", "X-Resumable-Identifier", "n1", "X-File-Name", "notes.txt");
        SpaceDetailActivity detail = Robolectric.buildActivity(SpaceDetailActivity.class, HtIntent.spaceDetailIntent(
                null, session.space.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE)).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The cards must appear exactly in this order, as fileCards reads them from the tree.
        waitFor(() -> fileCards(screen).equals(Arrays.asList("notes.txt", "plan.txt")));
        // Starts an upload of a new device file into the space that is already open, then runs the
        // service by hand as in the download test.
        UploadService.startUpload(app, Collections.singletonList(UploadServiceTest.deviceFile("atlas.txt", "Roads to the coast")), session.space.getId());
        Robolectric.buildService(UploadService_.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1); // on its own thread, as the host runs it
        // atlas.txt must join the open list at the top without the screen being rebuilt.
        waitFor(() -> fileCards(screen).equals(Arrays.asList("atlas.txt", "notes.txt", "plan.txt")));
    }

    @Test
    public void aFileTickedInTheOpenSpaceIsSharedAsALink() throws Exception {
        SpaceDetailActivity detail = openSpaceAndTickTheFile();
        detail.findViewById(R.id.vSendViaLinkText).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The started activity wraps the share intent under EXTRA_INTENT, and that intent's text
        // is the link.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        // The last path segment of the link is a space url key. It is resolved back to a space,
        // which must hold only the ticked file.
        String linked = new SpaceResource().getApiResource().getSpaceByUrl(link.substring(link.lastIndexOf('/') + 1)).toBlocking().first().getId();
        assertEquals(Collections.singletonList("plan.txt"), fileNames(linked));
        // Runs what is still queued on the main looper, so the deselection has happened before the
        // check box is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tickBox(detail).isChecked());   // the sent file is no longer selected
    }

    @Test
    public void aFileTickedInTheOpenSpaceGoesIntoANewSend() throws Exception {
        SpaceDetailActivity detail = openSpaceAndTickTheFile();
        detail.findViewById(R.id.vSendFilesText).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Intent form = shadowOf(detail).getNextStartedActivityForResult().intent;   // the send form completes the new send
        // The form receives the new send's id as ARG_SPACE_ID. The file is copied into it
        // asynchronously, hence the wait.
        String send = form.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID");
        waitFor(() -> fileNames(send).equals(Collections.singletonList("plan.txt")));
    }

    /** Opens the space and ticks its file's card, which selects the file to send. */
    private SpaceDetailActivity openSpaceAndTickTheFile() throws Exception {
        SpaceDetailActivity detail = Robolectric.buildActivity(SpaceDetailActivity.class, HtIntent.spaceDetailIntent(
                null, session.space.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE)).setup().get();
        // isShown is true only when the box and all its ancestors are visible, so the click lands
        // on a card that is actually on screen.
        waitFor(() -> tickBox(detail) != null && tickBox(detail).isShown());
        tickBox(detail).performClick();
        return detail;
    }

    private static List<String> fileNames(String spaceId) {
        List<String> names = new ArrayList<>();
        for (FileModel f : new FileResource().getApiResource().listFiles(spaceId).toBlocking().first()) names.add(f.getName());
        return names;
    }

    /** The check box of the screen's first file card. */
    private static CheckBox tickBox(Activity screen) {
        // A check box counts only when its parent is the root of a FileCardBinding. This leaves
        // out any other check boxes on the screen.
        return (CheckBox) find(screen.getWindow().getDecorView(), v -> v instanceof CheckBox
                && DataBindingUtil.findBinding((View) v.getParent()) instanceof FileCardBinding);
    }

    /** The first view in the tree that matches. */
    private static View find(View view, Predicate<View> match) {
        // Searches depth first, testing a parent before its children. It returns null when no view
        // matches.
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** The names on the file cards that a screen shows. */
    private static List<String> fileCards(View view) {
        List<String> names = new ArrayList<>();
        // getBinding looks only at the view's own binding, unlike findBinding, so each card is
        // counted once at its root. Names come out in tree order.
        if (DataBindingUtil.getBinding(view) instanceof FileCardBinding) names.add(((FileCardBinding) DataBindingUtil.getBinding(view)).fileNameText.getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) names.addAll(fileCards(((ViewGroup) view).getChildAt(i)));
        return names;
    }

    /** A call to the stand-in as another user's client would make it. */
    private String call(String method, String path, String sid, String json, String... headers) throws Exception {
        // Paths are joined under /api/v1/. A null sid sends an empty Authorization header, and a
        // null json sends no body. Single quotes are turned into double quotes, so JSON can be
        // written inside Java strings.
        Request.Builder r = new Request.Builder().url(session.api.getBaseUrl() + "/api/v1/" + path).header("Authorization", sid == null ? "" : sid)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json.replace('\'', '"')));
        // Extra headers come as name/value pairs. An odd count would index past the end of the
        // array.
        for (int i = 0; i < headers.length; i += 2) r.header(headers[i], headers[i + 1]);
        try (Response answer = new OkHttpClient().newCall(r.build()).execute()) {
            String body = answer.body().string();
            // A failed status fails the test with the response body as its message. The response
            // is closed by try-with-resources either way.
            assertTrue(body, answer.isSuccessful());
            return body;
        }
    }
}
