package com.weldero.hightail.android.spaces.io;

// Callback interface for reporting progress
public interface ProgressCallback {
    /**
     * progress is the amount done so far out of total.
     */
    void onProgress(long progress, long total);
}
