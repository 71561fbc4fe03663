package com.weldero.hightail.android.spaces.activities;

import static org.junit.Assert.*;
import static com.weldero.hightail.android.spaces.activities.HomeScreensTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldero.hightail.android.AppLauncher;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.pusher.PusherService_;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.resources.UserSessionResource;
import com.weldero.hightail.android.spaces.widget.dialog.FileSizeLimitDialogBuilder;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.AuthorizationServiceConfiguration;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Corporate and Google sign-in, access codes, feedback, terms, privacy and upgrade. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncher.LocalApplication.class)
public class AccountScreensTest {
    /**
     * Each test has a fresh server. Expected URLs on it are built from its getBaseUrl.
     */
    private ApiStandIn api;
    private Application app;

    @Before
    public void signedIn() throws Exception {
        // Sets http.agent as an Android runtime would on a device, before any HTTP client in the
        // app reads it.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        api = new ApiStandIn().start(0);
        app = RuntimeEnvironment.getApplication();
        // After this, binding to PusherService_ fails instead of Robolectric handing back a
        // service.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PusherService_.class)); // no push server
        // This must come before the register call below, so that the registration goes to this
        // server.
        StandInSession.pointAppAt(api);
        UserDTO user = new UserDTO();
        user.email = "bo@example.org";
        user.password = "kite-flying";
        // Blocking on first() makes setup finish only once the registration has answered.
        new UserResource().getApiResource().register(new UserModel(user)).toBlocking().first();
    }

    @After
    public void stopStandIn() throws Exception {
        StandInSession.settleAndStop(api);
    }

