/*
 * Each test starts a fresh ApiStandIn on a system-chosen port, points the app at it, registers a
 * random user and creates one space through the app's resources. It then drives a single screen by
 * taps, typed text or editor actions, and reads the outcome back through those same resources.
 * Asynchronous work is synchronized with three helpers: get subscribes to an Observable and waits
 * for a value or an error, await polls a condition for up to 10 seconds, and idle runs the main
 * looper 20 times with short sleeps. All three run the main looper, because results are delivered
 * on it. start builds an activity through setup and idles, and binding reaches the data binding of
 * an activity's layout.
 */
package com.weldero.hightail.android.spaces.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.InputConnection;
import android.widget.AutoCompleteTextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.ActivityShareFormBinding;
import com.weldero.hightail.android.spaces.model.subscriber.SubscriberModel;
import com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu;
import com.weldero.hightail.android.spaces.widget.dialog.ShareOptionsMenuDialog;

import androidx.databinding.DataBindingUtil;

import com.weldero.hightail.android.databinding.ActivitySpaceDetailBinding;
import com.weldero.hightail.android.databinding.SpaceDetailHeaderViewBinding;

import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.DiscussionResource;
import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.EnvironmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The space screens against the API stand-in: each test runs a job through the app's
 * own screens and resources, as a freshly registered user.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceScreensTest {
    /**
     * A new server for each test, stopped in stopApi.
     */
    private ApiStandIn api;

    /**
     * The space created in setup, which most tests open or share.
     */
    private SpaceModel space;

    @Before
    public void startApi() throws Exception {
        // Port 0 lets the system pick a free port, so tests don't collide on a fixed one.
        api = new ApiStandIn().start(0);
        SpacesApplication.setEnvironment(EnvironmentManager.EnvironmentType.LOCAL);
        StandInSession.pointAppAt(api);
        signUpAndCreateSpace();
    }

    @After
    public void stopApi() throws Exception {
        // Every test ends here, including failed ones, so each test's server is stopped.
        StandInSession.settleAndStop(api);
    }

    /** Signs up a new user (which signs in) and makes a space, through the app's resources. */
    private void signUpAndCreateSpace() {
        UserDTO user = new UserDTO();
        // Eight characters of a random UUID give each test an address no earlier run has
        // registered.
        user.email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        user.password = "secret123";
        user.name = "Tester";
        get(service(UserResource.class).getApiResource().register(new UserModel(user)));
        // Runs after register, so the space is created in the new user's name.
        space = get(service(SpaceResource.class).createSpace(SpaceModel.SpaceType.SPACE));
    }

    @Test
    public void theNameFieldAndTheTabsSitBelowTheBarAndTheFieldRenamesTheSpace() {
        SpaceDetailActivity activity = start(SpaceDetailActivity.class,
                HtIntent.spaceDetailIntent(null, space.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE)).get();
        await(() -> activity.getScope().contentVisible.get());

        // Below the bar: the field labelled with the space's name, which the header's binding fills with the name
        // (its descriptionEdit), then the tabs.
        idle();
        ActivitySpaceDetailBinding screen = binding(activity);
        SpaceDetailHeaderViewBinding header = (SpaceDetailHeaderViewBinding) screen.spaceHeaderStub.getBinding();
        assertEquals("Space name", header.descriptionEdit.getHint().toString());
        assertEquals(activity.getScope().title.get(), header.descriptionEdit.getText().toString());
        // Only the y coordinates are compared. The field must start at or below the bar's bottom
        // edge, and the tabs at or below the field's bottom edge.
        int[] bar = new int[2], name = new int[2], tabs = new int[2];
        screen.toolbar.getLocationInWindow(bar);
        header.descriptionEdit.getLocationInWindow(name);
        screen.tabLayout.getLocationInWindow(tabs);
        assertTrue(name[1] >= bar[1] + screen.toolbar.getHeight());
        assertTrue(screen.tabLayout.isShown() && tabs[1] >= name[1] + header.descriptionEdit.getHeight());

        // A tap on the name field lets the user type a new name, which the space takes.
        float x = name[0] + header.descriptionEdit.getWidth() / 2f, y = name[1] + header.descriptionEdit.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP with the same time form a tap. It is sent through the root view so it
        // reaches whatever view lies at that point.
        screen.getRoot().getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getRoot().getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertTrue(header.descriptionEdit.hasFocus());
        header.descriptionEdit.setText("Spring fair");
        // The DONE action submits the new name, and the loop below polls the server's summary
        // until the name changes.
        header.descriptionEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> "Spring fair".equals(get(service(SpaceResource.class).getApiResource().getSpaceSummary(space.getId())).getName()));
    }

    @Test
    public void aDiscussionStartedWithTheSpaceScreensButtonIsPostedAndOpened() {
        SpaceDetailActivity screen = start(SpaceDetailActivity.class,
                HtIntent.spaceDetailIntent(null, space.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE)).get();
        await(() -> screen.getScope().contentVisible.get());
        idle();
        ActivitySpaceDetailBinding binding = binding(screen);
        binding.tabLayout.getTabAt(2).select();   // the discussions
        idle();
        // Clicks every FloatingActionButton among the menu's children.
        FloatingActionMenu menu = ((CreateActionsMenu) screen.getSupportFragmentManager().findFragmentById(R.id.vCreateActionsMenu)).floatingActionMenu;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton) menu.getChildAt(i).performClick();   // the menu's button
        }
        // Robolectric only records the started activity, so the test builds the DiscussionActivity
        // itself from that intent.
        DiscussionActivity activity = start(DiscussionActivity.class, shadowOf(screen).getNextStartedActivity()).get();
        ActivityDiscussionBindingAccess views = new ActivityDiscussionBindingAccess(activity);

        views.headline("Kick-off");
        assertFalse(views.canSubmit());   // a message is needed too
        views.message("Let's start");
        assertTrue(views.canSubmit());
        views.submit();

        // The form finishes once the thread is posted, and it then starts the thread screen.
        await(activity::isFinishing);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.weldero.hightail.android.ACTION_OPEN_DISCUSSION_THREAD", opened.getAction());
        List<DiscussionThreadModel> threads = get(service(DiscussionResource.class).getApiResource()
                .listThreads(space.getId(), null, 10, 0));
        // Exactly one thread must exist, so a second submission would fail this check.
        assertEquals(1, threads.size());
        assertEquals("Kick-off", threads.get(0).getHeadline());
    }

    @Test
    public void threadShowsItsCommentsAndPostsAReply() {
        // The current user is needed as the author of the thread made directly through the API.
        UserModel me = get(service(UserResource.class).getCurrentUser().first());
        DiscussionThreadModel thread = get(service(DiscussionResource.class).getApiResource()
                .createThread(space.getId(), new DiscussionThreadModel(me, space.getId(), "Plans", "First")));
        DiscussionThreadActivity activity = start(DiscussionThreadActivity.class, HtIntent.discussionThreadIntent(
                space.getUrl(), space.getId(), thread.getThreadId(), "Plans", null)).get();

        // The thread's first message, "First", is its only comment until the reply is posted.
        await(() -> activity.getScope().comments.size() == 1);
        assertEquals("Plans", activity.getScope().getThreadHeadline());

        // An empty reply is not sent; a real one is, and the thread reloads with it.
        postReply(activity, "   ");
        postReply(activity, "Second");
        await(() -> activity.getScope().comments.size() == 2);
        // The reply comes second, after the opening message.
        assertEquals("Second", activity.getScope().comments.get(1).getComment());
    }

    @Test
    public void shareFormMakesTheSpacePublicWhenNoOneIsNamed() {
        // No person is named before Share is tapped, and the check below is that the space became
        // public.
        Intent intent = HtIntent.shareFormIntent(null, space.getId(), "My space", true);
        Activity activity = start(ShareFormActivity.class, intent).get();

        clickShare((ShareFormActivity) activity);

        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SpaceSummaryV2Model summary = get(service(SpaceResource.class).getApiResource().getSpaceSummary(space.getId()));
        assertTrue(summary.isPublic());
    }

    @Test
    public void shareFormOpensTheSpaceWithTheAccessPickedInItsOptions() {
        ShareFormActivity activity = start(ShareFormActivity.class, HtIntent.shareFormIntent(null, space.getId(), "My space", true)).get();
        ActivityShareFormBinding binding = binding(activity);

        // Opens the options dialog. One ACTION_DOWN at (10, 10) inside the Can comment only row is
        // enough to pick it and update the form's title.
        binding.shareOptionContainer.performClick();
        idle();
        android.view.View row = ShadowDialog.getLatestDialog().findViewById(R.id.vCanCommentOnlyOption);
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle();
        assertEquals(activity.getString(R.string.can_comment_only), binding.titleText.getText().toString());

        clickShare(activity);
        await(activity::isFinishing);
        SpaceModel shared = get(service(SpaceResource.class).getApiResource().getSpaceById(space.getId()));
        // The space's public role must be exactly the one the picked option maps to.
        assertEquals(ShareOptionsMenuDialog.ShareOption.CAN_COMMENT_ONLY.getRole(), shared.getPublicRole());
    }

    @Test
    public void shareFormAddsThePersonTypedToTheSpace() {
        SpaceResource.ApiResource spaces = service(SpaceResource.class).getApiResource();
        get(spaces.addSubscriber(space.getId(), UserModel.createFromEmail("cy@example.org"), null));   // someone the search can find
        ShareFormActivity activity = start(ShareFormActivity.class, HtIntent.shareFormIntent(null, space.getId(), "My space", false)).get();
        ActivityShareFormBinding binding = binding(activity);
        AutoCompleteTextView people = binding.contactsView.vContactsCompletionView;
        // The window count is taken before the tap, so any popup the tap opened would raise it.
        int windows = WindowManagerGlobal.getInstance().getWindowViews().size();
        int[] at = new int[2];
        people.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {   // a tap, not a long press
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 20, at[1] + 20, 0));
        }
        // Advances the main looper by a second, so a popup scheduled with a delay would already be
        // showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(windows, WindowManagerGlobal.getInstance().getWindowViews().size());   // no paste button over the field

        // Text is committed one character at a time through an input connection, as a keyboard
        // sends it.
        InputConnection keyboard = people.onCreateInputConnection(new EditorInfo());
        for (char c : "cy".toCharArray()) keyboard.commitText(String.valueOf(c), 1);
        await(() -> people.getAdapter().getCount() > 0);   // the field's search suggests the member it finds
        // Deletes the two characters before the cursor, "cy", so only the address typed next
        // remains.
        keyboard.deleteSurroundingText(2, 0);
        // The trailing comma ends the token, so the field turns the address into a person.
        for (char c : "bob@example.org,".toCharArray()) keyboard.commitText(String.valueOf(c), 1);
        clickShare(activity);
        await(activity::isFinishing);
        List<SubscriberModel> members = get(spaces.listSubscribers(space.getId()));
        assertTrue(members.stream().anyMatch(m -> "bob@example.org".equals(m.getEmail())));
    }

    @Test
    public void shareFormDropsAPersonWhoseAddressIsNotValid() {
        ShareFormActivity activity = start(ShareFormActivity.class, HtIntent.shareFormIntent(null, space.getId(), "My space", false)).get();
        ActivityShareFormBinding binding = binding(activity);
        AutoCompleteTextView people = binding.contactsView.vContactsCompletionView;
        people.requestFocus();
        InputConnection keyboard = people.onCreateInputConnection(new EditorInfo());
        for (char c : "dan@example".toCharArray()) keyboard.commitText(String.valueOf(c), 1);
        // The DONE action makes the field turn "dan@example", which has no top-level domain, into
        // a person that is then rejected.
        people.onEditorAction(EditorInfo.IME_ACTION_DONE);   // the field makes a person of the text

        await(() -> activity.findViewById(R.id.snackbar_text) != null);   // why the person vanished
        // The rejected person has been removed from the field's objects.
        assertTrue(binding.contactsView.vContactsCompletionView.getObjects().isEmpty());
    }

    @Test
    public void shareFormRefusesToShareWithNoOne() {
        Intent intent = HtIntent.shareFormIntent(null, space.getId(), "My space", false);
        ShareFormActivity activity = start(ShareFormActivity.class, intent).get();

        clickShare(activity);

        await(() -> activity.findViewById(com.weldero.hightail.android.R.id.snackbar_text) != null);   // the refusal's notice
        assertEquals(activity.getString(com.weldero.hightail.android.R.string.invalid_email_please_try_again),
                ((android.widget.TextView) activity.findViewById(com.weldero.hightail.android.R.id.snackbar_text)).getText().toString());
        // A refused share leaves the form open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchFindsTheSpaceAndKeepsTheQueryInHistory() {
        SearchActivity_ activity = start(SearchActivity_.class, new Intent("com.weldero.hightail.android.ACTION_OPEN_SEARCH")).get();

        activity.searchText.setText("Untitled");
        activity.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        androidx.recyclerview.widget.RecyclerView spaces = activity.viewPager.findViewById(com.weldero.hightail.android.R.id.vSearchResultsCollection);

        await(() -> spaces.getAdapter().getItemCount() == 1);
        // The query just searched for is the newest history entry.
        assertEquals("Untitled", service(SearchResource.class).getHistory().get(0));
    }

    @Test
    public void selectSpaceReturnsTheChosenSpace() {
        SelectSpaceActivity activity = start(SelectSpaceActivity.class,
                new Intent("com.weldero.hightail.android.ACTION_OPEN_SELECT_SPACE")).get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(com.weldero.hightail.android.R.id.vSearchResultsCollection);

        // Waiting for more than one adapter item and more than one laid-out child makes child 1
        // safe to take. The check below expects it to be the space made in setup.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        list.getChildAt(1).findViewById(com.weldero.hightail.android.R.id.vItemInfoContainer).performClick();
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(space.getId(), shadowOf(activity).getResultIntent().getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID"));
    }

    //
    // helpers

    private static void postReply(DiscussionThreadActivity activity, String text) {
        com.weldero.hightail.android.databinding.ActivityDiscussionThreadBinding binding = binding(activity);
        binding.replyText.setText(text);
        binding.replyText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /** The binding of the activity's layout. */
    private static <B extends androidx.databinding.ViewDataBinding> B binding(Activity activity) {
        // The first child of the content frame is the inflated layout's root. A binding of a
        // different type fails with a ClassCastException where it is assigned.
        return DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void clickShare(ShareFormActivity activity) {
        ActivityShareFormBinding binding = binding(activity);
        // The share link view is the form's Share button, so this submits the form.
        binding.shareOptionLink.performClick();
    }

    /** The new-discussion form, reached through its binding. */
    private static final class ActivityDiscussionBindingAccess {
        final com.weldero.hightail.android.databinding.ActivityDiscussionBinding binding;

        ActivityDiscussionBindingAccess(Activity activity) {
            binding = binding(activity);
        }

        void headline(String s) { binding.headlineText.setText(s); idle(); }
        void message(String s) { binding.messageText.setText(s); idle(); }
        /**
         * The form shows the share text only once it can be sent, so its visibility stands for
         * whether submitting is allowed.
         */
        boolean canSubmit() { return binding.shareText.getVisibility() == android.view.View.VISIBLE; }
        void submit() { binding.shareText.performClick(); }
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup moves the activity through create, start, resume and visible. The idle then runs
        // what those posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    private static <T> T service(Class<T> type) {
        return SpacesApplication.getService(type);
    }

    /** Waits for the first value, running the main looper meanwhile (results arrive on it). */
    private static <T> T get(Observable<T> observable) {
        // Slot 0 holds the value and slot 1 the error. A source that completes without a value, or
        // emits null, leaves both empty until await times out.
        final Object[] result = new Object[2];
        observable.subscribe(t -> result[0] = t, e -> result[1] = e);
        await(() -> result[0] != null || result[1] != null);
        if (result[1] != null) throw new AssertionError(result[1]);
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    private static void idle() {
        // About 200 ms in all. The sleeps let background threads post results, which the next
        // round then runs.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void await(Callable<Boolean> condition) {
        // A 10-second deadline. fail throws an AssertionError, which is not an Exception, so it
        // passes the catch unchanged, while errors from the condition and interrupts are wrapped.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
