package com.weldero.hightail.android.spaces.widget.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;

import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;
import com.weldero.hightail.android.spaces.services.UploadServiceTest;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The expiry control of a send: a week unless chosen, a number of days from now, and no expiry for "never". */
@RunWith(RobolectricTestRunner.class)
public class SendControlExpirationFragmentTest {
    private ApiStandIn api;

    @After
    public void stopStandIn() throws Exception {
        StandInSession.settleAndStop(api);
    }

    @Test
    public void setsTheExpiryOfTheSendRequest() throws Exception {
        api = UploadServiceTest.signInAtStandIn();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SendControlExpirationFragment_ control = new SendControlExpirationFragment_();
        SpaceSendRequestModel request = new SpaceSendRequestModel(new SpaceSendRequestDTO());
        control.setSendRequest(request);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, control).commitNow();

        long now = System.currentTimeMillis();
        assertEquals(SendExpiration.ExpirationDate.ONE_WEEK, control.expirationDate);
        assertEquals(now + TimeUnit.DAYS.toMillis(7), request.getExpiration(), TimeUnit.MINUTES.toMillis(1));

        control.setExpirationDate(SendExpiration.ExpirationDate.TWO_WEEKS);
        assertEquals(now + TimeUnit.DAYS.toMillis(14), request.getExpiration(), TimeUnit.MINUTES.toMillis(1));

        control.setExpirationDate(SendExpiration.ExpirationDate.NEVER);
        assertEquals(SpaceModel.EXPIRED_TIMESTAMP, request.getExpiration());
        assertFalse(request.hasExpiration());
    }
}
