/*
 * Receives the Boolean result of a page image load and only writes a debug line through the
 * adapter's log service. The loaded value and the stored holder are not read.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import com.weldero.hightail.android.rxjava.SimpleSubscriber;

class ImageLoadedSubscriber extends SimpleSubscriber<Boolean> {

    final PagedFileAdapter.ViewHolder holder;
    final PagedFileAdapter adapter;

    ImageLoadedSubscriber(PagedFileAdapter adapter, PagedFileAdapter.ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onNext(Boolean aBoolean) {
        // The result is handed on to onImageLoaded, which ignores it.
        onImageLoaded(aBoolean);
    }
    public void onImageLoaded(Boolean result) {
        adapter.logService.d(PagedFileAdapter.LOG_TAG,"Image loaded");
    }
}
