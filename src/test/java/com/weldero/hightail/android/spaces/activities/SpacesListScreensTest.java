/*
 * Robolectric tests that drive the main shell's tabs, the space screen, menus and dialogs against
 * a StandInSession, and check the results both on screen and through the API. signIn starts a
 * session whose space holds one file, makes the push service unbindable so that no screen connects
 * to it, and reads the space and file ids. Each test builds its activity through setup. Helpers
 * then select pager tabs, wait for dialog fragments or dialogs, find rows by their visible text
 * and tap views through touch events. waitFor runs the main looper until a condition holds or 15 s
 * pass, and every check that depends on async work goes through it.
 */
package com.weldero.hightail.android.spaces.activities;

import static com.weldero.hightail.android.spaces.app.SpacesApplication.getService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.AppLauncher;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;
import com.weldero.hightail.android.spaces.pusher.PusherService_;
import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu;
import com.weldero.hightail.android.spaces.widget.all_spaces.SentReceivedFragment;
import com.weldero.hightail.android.spaces.widget.all_spaces.SpaceCollectionsFragment;
import com.weldero.hightail.android.spaces.widget.my_hightail.MyHightailFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The shell's tabs, managing a space, adding files, broadcasting; against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncher.LocalApplication.class)
public class SpacesListScreensTest {
    /**
     * Prefix of the intent extra keys, so A + "ARG_FILE_ID" names the file id extra.
     */
    private static final String A = "com.weldero.hightail.android.";
    private StandInSession session;
    private SpaceResource.ApiResource spaces;
    private String spaceId, fileId;

    @Before
    public void signIn() throws Exception {
        session = new StandInSession();
        // bindService calls to this component then fail, so these screens run without a push
        // connection.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), PusherService_.class));
        spaces = getService(SpaceResource.class).getApiResource();
        spaceId = session.space.getId();
        fileId = session.file.getFileId();
    }

    @After
    public void stop() throws Exception {
        session.stop();
    }

    @Test
    public void feedCardOpensTheUploadedFile() throws Exception {
        MainNavigationActivity main = main();
        // Tab 0 is the feed fragment.
        RecyclerView feed = ((MyHightailFragment) tab(main, 0)).dashboardItems;
        waitFor(() -> row(feed, "plan.txt") != null);
        row(feed, "plan.txt").findViewById(R.id.vFeedItemCard).performClick();
        // opened checks that the card started the file screen, and the file id extra names the
        // session's file.
        assertEquals(fileId, opened(main, FileDetailActivity_.class).getStringExtra(A + "ARG_FILE_ID"));
    }

    @Test
    public void feedShowsTheShareOfASpaceWithNoFiles() throws Exception {
        SpaceModel empty = getService(SpaceResource.class).createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first();
        // The empty space is shared with one address, so the feed gets a share card even though
        // the space has no file to preview.
        spaces.addSubscriber(empty.getId(), com.weldero.hightail.android.spaces.model.user.UserModel.createFromEmail("cy@example.org"), null)
                .toBlocking().first();
        MainNavigationActivity main = main();
        RecyclerView feed = ((MyHightailFragment) tab(main, 0)).dashboardItems;
        waitFor(() -> row(feed, "You shared Untitled with cy") != null);   // its card, with no preview to show
    }

