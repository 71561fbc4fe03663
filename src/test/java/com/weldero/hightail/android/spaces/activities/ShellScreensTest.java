/*
 * Covers the main shell screens under Robolectric with AppLauncher.LocalApplication: passcode set
 * and check, the developer environment switch, the no-network screen, search from the shell, and
 * the empty feed's link to the spaces tab. Setup starts an ApiStandIn, leaves the push service
 * unbound, points the app there and registers Bo's account. PasscodeResource is fetched after
 * that, so tests can seed and read the stored passcode. type presses digit keys with real down and
 * up touch events and idles after each. Started screens are checked through Robolectric's intent
 * queues and PackageManager resolution, then built by hand where a test continues on them.
 */
package com.weldero.hightail.android.spaces.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.TextView;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.widget.HtToggleableRowView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.weldero.hightail.android.AppLauncher;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.databinding.ActivityMainNavigationBinding;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.pusher.PusherService_;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.PasscodeResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.EnvironmentManager;
import com.weldero.hightail.android.spaces.widget.my_hightail.MyHightailFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The main shell's tabs, the passcode lock and the developer environment choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncher.LocalApplication.class)
public class ShellScreensTest {
    private ApiStandIn api;
    private PasscodeResource passcodes;

    @Before
    public void signedIn() throws Exception {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)"); // set by the runtime on a device
        api = new ApiStandIn().start(0);
        // The push server can't be had: its service stays unbound and the app queues its channels.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), PusherService_.class));
        StandInSession.pointAppAt(api);
        UserDTO user = new UserDTO();
        user.email = "bo@example.org";
        user.password = "kite-flying";
        user.inletType = "HIGHTAIL_SPACES"; // as the sign-up form sends it
        user.name = "Bo Chen";
        new UserResource().getApiResource().register(new UserModel(user)).toBlocking().first();
        passcodes = SpacesApplication.getService(PasscodeResource.class);
    }

    @After
    public void stopStandIn() throws Exception {
        StandInSession.settleAndStop(api);
    }

    @Test
    public void passcodeIsSetOnlyWhenBothEntriesMatch() {
        // The first four digits are the entry and the next four the confirmation. A mismatched
        // pair, as here, leaves the passcode off.
        PasscodeActivity set = Robolectric.buildActivity(PasscodeActivity.class).setup().get();
        assertEquals(set.getString(R.string.enter_passcode), ((TextView) set.findViewById(R.id.vEntryPrompt)).getText().toString());
        type(set, 1, 2, 3, 4);
        type(set, 4, 3, 2, 1);
        assertFalse(passcodes.isPasscodeEnabled());
        // A matching pair enables the passcode, stores exactly these digits and finishes the
        // screen.
        type(set, 1, 2, 3, 4);
        type(set, 1, 2, 3, 4);
        assertTrue(passcodes.isPasscodeEnabled());
        assertTrue(passcodes.checkPasscode(Arrays.asList(1, 2, 3, 4)));
        assertTrue(set.isFinishing());
    }

    @Test
    public void verificationPassesOnlyWithTheStoredPasscode() {
        // The passcode is stored and enabled directly, without going through the set screen.
        passcodes.savePasscode(Arrays.asList(5, 6, 7, 8));
        passcodes.setPasscodeEnabled(true);
        PasscodeVerificationActivity verify = Robolectric.buildActivity(PasscodeVerificationActivity.class).setup().get();
        // A wrong entry keeps the screen open; the stored digits finish it with RESULT_OK.
        type(verify, 1, 1, 1, 1);
        assertFalse(verify.isFinishing());
        type(verify, 5, 6, 7, 8);
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void developerSettingsSwitchTheEnvironment() {
        DeveloperSettingsActivity dev = Robolectric.buildActivity(DeveloperSettingsActivity.class).setup().get();
        dev.selectEnvironment(EnvironmentManager.EnvironmentType.STAGE);
        // Both the running app and the stored preference must report STAGE after the switch.
        assertEquals(EnvironmentManager.EnvironmentType.STAGE, SpacesApplication.getEnvironmentType());
        assertEquals(EnvironmentManager.EnvironmentType.STAGE, UserPreferenceResource.getEnvironmentType(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void turningThePasscodeOffNeedsTheStoredPasscode() {
        passcodes.savePasscode(Arrays.asList(5, 6, 7, 8));
        passcodes.setPasscodeEnabled(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((HtToggleableRowView) settings.findViewById(R.id.vTogglePasscode)).toggleSwitch.performClick();
        // Switching the passcode off first asks for verification, so the flag is still on right
        // after the click.
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(HtIntent.RequestCode.DISABLE_PASSCODE.getCode(), asked.requestCode);
        assertTrue(passcodes.isPasscodeEnabled());
        assertEquals(PasscodeVerificationActivity.class.getName(),
                settings.getPackageManager().resolveActivity(asked.intent, 0).activityInfo.name);
        // The verification screen is built from a copy of the requested intent and answered with
        // the stored digits.
        PasscodeVerificationActivity verify = Robolectric.buildActivity(PasscodeVerificationActivity.class, new Intent(asked.intent)).setup().get();
        type(verify, 5, 6, 7, 8);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // receiveResult delivers the verification's result to the settings screen as the host
        // would, and only then does the passcode turn off.
        shadowOf(settings).receiveResult(asked.intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertFalse(passcodes.isPasscodeEnabled());
    }

    @Test
    public void noNetworkScreenShowsRadiosAndRestartsWhenBack() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, airplane mode on and Wi-Fi off give the screen both radio rows to
        // show.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        Intent open = HtIntent.noNetworkConnectionIntent();
        assertEquals(NoNetworkConnectionActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        NoNetworkConnectionActivity screen = Robolectric.buildActivity(NoNetworkConnectionActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are found by position in the content's first child: 2 is airplane mode, 3 is Wi-Fi,
        // 4 holds retry and 6 is continue. A layout change shifts these indexes.
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.vContentView)).getChildAt(0);
        assertEquals(app.getString(R.string.airplane_mode_is_on), ((TextView) ((ViewGroup) content.getChildAt(2)).getChildAt(1)).getText().toString());
        assertEquals(app.getString(R.string.wifi_is_off), ((TextView) ((ViewGroup) content.getChildAt(3)).getChildAt(1)).getText().toString());
        AppLauncher.installSettings();   // the device's settings pages
        content.getChildAt(2).performClick();   // each row opens its own radio's settings
        assertEquals(HtIntent.RequestCode.AIRPLANE_MODE_SETTINGS.getCode(), shadowOf(screen).getNextStartedActivityForResult().requestCode);
        content.getChildAt(3).performClick();
        assertEquals(HtIntent.RequestCode.WIFI_SETTINGS.getCode(), shadowOf(screen).getNextStartedActivityForResult().requestCode);
        // A connected Wi-Fi network is set before retry, so the check finds a network and sets
        // connected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ((ViewGroup) content.getChildAt(4)).getChildAt(0).performClick(); // retry
        assertTrue(screen.getScope().connected.get());
        content.getChildAt(6).performClick(); // continue
        // Continue restarts the app at StartUpActivity_ and finishes this screen.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartUpActivity_.class.getName(), restart.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSearchIconOpensTheSearchWhoseFoundSpaceOpensWithATap() throws Exception {
        // The space is created through the API before the shell opens, so the search below has one
        // match.
        SpaceModel space = new SpaceResource().createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first();
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        // getBinding on the content root returns the binding the activity inflated, which gives
        // typed access to the shell's views.
        ActivityMainNavigationBinding shell = DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        shell.searchIcon.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity_.class.getName(), main.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        SearchActivity_ search = Robolectric.buildActivity(SearchActivity_.class, open).setup().get();
        search.searchText.setText("Untitled");   // the new space's name
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        search.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView spaces = search.viewPager.findViewById(R.id.vSearchResultsCollection);
        // Polls until exactly one result row is bound.
        SpacesListScreensTest.waitFor(() -> spaces.getChildCount() == 1);
        spaces.getChildAt(0).findViewById(R.id.vItemInfoContainer).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(SpaceDetailActivity.class.getName(), main.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        // The opened screen must carry the id of the space created above.
        assertEquals(space.getId(), opened.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID"));
    }

    @Test
    public void theEmptyFeedsSpacesLinkShowsTheSpacesTab() throws Exception {
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        // The tag is the one FragmentPagerAdapter gives a page: "android:switcher:" plus the pager
        // id plus ":" plus the position, here 0.
        MyHightailFragment feed = (MyHightailFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vViewPager + ":0");
        SpacesListScreensTest.waitFor(() -> feed.emptyBackground.getVisibility() == View.VISIBLE);   // a new user's feed is empty
        Spanned prompt = (Spanned) feed.emptyFeedPrompt.getText();
        // Every ClickableSpan whose text equals the spaces string is clicked; other links in the
        // prompt are left alone.
        for (ClickableSpan link : prompt.getSpans(0, prompt.length(), ClickableSpan.class)) {
            if (main.getString(R.string.spaces).contentEquals(prompt.subSequence(prompt.getSpanStart(link), prompt.getSpanEnd(link)))) {
                link.onClick(feed.emptyFeedPrompt);
            }
        }
        // Page 1 of the pager and the scope's selected option must both show the spaces tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vViewPager)).getCurrentItem());
        assertEquals(MainNavigationActivity.MainNavigationOption.SPACES, main.getScope().selectedOption.get());
    }

    private static void type(Activity activity, int... digits) {
        // ids is indexed by digit, so each digit picks its own key view; a digit outside 0 to 9
        // throws.
        int[] ids = {R.id.vDigit0, R.id.vDigit1, R.id.vDigit2, R.id.vDigit3, R.id.vDigit4,
                R.id.vDigit5, R.id.vDigit6, R.id.vDigit7, R.id.vDigit8, R.id.vDigit9};
        for (int digit : digits) {
            View key = activity.findViewById(ids[digit]);
            long now = SystemClock.uptimeMillis();
            // Down and up at the same time and point make a tap. The idle after each key lets
            // posted work run before the next digit.
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
            key.dispatchTouchEvent(down);
            key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
