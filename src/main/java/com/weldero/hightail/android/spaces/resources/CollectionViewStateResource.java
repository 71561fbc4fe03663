/*
 * Stores and reads the id of the selected collection in preferences under one fixed key, using a
 * context held through a weak reference. The getter returns an empty string when no id has been
 * saved.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.weldero.hightail.android.spaces.util.PrefsUtil;

import java.lang.ref.WeakReference;

/**
 * Class which keeps the selected collection id of the page in the preferences.
 */
public class CollectionViewStateResource {

    public static String PREF_KEY = "pref_collection_id";

    /**
     * Held weakly so that this object does not keep the context alive; getContext returns null
     * once it has been collected.
     */
    private WeakReference<Context> contextRef;

    public CollectionViewStateResource (Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    private Context getContext () {
        return this.contextRef.get();
    }

    public String getCollectionId () {
        // The "" default means that an unset selection reads as an empty string, never null.
        return PrefsUtil.getString(getContext(), PREF_KEY, "");
    }

    public void setCollectionId (String collectionId) {
        PrefsUtil.setString(getContext(), PREF_KEY, collectionId);
    }
}
