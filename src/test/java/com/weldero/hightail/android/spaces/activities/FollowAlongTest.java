/*
 * Robolectric tests that open real screens against a StandInSession and check that a comment can
 * be pinned and unpinned, and that a listening viewer follows a broadcast to another file. signIn
 * creates the session, reads its space id and starts the push service, which both tests share;
 * stop destroys the service and then ends the session. The first test pins a comment through its
 * card's popup menu, confirms the pin through the API, finds the comment in a space's pinned view
 * and unpins it there. The second test turns on listening, opens a file viewer, broadcasts a link
 * to a second file and waits for the viewer to switch to it. The helpers find data-binding objects
 * in a view tree and poll conditions while running the main looper.
 */
package com.weldero.hightail.android.spaces.activities;

import static com.weldero.hightail.android.spaces.app.SpacesApplication.getService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.*;
import android.widget.ListView;

import androidx.databinding.*;

import com.pusher.client.channel.Channel;
import com.weldero.hightail.android.AppLauncher;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.*;
import com.weldero.hightail.android.spaces.app.*;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel;
import com.weldero.hightail.android.spaces.model.integration.FileLinkRequestDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.pusher.*;
import com.weldero.hightail.android.spaces.resources.*;
import com.weldero.hightail.android.spaces.widget.file_detail.FileDetailFragment;

import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Pinning a comment (J20) and following a broadcast (J39), against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncher.LocalApplication.class)
public class FollowAlongTest {
    private StandInSession session;
    /**
     * Created in signIn; the second test reads its pusher field to reach the user channel, and
     * stop destroys it.
     */
    private ServiceController<PusherService_> pusher;
    private String spaceId;

    @Before
    public void signIn() throws Exception {
        session = new StandInSession();
        spaceId = session.space.getId();
        // The host's part: the service starts (and connects to the push stand-in), and a bind gets its binder.
        pusher = Robolectric.buildService(PusherService_.class).create();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Binds to the service's component now get this binder, so the screens and the test share
        // one service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PusherService_.class), pusher.get().onBind(null));
    }

    @After
    public void stop() throws Exception {
        pusher.destroy();
        session.stop();
    }

    @Test
    public void pinnedCommentIsInThePinnedTabUntilUnpinned() throws Exception {
        DiscussionResource.ApiResource api = getService(DiscussionResource.class).getApiResource();
        // The thread is created through the API rather than the UI, with the current user as its
        // author.
        DiscussionThreadModel thread = api.createThread(spaceId, new DiscussionThreadModel(
                getService(UserResource.class).getCurrentUser().toBlocking().first(), spaceId, "Plans", "First")).toBlocking().first();
        ActivityDiscussionThreadBinding comments = binding(Robolectric.buildActivity(DiscussionThreadActivity.class,
                HtIntent.discussionThreadIntent(session.space.getUrl(), spaceId, thread.getThreadId(), "Plans", null))
                .setup().get().getWindow().getDecorView(), ActivityDiscussionThreadBinding.class);
        // scan is depth-first, so this is the first comment card in child order; its Pin row is
        // then tapped.
        menu(binding(comments.recyclerView, DiscussionCommentCardBinding.class).menuButton, R.id.action_pin);
        // Waits until the API reports exactly one pinned comment, so the pin has reached the
        // server before another screen reads it.
        waitFor(() -> api.listPinnedComments(spaceId, null, 20).toBlocking().first().size() == 1);

        SpacePinnedViewBinding pinned = binding(spaceDetail().getWindow().getDecorView(), SpacePinnedViewBinding.class);
        DiscussionPinnedCommentCardBinding card = binding(pinned.recyclerView, DiscussionPinnedCommentCardBinding.class);
        // The menu opens on the card's menu icon, not on the author's avatar.
        assertEquals(R.id.vMenuOptions, card.menuButton.getId());
        menu(card.menuButton, R.id.action_remove_pin);
        // An empty adapter shows that the open list dropped the card after the unpin, with no
        // reload of the screen.
        waitFor(() -> pinned.recyclerView.getAdapter().getItemCount() == 0);
        assertTrue(api.listPinnedComments(spaceId, null, 20).toBlocking().first().isEmpty());
    }

