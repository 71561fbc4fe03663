package com.weldero.hightail.android.spaces.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.weldero.hightail.android.spaces.activities.AccessDeniedActivity_;
import com.weldero.hightail.android.spaces.app.SpacesApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentManagerTest {

    @Test
    public void graphOfEnvironmentInjectsActivityAndAimsRetrofitAtItsApi() {
        // The app starts in PROD; switching builds the LOCAL graph through EnvironmentManager.
        SpacesApplication.setEnvironment(EnvironmentManager.EnvironmentType.LOCAL);

        AccessDeniedActivity_ activity = SpacesApplication.inject(new AccessDeniedActivity_());

        assertNotNull(activity.logService2);
        assertNotNull(activity.eventBus);
        assertNotNull(activity.analyticsService);
        assertNotNull(activity.logService);
        assertNotNull(activity.authResource);
        assertNotNull(activity.analytics);
        Retrofit retrofit = SpacesApplication.getService(Retrofit.class);
        assertEquals("http://127.0.0.1:8080/", retrofit.baseUrl().toString());
    }
}
