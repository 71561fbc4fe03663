// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.runtime;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hears of changes to the tables it is registered for. A change is sent through the
 * ContentResolver as dbflow://TableName/Action and reaches each added listener on the thread
 * that delivers it.
 */
public class FlowContentObserver extends ContentObserver {

    private static final String SCHEME = "dbflow";

    public interface OnModelStateChangedListener {
        void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action);
    }

    private final List<OnModelStateChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Class<? extends Model>> registeredTables = new ConcurrentHashMap<>();

    public FlowContentObserver() {
        super(null);
    }

    private static Uri getNotificationUri(String tableName) {
        return new Uri.Builder().scheme(SCHEME).authority(tableName).build();
    }

    public void registerForContentChanges(Context context, Class<? extends Model> table) {
        String tableName = FlowManager.getTableName(table);
        registeredTables.put(tableName, table);
        context.getContentResolver().registerContentObserver(getNotificationUri(tableName), true, this);
    }

    public void addModelChangeListener(OnModelStateChangedListener listener) {
        listeners.add(listener);
    }

    public void removeModelChangeListener(OnModelStateChangedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onChange(boolean selfChange) {
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (uri == null || !SCHEME.equals(uri.getScheme())) {
            return;
        }
        Class<? extends Model> table = registeredTables.get(uri.getAuthority());
        List<String> segments = uri.getPathSegments();
        if (table == null || segments.isEmpty()) {
            return;
        }
        BaseModel.Action action = BaseModel.Action.valueOf(segments.get(0));
        for (OnModelStateChangedListener listener : listeners) {
            listener.onModelStateChanged(table, action);
        }
    }

    /**
     * Tells the observers of the table what happened to it.
     */
    public static void notifyModelChanged(Class<? extends Model> table, BaseModel.Action action) {
        Context context = FlowManager.getContext();
        Uri uri = getNotificationUri(FlowManager.getTableName(table)).buildUpon()
                .appendPath(action.name()).build();
        context.getContentResolver().notifyChange(uri, null);
    }
}