    @Test
    public void corporateLoginRefusesABadEmailThenTakesTheToken() throws Exception {
        // Logging out first makes the home screen offer its sign-in options.
        SpacesApplication.getService(UserSessionResource.class).logout();
        ActivityController<HomeActivity_> home = Robolectric.buildActivity(HomeActivity_.class).setup();
        home.get().vCorporateLoginText.performClick();
        // Robolectric only records the started intent. The test pops it here and builds
        // CorporateLoginActivity_ from it.
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop();
        CorporateLoginActivity_ corp = Robolectric.buildActivity(CorporateLoginActivity_.class, open).setup().get();
        logIn(corp, "not-an-address");
        // A malformed address is refused before any dialog or web view opens, and only a snackbar
        // reports it.
        assertNull(ShadowDialog.getLatestDialog());
        SpacesListScreensTest.waitFor(() -> snack(corp) != null); // a snackbar still leaving goes first, in the looper's time
        assertEquals(corp.getString(R.string.please_enter_a_valid_email_address), snack(corp));
        logIn(corp, "bo@example.org");
        // A valid address opens a dialog whose web view loads the corporate login page.
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.vWebView);
        // The address is URL-encoded in the query, so "@" becomes "%40".
        assertEquals(api.getBaseUrl() + "/corp-login?email=bo%40example.org&noFinalize=true&autoSubmit=true", shadowOf(web).getLastLoadedUrl());
        // plays the identity provider, which can't be had
        JsonObject idp = call("api/v1/auth/login", null, "email", "bo@example.org", "password", "kite-flying");
        // The user id comes from the login answer and goes into the token registration and the
        // secure-forward path.
        String userId = idp.getAsJsonObject("user").get("id").getAsString();
        // Registers the one-time token "otut-1" under the identity provider's session, so a
        // secure-forward URL that carries it can be redeemed.
        call("api/v1/auth/registerOneTimeUseToken", idp.get("sessionId").getAsString(), "userId", userId, "oneTimeUseToken", "otut-1");
        // Calls the web client's onPageFinished as if the web view had reached
        // /secure-forward/{userId}/otut-1. This is what leads the app to store a session.
        shadowOf(web).getWebViewClient().onPageFinished(web, api.getBaseUrl() + "/secure-forward/" + userId + "/otut-1");
        UserPreferenceResource prefs = SpacesApplication.getService(UserPreferenceResource.class);
        // The session is stored off the main thread, so the test polls until an id appears.
        waitUntil(() -> prefs.getHightailSessionId() != null);
        // A completed corporate sign-in ends by opening the all-spaces screen.
        assertEquals("com.weldero.hightail.android.ACTION_OPEN_ALL_SPACES", waitForNextStarted().getAction());
    }

    @Test
    public void corporateLoginSignsInWithTheCodeItsPageGives() throws Exception {
        SpacesApplication.getService(UserSessionResource.class).logout();
        // Here CorporateLoginActivity_ is built straight away, without going through the home
        // screen.
        CorporateLoginActivity_ corp = Robolectric.buildActivity(CorporateLoginActivity_.class).setup().get();
        logIn(corp, "bo@example.org");
        // ManageOAuthConnectionsActivityTest's helper sets up the server so the loaded page hands
        // back a code.
        ManageOAuthConnectionsActivityTest.providerPageAnswers(api);
        UserPreferenceResource prefs = SpacesApplication.getService(UserPreferenceResource.class);
        UserResource users = SpacesApplication.getService(UserResource.class);
        waitUntil(() -> prefs.getHightailSessionId() != null && users.getCurrentUser().toBlocking().first() != null);   // the session, then its user, stored
        assertEquals("bo@example.org", users.getCurrentUser().toBlocking().first().getEmail());
    }

    @Test
    @Config(shadows = GoogleDiscovery.class, instrumentedPackages = "net.openid.appauth")
    public void googleSignInSignsInTheAccountItsPageGivesACodeFor() throws Exception {
        SpacesApplication.getService(UserSessionResource.class).logout();
        ActivityController<AuthorizationManagementActivity> flow = startGoogleSignIn();
        Uri page = shadowOf(app).getNextStartedActivity().getData();   // the browser's
        // The authorization request sent to the browser carries the app's client id and its
        // custom-scheme redirect.
        assertEquals("spaces-android-google", page.getQueryParameter("client_id"));
        assertEquals("com.weldero.hightail.android:/oauth2redirect", page.getQueryParameter("redirect_uri"));
        // The browser follows the stand-in's page to the app's redirect, which brings the answer back to AppAuth.
        HttpURLConnection answer = (HttpURLConnection) new URL(page.toString()).openConnection();
        // Redirects are not followed, so the Location header of the page's redirect can be read
        // back as the app's redirect URI.
        answer.setInstanceFollowRedirects(false);
        Uri redirect = Uri.parse(answer.getHeaderField("Location"));
        // Delivers the redirect to the paused AppAuth activity, as the browser's return would.
        // Restarting and resuming it lets AppAuth handle the answer.
        flow.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, redirect)).restart().resume();
        // AppAuth's completion intent opens the home screen, which finishes the sign-in once it is
        // set up.
        Robolectric.buildActivity(HomeActivity_.class, waitForNextStarted()).setup();
        UserPreferenceResource prefs = SpacesApplication.getService(UserPreferenceResource.class);
        UserResource users = SpacesApplication.getService(UserResource.class);
        waitUntil(() -> prefs.getHightailSessionId() != null && users.getCurrentUser().toBlocking().first() != null);
        // The account the server's page signs in has an email made from the JVM's user.name at
        // localhost.
        assertEquals(System.getProperty("user.name") + "@localhost", users.getCurrentUser().toBlocking().first().getEmail());
        assertEquals("com.weldero.hightail.android.ACTION_OPEN_ALL_SPACES", waitForNextStarted().getAction());
    }

    @Test
    @Config(shadows = GoogleDiscovery.class, instrumentedPackages = "net.openid.appauth")
    public void aCancelledGoogleSignInLeavesHomeWithItsNotice() {
        SpacesApplication.getService(UserSessionResource.class).logout();
        ActivityController<AuthorizationManagementActivity> flow = startGoogleSignIn();
        // AppAuth resumes with no response intent, which it treats as a cancelled flow.
        flow.restart().resume();   // back from the browser with no answer
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class, waitForNextStarted()).setup().get();
        // Runs the posted main-looper work so the snackbar is shown before it is read.
        idle();
        assertEquals(home.getString(R.string.login_failed_please_try_again), snack(home));
        // A cancelled flow stores no session.
        assertNull(SpacesApplication.getService(UserPreferenceResource.class).getHightailSessionId());
    }

    /** Home's "Sign in with Google", up to AppAuth's flow with the browser open over it. */
    private ActivityController<AuthorizationManagementActivity> startGoogleSignIn() {
        // Both endpoints of the faked discovery answer point at the server's Google page. The
        // field must be set before the sign-in button is clicked.
        GoogleDiscovery.endpoint = Uri.parse(api.getBaseUrl() + "/authorize/google");
        AppLauncher.installBrowser();   // the device's browser, as the host lists it
        Robolectric.buildActivity(HomeActivity_.class).setup().get().vOAuthLogin.signInButton.performClick();
        Intent started = waitForNextStarted();
        // The shadow records the URL that AppAuth asked for, so the test can confirm the app uses
        // Google's discovery address.
        assertEquals("https://accounts.google.com/.well-known/openid-configuration", GoogleDiscovery.asked.toString());
        // The flow is paused and stopped, as it would be while a browser covers it.
        return Robolectric.buildActivity(AuthorizationManagementActivity.class, started).setup().pause().stop();
    }

    @Test
    public void accessCodeOpensTheSpaceOnlyWhenRight() throws Exception {
        // Registers a second user directly over HTTP. Its sessionId is the Authorization value
        // that creates the space and sets its access code.
        String owner = call("api/v1/users/register", null, "email", "cy@example.org", "password", "tide-pool").get("sessionId").getAsString();
        JsonObject space = call("api/v1/spaces", owner);
        String spaceId = space.get("id").getAsString();
        // call() sends this path with PUT and all others with POST.
        call("api/v1/spaces/" + spaceId + "/sendOptions", owner, "accessCode", "4321");

        Intent open = HtIntent.accessCodeValidationIntentByUrl(space.get("url").getAsString());
        AccessCodeValidationActivity_ screen = Robolectric.buildActivity(AccessCodeValidationActivity_.class, open).setup().get();
        screen.requestCodeActionText.performClick();
        // Requesting a code answers asynchronously, so the test waits until the confirmation text
        // is visible.
        waitUntil(() -> screen.requestCodeConfirmationText.getVisibility() == View.VISIBLE);

        screen.accessCodeEditText.setText("1111");
        screen.viewSpaceButton.notifyClicked();
        // A wrong code keeps the screen open and shows the incorrect-code snackbar.
        SpacesListScreensTest.waitFor(() -> screen.getString(R.string.incorrect_access_code).equals(snack(screen)));

        screen.accessCodeEditText.setText("4321");
        screen.viewSpaceButton.notifyClicked();
        Intent detail = waitForNextStarted();
        assertEquals("com.weldero.hightail.android.ACTION_OPEN_SPACE_DETAIL", detail.getAction());
        assertEquals(spaceId, detail.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID"));
        // The right code opens the space's detail and closes the access code screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void drawerFeedbackTermsAndPrivacy() {
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        main.findViewById(R.id.vFeedbackButton).performClick();
        // The feedback click starts an intent that wraps the mail intent in EXTRA_INTENT, as a
        // chooser does.
        Intent mail = waitForNextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:feedback@127.0.0.1?subject="));
        // The mail body names the account registered in setup.
        assertTrue(mail.getData().getSchemeSpecificPart().contains("Account:\tbo@example.org"));

        main.findViewById(R.id.vTermsButton).performClick();
        // Terms are served from the test server, while privacy opens a fixed address.
        assertEquals(api.getBaseUrl() + "/terms", shownUrl());
        main.findViewById(R.id.vPrivacyButton).performClick();
        assertEquals("http://127.0.0.1:8080/privacy", shownUrl());
    }

    @Test
    public void upgradeOpensASecureForward() throws Exception {
        // The file is 3L << 30 bytes (3 GiB) against a limit of 2L << 30 (2 GiB), so the dialog
        // shows an upgrade.
        new FileSizeLimitDialogBuilder(Robolectric.buildActivity(Activity.class).setup().get()).setFileSize(3L << 30).setSizeLimit(2L << 30).showDialog2();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Uri page = waitForNextStarted().getData();
        // The path /secure-forward/{userId}/{token} splits into three segments, so index 2 is the
        // one-time token.
        String userId = SpacesApplication.getService(UserResource.class).getCurrentUserId(), token = page.getPathSegments().get(2);
        // The redirect target "/upgrade" is URL-encoded as "%2Fupgrade".
        assertEquals(api.getBaseUrl() + "/secure-forward/" + userId + "/" + token + "?redirectUrl=%2Fupgrade", page.toString());
        // it signs the browser in once
        call("api/v1/auth/loginWithOneTimeUseToken", null, "userId", userId, "oneTimeUseToken", token);
    }

    /** Plays Google's discovery document, which can't be had here, with the stand-in's sign-in page. */
    @Implements(AuthorizationServiceConfiguration.class)
    public static class GoogleDiscovery {
        /**
         * asked keeps the last discovery URL requested. endpoint is set by startGoogleSignIn
         * before each flow.
         */
        static Uri asked, endpoint;

        @Implementation
        protected static void fetchFromUrl(Uri url, AuthorizationServiceConfiguration.RetrieveConfigurationCallback callback) {
            asked = url;
            // A null exception in the callback means success, so AppAuth goes on with a
            // configuration whose authorization and token endpoints are the same URI.
            callback.onFetchConfigurationCompleted(new AuthorizationServiceConfiguration(endpoint, endpoint), null);
        }
    }

    private static void logIn(CorporateLoginActivity_ corp, String email) {
        corp.vEmailText.setText(email);
        corp.vLoginButton.notifyClicked();
        // Runs the work posted by the click, so the dialog or snackbar exists when the caller
        // checks.
        idle();
    }

    private static String shownUrl() {
        // The click's dialog is built by posted work, so the looper is run before the latest
        // dialog is read.
        idle();
        return shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.vWebView)).getLastLoadedUrl();
    }

    /**
     * Sends kv as alternating key and value. ("email", "a", "password", "b") becomes
     * {"email":"a","password":"b"}, and an odd count throws on the missing value. A non-null sid
     * goes in the Authorization header as it is. The response is closed by the try block, and a
     * failed call fails the test with the body as its message.
     */
    private JsonObject call(String path, String sid, String... kv) throws Exception {
        JsonObject json = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) json.addProperty(kv[i], kv[i + 1]);
        Request.Builder request = new Request.Builder().url(api.getBaseUrl() + "/" + path)
                .method(path.endsWith("sendOptions") ? "PUT" : "POST", RequestBody.create(MediaType.parse("application/json"), json.toString()));
        if (sid != null) request.header("Authorization", sid);
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            String body = r.body().string();
            assertTrue(body, r.isSuccessful());
            return new JsonParser().parse(body).getAsJsonObject();
        }
    }

    private static String snack(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        // Returns null while no snackbar is on screen, so callers can poll until one appears.
        return text == null ? null : text.getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the lambda keeps it in a one-slot
     * array; a lambda cannot assign a local variable.
     */
    private Intent waitForNextStarted() {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void idle() {
        // Runs everything queued on the main looper at this moment.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
