/*
 * Robolectric tests that changes made on the API outside the app reach the app through
 * PusherService_, which applies them and posts events on the default EventBus. Setup signs in,
 * creates the service, registers its binder with the shadow application so a bind can find it, and
 * opens MainNavigationActivity. It then waits until the user's and the organisation's channels are
 * subscribed. Each test makes a change with a plain OkHttp client carrying the session id, or
 * directly on ApiStandIn. It then polls the collected events or the screen for the result. The
 * test instance subscribes to the bus itself, and onEvent collects everything posted into the
 * posted list.
 */
package com.weldero.hightail.android.spaces.pusher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pusher.client.channel.Channel;
import com.weldero.hightail.android.AppLauncher;
import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.databinding.SpaceDiscussionsViewBinding;
import com.weldero.hightail.android.spaces.activities.MainNavigationActivity;
import com.weldero.hightail.android.spaces.activities.SpaceDetailActivity;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.pusher.events.OrganizationPolicyUpdatedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDeletedEvent;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Changes made through the API stand-in reach the app through the push stand-in, on the channels the app listens on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncher.LocalApplication.class)
public class PusherServiceTest {
    private ApiStandIn api;
    private String sessionId;
    private ServiceController<PusherService_> service;
    /**
     * CopyOnWriteArrayList lets onEvent add from whichever thread posts while posted() iterates on
     * the test thread.
     */
    private final List<Object> posted = new CopyOnWriteArrayList<>();

    @Before
    public void signInAndListen() throws Exception {
        api = new ApiStandIn().start(0);
        StandInSession.pointAppAt(api);
        UserDTO user = new UserDTO();
        user.email = "ann@example.org";
        user.password = "sand-castle";
        new UserResource().getApiResource().register(new UserModel(user)).toBlocking().first();
        // The session id is kept for fromAnotherDevice, which sends it as the Authorization
        // header.
        sessionId = new AuthResource().login(new BasicAuthDTO(user.email, user.password)).toBlocking().first().getSessionId();
        // Registering before the service is created means no event posted during setup is missed.
        EventBus.getDefault().register(this);

        // The host's part: the service starts (and connects to the push stand-in), and a bind gets its binder.
        service = Robolectric.buildService(PusherService_.class).create();
        Application app = RuntimeEnvironment.getApplication();
        // The bind then gets the created service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PusherService_.class), service.get().onBind(null));
        // The main screen: its spaces list binds the service and listens on the current user's and organisation's channels.
        Robolectric.buildActivity(MainNavigationActivity.class).setup();
        UserPreferenceResource prefs = SpacesApplication.getService(UserPreferenceResource.class);
        // Waits for each channel in turn, up to 500 rounds of idle plus 10 ms each; if one never
        // subscribes, its name becomes the failure message.
        for (String channel : new String[]{prefs.getSpacesUserId(), prefs.getOrgId()}) {
            for (int i = 0; i < 500 && !subscribed(channel); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(channel, subscribed(channel));
        }
    }

    private boolean subscribed(String channel) {
        // A null channel counts as not subscribed.
        Channel c = service.get().pusher.getChannel(channel);
        return c != null && c.isSubscribed();
    }

    @After
    public void stop() throws Exception {
        // EventBus.getDefault() is shared across tests, so this instance must leave it, or later
        // events would still be delivered to it.
        EventBus.getDefault().unregister(this);
        service.destroy();
        StandInSession.settleAndStop(api);
    }

    @Subscribe
    public void onEvent(Object event) {
        posted.add(event);
    }

    /** An API call with the account's session, made without the app. */
    private void fromAnotherDevice(String method, String path, String json) throws Exception {
        // DELETE passes null json and so gets no body; OkHttp refuses a null body for POST, so
        // POST callers must pass json.
        Request call = new Request.Builder().url(api.getBaseUrl() + path).header("Authorization", sessionId)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response r = new OkHttpClient().newCall(call).execute()) {
            // A status other than 200 fails the test here, before any wait for an event.
            assertEquals(200, r.code());
        }
    }

