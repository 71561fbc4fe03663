package com.weldero.hightail.android.spaces.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.io.JSONResourceReader;
import com.weldero.hightail.android.spaces.model.config.EnvironmentModel;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigDTO;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigModel;
import com.weldero.hightail.android.spaces.services.EnvironmentManager.EnvironmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The app's own res/raw/config.json, read and parsed the way the application does at start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpacesConfigUtilTest {

    @Test
    public void rawConfigGivesEveryEnvironmentTheCommonValuesAndLocalPointsAtTheStandIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String json = new JSONResourceReader(context.getResources(), R.raw.config).getContent();

        SpacesConfigModel config = SpacesConfigUtil.parseConfig(json);

        for (EnvironmentType type : EnvironmentType.values()) {
            EnvironmentModel env = config.getEnvironment(type);
            assertNotNull(type.name(), env);
            assertEquals(type.name(), new Point(800, 800), env.getDefaultPreviewSize());
            // The font named by the config is shipped in assets.
            context.getAssets().open(env.getPrimaryFontPath()).close();
            for (SpacesConfigDTO.OnboardingItem item : env.getDto().onboarding) {
                context.getString(ResourcesUtil.getResourceId(item.titleTextResId, R.string.class));
            }
        }
        EnvironmentModel local = config.getEnvironment(EnvironmentType.LOCAL);
        assertEquals("http://127.0.0.1:8080", local.getApiBaseUrl());
        assertEquals("http://127.0.0.1:8080", local.getBaseUrl("/api/v1/previews/x"));
        assertEquals("http://127.0.0.1:8080/signup", local.getWebSignUpUrl());
    }
}
