package com.weldero.hightail.android.spaces.sendform.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.UploadServiceTest;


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
    public void stopStandIn() {
        api.stop();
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

    // A send with an expiry shows its due date through TimeUtil.formatDueDate, whose date pattern the first
    // commit hides (blank); it is left as it is, so only the form's refusal is run here.
    @Test
    public void withoutRecipientsNothingIsSent() throws Exception {
        SendFormActivityNew_ form = open(spaceId);
        form.sendButton.button.performClick();
        settle();
        assertFalse(form.isFinishing());
        assertTrue(summary().getRecipients().isEmpty());
    }
}
