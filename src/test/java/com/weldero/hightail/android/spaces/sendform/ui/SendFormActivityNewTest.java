package com.weldero.hightail.android.spaces.sendform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import android.app.Dialog;
import android.content.ComponentName;
import android.view.Menu;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.activities.FileDetailActivity;
import com.weldero.hightail.android.spaces.activities.FileDetailActivity_;
import com.weldero.hightail.android.spaces.activities.SpacesListScreensTest;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.contact.ContactDTO;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.pusher.PusherService_;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;

import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.UploadServiceTest;
import com.weldero.hightail.android.spaces.widget.contact_autocomplete.ContactsCompletionView;


import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The send form: recipients, message, expiry, access code and verify-recipient go to the API stand-in as one send. */
@RunWith(RobolectricTestRunner.class)
public class SendFormActivityNewTest {
    private ApiStandIn api;
    /**
     * Id of the send space made in setUp. The form is opened on it, and getSendOptions and summary
     * read it back.
     */
    private String spaceId;

    @Before
    public void setUp() throws Exception {
        api = UploadServiceTest.signInAtStandIn();
        spaceId = new SpaceResource().createSpace(SpaceModel.SpaceType.SEND).toBlocking().first().getId();
    }

    @After
    public void stopStandIn() throws Exception {
        // Runs even when a test fails, so the next test never meets loads that this one left
        // pending on the main looper.
        StandInSession.settleAndStop(api);
    }

    /**
     * A fixed wait of 30 rounds, about 1.5 seconds of sleep in all. Each sleep gives calls on
     * background threads time to be answered, and each idle then runs on the main looper what they
     * posted. Unlike waitFor, it checks no condition.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private SendFormActivityNew_ open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendFormActivityNew_.class)
                .putExtra("com.weldero.hightail.android.ARG_SPACE_ID", id)
                .putExtra("com.weldero.hightail.android.ARG_FILE_COUNT", 1)
                .putExtra("com.weldero.hightail.android.ARG_SEND_TYPE", HtIntent.SendType.FORM_SEND);
        // setup() takes the activity through create, start, resume and making it visible, so its
        // views exist and its start-up loads have begun before settle waits for them.
        ActivityController<SendFormActivityNew_> c = Robolectric.buildActivity(SendFormActivityNew_.class, intent).setup();
        settle(); // plan and organisation
        return c.get();
    }

    private SpaceShareInsightSummaryModel summary() {
        return new InsightResource().getApiResource().getSpaceShareSummary(spaceId).toBlocking().first();
    }

    /** Types as a keyboard does, one character at a time into the focused field. */
    private static void type(TextView field, String text) {
        // Focus comes first so the view takes the input as the focused field. Each commitText with
        // a new cursor position of 1 leaves the cursor after the character just put in, so the
        // characters land in order, one commit per character.
        field.requestFocus();
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        for (char c : text.toCharArray()) keyboard.commitText(String.valueOf(c), 1);
    }

    // The organisation's default expiry is "never": any dated expiry, the default of other policies and of the unpaid
    // plan too, is shown on send through TimeUtil.formatDueDate, whose hidden date pattern is blank, so that path is left
    // alone. Only a paid plan reads the organisation's policies.
    @Test
    public void sendGoesToTheTypedRecipientWithMessageAndVerification() throws Exception {
        api.setPlan("ann@example.org", "Pro");
        api.setPolicy("ann@example.org", "sendFileExpirationType", "NEVER_EXPIRE");
        SendFormActivityNew_ form = open(spaceId);
        // The trailing comma is typed like any other character; the tests rely on it to end the
        // address as a recipient.
        type(form.recipientsView.vContactsCompletionView, "bob@example.org,");
        type(form.messageText, "Plans");
        // Emptied before typing so the field holds only the typed text; typing alone would add to
        // whatever the field already held.
        form.nameText.setText("");
        type(form.nameText, "The drawings for Monday");
        form.verifyRecipientOption.performClick();
        assertEquals("Send", form.sendButton.button.getText().toString());
        form.sendButton.button.performClick();
        // The form is only checked after it finishes, so waiting for isFinishing is waiting for
        // the send to be done.
        SpacesListScreensTest.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(Collections.singleton("bob@example.org"), summary().getRecipients());
        // A copy of the body of the last send to this space. As the assertions show, what was
        // typed into messageText arrives as subject and what was typed into nameText arrives as
        // message.
        JsonObject sent = api.getSendOptions(spaceId);
        assertEquals("Plans", sent.get("subject").getAsString());
        assertEquals("The drawings for Monday", sent.get("message").getAsString());
        assertTrue(sent.get("verifyRecipient").getAsBoolean());
        assertEquals(0, sent.get("expiresAt").getAsLong());
    }

