/*
 * Holds one file and a viewport and pushes both into the fragment's ZiplineContainer2 root view
 * once that view exists. The setters store the value first and forward it only when the container
 * is set. Values given before the view exists are therefore replayed when setupViews runs.
 * Back-key presses are routed through handleBack to the container.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.weldero.hightail.android.geom.RectN;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import javax.inject.Inject;

/**
 * Hosts a { ZiplineContainer2 }
 * to control viewport & file contents.
 */

public class ZiplineFragment extends HtFragment {

    private static final String TAG = "ZiplineFragment";

    private FileModel file;
    private ZiplineContainer2 container;
    private RectN viewport;

    @Inject
    public LogService logService;

    public ZiplineFragment() {
        super();
        SpacesApplication.inject(this);

        // Starts from RectN.unit() so setupViews has a viewport to forward even when setViewport
        // was never called.
        this.viewport = RectN.unit();
    }

    /**
     * Returns the generated ZiplineFragment_ subclass, because that subclass inflates the layout
     * and calls setupViews; the file id goes into the arguments bundle.
     */
    public static ZiplineFragment_ newInstance(final String file) {
        final ZiplineFragment_ fragment = new ZiplineFragment_();

        final Bundle bundle = new Bundle();
        bundle.putString("com.weldero.hightail.android.ARG_FILE_ID", file);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setupViews() {
        // The cast requires the inflated root view to be a ZiplineContainer2, or a
        // ClassCastException is thrown; ZiplineFragment_ calls this after the view is created.
        container = (ZiplineContainer2) this.getView();


        this.addBackKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
                final ZiplineFragment thisInstance = ZiplineFragment.this;
                return thisInstance.handleBack();
            }
        });

        // Replays the stored state with the viewport first, so the container already has it when
        // it receives the file.
        setViewport(this.viewport);
        setFile(this.file);
    }

    @Override
    public boolean handleBack() {
        logService.d(TAG, "[onBackPressed]");

        // Before setupViews there is no container, and false reports the key event as not
        // consumed.
        if (null != container) {
            return container.handleBack();

        } else {

            return false;
        }
    }

    public void setViewport(final RectN viewport) {
        this.viewport = viewport;

        if (null != container) {
            this.container.setViewport(this.viewport);
        }
    }

    public void setFile(final FileModel file) {
        this.file = file;

        if (null != container) {
            // The viewport is pushed again ahead of the file, so the container never gets a file
            // with a stale viewport.
            this.container.setViewport(this.viewport);
            this.container.setFile(this.file);
        }
    }

    public ZiplineContainer2 getContainer() {
        return this.container;
    }

}
