/*
 * Drives the file detail screen under Robolectric, using a StandInSession that supplies the space
 * and file named in each intent. Each test builds FileDetailActivity_ from
 * HtIntent.fileDetailIntent and then polls through waitFor. waitFor advances the main looper's
 * clock so that posted and delayed work runs while replies arrive on other threads. The first test
 * checks the pager's selected file, the loaded preview and the copied link. The second presses
 * back, takes the activity through teardown and reads the space's view count through
 * InsightResource. signIn runs before each build and stop ends the session after each test.
 */
package com.weldero.hightail.android.spaces.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.pusher.PusherService_;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.widget.file_detail.FileDetailFragment;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens a file of a space on the file detail screen, shows its preview from the stand-in, copies its link, and leaves. */
@RunWith(RobolectricTestRunner.class)
public class FileDetailActivityTest {
    private StandInSession session;

    @Before
    public void signIn() throws Exception {
        session = new StandInSession();
        // The host's part: Pusher's servers can't be reached here, so its service is not bound.
        Application app = RuntimeEnvironment.getApplication();
        // With the component declared unbindable, Robolectric makes bindService for PusherService_
        // return false, so screens that bind it still come up.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PusherService_.class));
    }

    @After
    public void stop() throws Exception {
        session.stop();
    }

    /** Runs the main looper, with its clock, until done or 15 s have passed. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // The loop ends at whichever comes first: the condition, or 15000 ms of wall-clock time.
        // It never fails on timeout, so the assertion after each call is what reports a miss.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            // Each round moves the looper's clock 50 ms, so delayed callbacks fire. The real sleep
            // then gives worker threads time to deliver their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void opensTheFileShowsItsPreviewAndCopiesItsLink() throws Exception {
        // setup() takes the activity through create, start and resume, which attaches its
        // fragments. The last two intent arguments are empty strings.
        final FileDetailActivity activity = Robolectric.buildActivity(FileDetailActivity_.class, HtIntent.fileDetailIntent(
                session.space.getUrl(), session.space.getId(), session.file.getFileId(), "", "")).setup().get();
        final FileDetailFragment fragment = (FileDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.vFileDetailFragmentContainer);
        // The pager is filled asynchronously, so getSelectedFile stays null until the file list
        // has loaded.
        waitFor(() -> fragment.pager.getSelectedFile() != null);
        assertEquals(session.file.getFileId(), fragment.pager.getSelectedFile().getFileId());

        // The page shows the preview that Picasso, through AssetLoader, loaded from the stand-in's preview URL.
        waitFor(() -> {
            ImageView page = activity.findViewById(R.id.vPageImage);
            return page != null && page.getDrawable() != null
                    && page.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
        ImageView page = activity.findViewById(R.id.vPageImage);
        assertEquals("PicassoDrawable", page.getDrawable().getClass().getSimpleName());
        // A non-zero width and height show that the page went through measure and layout with the
        // image in place.
        assertTrue("the preview's page has a size", page.getWidth() > 0 && page.getHeight() > 0);

        // clickMenuItem goes through the activity's options-menu handling, as a tap on the toolbar
        // item would.
        shadowOf(activity).clickMenuItem(R.id.menu_item_copy_link);
        waitFor(() -> ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip itself is the failure message, so a mismatch shows what was actually copied.
        // Only item 0's text is checked for the file id.
        assertTrue(String.valueOf(clipboard.getPrimaryClip()),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(session.file.getFileId()));
    }

    @Test
    public void backLeavesTheFileScreen() throws Exception {
        ActivityController<FileDetailActivity_> controller = Robolectric.buildActivity(FileDetailActivity_.class, HtIntent.fileDetailIntent(
                session.space.getUrl(), session.space.getId(), session.file.getFileId(), "", "")).setup();
        FileDetailActivity activity = controller.get();
        // The file's page is a fragment of the activity, shown in the pager.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());

        // onBackPressed only marks the activity finishing. Robolectric does not run the rest of
        // the lifecycle on its own, so the controller drives pause, stop and destroy next.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy(); // as the host takes a finishing screen down
        // Leaving the file reports it viewed.
        InsightResource insights = new InsightResource();
        // The report is sent after teardown, so the summary is fetched again on each poll. A count
        // of exactly 1 means this single visit was recorded.
        waitFor(() -> insights.getApiResource().getSpaceShareSummary(session.space.getId()).toBlocking().first().getViews() == 1);
        assertEquals(1, insights.getApiResource().getSpaceShareSummary(session.space.getId()).toBlocking().first().getViews());
    }
}
