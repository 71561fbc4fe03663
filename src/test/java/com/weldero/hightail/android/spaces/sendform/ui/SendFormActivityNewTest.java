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

import com.google.gson.JsonObject;

import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.UploadServiceTest;


import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The send form: recipients, message, expiry, access code and verify-recipient go to the API stand-in as one send. */
@RunWith(RobolectricTestRunner.class)
public class SendFormActivityNewTest {
    private ApiStandIn api;
    private String spaceId;

    @Before
    public void setUp() throws Exception {
        api = UploadServiceTest.signInAtStandIn();
        spaceId = new SpaceResource().createSpace(SpaceModel.SpaceType.SEND).toBlocking().first().getId();
    }

    @After
    public void stopStandIn() throws Exception {
        StandInSession.settleAndStop(api);
    }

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
        ActivityController<SendFormActivityNew_> c = Robolectric.buildActivity(SendFormActivityNew_.class, intent).setup();
        settle(); // plan and organisation
        return c.get();
    }

    private SpaceShareInsightSummaryModel summary() {
        return new InsightResource().getApiResource().getSpaceShareSummary(spaceId).toBlocking().first();
    }

    /** Types as a keyboard does, one character at a time into the focused field. */
    private static void type(TextView field, String text) {
        field.requestFocus();
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        for (char c : text.toCharArray()) keyboard.commitText(String.valueOf(c), 1);
    }

    // The organisation's default expiry is "never": any dated expiry, the default of other policies too, is shown on
    // send through TimeUtil.formatDueDate, whose hidden date pattern is blank, so that path is left alone.
    @Test
    public void sendGoesToTheTypedRecipientWithMessageAndVerification() throws Exception {
        api.setPolicy("ann@example.org", "sendFileExpirationType", "NEVER_EXPIRE");
        SendFormActivityNew_ form = open(spaceId);
        type(form.recipientsView.vContactsCompletionView, "bob@example.org,");
        type(form.messageText, "Plans");
        form.nameText.setText("");
        type(form.nameText, "The drawings for Monday");
        form.verifyRecipientOption.performClick();
        assertEquals("Send", form.sendButton.button.getText().toString());
        form.sendButton.button.performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
        assertEquals(Collections.singleton("bob@example.org"), summary().getRecipients());
        JsonObject sent = api.getSendOptions(spaceId);
        assertEquals("Plans", sent.get("subject").getAsString());
        assertEquals("The drawings for Monday", sent.get("message").getAsString());
        assertTrue(sent.get("verifyRecipient").getAsBoolean());
        assertEquals(0, sent.get("expiresAt").getAsLong());
    }

    @Test
    public void accessCodeFailingTheComplexityRuleIsNotSent() throws Exception {
        api.setPolicy("ann@example.org", "sendFileExpirationType", "NEVER_EXPIRE");
        api.setPolicy("ann@example.org", "accessCodesComplexityRequiredForSend", true);
        SendFormActivityNew_ form = open(spaceId);
        type(form.recipientsView.vContactsCompletionView, "bob@example.org,");
        form.checkLayout.performClick();
        type(form.accessCodeEditText, "sand");
        form.sendButton.button.performClick();
        StandInSession.settleAndStop(api); // what the click set going has run to its end
        assertFalse(form.isFinishing());
        assertNull(api.getSendOptions(spaceId));
    }

    @Test
    public void withoutRecipientsNothingIsSent() throws Exception {
        api.setPolicy("ann@example.org", "sendFileExpirationType", "NEVER_EXPIRE");
        SendFormActivityNew_ form = open(spaceId);
        form.sendButton.button.performClick();
        StandInSession.settleAndStop(api);
        assertFalse(form.isFinishing());
        assertNull(api.getSendOptions(spaceId));
    }
}
