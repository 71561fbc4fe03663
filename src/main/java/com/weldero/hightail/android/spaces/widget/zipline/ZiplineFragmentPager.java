/*
 * ViewPager that hosts one ZiplineFragment per file and forwards viewport changes to the page on
 * screen. The selected page is found by taking the current item index, asking the pager adapter
 * for the fragment registered at that index, and then taking that fragment's container. Every
 * lookup step returns null when its piece is missing, so callers must expect a null container.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import android.graphics.RectF;

import androidx.fragment.app.Fragment;

import com.weldero.hightail.android.geom.RectN;
import com.weldero.hightail.android.spaces.app.IDisposable;
import com.weldero.hightail.android.spaces.model.file.FileDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.widget.viewpager.HtFragmentStatePagerAdapter;
import com.weldero.hightail.android.widget.viewpager.HtViewPager;
import com.raizlabs.android.dbflow.list.FlowCursorList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ZiplineFragmentPager extends HtViewPager implements IDisposable {

    private final static String TAG = "ZiplineFragmentPager";


    @Inject
    public FileResource fileResource;

    @Inject
    public EventBus eventBus;

    @Inject
    public LogService logService;

    @Inject
    public AnalyticsService analytics;

    private RectN viewport;

    private ZiplinePagerAdapter pagerAdapter;

    private FileModel selectedFile;


    public void setViewport(final RectF viewport) {
        // The RectF is wrapped in a RectN and pushed only to the selected page's container; other
        // pages do not receive it here.
        this.viewport = new RectN(viewport);

        final ZiplineContainer2 container = this.getSelectedView();
        if(null != container) {
            container.setViewport(this.viewport);
        }

    }
    public FileModel getSelectedFile() {
        return this.selectedFile;
    }

    public ZiplineFragment getSelectedFragment() {
        // Without an adapter there is no fragment, and getSelectedView turns that into a null
        // container.
        if(null == this.pagerAdapter) {
            return null;
        }
        final int index = this.getCurrentItem();
        // The registered fragment can be null when the page at this index has not been
        // instantiated; the cast assumes every page is a ZiplineFragment.
        final ZiplineFragment fragment = (ZiplineFragment)this.pagerAdapter.getRegisteredFragment(index);
        return fragment;
    }

    public ZiplineContainer2 getSelectedView() {
        final ZiplineFragment fragment = this.getSelectedFragment();
        if(null != fragment) {
            return fragment.getContainer();

        }else {
            return null;
        }

    }








    /**
     * Builds a ZiplineFragment for each row of the fileDtos cursor list; while that list is null
     * the count is 0 and getItem returns null.
     */
    public class ZiplinePagerAdapter extends HtFragmentStatePagerAdapter implements IDisposable {

        private FlowCursorList<FileDTO> fileDtos;


        @Override
        public Fragment getItem(final int i) {
            if(null != fileDtos) {
                final FileDTO fileDto = this.fileDtos.getItem(i);

                // The file id goes into the fragment's arguments, and the FileModel built from the
                // DTO is only stored until the fragment's view calls setupViews.
                final ZiplineFragment fragment = ZiplineFragment.newInstance(fileDto.fileId);
                fragment.setFile(new FileModel(fileDto));
                return fragment;

            }else {
                return null;
            }
        }

        @Override
        public int getCount() {
            if (null != this.fileDtos) {
                return this.fileDtos.getCount();

            } else {
                return 0;
            }
        }

    }


}
