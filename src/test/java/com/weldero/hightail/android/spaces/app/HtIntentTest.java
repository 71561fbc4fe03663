/*
 * Robolectric test of the path from a space link to a started screen. SpacesRouteInfoModel turns
 * the link into an intent, and HtIntent.handleSpaceUrlIntent looks the space up through
 * SpaceResource and starts the next screen from a plain activity. The test aims a LOCAL
 * environment at an ApiStandIn, registers and logs in an account, and creates one space. It then
 * checks a link to that space and a link to an unknown space.
 */
package com.weldero.hightail.android.spaces.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;
import com.weldero.hightail.android.spaces.model.deeplink.SpacesRouteInfoModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.EnvironmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtIntentTest {

    @Test
    public void spaceLinkOpensSpaceDetailWithTheSpaceIdAndAnUnknownSpaceAccessDenied() throws Exception {
        // The API is stopped in finally, so it does not outlive a failing assertion.
        ApiStandIn api = new ApiStandIn().start(0);
        try {
            // This class has no LocalApplication config, so the environment is set here, before
            // the app is pointed at the API.
            SpacesApplication.setEnvironment(EnvironmentManager.EnvironmentType.LOCAL);
            StandInSession.pointAppAt(api);
            UserDTO user = new UserDTO();
            user.email = "ann@example.org";
            user.password = "sand-castle";
            // Register, then log in, blocking on each, so the space is created under a live
            // session.
            new UserResource().getApiResource().register(new UserModel(user)).toBlocking().first();
            new AuthResource().login(new BasicAuthDTO(user.email, user.password)).toBlocking().first();
            SpaceModel space = new SpaceResource().createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first();

            // The link's host differs from the API's address, yet the space is expected to be
            // found from its /s/ path.
            Intent opened = open("https://spaces.example.org/s/" + space.getUrl());
            assertEquals("com.weldero.hightail.android.ACTION_OPEN_SPACE_DETAIL", opened.getAction());
            assertEquals(space.getId(), opened.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID"));
            // An unknown space url is expected to route to the access-denied action.
            assertEquals("com.weldero.hightail.android.ACTION_OPEN_ACCESS_DENIED",
                    open("https://spaces.example.org/s/no-such-space").getAction());
        } finally {
            api.stop();
        }
    }

    /** Turns the link into its intent as the start-up screen does, and lets HtIntent resolve and start it. */
    private Intent open(String link) throws InterruptedException {
        // A plain Activity is the caller, and its shadow records whatever HtIntent starts from it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new SpacesRouteInfoModel(Uri.parse(link)).getIntentByLinkType();
        HtIntent.handleSpaceUrlIntent(intent, activity, new SpaceResource(), SpacesApplication.getLogService());
        // Finishing the activity is taken as the sign that handling is done. If it never finishes,
        // whatever was started after 500 rounds of 10 ms is returned. Idling after each sleep lets
        // callbacks posted from background threads run on the main looper.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }
}
