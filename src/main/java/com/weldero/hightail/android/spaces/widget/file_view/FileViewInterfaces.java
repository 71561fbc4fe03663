/*
 * Groups the file-view interfaces: a disposable marker type and a listener for start, finish,
 * ready and error events.
 */
package com.weldero.hightail.android.spaces.widget.file_view;

import com.weldero.hightail.android.spaces.app.IDisposable;

public class FileViewInterfaces
{
    public interface IFileView extends IDisposable
    {
    }

    public static interface Listener {
        public void onStarted();
        public void onFinished();
        public void onAssetReady();
        public void onAssetError();
    }

    /**
     * No-op base, so callers override only the callbacks they need.
     */
    public static class SimpleListener implements Listener {
        public void onStarted() {}
        public void onFinished() {}
        public void onAssetReady() {}
        public void onAssetError() {}
    }
}