    @Test
    public void accessCodeFailingTheComplexityRuleIsNotSent() throws Exception {
        api.setPlan("ann@example.org", "Pro");
        api.setPolicy("ann@example.org", "sendFileExpirationType", "NEVER_EXPIRE");
        // With this policy set, the four lowercase letters typed below are expected to fail the
        // form's complexity check.
        api.setPolicy("ann@example.org", "accessCodesComplexityRequiredForSend", true);
        SendFormActivityNew_ form = openWithPolicies(spaceId);
        type(form.recipientsView.vContactsCompletionView, "bob@example.org,");
        form.checkLayout.performClick();
        type(form.accessCodeEditText, "sand");
        form.sendButton.button.performClick();
        SpacesListScreensTest.waitFor(() -> refused(form)); // the form marks the rules the code misses instead of sending
        assertFalse(form.isFinishing());
        // getSendOptions stays null until a send or send-options call reaches the space, so null
        // shows the form made neither.
        assertNull(api.getSendOptions(spaceId));
    }

    @Test
    public void theSenderCanMakeTheSendNeverExpire() throws Exception {
        api.setPlan("ann@example.org", "Pro"); // the organisation's policy stays NONE: 30 days unless the sender chooses
        SendFormActivityNew_ form = open(spaceId);
        type(form.recipientsView.vContactsCompletionView, "bob@example.org,");
        form.expireLayout.performClick();
        // The latest dialog is the expiry picker that the click just opened. The assertion below
        // shows that its checkbox followed by OK sets the expiry to never.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.expire_by_checkbox).performClick();
        picker.findViewById(R.id.ok_button).performClick();
        assertEquals(form.getString(R.string.never_expire), form.expireText.getText().toString());
        form.sendButton.button.performClick();
        SpacesListScreensTest.waitFor(form::isFinishing);
        assertEquals(0, api.getSendOptions(spaceId).get("expiresAt").getAsLong());
    }

