/*
 * Tests connecting and disconnecting OAuth providers on ManageOAuthConnectionsActivity, and holds
 * helpers that other tests import statically. settle idles the main looper thirty times with 50 ms
 * sleeps in between. providerAnswer fetches a provider page from the server without following
 * redirects and returns its Location header. providerPageAnswers feeds that redirect to the latest
 * dialog's web view client, as a browser would. find searches a view tree depth-first. Each test
 * signs in at a fresh ApiStandIn through UploadServiceTest and stops it afterwards.
 */
package com.weldero.hightail.android.spaces.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.resources.ConnectResource;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.services.UploadServiceTest;
import com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Connecting and disconnecting cloud accounts: the app's part, against the API stand-in (the providers' pages can't be had). */
@RunWith(RobolectricTestRunner.class)
public class ManageOAuthConnectionsActivityTest {
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = UploadServiceTest.signInAtStandIn();
    }

    @After
    public void stopStandIn() throws Exception {
        StandInSession.settleAndStop(api);
    }

    static void settle() throws InterruptedException {
        // About 1.5 s of real time in all. It takes no condition, so callers loop it when they
        // need to wait longer.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Where the provider's page on the stand-in sends the browser: the app's redirect URI with a code. */
    static String providerAnswer(ApiStandIn api, String page) throws IOException {
        // The page URL carries a fixed host and port; swapping in getBaseUrl sends the request to
        // the running server.
        Request get = new Request.Builder().url(page.replace("http://127.0.0.1:8080", api.getBaseUrl())).build(); // the stand-in's port
        // Redirects are not followed, so the Location header is read from the first response; it
        // is null when the page does not redirect. try-with-resources closes the response.
        try (Response r = new OkHttpClient.Builder().followRedirects(false).build().newCall(get).execute()) {
            return r.header("Location");
        }
    }

    /** The host's part: the dialog's web view loads the page, which redirects, and tells the app's client of the redirect. */
    static void providerPageAnswers(ApiStandIn api) throws IOException {
        // Robolectric's web view only records the URL it was asked to load, so the page is fetched
        // here by hand.
        WebView web = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        String redirect = providerAnswer(api, shadowOf(web).getLastLoadedUrl());
        // onPageStarted and then onPageFinished, both with the redirect URL, in the order a web
        // view reports a navigation.
        shadowOf(web).getWebViewClient().onPageStarted(web, redirect, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, redirect);
    }

    static <V extends View> V find(View v, Class<V> type) {
        // Pre-order search: the view itself is tested first, then its children in index order. The
        // first match wins, and null means no match anywhere in the tree.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View row(ManageOAuthConnectionsActivity activity, int position) {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // findViewByPosition returns null for positions that are not laid out, which is why the
        // list is measured and laid out first.
        return ((ViewGroup) list.getLayoutManager().findViewByPosition(position)).getChildAt(0); // the row's clickable layout
    }

    @Test
    public void connectsAndDisconnectsAnAccount() throws Exception {
        ManageOAuthConnectionsActivity activity = Robolectric.buildActivity(ManageOAuthConnectionsActivity.class).setup().get();
        settle();
        List<OAuthProviderModel.Name> names = new ArrayList<>();
        for (FileProviderOption o : activity.getScope().getOptions()) names.add(o.getOauthName());
        // This order fixes the positions used below; position 1 is Dropbox.
        assertEquals(Arrays.asList(OAuthProviderModel.Name.hightail, OAuthProviderModel.Name.dropbox,
                OAuthProviderModel.Name.googledrive, OAuthProviderModel.Name.onedrive), names);
        FileProviderOption dropbox = activity.getScope().getOptions().get(1);

        // A click on the unconnected row opens the provider dialog, which providerPageAnswers
        // completes.
        row(activity, 1).performClick();
        providerPageAnswers(api);
        settle();
        assertTrue(dropbox.isEnabled());

        // A second click on the now connected row disconnects it, after which the local database
        // must hold no connections.
        row(activity, 1).performClick();
        settle();
        assertFalse(dropbox.isEnabled());
        assertTrue(new SpacesDatabaseService().getOAuthConnections().toBlocking().first().isEmpty());
    }

    @Test
    public void aConnectionTheServerNoLongerHasStaysUntilItIsRemoved() throws Exception {
        OAuthProviderModel dropbox = SpacesApplication.getEnvironment().getOAuthProvider(OAuthProviderModel.Name.dropbox);
        ConnectResource connect = new ConnectResource();
        // Connects without the screen, taking the code from the query of the redirect the provider
        // page returns.
        String code = Uri.parse(providerAnswer(api, dropbox.getAuthUrl())).getQueryParameter("code");
        String remoteUserId = connect.connectOAuthProviderDefault(dropbox, code).toBlocking().first().getRemoteUserId();
        connect.getOAuthCredentials(OAuthProviderModel.Name.dropbox, remoteUserId).toBlocking().first(); // gone from the server only

        ManageOAuthConnectionsActivity activity = Robolectric.buildActivity(ManageOAuthConnectionsActivity.class).setup().get();
        settle();
        FileProviderOption option = activity.getScope().getOptions().get(1);
        assertTrue(option.isEnabled());
        row(activity, 1).performClick(); // the server refuses: 404
        // Waits up to ten settle rounds for the screen to log the failed disconnect.
        for (int i = 0; i < 10 && ShadowLog.getLogsForTag("ManageOAuthConnectionsActivity").isEmpty(); i++) settle();
        assertEquals("[disconnect] dropbox", ShadowLog.getLogsForTag("ManageOAuthConnectionsActivity").get(0).msg); // the refusal reached the screen
        // After the refusal the option is still shown as connected.
        assertTrue(option.isEnabled());
    }
}
