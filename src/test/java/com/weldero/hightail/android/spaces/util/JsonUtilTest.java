/*
 * Parses two JSON objects shaped like a common and a local environment section, merges the local
 * one over the common one with mergeGson, and checks each key in the result. The test runs under a
 * plain Application instead of the app's own.
 */
package com.weldero.hightail.android.spaces.util;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The app's config gives each environment the values of the "common" one, merged by JsonUtil.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonUtilTest {

    @Test
    public void environmentOverridesCommonAndNestedObjectsMerge() throws Exception {
        JsonObject common = JsonUtil.parseJsonObject(
                "{\"type\":\"common\",\"font\":{\"path\":\"fonts/a.ttf\",\"name\":\"A\"},\"web\":{\"pathTerms\":\"terms\"}}");
        JsonObject local = JsonUtil.parseJsonObject(
                "{\"type\":\"local\",\"font\":{\"name\":\"B\"},\"baseUrls\":{\"api\":\"http://127.0.0.1:8080/\"}}");

        // Argument order matters, because values from the second object win over the first.
        JsonObject merged = JsonUtil.mergeGson(common, local);

        assertEquals("local", merged.get("type").getAsString());
        // The font objects are merged key by key: name comes from local as "B", while path
        // survives from common, which a plain replacement of the whole object would lose.
        assertEquals("B", merged.getAsJsonObject("font").get("name").getAsString());
        assertEquals("fonts/a.ttf", merged.getAsJsonObject("font").get("path").getAsString());
        // Keys present on one side only are kept: web comes from common, and baseUrls from local.
        assertEquals("terms", merged.getAsJsonObject("web").get("pathTerms").getAsString());
        assertEquals("http://127.0.0.1:8080/", merged.getAsJsonObject("baseUrls").get("api").getAsString());
    }
}
