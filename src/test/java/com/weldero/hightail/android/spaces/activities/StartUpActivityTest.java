/*
 * Robolectric tests that start the StartUpActivity_ screen under different conditions and check
 * which activity it opens next. Each test gets its own ApiStandIn, which the app is aimed at
 * before anything else runs. The test then sets the first-run preference and sign-in state through
 * the app's own resources and calls nextScreen, which polls the main looper until the application
 * records a started activity. The launch field carries the intent handed to the start screen and
 * next carries the one it produced, so a test can set launch before nextScreen and read next's
 * extras after it. The no-network test drives the activity itself, because that route starts an
 * activity for a result.
 */
package com.weldero.hightail.android.spaces.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.weldero.hightail.android.AppLauncher;
import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The start-up routes, from the launcher's screen, with the app in its `local` environment aimed at the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncher.LocalApplication.class)
public class StartUpActivityTest {
    private ApiStandIn api;
    private UserPreferenceResource prefs;
    /**
     * JUnit builds a new instance per test, so launch is null unless a test sets it, and most
     * tests start the screen with a null intent.
     */
    private Intent launch, next;

    @Before
    public void aimAtStandIn() throws Exception {
        api = new ApiStandIn().start(0);
        // The app is pointed at the API before the preference service is fetched and before any
        // sign-in, so every later resource call goes to this instance.
        StandInSession.pointAppAt(api);
        prefs = SpacesApplication.getService(UserPreferenceResource.class);
    }

    @After
    public void stopStandIn() throws Exception {
        // Runs after failed tests too, so the API started in aimAtStandIn is always stopped.
        StandInSession.settleAndStop(api);
    }

    @Test
    public void firstRunGoesToOnboarding() throws Exception {
        // No preference is changed here, so the first-run flag keeps the app's default and
        // onboarding is the expected route.
        assertEquals(OnboardingActivity_.class.getName(), nextScreen());
    }

    @Test
    public void signedOutUserGoesToTheLoginScreen() throws Exception {
        // Clearing the first-run flag skips onboarding, and with no sign-in the expected screen is
        // HomeActivity_.
        prefs.setFirstRun(false);
        assertEquals(HomeActivity_.class.getName(), nextScreen());
    }

    @Test
    public void signedInUserGoesToTheSpaces() throws Exception {
        prefs.setFirstRun(false);
        signIn();
        assertEquals(MainNavigationActivity.class.getName(), nextScreen());
    }

    @Test
    public void unreachableApiSendsEvenASignedInUserToTheLoginScreen() throws Exception {
        prefs.setFirstRun(false);
        signIn();
        // The API is stopped after sign-in, so the stored session cannot be checked; the start
        // screen is still expected to send the user to HomeActivity_.
        api.stop();
        assertEquals(HomeActivity_.class.getName(), nextScreen());
    }

    @Test
    public void fileLinkOpensThatFileForASignedInUser() throws Exception {
        prefs.setFirstRun(false);
        // This StandInSession brings its own API holding a space and a file, and it is stopped in
        // finally so a failed assertion does not leave it running.
        StandInSession s = new StandInSession();
        try {
            launch = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(Uri.parse(s.api.getBaseUrl()),
                    "x/" + s.space.getUrl() + "/" + s.file.getFileId() + "/plan.txt"));
            assertEquals(FileDetailActivity_.class.getName(), nextScreen());
            // The ids are read from next, the intent that nextScreen saw open FileDetailActivity_.
            assertEquals(s.file.getFileId(), next.getStringExtra("com.weldero.hightail.android.ARG_FILE_ID"));
            assertEquals(s.space.getId(), next.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID"));
        } finally {
            s.stop();
        }
    }

    @Test
    public void withNoNetworkAReturningUserGetsTheNoNetworkScreenAndLeavingItOfflineLeavesTheApp() throws Exception {
        prefs.setFirstRun(false);
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // A null active network in the ConnectivityManager shadow makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The activity is built here rather than in nextScreen, because the expected launch is for
        // a result and the test must send that result back to this activity.
        StartUpActivity start = Robolectric.buildActivity(StartUpActivity_.class, launch).setup().get();
        ShadowActivity.IntentForResult asked = null;
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds, for
        // the start screen to ask for a screen.
        for (int i = 0; i < 1000 && asked == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            asked = shadowOf(start).getNextStartedActivityForResult();
            Thread.sleep(10);
        }
        // Resolving through the package manager gives the target class whether the intent names it
        // or only an action.
        assertEquals(NoNetworkConnectionActivity.class.getName(), app.getPackageManager().resolveActivity(asked.intent, 0).activityInfo.name);
        assertEquals(HtIntent.RequestCode.NO_NETWORK.getCode(), asked.requestCode);
        // RESULT_CANCELED with the device still offline acts as backing out, and the start screen
        // is then expected to finish.
        shadowOf(start).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);   // back, still offline
        assertTrue(start.isFinishing());
    }

    /**
     * Registers an account through the user API resource and logs it in through AuthResource,
     * blocking on each, so the session exists before the start screen runs.
     */
    private void signIn() {
        UserDTO user = new UserDTO();
        user.email = "ann@example.org";
        user.password = "sand-castle";
        user.name = "Ann Lee";
        new UserResource().getApiResource().register(new UserModel(user)).toBlocking().first();
        new AuthResource().login(new BasicAuthDTO(user.email, user.password)).toBlocking().first();
    }

    /** Starts the app's launch screen and returns the class of the screen that it opens next. */
    private String nextScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(StartUpActivity_.class, launch).setup();
        // Each round idles the main looper so posted callbacks run, checks the application's
        // started-activity queue, then sleeps 10 ms for background threads. Returns null after
        // 1000 empty rounds.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            // Resolving the intent yields a class name even when the intent is implicit.
            if (next != null) return app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
            Thread.sleep(10);
        }
        return null;
    }
}
