/*
 * Stores a PrivilegeList in one database column as a JSON string and rebuilds it on read, using
 * one static Gson shared by every converter instance.
 */
package com.weldero.hightail.android.spaces.model.permissions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.lang.reflect.Type;

public class PrivilegeListConverter extends TypeConverter<String, PrivilegeList> {

    private static final String LOG_TAG = "PrivilegeListConverter";

    private static Gson iGson = new Gson();

    @Override
    public String getDBValue(PrivilegeList model) {
        return iGson.toJson(model);
    }

    @Override
    public PrivilegeList getModelValue(String data) {
        // Gson reads the Privilege element type from PrivilegeList's ArrayList<Privilege>
        // superclass, so the elements come back as Privilege values.
        Type listType = new TypeToken<PrivilegeList>() {
        }.getType();
        return iGson.fromJson(data, listType);
    }

}
