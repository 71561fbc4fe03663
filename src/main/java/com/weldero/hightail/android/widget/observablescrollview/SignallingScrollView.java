/*
 * Bridges the scroll library's ObservableScrollViewCallbacks to RxJava streams and defines the
 * values carried on them. SignallingScrollViewHelper turns each callback into an emission on one
 * of three PublishSubjects and tags each scroll change with the view it was built for.
 * ScrollChangedData is that payload, and HeaderScrollProperties computes header scroll ratios for
 * a fixed height.
 */
package com.weldero.hightail.android.widget.observablescrollview;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Classes and interfaces supporting scroll interaction.
 */
public class SignallingScrollView {

    public static class SignallingScrollViewHelper {

        /**
         * PublishSubjects deliver only to subscribers present at emission time, so events raised
         * before a subscription are not replayed.
         */
        private final PublishSubject<ScrollChangedData> scrollChangedSubject = PublishSubject.create();
        private final PublishSubject<Void> scrollStopSubject = PublishSubject.create();
        private final PublishSubject<ScrollState> dragStateSubject = PublishSubject.create();

        private ObservableScrollViewCallbacks listener;

        /**
         * Events reach the subjects only through the object returned by getCallbacks, so nothing
         * is emitted until that object receives calls.
         */
        public SignallingScrollViewHelper(final Scrollable scrollView) {

            listener = new ObservableScrollViewCallbacks() {

                @Override
                public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                    scrollChangedSubject.onNext(new ScrollChangedData(scrollView, scrollY, firstScroll, dragging));
                }

                @Override
                public void onDownMotionEvent() {
                    // A down motion event goes out on the stop stream with a null value, and
                    // ScrollGroup takes it as the signal that this view becomes its scroll source.
                    scrollStopSubject.onNext(null);
                }

                @Override
                public void onUpOrCancelMotionEvent(ScrollState dragState) {
                    dragStateSubject.onNext(dragState);
                }
            };
        }

        public Observable<ScrollChangedData> getScrollChangedObservable() {
            return scrollChangedSubject;
        }

        public Observable<Void> getScrollStopObservable() {
            return scrollStopSubject;
        }

        public Observable<ScrollState> getDragStateObservable() {
            return dragStateSubject;
        }

        public ObservableScrollViewCallbacks getCallbacks() {
            return listener;
        }
    }

    /**
     * Data sent with each scroll change.
     */
    public static class ScrollChangedData {
        /**
         * May be null, as in the data that ScrollGroup builds in scrollToThreshold.
         */
        private Scrollable source;
        private int scrollY;
        private boolean firstScroll;
        private boolean dragging;

        public ScrollChangedData(Scrollable source, int scrollY, boolean firstScroll, boolean dragging) {
            this.source = source;
            this.scrollY = scrollY;
            this.firstScroll = firstScroll;
            this.dragging = dragging;
        }

        public Scrollable getSource() {return source;}

        public int getScrollY() {return scrollY;}

        public boolean isFirstScroll() {return firstScroll;}

        public boolean isDragging() {return dragging;}

        /**
         * ScrollChangedData doesn't include the source in its string form.
         */
        @Override
        public String toString() {
            //noinspection StringBufferReplaceableByString
            StringBuilder s = new StringBuilder();
            s.append("ScrollChangedData").append("{");
            s.append("scrollY=").append(scrollY);
            s.append(", firstScroll=").append(firstScroll);
            s.append(", dragging=").append(dragging);
            s.append("}");
            return s.toString();
        }
    }

    public static class HeaderScrollProperties {
        private int headerHeight;

        public HeaderScrollProperties(int headerHeight) {
            this.headerHeight = headerHeight;
        }

        /**
         * Calculate a percentage (0 to 1) for how much the header has scrolled.
         * 1 means header is fully out of view, 0 means header is fully in view.
         */
        public float getHeaderScrollRatio(int scrollY) {
            float safeScrollY = scrollY;
            // Same clamping as ScrollGroup.getHeaderScrollRatio, but against a fixed height: with
            // 400, scrollY 100 gives 0.25 and 500 gives 1.
            return Math.max(0f, Math.min(safeScrollY / headerHeight, 1f));
        }
    }

    /**
     * Adds no members; it only names a view-level ISignallingScrollable.
     */
    public interface ISignallingScrollView extends ISignallingScrollable {}
}
