package com.weldero.hightail.android.spaces.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class UriUtil {
    private static final String RESOURCE_PACKAGE = "com.weldero.hightail.android";

    /**
     * Adds the query parameter only when the value is neither null nor empty.
     */
    public static void appendParamIfPresent(Uri.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(name, value);
        }
    }

    /**
     * An android.resource URI for the app's resource with the given id.
     */
    public static Uri getResourceUri(int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + RESOURCE_PACKAGE + "/" + resId);
    }

    /**
     * The name the provider gives the content, or else the last segment of its path.
     */
    public static String getDisplayName(ContentResolver resolver, Uri uri) {
        String name = null;
        // File URIs skip the provider query and fall back to the last path segment.
        if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // An index of -1 means the provider lacks the column, and the name stays
                        // null.
                        int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (index >= 0) {
                            name = cursor.getString(index);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // The last path segment is null for a URI without a path, so the result can be null.
        return name != null ? name : uri.getLastPathSegment();
    }

    /**
     * The content's size in bytes: the provider's size column if it has one, else the length of
     * the file or of its descriptor; -1 when none is known.
     */
    public static long getBestSize(ContentResolver resolver, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            // A file that does not exist has an unknown size of -1, not 0.
            return file.exists() ? file.length() : -1;
        }
        long size = -1;
        Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                    // A null size value is left unknown rather than read with getLong.
                    if (index >= 0 && !cursor.isNull(index)) {
                        size = cursor.getLong(index);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // The descriptor's length can itself be UNKNOWN_LENGTH (-1), which leaves the size
        // unknown.
        if (size < 0) {
            AssetFileDescriptor descriptor = null;
            try {
                descriptor = resolver.openAssetFileDescriptor(uri, "r");
                if (descriptor != null) {
                    size = descriptor.getLength();
                }
            } catch (Exception e) {
                // the size stays unknown
            } finally {
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return size;
    }

    /**
     * The sum of the known sizes; unknown sizes count as 0.
     */
    public static long getTotalSize(ContentResolver resolver, List<Uri> uris) {
        long total = 0;
        for (Uri uri : uris) {
            // For example, sizes 100, -1 and 50 total 150.
            total += Math.max(0, getBestSize(resolver, uri));
        }
        return total;
    }

    /**
     * The URIs whose content is larger than the given number of bytes.
     */
    public static List<Uri> filterLargerThan(ContentResolver resolver, List<Uri> uris, long maxSize) {
        List<Uri> larger = new ArrayList<>();
        for (Uri uri : uris) {
            // An unknown size (-1) counts as larger only when maxSize is below -1.
            if (getBestSize(resolver, uri) > maxSize) {
                larger.add(uri);
            }
        }
        return larger;
    }

    /**
     * Passes file URIs through the media scanner and emits, in the given order, the content URI
     * that the scanner gives each file (or the file URI when it gives none); other URIs are
     * emitted as they are.
     */
    public static Observable<List<Uri>> scanAll(final Context context, final List<Uri> uris) {
        return Observable.create(new Observable.OnSubscribe<List<Uri>>() {
            @Override
            public void call(final Subscriber<? super List<Uri>> subscriber) {
                // Results keep their input positions. File slots stay null until the scanner
                // answers for them.
                final Uri[] results = new Uri[uris.size()];
                final List<String> paths = new ArrayList<>();
                for (int i = 0; i < uris.size(); i++) {
                    Uri uri = uris.get(i);
                    if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                        paths.add(uri.getPath());
                    } else {
                        results[i] = uri;
                    }
                }
                // With no file URIs, the list is emitted at once and no scan is started.
                if (paths.isEmpty()) {
                    emit(subscriber, results);
                    return;
                }
                // The scan outlives this call, so the application context is passed rather than
                // the caller's.
                MediaScannerConnection.scanFile(context.getApplicationContext(),
                        paths.toArray(new String[paths.size()]), null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            // The scanner reports once per path. The list is emitted after the
                            // last report.
                            private int remaining = paths.size();

                            @Override
                            public void onScanCompleted(String path, Uri contentUri) {
                                // Reports can come on another thread, so results and remaining
                                // change only under this lock.
                                synchronized (results) {
                                    for (int i = 0; i < uris.size(); i++) {
                                        Uri uri = uris.get(i);
                                        // If the same path appears twice, each report fills the
                                        // first open slot, so each copy gets its own answer.
                                        if (results[i] == null && path.equals(uri.getPath())) {
                                            // A null content URI means the scanner gave none, so
                                            // the file URI is kept.
                                            results[i] = contentUri != null ? contentUri : uri;
                                            break;
                                        }
                                    }
                                    // If the scanner never reports some path, nothing is ever
                                    // emitted.
                                    if (--remaining == 0) {
                                        emit(subscriber, results);
                                    }
                                }
                            }
                        });
            }
        });
    }

    private static void emit(Subscriber<? super List<Uri>> subscriber, Uri[] results) {
        List<Uri> list = new ArrayList<>();
        // Slots still null are dropped, so the list can be shorter than the input.
        for (Uri uri : results) {
            if (uri != null) {
                list.add(uri);
            }
        }
        // After unsubscribe, neither onNext nor onCompleted is sent.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(list);
            subscriber.onCompleted();
        }
    }
}