    @Test
    public void listenerFollowsABroadcastToItsFile() throws Exception {
        UserPreferenceResource prefs = getService(UserPreferenceResource.class);
        prefs.setBroadcastingEnabled(true);
        SpaceDetailActivity detail = spaceDetail();
        // Listen is clicked only once the space's content is visible.
        waitFor(() -> detail.getScope().contentVisible.get());
        shadowOf(detail).clickMenuItem(R.id.menu_item_listen);
        assertTrue(prefs.isListening());

        FileDetailFragment viewer = (FileDetailFragment) Robolectric.buildActivity(FileDetailActivity_.class,
                HtIntent.fileDetailIntent(null, spaceId, session.file.getFileId(), "", "")).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.vFileDetailFragmentContainer);
        // A selected file in the pager means the viewer has finished loading.
        waitFor(() -> viewer.pager.getSelectedFile() != null);
        // A second file in the space (a link to the first).
        String other = getService(UploadResource.class).linkFile(spaceId, FileLinkRequestDTO.fromFileModel(session.file))
                .toBlocking().first().getFileId();

        // A broadcast of a file link (from another device of the account), pushed to the viewer's user channel.
        Channel channel = pusher.get().pusher.getChannel(getService(UserResource.class).getCurrentUserId());
        // With Pusher, an event sent before the subscription completes is not delivered to it, so
        // the broadcast waits for the subscription.
        waitFor(() -> channel.isSubscribed());
        String url = "/space/" + session.space.getUrl() + "/" + other + "/v/plan.txt";
        getService(BroadcastResource.class).broadcastLink(spaceId, url).toBlocking().first();
        // The viewer switches to the linked file, and the preferences then hold the broadcast URL
        // as the startup URL.
        waitFor(() -> other.equals(viewer.pager.getSelectedFile().getFileId()));
        assertEquals(url, prefs.getStartupUrl());
    }

    private SpaceDetailActivity spaceDetail() {
        return Robolectric.buildActivity(SpaceDetailActivity.class,
                HtIntent.spaceDetailIntent(null, spaceId, SpaceSummaryV2Model.SpaceQueryType.SPACE)).setup().get();
    }

    /** Taps a card's menu frame, then the item's row in the popup. */
    private static void menu(View menuButton, int id) {
        ((View) menuButton.getParent()).performClick();
        // The popup's content is a ListView of menu items. The row whose id matches is clicked,
        // with its position passed as the row id too. If no row matches, nothing is clicked, and
        // the caller's next waitFor fails after 15 s.
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((MenuItem) rows.getAdapter().getItem(i)).getItemId() == id) rows.performItemClick(null, i, i);
        }
    }

    /** Waits for a binding of the type under root. */
    private static <B> B binding(View root, Class<B> type) throws Exception {
        // Polls until the binding appears, then scans once more to return it.
        waitFor(() -> scan(root, type) != null);
        return type.cast(scan(root, type));
    }

    /**
     * Depth-first: returns the root's own binding if it has the type, otherwise the first match
     * among its children in order, or null. The loop ends at the first match. Each child's result
     * overwrites b, so the last check keeps a null result from a child that has no match.
     */
    private static Object scan(View root, Class<?> type) {
        Object b = DataBindingUtil.getBinding(root);
        for (int i = 0; !type.isInstance(b) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            b = scan(((ViewGroup) root).getChildAt(i), type);
        }
        return type.isInstance(b) ? b : null;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is real time, 15 s from the first check. A condition that is already true
        // returns before the looper runs at all.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue(System.currentTimeMillis() < end);
            // Each round advances the main looper by 50 ms of virtual time, then sleeps 20 ms of
            // real time so that background threads can finish their work.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
