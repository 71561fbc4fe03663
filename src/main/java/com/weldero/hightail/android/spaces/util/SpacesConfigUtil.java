/*
 * Turns a JSON configuration string into a SpacesConfigModel. parseConfig first has
 * mergeCommonEnvironment fold the environment whose type is "common" into every other entry of the
 * "environments" array. It then binds the merged JSON to SpacesConfigDTO with Gson and wraps the
 * result in the model.
 */
package com.weldero.hightail.android.spaces.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigDTO;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigModel;

import java.util.Iterator;

public class SpacesConfigUtil {

    private static final String TAG = "SpacesConfigUtil";

    /**
     * Merge values that are common to all environment. These are stored in an environment item
     * whose type is defined as "common".
     *
     * @param json          Spaces configuration as a {@link String}
     */
    private static String mergeCommonEnvironment(String json) {
        Gson gson = new GsonBuilder().create();
        JsonParser jsonParser = new JsonParser();
        JsonObject rootObj;
        JsonObject commonObj = null;

        try {
            rootObj = jsonParser.parse(json).getAsJsonObject();
            SpacesConfigDTO spacesConfigDTO = gson.fromJson(json, SpacesConfigDTO.class);

            // A missing "environments" array, an element that is not an object, or an element
            // without "type" throws here or in the loops below, and the catch turns that into a
            // logged null return.
            JsonArray environments = rootObj.get("environments").getAsJsonArray();
            Iterator<JsonElement> it = environments.iterator();
            while (it.hasNext()) {
                JsonObject next = it.next().getAsJsonObject();
                // Only the first "common" entry is used; any later one is skipped by the merge
                // loop.
                if (next.get("type").getAsString().equals("common")) {
                    commonObj = next;
                    break;
                }
            }

            for (int i = 0; i < environments.size(); i++) {
                JsonObject env = environments.get(i).getAsJsonObject();
                // The common entry stays in the array unmerged; with no common entry every
                // environment is left as it is and the root is only re-serialized.
                if (commonObj == null || env.get("type").getAsString().equals("common")) {
                    continue;
                }
                env = JsonUtil.mergeGson(commonObj, env);
                environments.set(i, env);
            }
            return rootObj.toString();
        } catch(Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    public static SpacesConfigModel parseConfig(String json) {
        SpacesConfigModel result = null;
        Gson gson = new GsonBuilder().create();
        try {
            String mergedJson = mergeCommonEnvironment(json);
            SpacesConfigDTO spacesConfigDTO = gson.fromJson(mergedJson, SpacesConfigDTO.class);
            result = new SpacesConfigModel(spacesConfigDTO);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return result;
    }
}
