/*
 * Reads a raw Android resource as UTF-8 text once, at construction, and keeps it as a single
 * string for later callers.
 */
package com.weldero.hightail.android.spaces.io;

import android.content.res.Resources;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * A reader for text data in raw resource file
 */
public class JSONResourceReader {
    private static final String TAG = JSONResourceReader.class.getSimpleName();
    private String content;

    public JSONResourceReader(Resources resources, int resourceId) {
        InputStream inputStream = resources.openRawResource(resourceId);
        Writer writer = new StringWriter();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            // readLine strips line terminators, so the lines are joined with no separator between
            // them.
            String line = reader.readLine();
            while (line != null) {
                writer.write(line);
                line = reader.readLine();
            }
        } catch (Exception e) {
            Log.e(TAG, "Unhandled exception while using JSONResourceReader", e);
        } finally {
            try {
                // The underlying resource stream is closed even if reading failed.
                inputStream.close();
            } catch (Exception e) {
                Log.e(TAG, "Unhandled exception while using JSONResourceReader", e);
            }
        }
        // The content is never null, and it is empty if nothing could be read.
        content = writer.toString();
    }

    public String getContent() {
        return content;
    }

}
