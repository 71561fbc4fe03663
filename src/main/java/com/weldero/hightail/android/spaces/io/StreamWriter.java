/*
 * Copies an input stream to an output stream in buffer-sized chunks and notifies the registered
 * listeners of progress. Progress is reported only when enough bytes have been written since the
 * last report, or when the expected total is reached. After the loop ends, whether normally or by
 * an exception, every listener gets onComplete and the input stream is closed. The output stream
 * is left open for the caller to close.
 */
package com.weldero.hightail.android.spaces.io;

import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class for copying an input stream to an output stream while reporting progress to listeners
 *
 */
public class StreamWriter {
    /**
     * Receives the running byte count and the expected total that was passed to the constructor.
     */
    public interface Listener {
        void onProgress(long written, long size);

        void onComplete(long written, long size);
    }

    /**
     * No-op base class, so callers can override only the callbacks they need.
     */
    public static class SimpleListener implements Listener {
        public void onProgress(long written, long size) {
        }

        public void onComplete(long written, long size) {
        }
    }

    private static final String TAG = StreamWriter.class.getSimpleName();
    private FunctionalList<Listener> listeners = new FunctionalList<>();
    private InputStream input;
    private OutputStream output;
    private long totalBytes;
    private long bytesWritten = 0;
    private long lastReportedBytes = 0;

    public StreamWriter(InputStream input, OutputStream output, long totalBytes) {
        this.input = input;
        this.output = output;
        this.totalBytes = totalBytes;
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    private boolean shouldReport() {
        // Reports happen once strictly more than 81920 bytes have been written since the last one.
        // With 8192-byte reads, ten chunks (81920 bytes) do not trigger a report, but the eleventh
        // (90112 bytes) does.
        int reportIntervalBytes = 8192 * 10;
        // An exact match with totalBytes forces a final progress report; if the total was wrong,
        // only onComplete marks the end.
        if (bytesWritten == totalBytes || (bytesWritten - lastReportedBytes) > reportIntervalBytes) {
            lastReportedBytes = bytesWritten;
            return true;
        }
        return false;
    }

    public void copy(int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        int bytesRead = 0;
        // The counter is reset for each call, but the lastReportedBytes mark is not.
        bytesWritten = 0;

        try {
            // read returns -1 only at end of stream, and a read may return fewer bytes than the
            // buffer size.
            while ((bytesRead = input.read(buffer)) != -1) {
                bytesWritten += bytesRead;
                output.write(buffer, 0, bytesRead);
                if (shouldReport())
                    listeners.forEach(new Function<Listener, Void>() {
                        public Void apply(Listener listener) {
                            listener.onProgress(bytesWritten, totalBytes);
                            return null;
                        }
                    });
            }
        } finally {
            /** This code always runs regardless of exceptions raised while reading the input stream. */
            listeners.forEach(new Function<Listener, Void>() {
                public Void apply(Listener listener) {
                    listener.onComplete(bytesWritten, totalBytes);
                    return null;
                }
            });
            // Only the input stream is closed here, so the caller still owns the output stream.
            input.close();
        }
    }

    public void copy() throws IOException {
        // Uses an 8192-byte buffer.
        copy(8192);
    }
}