    @Test
    public void aNewAccountIsOfferedAnUpgradeForExpiryAndAccessCode() throws Exception {
        SendFormActivityNew_ form = open(spaceId); // a new organisation is on the unpaid plan
        assertEquals("7 days from now", form.expireText.getText().toString());
        form.expireLayout.performClick();
        MaterialDialog upgrade = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.this_control_is_only_available_with_a_pro_plan_please_upgrade), upgrade.getContentView().getText().toString());
        // Dismissed so the next getLatestDialog can be told apart from it: after the access-code
        // click, a different dialog must be the one showing.
        upgrade.dismiss();
        form.checkLayout.performClick();
        assertTrue(ShadowDialog.getLatestDialog() != upgrade && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, form.passwordLayout.getVisibility());
    }

    @Test
    public void aSendThatPreventsDownloadsReachesTheRecipientWithoutDownload() throws Exception {
        api.setPlan("ann@example.org", "Pro");
        api.setPolicy("ann@example.org", "sendFileExpirationType", "NEVER_EXPIRE");
        String ann = SpacesApplication.getService(UserPreferenceResource.class).getHightailSessionId();
        Request upload = new Request.Builder().url(api.getBaseUrl() + "/api/v1/upload/" + spaceId).header("Authorization", ann)
                .header("X-Resumable-Identifier", "p1").header("X-File-Name", "plan.txt")
                .post(RequestBody.create(MediaType.parse("text/plain"), "Plan")).build();
        String fileId;
        try (Response r = new OkHttpClient().newCall(upload).execute()) {
            fileId = new JsonParser().parse(r.body().string()).getAsJsonObject().get("fileId").getAsString();
        }
        SendFormActivityNew_ form = open(spaceId);
        type(form.recipientsView.vContactsCompletionView, "bob@example.org,");
        form.preventDownloadOption.performClick();
        form.sendButton.button.performClick();
        SpacesListScreensTest.waitFor(form::isFinishing);

        UserDTO bob = new UserDTO();
        bob.email = "bob@example.org";
        bob.password = "reed-boat";
        new UserResource().getApiResource().register(new UserModel(bob)).toBlocking().first();
        new AuthResource().login(new BasicAuthDTO(bob.email, bob.password)).toBlocking().first();
        SpacesApplication.getService(FilePreviewResource.class).fetchSupportedFileTypes().toBlocking().first(); // as at the start
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), PusherService_.class)); // no push server
        FileDetailActivity detail = Robolectric.buildActivity(FileDetailActivity_.class,
                HtIntent.fileDetailIntent(null, spaceId, fileId, "", "")).setup().get();
        Menu menu = shadowOf(detail).getOptionsMenu();
        // The space's actions are bound to the menu once they load; the rename item, shown until then, is always hidden.
        SpacesListScreensTest.waitFor(() -> menu.findItem(R.id.menu_item_rename_file) != null && !menu.findItem(R.id.menu_item_rename_file).isVisible());
        assertFalse(menu.findItem(R.id.menu_item_download).isVisible());
    }

    @Test
    public void aSecondRecipientIsStillPickedFromTheSuggestions() throws Exception {
        ContactDTO.create("cy@example.org", "Cy", "Park").save();
        SendFormActivityNew_ form = open(spaceId);
        ContactsCompletionView to = form.recipientsView.vContactsCompletionView;
        type(to, "bob@example.org,"); // the form collects the emails, completing once without a guess
        type(to, "Cy");
        // The comma is typed only once the suggestions hold Cy, so it completes to that
        // suggestion.
        SpacesListScreensTest.waitFor(() -> to.getAdapter().getCount() == 1);
        type(to, ",");
        assertEquals("cy@example.org", form.recipientsView.getSelectedContacts().get(1).getEmail());
    }

    @Test
    public void withoutRecipientsNothingIsSent() throws Exception {
        api.setPlan("ann@example.org", "Pro");
        api.setPolicy("ann@example.org", "sendFileExpirationType", "NEVER_EXPIRE");
        SendFormActivityNew_ form = openWithPolicies(spaceId);
        form.sendButton.button.performClick();
        SpacesListScreensTest.waitFor(() -> refused(form)); // the form's answer to a send it can't make
        assertFalse(form.isFinishing());
        assertNull(api.getSendOptions(spaceId));
    }

    /** Opens the form once it shows the organisation's policies ("never expire", set by the tests that use it). */
    private SendFormActivityNew_ openWithPolicies(String id) throws Exception {
        SendFormActivityNew_ form = open(id);
        // contentEquals compares the string with whatever CharSequence the view holds. The wait
        // ends once the never-expire policy the test set is shown, which means the policies have
        // loaded.
        SpacesListScreensTest.waitFor(() -> form.getString(R.string.never_expire).contentEquals(form.expireText.getText()));
        return form;
    }

    /** A send that can't be made is answered in place: the access code's rules are checked and their label turns orange. */
    private static boolean refused(SendFormActivityNew_ form) {
        // The rules label under the access code. Both refusing tests wait for it to turn carrot
        // orange, including the one that typed no access code at all.
        TextView rules = form.passwordRequirement.findViewById(R.id.vMakeSurePasswordLabel);
        // Compared as resolved colour ints, so the text colour must equal the resource's colour
        // exactly.
        return rules.getCurrentTextColor() == form.getColor(R.color.carrot_orange);
    }
}