    /** Waits for the event that the service posts. */
    private <T> T posted(Class<T> posts) throws InterruptedException {
        // Each round rescans everything posted so far and returns the first instance of the class;
        // after 500 rounds of 10 ms it returns null.
        for (int i = 0; i < 500; i++) {
            for (Object o : posted) if (posts.isInstance(o)) return posts.cast(o);
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void spaceDeletedRemovesTheStoredSpaceAndIsPosted() throws Exception {
        SpaceResource spaces = new SpaceResource();
        SpaceModel space = spaces.createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first();
        assertNotNull(spaces.getDatabaseResource().findSpace(space.getId()).toBlocking().first());

        // Deleted from another device of the same account: the API call carries the session, not the app.
        fromAnotherDevice("DELETE", "/api/v1/spaces/" + space.getId(), null);
        SpaceDeletedEvent event = posted(SpaceDeletedEvent.class);
        // The event must name the deleted space and the account that deleted it.
        assertEquals(space.getId(), event.spaceId);
        assertEquals("ann@example.org", event.deletingUser.email);
        // The stored space must already be gone by the time the event is seen.
        assertNull(spaces.getDatabaseResource().findSpace(space.getId()).toBlocking().first());
    }

    @Test
    public void orgPolicyUpdateFetchesTheOrgPoliciesStoresThemAndIsPosted() throws Exception {
        UserPreferenceResource prefs = SpacesApplication.getService(UserPreferenceResource.class);
        // No org options are stored at the start, so any value seen afterwards comes from the
        // update.
        assertNull(prefs.getOrgOptions());
        // What the organisation's administrator sets on the web.
        api.setPolicy("ann@example.org", "restrictDropbox", true);
        OrganizationPolicyUpdatedEvent event = posted(OrganizationPolicyUpdatedEvent.class);
        // The event's organizationId must match the org id held in preferences.
        assertEquals(prefs.getOrgId(), event.organizationId);
        // With no org options stored yet, they come whole from the organisation's policies on the API.
        assertTrue(prefs.getOrgOptions(), prefs.getOrgOptions().contains("\"restrictDropbox\":true"));
    }

    @Test
    public void threadsStartedElsewhereJoinTheOpenSpacesDiscussionsNewestFirst() throws Exception {
        SpaceModel space = new SpaceResource().createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first();
        // The space's detail screen is opened with the intent HtIntent builds, passing null as its
        // first argument.
        SpaceDetailActivity detail = Robolectric.buildActivity(SpaceDetailActivity.class,
                HtIntent.spaceDetailIntent(null, space.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE)).setup().get();
        // find walks the view tree to the discussions binding, which gives the RecyclerView of
        // threads.
        RecyclerView threads = find(detail.getWindow().getDecorView(), SpaceDiscussionsViewBinding.class).recyclerView;

        // Pricing is posted before Helpers, so newest-first order puts Helpers in row 0 and
        // Pricing in row 1.
        for (String headline : new String[]{"Pricing", "Helpers"}) {
            fromAnotherDevice("POST", "/api/v1/discussions/" + space.getId(),
                    "{\"headline\":\"" + headline + "\",\"initialComment\":{\"comment\":\"Ideas?\"}}");
        }
        // idleFor moves the main looper's clock 50 ms each round so delayed posts run; the wait
        // ends at two rows or after 300 rounds.
        for (int i = 0; i < 300 && threads.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(2, threads.getChildCount());
        assertTrue(texts(threads.getChildAt(0)), texts(threads.getChildAt(0)).contains("Helpers"));
        assertTrue(texts(threads.getChildAt(1)), texts(threads.getChildAt(1)).contains("Pricing"));
    }

    /**
     * Depth-first search for a data binding of the given type: the root's own binding first, then
     * each child in order. The loop stops at the first match, and null is returned if no view has
     * one.
     */
    private static <B> B find(View root, Class<B> type) {
        Object b = DataBindingUtil.getBinding(root);
        for (int i = 0; !type.isInstance(b) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            b = find(((ViewGroup) root).getChildAt(i), type);
        }
        return type.isInstance(b) ? type.cast(b) : null;
    }

    /** The text that a row shows. */
    private static String texts(View v) {
        // A TextView adds its text and a space, then each child adds its own text depth first, so
        // a row with texts A and B gives "A B ".
        StringBuilder t = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + " " : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) t.append(texts(((ViewGroup) v).getChildAt(i)));
        return t.toString();
    }
}