    @Test
    public void spacesTabFiltersAndOpensASpace() throws Exception {
        SpaceModel fair = getService(SpaceResource.class).createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first();
        // The list then holds two spaces, the session's and the new one, and only the new one
        // belongs to the collection.
        getService(CollectionResource.class).addSpacesToCollection("Fair", Collections.singletonList(fair.getId())).toBlocking().first();
        MainNavigationActivity main = main();
        SpaceCollectionsFragment list = tab(main, 1);
        waitFor(() -> list.vRecyclerView.getAdapter().getItemCount() == 2);
        list.vCollectionsSelector.performClick();
        RecyclerView collections = dialogList(main, R.id.vCollectionsList, "Fair");
        View row = row(collections, "Fair");
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and then up event at 9 px inside the row's top-left corner, in the list's
            // coordinates, taps the row through the list's own touch handling.
            collections.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getX() + 9, row.getY() + 9, 0));
        }
        // Both counts must reach one, so the filtered adapter and its laid-out children agree.
        waitFor(() -> list.vRecyclerView.getChildCount() == 1 && list.vRecyclerView.getAdapter().getItemCount() == 1);
        list.vRecyclerView.getChildAt(0).findViewById(R.id.vSpaceCard).performClick();
        assertEquals(fair.getId(), opened(main, SpaceDetailActivity.class).getStringExtra(A + "ARG_SPACE_ID"));
    }

    @Test
    public void spacesTabShowsTheSpacesPreview() throws Exception {
        SpaceCollectionsFragment list = tab(main(), 1);
        waitFor(() -> list.vRecyclerView.getChildCount() == 1);
        ImageView preview = list.vRecyclerView.getChildAt(0).findViewById(R.id.vPreviewImage);
        // The preview counts as loaded only when it is shown and its drawable's class has the
        // simple name given, which the image loader sets.
        waitFor(() -> preview.isShown() && preview.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void sentTabShowsTheSendWithItsCounts() throws Exception {
        SpaceSendRequestModel to = SpaceSendRequestModel.create();
        to.setEmails(Collections.singletonList("cy@example.org"));
        spaces.sendSpace(spaceId, to).toBlocking().first();
        // One send to one address and one view of the file should appear on the card as "0
        // downloads, 1 view".
        getService(InsightResource.class).getApiResource().markFileViewed(spaceId, fileId).toBlocking().first();
        // The controller is kept so that the activity can be recreated later in the test.
        ActivityController<MainNavigationActivity> shell = Robolectric.buildActivity(MainNavigationActivity.class).setup();
        SentReceivedFragment sent = tab(shell.get(), 2);
        waitFor(() -> sent.spaceRecyclerView.getChildCount() == 1);
        assertTrue(shows(sent.spaceRecyclerView.getChildAt(0), "0 downloads, 1 view"));

        // The send's menu is there again after a rotation.
        sent.spaceRecyclerView.getChildAt(0).findViewById(R.id.vMenu).performClick();
        String share = shell.get().getString(R.string.share_link);
        // The menu dialog is open once its list shows the share link row; after the recreate, the
        // same lookup finds it again on the new activity.
        dialogList(shell.get(), R.id.vMenuList, share);
        MainNavigationActivity again = shell.recreate().get();
        RecyclerView menu = dialogList(again, R.id.vMenuList, share);

        // Closing the menu while its forward is on the way drops the answer, which would end the app.
        Thread main = Thread.currentThread();
        // Uncaught exceptions on this thread are recorded in crash rather than ending the run; the
        // finally block restores the previous handler.
        Thread.UncaughtExceptionHandler host = main.getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            String sentFiles = CollectionResource.SystemCollection.SENT_FILES.toString();
            // The number of sends before the forward, which the wait below compares against.
            int sends = spaces.listSpaces(sentFiles).toBlocking().first().size();
            row(menu, again.getString(R.string.forward)).performClick();
            ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
            // Running the pending transactions removes the dialog now, so it is gone before the
            // forward's answer arrives.
            again.getSupportFragmentManager().executePendingTransactions();   // closed before the answer comes
            // A longer sent list means the forward reached the API, so its answer is on its way
            // back.
            waitFor(() -> spaces.listSpaces(sentFiles).toBlocking().first().size() > sends);
            long settled = System.currentTimeMillis() + 1500;
            // Keeps running the looper for another 1.5 s, so that a late callback gets its chance
            // to run and to crash.
            waitFor(() -> System.currentTimeMillis() > settled);
        } finally {
            main.setUncaughtExceptionHandler(host);
        }
        assertNull(crash[0]);
        // No screen was started for a result from the forward's answer.
        assertNull(shadowOf(again).peekNextStartedActivityForResult());
    }

    @Test
    public void spaceMenuRenamesAndForwards() throws Exception {
        SpaceDetailActivity detail = openSpace();
        shadowOf(detail).clickMenuItem(R.id.menu_item_rename_space);
        dialog().getInputEditText().setText("Spring fair");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Polls the API until the new name has been saved.
        waitFor(() -> "Spring fair".equals(spaces.getSpaceSummary(spaceId).toBlocking().first().getName()));
        shadowOf(detail).clickMenuItem(R.id.menu_item_forward);
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        IntentForResult send = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(HtIntent.RequestCode.SEND_SPACE.getCode(), send.requestCode);
        // The forward opens the send screen with the SEND_SPACE request code, and its space id
        // extra names a space that the API reports as a send space.
        assertTrue(spaces.getSpaceById(send.intent.getStringExtra(A + "ARG_SPACE_ID")).toBlocking().first().isSendSpace());
    }

    @Test
    public void cardMenuDeletesTheSpace() throws Exception {
        MainNavigationActivity main = main();
        SpaceCollectionsFragment list = openCardMenu(main);
        confirmDelete(main);
        waitFor(() -> list.vRecyclerView.getAdapter().getItemCount() == 0);
        // The card is gone from the list and the API lists no spaces.
        assertTrue(spaces.listSpaces(null).toBlocking().first().isEmpty());
    }

    @Test
    public void deletingAGoneSpaceTellsTheUser() throws Exception {
        MainNavigationActivity main = main();
        openCardMenu(main);
        // The space is deleted through the API after the menu opens, so the delete from the UI
        // then fails.
        spaces.deleteSpace(spaceId).toBlocking().first(); // gone meanwhile
        confirmDelete(main);
        // The error text is formatted with the space's display name and is looked for anywhere in
        // the window.
        waitFor(() -> shows(main.getWindow().getDecorView(), main.getString(R.string.error_deleting_x, session.space.getDisplayName())));
    }

    @Test
    public void addFilesToAChosenSpaceOpensThePicker() throws Exception {
        MainNavigationActivity main = main();
        ((CreateActionsMenu) main.getSupportFragmentManager().findFragmentById(R.id.vCreateActionsMenu)).addFilesButton.performClick();
        // The add-files button first starts a chooser for a space, with the ADD_FILES request
        // code.
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HtIntent.RequestCode.ADD_FILES.getCode(), pick.requestCode);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(A + "ARG_SPACE_ID", spaceId).putExtra(A + "ARG_SPACE_NAME", "Plans"));
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent files = shadowOf(main).getNextStartedActivityForResult().intent;
        // The file screen's toolbar title is the chosen space's name.
        assertEquals("Plans", files.getStringExtra(A + "ARG_TOOLBAR_TITLE"));
    }

    @Test
    public void broadcastingSpacePostsTheViewedFile() throws Exception {
        UserPreferenceResource prefs = getService(UserPreferenceResource.class);
        prefs.setBroadcastingEnabled(true);
        shadowOf(openSpace()).clickMenuItem(R.id.menu_item_broadcast);
        assertTrue(prefs.isBroadcasting());
        Robolectric.buildActivity(FileDetailActivity_.class, HtIntent.fileDetailIntent(
                session.space.getUrl(), spaceId, fileId, "", "")).setup();
        waitFor(() -> !session.api.getBroadcasts().isEmpty());
        String posted = session.api.getBroadcasts().get(0).toString();
        // The first posted broadcast names the space id and has the file id as a path segment of
        // its link.
        assertTrue(posted, posted.contains("\"spaceId\":\"" + spaceId) && posted.contains("/" + fileId + "/"));
    }

    @Test
    public void spaceCardsShowTheSendBarOnlyOnAPlanWithSends() throws Exception {
        ActivityController<MainNavigationActivity> app = Robolectric.buildActivity(MainNavigationActivity.class).setup();
        SpaceCollectionsFragment list = tab(app.get(), 1);
        waitFor(() -> sendBar(list) == View.VISIBLE);
        // Away from the app, the account moves to a plan without sends and the space is renamed.
        app.pause().stop();
        // The account's plan is switched to one with sends disabled.
        session.api.setPlan("ann@example.org", "Basic", "sendEnabled", false);
        // Renaming the space makes the reloaded list draw its card again.
        spaces.renameSpace(session.space, "Spring fair").toBlocking().first();
        // Back in the app, the list reloads and draws the renamed card again, which asks for the plan's features: first
        // the stored ones (with sends), then the API's, which are stored before they are handed on. Nothing else asks,
        // so once the store holds the new plan, both are on their way to the card.
        app.restart().resume();
        // A new resource reads what is stored, not what the card was given.
        SubscriptionResource plan = new SubscriptionResource();
        waitFor(() -> {
            EntitlementsModel stored = plan.getEntitlements().toBlocking().first();
            return stored != null && !stored.isSendEnabled();
        });
        shadowOf(Looper.getMainLooper()).idle(); // the card has been handed the stored features at least
        waitFor(() -> sendBar(list) == View.GONE);
    }

    /** The visibility of the send bar on the first card of the list (-1 while there is none). */
    private static int sendBar(SpaceCollectionsFragment list) {
        // The holder is null while position 0 is not laid out.
        RecyclerView.ViewHolder card = list.vRecyclerView.findViewHolderForAdapterPosition(0);
        return card == null ? -1 : card.itemView.findViewById(R.id.vSpaceHighLightBar).getVisibility();
    }

    static MainNavigationActivity main() {
        // setup takes the activity through to resumed.
        return Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
    }

    private static Intent opened(Activity from, Class<?> screen) {
        // Takes the next started activity off the queue, so each call checks a different start.
        Intent open = shadowOf(from).getNextStartedActivity();
        // Resolving the intent through the package manager covers implicit intents too; the
        // resolved class must be the expected screen.
        assertEquals(screen.getName(), from.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        return open;
    }

    private SpaceDetailActivity openSpace() throws Exception {
        SpaceDetailActivity detail = Robolectric.buildActivity(SpaceDetailActivity.class,
                HtIntent.spaceDetailIntent(null, spaceId, SpaceSummaryV2Model.SpaceQueryType.SPACE)).setup().get();
        waitFor(() -> detail.getScope().contentVisible.get());
        // After the content shows, 300 ms more of looper time passes before the caller clicks menu
        // items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return detail;
    }

    static SpaceCollectionsFragment openCardMenu(MainNavigationActivity main) throws Exception {
        SpaceCollectionsFragment list = tab(main, 1);
        waitFor(() -> list.vRecyclerView.getChildCount() == 1);
        // Waits for exactly one card, then finds the card's more-actions icon.
        View card = list.vRecyclerView.getChildAt(0), more = card.findViewById(R.id.vMoreActionsIcon);
        int[] at = new int[2], icon = new int[2];
        card.getLocationInWindow(at);
        more.getLocationInWindow(icon);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {   // a tap on the card's more icon
            // The icon's window position minus the card's window position gives the icon's
            // position in the card, and 9 px is added to land inside the icon: a card at (0, 200)
            // with its icon at (300, 220) is tapped at (309, 29).
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, icon[0] - at[0] + 9, icon[1] - at[1] + 9, 0));
        }
        return list;
    }

    private static void confirmDelete(MainNavigationActivity main) throws Exception {
        String delete = main.getString(R.string.delete);
        // Picks Delete from the card menu, then confirms in the dialog that follows.
        row(dialogList(main, R.id.vMenuList, delete), delete).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    static RecyclerView dialogList(MainNavigationActivity main, int id, String text) throws Exception {
        // A one-slot array lets the lambda hand back the list it found.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("dialog");
            // Either the fragment or its view may not exist yet, and both cases are treated as not
            // found.
            list[0] = f == null || f.getView() == null ? null : f.getView().findViewById(id);
            // Returns only once a row showing the text has been laid out, not just when the list
            // exists.
            return list[0] != null && row(list[0], text) != null;
        });
        return list[0];
    }

    static MaterialDialog dialog() throws Exception {
        // Waits for the most recent dialog to be a MaterialDialog and to be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static <T extends Fragment> T tab(MainNavigationActivity main, int position) throws Exception {
        ((ViewPager) main.findViewById(R.id.vViewPager)).setCurrentItem(position);
        // This is the tag FragmentPagerAdapter gives a page's fragment: the pager id and the
        // position, joined by colons.
        String tag = "android:switcher:" + R.id.vViewPager + ":" + position;
        Fragment[] f = new Fragment[1];
        waitFor(() -> (f[0] = main.getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0].isResumed());
        // The cast is unchecked, so a wrong type at the caller fails only where the result is
        // used.
        return (T) f[0];
    }

    static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, and the first match is returned.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // TextView matches with a case-insensitive contains, so a row matches when any of its
        // texts holds the given text.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Runs the main looper until done; fails after 15 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            // Each round advances the main looper by 50 ms of virtual time and sleeps 20 ms of
            // real time, and the condition is checked before the first round.
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
