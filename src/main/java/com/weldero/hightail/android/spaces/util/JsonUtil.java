/*
 * Parses JSON text into Gson objects, converts between Gson and org.json objects through their
 * string form, and deep-merges two objects. mergeGson converts both inputs to org.json, merges
 * them with mergeJson and converts the result back.
 */
package com.weldero.hightail.android.spaces.util;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static final String TAG = JsonUtil.class.getSimpleName();

    public static JsonObject parseJsonObject(String json) throws JSONException {
        JsonElement root = new JsonParser().parse(json);
        return root.getAsJsonObject();
    }

    /**
     * Copies every key of a and then every key of b, so on a clash b's value replaces a's. When
     * b's value is an object and the key already holds an object, the two are merged recursively.
     * For example, {x:{p:1},y:1} merged with {x:{q:2},y:2} gives {x:{p:1,q:2},y:2}. If the
     * existing value is not an object, the cast fails and is logged, and the earlier value stays.
     */
    public static JSONObject mergeJson(JSONObject a, JSONObject b) {
        JSONObject finalJsonObject = new JSONObject();
        for (JSONObject jsonObj : new JSONObject[]{ a, b }) {
            Iterator<String> keys = jsonObj.keys();
            while(keys.hasNext()){
                String key = keys.next();
                try {
                    Object value = jsonObj.get(key);
                    if (finalJsonObject.has(key) && (value instanceof JSONObject)) {
                        JSONObject updatedValue = mergeJson((JSONObject)finalJsonObject.get(key), (JSONObject)value);
                        finalJsonObject.put(key, updatedValue);
                    } else {
                        finalJsonObject.put(key, jsonObj.get(key));
                    }
                } catch (Exception e) {
                    // A failure on one key is logged and that key skipped, and the merge continues
                    // with the remaining keys.
                    Log.e(TAG, e.getMessage(), e);
                }

            }
        }
        return finalJsonObject;
    }

    public static JsonObject mergeGson(JsonObject a, JsonObject b) {
        JSONObject aSon = toOrgJson(a);
        JSONObject bSon = toOrgJson(b);
        JSONObject merged = mergeJson(aSon, bSon);
        return toGson(merged);
    }

    /**
     * Returns null if the text does not parse as a JSON object.
     */
    public static JsonObject toGson(JSONObject obj) {
        try {
            return parseJsonObject(obj.toString());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns null if parsing fails.
     */
    public static JSONObject toOrgJson(JsonObject obj) {
        try {
            return new JSONObject(obj.toString());
        } catch (Exception e) {
        }
        return null;
    }

}
