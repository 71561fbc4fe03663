/*
 * Keeps several scrollable views in step by name and drives header effects from their shared
 * scroll position. Named groups live in the static GROUPS map, and data-binding adapters create or
 * fetch a group, pad and register scrollables, and subscribe parallax headers, visibility toggles,
 * background fades or external callbacks to the group's streams. Each registered scrollable feeds
 * its scroll, drag-state and stop events to the group. A stop event makes that scrollable the
 * scroll source, and only the source's scroll changes are stored, copied to every other member
 * through scrollToThreshold and re-emitted. The group is itself an ISignallingScrollable, so the
 * same subscribers work on a group or on a single view.
 */
package com.weldero.hightail.android.widget.observablescrollview;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.ColorUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ScrollGroup extends BaseObservable implements ISignallingScrollable {
    /**
     * Groups are looked up by name; a name keeps the same group (and its subscriptions) until it
     * is removed, as the space screen does when it is destroyed.
     */
    public static final Map<String, ScrollGroup> GROUPS = new HashMap<>();

    private final PublishSubject<SignallingScrollView.ScrollChangedData> scrollChangedSubject
            = PublishSubject.create();
    private final PublishSubject<Void> scrollStopSubject = PublishSubject.create();
    private final PublishSubject<ScrollState> dragStateSubject = PublishSubject.create();

    /**
     * Held weakly so the group does not keep a view alive; it starts out pointing at nothing, so
     * scroll changes that carry a real view as their source are ignored until the first stop
     * event.
     */
    private WeakReference<Scrollable> scrollSource;
    /**
     * Also weak; entries whose view has been collected stay in the list and come back as null from
     * getScrollables.
     */
    private List<WeakReference<ISignallingScrollable>> scrollables;
    private int scrollY;
    private int headerHeight;

    @Inject public LogService logService;

    /**
     * Creates the group on first lookup, so any binding adapter can be the first to use a name;
     * later calls return that same instance.
     */
    public static ScrollGroup getGroup(String groupName) {
        if (!hasGroup(groupName)) {
            putGroup(groupName, new ScrollGroup());
        }

        return GROUPS.get(groupName);
    }

    public static boolean hasGroup(String groupName) {
        return GROUPS.containsKey(groupName);
    }

    public static void putGroup(String groupName, ScrollGroup group) {
        GROUPS.put(groupName, group);
    }

    /**
     * Inclusive: with headerHeight 200, a scrollY of 200 still counts as within the header.
     */
    public static boolean isWithinHeader(ISignallingScrollable scrollable) {
        return scrollable.getScrollY() <= scrollable.getHeaderHeight();
    }

    /**
     * Clamped to 0..1: with headerHeight 200, scrollY 50 gives 0.25, 300 gives 1 and a negative
     * overscroll gives 0; the float local keeps the division from being integer division.
     */
    public static float getHeaderScrollRatio(ISignallingScrollable scrollable) {
        float safeScrollY = scrollable.getScrollY();
        return Math.max(0f, Math.min(safeScrollY / scrollable.getHeaderHeight(), 1f));
    }

    private static final String TAG = "ScrollGroup";

    public ScrollGroup() {
        // Header height starts at 0 and is set later through setHeaderHeight, normally by the
        // sg_headerHeight adapter.
        initialize(0);
    }

    @Override
    public Observable<SignallingScrollView.ScrollChangedData> getScrollChanges() {return scrollChangedSubject;}

    @Override
    public Observable<Void> getScrollStops() {return scrollStopSubject;}

    @Override
    public Observable<ScrollState> getScrollStates() {return dragStateSubject;}

    private void initialize(int headerHeight) {
        // Groups built with new, as getGroup does, are handed to SpacesApplication.inject here
        // before their fields are reset.
        SpacesApplication.inject(this);
        scrollY = 0;
        this.headerHeight = headerHeight;
        scrollSource = new WeakReference<>(null);
        scrollables = new ArrayList<>();
    }

    @Override
    @Bindable
    public int getScrollY() {return scrollY;}

    /**
     * Wraps the threshold in data whose source is null, so propagateScroll excludes no member and
     * forwards the position to every live one.
     */
    @Override
    public void scrollToThreshold(int threshold, int headerHeight) {
        // When a ScrollGroup acts as an ISignallingScrollable, it links together internally held
        // ISignallingScrollables, ignoring children that aren't the scroll source.
        // See addScrollable().
        applyScrollData(new SignallingScrollView.ScrollChangedData(null, threshold, false, false));
    }

    /**
     * Stores the new position before propagating and emitting, so subscribers that call getScrollY
     * during emission, such as the parallax binding, see the updated value. The event is always
     * emitted, but bound views are notified only on a real change: going from 120 to 120 emits
     * data and no property change.
     */
    private void applyScrollData(SignallingScrollView.ScrollChangedData data) {
        int previousScrollY = scrollY;
        scrollY = data.getScrollY();

        // Propagate the new scroll position to others in the group
        propagateScroll(scrollY, data.getSource());

        // Pass along the scroll event in case anyone is listening
        scrollChangedSubject.onNext(data);

        if (previousScrollY != scrollY) {
            // Notify bound views
            notifyPropertyChanged(BR.scrollY);
        }
    }

    @Override
    public int getHeaderHeight() {return headerHeight;}

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * Each call adds one member and three subscriptions, so adding the same scrollable twice
     * duplicates both. The scrollable must also implement Scrollable, because the stop handler
     * casts it.
     */
    public void addScrollable(final ISignallingScrollable scrollable) {
        scrollables.add(new WeakReference<ISignallingScrollable>(scrollable));

        scrollable.getScrollChanges().subscribe(new SimpleSubscriber() {

            @Override
            public void onNext(Object o) {
                handleScrollChanged((SignallingScrollView.ScrollChangedData) o);
            }

            public void handleScrollChanged(SignallingScrollView.ScrollChangedData data) {
                // Changes from any member other than the current source are dropped, so positions
                // only flow outward from the view that last sent a stop event.
                if (isScrollSource(data.getSource())) {
                    applyScrollData(data);
                }
            }
        });

        scrollable.getScrollStates().subscribe(new SimpleSubscriber() {

            @Override
            public void onNext(Object o) {
                handleDragState((ScrollState) o);
            }

            public void handleDragState(ScrollState dragState) {
                dragStateSubject.onNext(dragState);
            }
        });

        scrollable.getScrollStops().subscribe(new SimpleSubscriber() {

            @Override
            public void onNext(Object o) {
                handleScrollStop((Void) o);
            }

            public void handleScrollStop(Void aVoid) {
                // SignallingScrollViewHelper emits the stop event on a down motion event, so for
                // views using it, touching a view makes it the one the others follow.
                setScrollSource((Scrollable) scrollable);
                scrollStopSubject.onNext(null);
            }
        });
    }

    /**
     * Snapshot of the referents, with null in place of each collected view; callers must skip
     * nulls.
     */
    private List<ISignallingScrollable> getScrollables() {
        List<ISignallingScrollable> out = new ArrayList<>();
        for (WeakReference<ISignallingScrollable> r : scrollables)
            out.add(r.get());
        return out;
    }

    private void setScrollSource(Scrollable scrollSource) {
        this.scrollSource = new WeakReference<>(scrollSource);
    }

    private boolean isScrollSource(Scrollable source) {
        // Identity comparison; while no source is set or the source has been collected, only data
        // whose source is null matches.
        return source == scrollSource.get();
    }

    private void propagateScroll(int scrollY, Scrollable source) {
        for (ISignallingScrollable scrollable : getScrollables()) {
            // Skips collected members and the source itself, so the view being scrolled is not
            // told to move to its own position.
            if (scrollable != null && scrollable != source) {
                scrollable.scrollToThreshold(scrollY, getHeaderHeight());
            }
        }
    }

    @BindingAdapter("sg_addScrollable")
    public static void bindScrollableRecyclerView(ObservableRecyclerView view, String groupName) {
        ScrollGroup scrollGroup = getGroup(groupName);
        // Padding is read once here, so the group's header height must already be set; a later
        // setHeaderHeight does not repad this view.
        applyHeaderPadding(view, scrollGroup);
        scrollGroup.addScrollable(view);
    }

    @BindingAdapter("sg_addScrollable")
    public static void bindScrollableScrollView(ObservableScrollView view, String groupName) {
        ScrollGroup scrollGroup = getGroup(groupName);
        applyHeaderPadding(view, scrollGroup);
        scrollGroup.addScrollable(view);
    }

    private static void applyHeaderPadding(ViewGroup view, ScrollGroup scrollGroup) {
        ViewUtil.setTopPadding(view, scrollGroup.getHeaderHeight());
        // clipToPadding must be false so that we can scroll using the entire height of the RecyclerView
        view.setClipToPadding(false);
    }

    @BindingAdapter({"sg_name", "sg_listener"})
    public static void bindCoordinatorListener(CoordinatorLayout view, String groupName,
                                               final ObservableScrollViewCallbacks callbacks) {
        addCallbacks(groupName, callbacks);
    }

    /**
     * The header height for a ScrollGroup must be set *before* items with the sg_addScrollable
     * attribute are bound, since their padding is taken from it.
     */
    @BindingAdapter({"sg_create", "sg_headerHeight"})
    public static void bindCoordinatorHeaderHeight(CoordinatorLayout view, String groupName, float headerHeight) {
                // The float attribute is truncated to whole pixels, so 180.7 becomes 180.
                setHeaderHeightForGroup(groupName, headerHeight);
    }

    @BindingAdapter("sg_parallaxHeader")
    public static void bindParallaxHeader(View view, String groupName) {

        ScrollGroup scrollGroup = getGroup(groupName);
        bindParallaxTranslation(scrollGroup, view);
    }

    @BindingAdapter("sg_parallaxHeader")
    public static void bindParallaxRelativeLayout(RelativeLayout view, String groupName) {

        ScrollGroup scrollGroup = getGroup(groupName);
        bindParallaxTranslation(scrollGroup, view);
    }

    /**
     * Binds {@param view} so that it will show when the view scrolled more than {@param showOnScrollY}
     * amount for the ScrollGroup named {@param groupName}, and hide when the view scrolls less
     * than {@param showOnScrollY} amount.
     */
    @BindingAdapter({"sg_name_sosy", "sg_showOnScrollY"})
    public static void bindShowOnScrollY(View view, String groupName, int showOnScrollY) {
        // Subscribes to the group rather than to one view, so the threshold follows whichever
        // member is currently the source.
        bindVisibilityOnScroll(getGroup(groupName), view, showOnScrollY);
    }

    @BindingAdapter(requireAll = false, value = {"sg_name_fisy", "sg_fadeInScrollY", "sg_fadeInBackgroundColor"})
    public static void bindFadeInOnScrollY(View view, String groupName, int fadeInScrollY, int fadeInBackgroundColor) {
        // color defaults to opaque black if not provided
        int safeFadeInBackgroundColor = fadeInBackgroundColor == 0 ? Color.BLACK : fadeInBackgroundColor;
        // fadeInScrollY serves as the fade's header height, so the background reaches full color
        // at that scroll position; a passed value of 0, which is fully transparent black, is also
        // replaced with black.
        bindBackgroundColorOnScroll(getGroup(groupName), view, fadeInScrollY, safeFadeInBackgroundColor);
    }

    /**
     * Attach an ObservableScrollViewCallbacks object that will receive events based on a
     * ScrollGroup identified by groupName.
     */
    public static void addCallbacks(String groupName, final ObservableScrollViewCallbacks callbacks) {
        // Every call adds three new subscriptions, so registering the same callbacks twice
        // delivers each event twice. Stop events are passed back as onDownMotionEvent, which is
        // the callback the helper turns into stop events.
        ScrollGroup scrollGroup = getGroup(groupName);

        scrollGroup.getScrollChanges().subscribe(new SimpleSubscriber() {

            @Override
            public void onNext(Object o) {
                handleScrollChanged((SignallingScrollView.ScrollChangedData) o);
            }

            public void handleScrollChanged(SignallingScrollView.ScrollChangedData data) {
                callbacks.onScrollChanged(data.getScrollY(), data.isFirstScroll(), data.isDragging());
            }
        });

        scrollGroup.getScrollStates().subscribe(new SimpleSubscriber() {

            @Override
            public void onNext(Object o) {
                handleDragState((ScrollState) o);
            }

            public void handleDragState(ScrollState dragState) {
                callbacks.onUpOrCancelMotionEvent(dragState);
            }
        });

        scrollGroup.getScrollStops().subscribe(new SimpleSubscriber() {

            @Override
            public void onNext(Object o) {
                handleScrollStop((Void) o);
            }

            public void handleScrollStop(Void aVoid) {
                callbacks.onDownMotionEvent();
            }
        });
    }

    public static void setHeaderHeightForGroup(String groupName, float headerHeight) {
        ScrollGroup scrollGroup = getGroup(groupName);
        scrollGroup.setHeaderHeight((int) headerHeight);
    }

    public static void bindVisibilityOnScroll(ISignallingScrollable scrollable, final View view, final int showOnScrollY) {
        scrollable.getScrollChanges().subscribe(new SimpleSubscriber() {

            @Override
            public void onNext(Object o) {
                handleScrollChanged((SignallingScrollView.ScrollChangedData) o);
            }

            public void handleScrollChanged(SignallingScrollView.ScrollChangedData data) {
                // Strict comparison: with showOnScrollY 100, a scrollY of 100 hides the view and
                // 101 shows it.
                ViewUtil.setVisible(view, data.getScrollY() > showOnScrollY);
            }
        });
    }

    public static void bindBackgroundColorOnScroll(ISignallingScrollable scrollable, final View view, int headerHeight, final int toColor) {
        // The ratio uses the height passed in here, not the group's header height: with 200,
        // scrollY 100 gives 0.5 and anything from 200 up gives 1.
        final SignallingScrollView.HeaderScrollProperties properties = new SignallingScrollView.HeaderScrollProperties(headerHeight);
        scrollable.getScrollChanges().subscribe(new SimpleSubscriber() {

            @Override
            public void onNext(Object o) {
                handleScrollChanged((SignallingScrollView.ScrollChangedData) o);
            }

            public void handleScrollChanged(SignallingScrollView.ScrollChangedData data) {
                float ratio = properties.getHeaderScrollRatio(data.getScrollY());
                view.setBackgroundColor(colorFor(ratio));
            }

            public int colorFor(float ratio) {
                return ColorUtil.withAlpha(toColor, ratio);
            }
        });
    }

    public static void bindParallaxTranslation(final ISignallingScrollable scrollable, final View view) {
        // Held weakly so the subscription does not keep the header view alive; updates stop once
        // the view is collected.
        final WeakReference<View> viewRef = new WeakReference<>(view);
        scrollable.getScrollChanges().subscribe(new SimpleSubscriber() {

            @Override
            public void onNext(Object o) {
                handleScrollChanged((SignallingScrollView.ScrollChangedData) o);
            }

            public void handleScrollChanged(SignallingScrollView.ScrollChangedData data) {

                float safeScrollY = data.getScrollY();
                View target = viewRef.get();

                // The header test reads the scrollable's own position, which applyScrollData has
                // already updated; once scrolled past the header, the view keeps its last
                // translation and alpha.
                if (isWithinHeader(scrollable) && target != null) {
                    // Move the header at a fraction of the scroll speed for a parallax effect
                    target.setTranslationY((safeScrollY * 0.2F));
                    // With headerHeight 200 and scrollY 150, the view moves down 30 pixels and its
                    // alpha drops to 0.25.
                    target.setAlpha(1.0F - getHeaderScrollRatio(scrollable));
                }
            }
        });
    }
}
