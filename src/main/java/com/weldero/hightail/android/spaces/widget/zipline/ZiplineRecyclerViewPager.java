/*
 * Horizontal RecyclerViewPager that shows one ZiplineFragment per file of a space. The constructor
 * injects the services, takes the FragmentManager from the hosting AppCompatActivity, and installs
 * the adapter, the layout manager and the listeners. setSpace loads the files into the adapter,
 * and setSelectedFile jumps to a file's position. Page changes update selectedFile and report it
 * to analytics, and scroll-state changes go to the current page's container. The adapter records
 * each created fragment by position, which lets the pager find the selected page's container for
 * viewport updates.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.weldero.hightail.android.geom.RectN;
import com.weldero.hightail.android.spaces.app.IDisposable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.widget.collection_adapter.CollectionFragmentStatePagerAdapter;
import com.weldero.hightail.android.widget.recyclerview.IOnScrollListener;
import com.weldero.hightail.android.widget.recyclerview.OnScrollListenerFactory;
import com.weldero.hightail.android.widget.recyclerviewpager.LockableRecyclerViewPager;

import java.util.HashMap;
import java.util.WeakHashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Zipline pager.
 * Uses a horizontal { RecyclerView } implementation (Lsjwzh).
 */

public class ZiplineRecyclerViewPager extends LockableRecyclerViewPager implements IDisposable {

    private static final String TAG = "ZiplineRecyclerViewPager";

    @Inject
    public EventBus eventBus;

    @Inject
    public LogService logService;

    @Inject
    public AnalyticsService analytics;

    private FragmentManager fragmentManager;

    private RectN viewport;

    private ZiplinePagerAdapter pagerAdapter;

    private FileModel selectedFile;

    private LinearLayoutManager layoutManager;

    private RecyclerViewPager.OnPageChangedListener pageChangedListener;

    public ZiplineRecyclerViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Injection happens first so logService and analytics are set before any listener below
        // can fire.
        SpacesApplication.inject(this);

        // The view must be inflated with an AppCompatActivity as its context; any other Context
        // makes this cast throw a ClassCastException.
        AppCompatActivity activity = (AppCompatActivity)this.getContext();

        this.viewport = RectN.unit();

        this.fragmentManager = activity.getSupportFragmentManager();
        // The adapter must exist before setAdapter and the scroll-listener registration below,
        // which both use it.
        this.pagerAdapter = new ZiplinePagerAdapter(fragmentManager);

        this.pageChangedListener = new RecyclerViewPager.OnPageChangedListener(){

            @Override
            public void OnPageChanged(final int oldPosition, final int newPosition) {
                // The file is read through getCurrentItem rather than from newPosition.
                selectedFile = pagerAdapter.getCurrentFile();

                logService.d(TAG, "file: " + String.valueOf(selectedFile));

                // The second argument is passed as null.
                analytics.trackFileSelected(selectedFile, null);

            }
        };

        //add layout manager
        this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Horizontal and not reversed, so position 0 is the leftmost page.
        this.setLayoutManager(this.layoutManager);

        this.setAdapter(this.pagerAdapter);

