package com.weldero.hightail.android.spaces.pusher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.google.gson.Gson;
import com.pusher.client.channel.impl.InternalChannel;
import com.weldero.hightail.android.AppLauncher;
import com.weldero.hightail.android.apistub.ApiStandIn;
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

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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

/** The test plays Pusher's server: it hands events to the channel that the app subscribed, as the client library does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncher.LocalApplication.class)
public class PusherServiceTest {
    private ApiStandIn api;
    private InternalChannel userChannel;
    private final List<Object> posted = new CopyOnWriteArrayList<>();

    @Before
    public void signInAndListen() throws Exception {
        api = new ApiStandIn().start(0);
        StandInSession.pointAppAt(api);
        UserDTO user = new UserDTO();
        user.email = "ann@example.org";
        user.password = "sand-castle";
        new UserResource().getApiResource().register(new UserModel(user)).toBlocking().first();
        new AuthResource().login(new BasicAuthDTO(user.email, user.password)).toBlocking().first();
        EventBus.getDefault().register(this);

        // The host's part: the service is made without its onCreate, whose connect would go to Pusher's servers.
        PusherService service = Robolectric.buildService(PusherService_.class).get();
        SpacesApplication.inject(service);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PusherService_.class), service.onBind(null));
        // As the spaces list does: bind through PushHelper and listen on the current user's channel.
        PushHelper helper = new PushHelper();
        helper.onStart(Robolectric.buildActivity(Activity.class).setup().get());
        helper.listenToCurrentUser();
        shadowOf(Looper.getMainLooper()).idle();
        userChannel = (InternalChannel) service.pusher.getChannel(new UserResource().getCurrentUserId());
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        StandInSession.settleAndStop(api);
    }

    @Subscribe
    public void onEvent(Object event) {
        posted.add(event);
    }

    /** A message as Pusher's socket carries it: the event's data is a JSON string inside it. */
    private <T> T push(String event, Map<String, ?> data, Class<T> posts) throws InterruptedException {
        Gson gson = new Gson();
        userChannel.onMessage(event, gson.toJson(Map.of("event", event, "channel", userChannel.getName(), "data", gson.toJson(data))));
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

        SpaceDeletedEvent event = push("spaceDeleted", Map.of("spaceId", space.getId()), SpaceDeletedEvent.class);
        assertEquals(space.getId(), event.spaceId);
        assertNull(spaces.getDatabaseResource().findSpace(space.getId()).toBlocking().first());
    }

    @Test
    public void orgPolicyUpdateFetchesTheOrgPoliciesStoresThemAndIsPosted() throws Exception {
        UserPreferenceResource prefs = SpacesApplication.getService(UserPreferenceResource.class);
        assertNull(prefs.getOrgOptions());
        OrganizationPolicyUpdatedEvent event = push("organizationPolicyUpdated",
                Map.of("organizationId", prefs.getOrgId(), "policies", Map.of("restrictDropbox", true)),
                OrganizationPolicyUpdatedEvent.class);
        assertEquals(prefs.getOrgId(), event.organizationId);
        // With no org options stored yet, they come whole from the organisation's policies on the API.
        assertTrue(prefs.getOrgOptions(), prefs.getOrgOptions().contains("\"approvalVersioningAllowed\":true"));
    }
}
