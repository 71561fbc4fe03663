/*
 * DBFlow type converter that stores a StringList as a Gson JSON string in the database and parses
 * it back on read.
 */
package com.weldero.hightail.android.dbflow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.lang.reflect.Type;
import java.util.List;

public class StringListConverter extends TypeConverter<String, StringList> {

    private static Gson iGson = new Gson();

    @Override
    public String getDBValue(StringList model) {
        return iGson.toJson( model );
    }

    @Override
    public StringList getModelValue(String data) {
        // The TypeToken subclass hands Gson the StringList type to build.
        Type stringListType = new TypeToken<StringList>() {}.getType();
        return iGson.fromJson(data, stringListType);
    }
}
