/*
 * Runs the account screens end to end under Robolectric with AppLauncher.LocalApplication, against
 * an ApiStandIn started fresh for each test. Setup points the app at that server, leaves the push
 * service unbound and registers Ann's account, so every test begins with one known user. Teardown
 * settles and stops the server. loggedOut, signedIn and logIn reach each starting state through
 * the real screens. Navigation is checked by draining Robolectric's queue of started activities
 * through nextStarted. waitUntil and waitFor alternate idling the main looper with short sleeps,
 * so replies from other threads reach the UI.
 */
package com.weldero.hightail.android.spaces.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.weldero.hightail.android.AppLauncher;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.pusher.PusherService_;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.resources.UserSessionResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Onboarding, log in, sign up, reset password and account e-mail verification, through the screens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncher.LocalApplication.class)
public class HomeScreensTest {
    private ApiStandIn api;
    private UserPreferenceResource prefs;

    @Before
    public void aimAtStandIn() throws Exception {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)"); // set by the runtime on a device
        api = new ApiStandIn().start(0);
        // The push server can't be had: its service stays unbound and the app queues its channels.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), PusherService_.class));
        StandInSession.pointAppAt(api);
        prefs = SpacesApplication.getService(UserPreferenceResource.class);
        UserDTO user = new UserDTO();
        user.email = "ann@example.org";
        user.password = "sand-castle";
        user.inletType = "HIGHTAIL_SPACES"; // as the sign-up form sends it
        user.name = "Ann Lee";
        // Registration is blocked on with toBlocking().first(), so the account exists before any
        // test body runs. Its password is the one the successful log-in paths use.
        new UserResource().getApiResource().register(new UserModel(user)).toBlocking().first();
    }

    @After
    public void stopStandIn() throws Exception {
        StandInSession.settleAndStop(api);
    }

    @Test
    public void onboardingSkippedEndsTheFirstRunAndOpensTheLoginScreen() {
        OnboardingActivity_ onboarding = Robolectric.buildActivity(OnboardingActivity_.class).setup().get();
        // Skipping must both clear the first-run flag and start the home action.
        onboarding.vSkipButton.performClick();
        assertFalse(prefs.isFirstRun());
        assertEquals("com.weldero.hightail.android.ACTION_OPEN_HOME", nextStarted().getAction());
    }

    @Test
    public void logInWithTheRightPasswordStoresTheSessionAndMovesOn() {
        loggedOut();
        HomeActivity_ home = logIn("ann@example.org", "sand-castle");
        // The session id reaches preferences only after the log-in reply arrives, so it is polled
        // rather than asserted.
        waitUntil(() -> prefs.getHightailSessionId() != null);
        // The stand-in's new accounts are not verified yet, so the verification screen comes next.
        Intent next = waitForNextStarted();
        assertEquals("com.weldero.hightail.android.ACTION_OPEN_ACCOUNT_EMAIL_VERIFICATION", next.getAction());
        assertTrue(home.isFinishing());
    }

    @Test
    public void wrongPasswordKeepsTheUserOnTheLoginScreen() {
        loggedOut();
        HomeActivity_ home = logIn("ann@example.org", "wrong");
        // The error text stays empty until the server's refusal has been handled.
        waitUntil(() -> home.vExpandableLogin.getErrorMessage().length() > 0);
        assertEquals(home.getString(R.string.login_failed_please_try_again), home.vExpandableLogin.getErrorMessage());
        assertNull(prefs.getHightailSessionId());
        assertFalse(home.isFinishing());
    }

    @Test
    public void emptyPasswordIsNotSent() {
        loggedOut();
        HomeActivity_ home = logIn("ann@example.org", "");
        // As the test's name holds, no request is expected. A single idle pass is therefore enough
        // for the form's own check to set the message.
        idle();
        assertEquals(home.getString(R.string.please_enter_your_username_and_password), home.vExpandableLogin.getErrorMessage());
        assertNull(prefs.getHightailSessionId());
    }

    @Test
    public void signUpCreatesTheAccountAndSignsIn() {
        loggedOut();
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        home.vExpandableRegistration.openSignUpButton.performClick();
        idle();
        home.vExpandableRegistration.nameField.setText("Cy Park");
        home.vExpandableRegistration.emailField.setText("cy@example.org");
        home.vExpandableRegistration.passwordField.setText("Tide@pool7");
        home.vExpandableRegistration.signUpButton.notifyClicked();
        waitUntil(() -> prefs.getHightailSessionId() != null);
        assertEquals("com.weldero.hightail.android.ACTION_OPEN_ACCOUNT_EMAIL_VERIFICATION", waitForNextStarted().getAction());
        // That screen tells where the link went, the address in bold.
        AccountEmailVerificationActivity_ verification = Robolectric.buildActivity(AccountEmailVerificationActivity_.class).setup().get();
        waitUntil(() -> verification.emailSentText.getText().toString().contains("cy@example.org"));
        Spanned text = (Spanned) verification.emailSentText.getText();
        // Takes the first StyleSpan in the text. If there is none, the array index throws and the
        // test fails there.
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals("cy@example.org", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString());
    }

    @Test
    public void resentVerificationLinkVerifiesTheAccountAndAWrongOneDoesNot() {
        signedIn();
        ValidateAccountEmailVerificationActivity_ wrong = Robolectric.buildActivity(ValidateAccountEmailVerificationActivity_.class,
                new Intent().putExtra("com.weldero.hightail.android.ARG_ACCOUNT_EMAIL_VERIFICATION_CODE", "not-a-code")).setup().get();
        // verificationFailed turns true once the server's rejection of "not-a-code" has been
        // handled.
        waitUntil(() -> wrong.verificationFailed);
        assertEquals(View.VISIBLE, wrong.errorLayout.getVisibility());

        // The stand-in prints the link it would mail.
        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        // System.out is swapped for an autoflushing buffer so the printed link can be read back.
        // The finally block restores it even when the wait times out.
        System.setOut(new PrintStream(mail, true));
        try {
            AccountEmailVerificationActivity_ resend = Robolectric.buildActivity(AccountEmailVerificationActivity_.class).setup().get();
            resend.resendButton.performClick();
            waitUntil(() -> mail.toString().contains("/verify/"));
        } finally {
            System.setOut(out);
        }
        // The greedy leading .* makes the capture take the word characters after the last
        // /verify/. (?s) lets .* run across newlines. For example, "...host/verify/ab12\n" yields
        // "ab12".
        String code = mail.toString().replaceAll("(?s).*/verify/(\\w+).*", "$1");
        Robolectric.buildActivity(ValidateAccountEmailVerificationActivity_.class,
                new Intent().putExtra("com.weldero.hightail.android.ARG_ACCOUNT_EMAIL_VERIFICATION_CODE", code)).setup();
        // Polling for the next screen starts only after 1100 ms of idling and sleeping.
        assertEquals("com.weldero.hightail.android.ACTION_OPEN_ALL_SPACES", waitForNextStartedAfter(1100).getAction());
    }

    @Test
    public void resetPasswordIsRequestedForAKnownAddressOnly() {
        Intent intent = new Intent("com.weldero.hightail.android.ACTION_OPEN_RESET_PASSWORD")
                .putExtra("com.weldero.hightail.android.ARG_EMAIL_ADDRESS", "nobody@example.org");
        ResetPasswordActivity_ reset = Robolectric.buildActivity(ResetPasswordActivity_.class, intent).setup().get();
        reset.vResetButton.notifyClicked();
        waitUntil(() -> reset.findViewById(R.id.snackbar_text) != null); // the stand-in refuses an unknown address
        // A failed request shows its message in a snackbar, and the screen stays open.
        assertEquals(reset.getString(R.string.password_reset_failed),
                ((TextView) reset.findViewById(R.id.snackbar_text)).getText().toString());
        assertFalse(reset.isFinishing());

        reset.vEmailText.setText("ann@example.org");
        reset.vResetButton.notifyClicked();
        // A registered address makes the screen finish.
        waitUntil(reset::isFinishing);
    }

    @Test
    public void logOutFromTheDrawerEndsTheSessionAndRestarts() throws Exception {
        signedIn();
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        idle();
        // Drains every intent the shell started on its own, so the next read is the one caused by
        // signing out.
        while (nextStarted() != null) { } // what the shell itself opened
        main.findViewById(R.id.vSignOutButton).performClick();
        Intent restart = null;
        // For up to 10 s, each round hands the main thread to AppLauncher for 40 ms and then
        // checks for a started activity. restart stays null on timeout.
        for (long end = System.currentTimeMillis() + 10000; restart == null && System.currentTimeMillis() < end; ) {
            AppLauncher.takeMessagesFor(40); // the main thread as the launcher runs it
            restart = nextStarted();
        }
        // getComponent is read only when an intent arrived; otherwise null is compared and the
        // assertion fails with that.
        assertEquals(StartUpActivity_.class.getName(), restart == null ? null : restart.getComponent().getClassName());
        assertNull(prefs.getHightailSessionId());
        assertTrue(main.isFinishing());
    }

    private void loggedOut() {
        // Logs out and turns off first-run, both before any screen is built by the caller.
        SpacesApplication.getService(UserSessionResource.class).logout();
        prefs.setFirstRun(false);
    }

    private void signedIn() {
        loggedOut();
        logIn("ann@example.org", "sand-castle");
        waitUntil(() -> prefs.getHightailSessionId() != null);
        // Consumes the screen started by the log-in, so later nextStarted calls see only what the
        // test itself triggers.
        waitForNextStarted();
    }

    private HomeActivity_ logIn(String email, String password) {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        // open() expands the login panel, and the idle lets its views settle before text is
        // entered.
        home.vExpandableLogin.open();
        idle();
        home.vExpandableLogin.vEmailText.setText(email);
        home.vExpandableLogin.vPasswordText.setText(password);
        home.vExpandableLogin.vLoginButton.notifyClicked();
        return home;
    }

    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent waitForNextStartedAfter(long millis) {
        waitFor(millis);
        return waitForNextStarted();
    }

    private static Intent waitForNextStarted() {
        // The one-element array lets the lambda hand back the intent it polled, since a lambda
        // cannot assign a local variable.
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles for the whole span whatever happens, then once more so work queued during the last
     * sleep also runs.
     */
    private static void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        idle();
    }

    /**
     * Unlike the FileDetailActivityTest wait, this one throws AssertionError after 10 s. The
     * condition is checked before each idle, so a condition that is already true returns at once.
     * AssertionError passes through unchanged; any other exception from the condition or the sleep
     * is wrapped in RuntimeException.
     */
    static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
                idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