        this.addOnPageChangedListener(this.pageChangedListener);
        // The factory wraps the adapter so its onScrollStateChanged receives this view's scroll
        // events.
        this.addOnScrollListener(OnScrollListenerFactory.create(this.pagerAdapter));

    }

    public void setViewport(final RectF viewport) {
        // The viewport is stored so fragments created later in getItem get it, and it is pushed
        // straight away only to the selected page.
        this.viewport = new RectN(viewport);

        final ZiplineContainer2 container = this.getSelectedView();
        if(null != container) {
            container.setViewport(this.viewport);
        }

    }

    public void setSpace(final SpaceModel space) {
        // Replaces the adapter's items with the space's files; a null space throws a
        // NullPointerException here.
        this.pagerAdapter.setItems(space.getFiles());
    }

    public void setSelectedFile(final FileModel file) {
        this.selectedFile = file;

        // This loop only logs each item's id and changes nothing.
        for(final FileModel sfile : this.pagerAdapter.getItems()) {
            logService.d(TAG, "sfile: " + sfile.getFileId());
        }

        // Matching uses FileIdComparator, so a different FileModel with the same file id is found;
        // a negative result means the file is not in the list.
        final int position = this.pagerAdapter.indexOfItem(this.selectedFile, new FileModel.FileIdComparator());

        logService.d(TAG, " >> position: " + position);

        if(position >= 0) {
            // false jumps without a smooth scroll; when position is negative the page stays put,
            // but selectedFile is still set above.
            this.setCurrentItem(position, false);

        }

    }

    public FileModel getSelectedFile() {
        return this.selectedFile;
    }

    public ZiplineFragment getSelectedFragment() {
        logService.d(TAG, "[getSelectedFragment]");

        // The selected page is the first fully visible item, so while a swipe leaves no page fully
        // shown this returns -1 and getFragment returns null.
        final int position = this.layoutManager.findFirstCompletelyVisibleItemPosition();
        logService.d(TAG, "position: " + position);

        final ZiplineFragment fragment = (ZiplineFragment)this.pagerAdapter.getFragment(position);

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
     * Pager adapter over FileModel items that also listens to scrolls and remembers the fragment
     * created at each position.
     */
    public class ZiplinePagerAdapter extends CollectionFragmentStatePagerAdapter<FileModel> implements IOnScrollListener {

        /**
         * Keys are held weakly, so an entry lasts only while something else references its Integer
         * key.
         */
        public WeakHashMap<Integer, Fragment> fragments = new WeakHashMap<Integer, Fragment>();

        /**
         * Strongly held position keys, so entries in the weak map stay while the adapter lives.
         */
        private final HashMap<Integer, Integer> keys = new HashMap<Integer, Integer>();

        /**
         * Gives back the same Integer object for a position every time and keeps it in keys, so
         * the weak map entry survives; the first call for 3 stores 3→3, and later calls return
         * that stored object.
         */
        private Integer keyFor(final int position) {
            Integer key = this.keys.get(position);
            if(null == key) {
                key = position;
                this.keys.put(key, key);
            }
            return key;
        }

        public ZiplinePagerAdapter(final FragmentManager fragmentManager){
            super(fragmentManager);
        }

        public Fragment getFragment(final int position) {
            if(position >= 0) {
                // Lookup goes by Integer equality, so any Integer with the same value finds the
                // entry; the result is null when no fragment was created there or after
                // onDestroyItem.
                return this.fragments.get(position);

            }else {
                return null;
            }
        }

        @Override
        public Fragment getItem(final int position, final Fragment.SavedState initialSavedState) {
            final FileModel file = getItemAt(position);

            // The viewport and file are set before the fragment has a view, so they are stored and
            // replayed in setupViews.
            final ZiplineFragment fragment = ZiplineFragment.newInstance(file.getFileId());
            fragment.setViewport(viewport);
            fragment.setFile(file);

            this.fragments.put(keyFor(position), fragment);

            // Restores state the fragment manager saved for a fragment previously destroyed at
            // this position.
            fragment.setInitialSavedState(initialSavedState);

            return fragment;
        }

        @Override
        public void onDestroyItem(final int position, final Fragment fragment) {
            // Writes null instead of removing the entry, so the key stays and getFragment returns
            // null for this position.
            this.fragments.put(keyFor(position), null);
        }



        public FileModel getCurrentFile() {
            // A negative current item gives null instead of an item lookup.
            final int position = ZiplineRecyclerViewPager.this.getCurrentItem();
            if(position >= 0) {
               return getItemAt(position);

            }else {
                return null;
            }
        }


        @Override
        public void onScrolled(final RecyclerView view, final int dx, final int dy) {
        }

        @Override
        public void onScrollStateChanged(final RecyclerView view, final int newState) {
            // Uses getCurrentPosition here, whereas getSelectedFragment uses the first fully
            // visible item.
            final int position = ZiplineRecyclerViewPager.this.getCurrentPosition();

            final ZiplineFragment fragment = (ZiplineFragment)this.getFragment(position);
            if(null != fragment) {

                final ZiplineContainer2 container = fragment.getContainer();
                if(null != container) {
                    // The scroll state reaches only the current page's container, and only once
                    // that fragment's view exists.
                    container.onScrollStateChanged(view, newState);
                }

            }
        }
    }


}
