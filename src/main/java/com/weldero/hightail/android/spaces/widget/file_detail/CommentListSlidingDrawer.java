/*
 * Shows one page of comments per annotation inside a sliding drawer and keeps that pager in step
 * with an AnnotationManager in both directions. A page swipe selects the matching annotation, and
 * manager updates reload the pages, move the pager and refresh the selected comment. An
 * OpenCloseStateMachine2 follows the drawer's open and close callbacks and recomputes the page
 * indicator's visibility. Reply taps and follow-up resolve taps are re-emitted through two
 * subjects. setupViews needs the view fields bound first, and setAnnotationManager must run before
 * any page change, because the page listener calls the manager.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.IDisposable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.annotation.CommentModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpStatus;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.OpenCloseStateMachine2;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.comments.CommentListView;
import com.weldero.hightail.android.spaces.widget.comments.CommentListView_;
import com.weldero.hightail.android.widget.HtButton;
import com.weldero.hightail.android.widget.SlidingDrawer;
import com.weldero.hightail.android.widget.viewpager.HtPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CommentListSlidingDrawer
        extends RelativeLayout
        implements IDisposable {

    private static final String LOG_TAG = "CommentListSlidingDrawer";

    /**
     * PublishSubject: a subscriber to getReplyClicks only sees taps made after it subscribes, and
     * each tap emits true.
     */
    private final PublishSubject<Boolean> replyClickedSubject
            = PublishSubject.create();

    /**
     * Carries the follow-up of the selected annotation's latest follow-up comment each time the
     * needs-follow-up container is tapped; late subscribers miss earlier taps.
     */
    private final PublishSubject<FollowUpModel> followUpResolvedSubject
            = PublishSubject.create();

    /**
     * Created in setupViews, so it is null until the views are bound.
     */
    public OpenCloseStateMachine2 openCloseStateMachine;

    /**
     * This and the view fields below are assigned from the inflated layout before setupViews runs,
     * and are null before that.
     */
    public SlidingDrawer slidingDrawer;

    public ViewGroup needsFollowUpContainer;

    public ViewGroup commentListContainer;

    public ViewPager viewPager;

    public HtButton replyButton;

    public ViewGroup pageIndicatorContainer;

    public CirclePageIndicator pageIndicator;

    @Inject
    public LogService logService;

    @Inject
    public SubscriptionResource subscriptionResource;

    private ViewPager.OnPageChangeListener pageChangeListener;
    private AnnotationManager annotationManager;
    /**
     * Created once in initialize and reused; setAnnotationManager only replaces its items.
     */
    private AnnotationPagerAdapter pagerAdapter;
    /**
     * Stays false until entitlements arrive, so the needs-follow-up container stays hidden until
     * then, and again after an entitlement error.
     */
    private boolean followUpsEnabled = false;

    /**
     * initialize runs inside the constructor, before any view binding, so the view fields are
     * still null at this point.
     */
    public CommentListSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public Observable<Boolean> getReplyClicks() {
        return this.replyClickedSubject;
    }

    public Observable<FollowUpModel> getFollowUpResolved() {
        return this.followUpResolvedSubject;
    }

    public void initialize(final AttributeSet attrs) {
        SpacesApplication.inject(this);

        // last() emits only the final value that passes the filterNull transformer, once the
        // source completes, so followUpsEnabled changes at most once. A source that completes
        // empty ends in onError, which also leaves it false.
        subscriptionResource.getEntitlements().compose(RxTransformers.<EntitlementsModel>filterNull(EntitlementsModel.class)).last().subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object args) {
                updateFollowUpsEnabled((EntitlementsModel) args);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                followUpsEnabled = false;
            }

            public void updateFollowUpsEnabled(EntitlementsModel entitlements) {
                followUpsEnabled = entitlements.isAssignedFollowUpsEnabled();
            }
        });

        pagerAdapter = new AnnotationPagerAdapter();

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                logService.d(LOG_TAG, "[onPageSelected] pos:" + position);
                // Reads the annotation at the pager's current item through the adapter instead of
                // using position directly. This dereferences annotationManager, so
                // setAnnotationManager must already have run.
                AnnotationModel annotation = getCurrentAnnotation();
                annotationManager.selectAnnotation(annotation);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    /**
     * Subscribes to four manager streams. Calling it again adds another set of subscriptions
     * alongside the old ones rather than replacing them.
     */
    public void setAnnotationManager(AnnotationManager annotationManager) {
        this.annotationManager = annotationManager;

        annotationManager.observeAnnotations().subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object args) {
                handleAnnotationsChanged((List<AnnotationModel>) args);
            }

            public void handleAnnotationsChanged(List<AnnotationModel> annotations) {
                logService.d(LOG_TAG, "[onAnnotationsChanged]" + annotations.size());
                // Replaces the adapter's items. Because getItemPosition returns POSITION_NONE,
                // existing pages are rebuilt instead of kept.
                pagerAdapter.setItems(annotations);
            }
        });

        annotationManager.observeAnnotation().compose(RxLifecycle.untilDestroy(getContext())).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object args) {
                handleSelectedAnnotationChanged((AnnotationModel) args);
            }

            public void handleSelectedAnnotationChanged(AnnotationModel selectedAnnotation) {
                // The follow-up banner is updated for the newly selected annotation before the
                // pager moves to that annotation's index in the manager's list.
                setHasUnresolvedFollowUp(selectedAnnotation.hasUnresolvedFollowUp());

                int selectedAnnotationIndex = CommentListSlidingDrawer.this.annotationManager.indexOf(selectedAnnotation);

                logService.d(LOG_TAG, "[mAnnotationManager.onSelectedAnnotationChanged]" + selectedAnnotationIndex);
                // When the index differs from the current page, the pager fires onPageSelected,
                // which passes the annotation at that page back to selectAnnotation.
                viewPager.setCurrentItem(selectedAnnotationIndex);
            }
        });

        annotationManager.observeFollowUpStatus().compose(RxLifecycle.untilDestroy(getContext())).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object args) {
                handleFollowUpStatusChanged((FollowUpStatus) args);
            }

            public void handleFollowUpStatusChanged(FollowUpStatus status) {
                // Any status other than RESOLVED counts as unresolved, including null. The banner
                // still only shows when follow-ups are enabled.
                boolean hasUnresolvedFollowUp = (status != FollowUpStatus.RESOLVED);
                setHasUnresolvedFollowUp(hasUnresolvedFollowUp);
            }
        });

        annotationManager.observeComment().subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object args) {
                handleSelectedCommentChanged((CommentModel) args);
            }

            public void handleSelectedCommentChanged(CommentModel comment) {
                // This value is used only for the log line; commentIdx below reads the index
                // again.
                int selectedCommentIndex = CommentListSlidingDrawer.this.annotationManager.getSelectedCommentIndex();

                logService.d(LOG_TAG, "[mAnnotationManager.onSelectedCommentChanged]" + selectedCommentIndex);

                CommentListView commentListView = pagerAdapter.findView(getCurrentAnnotation());

                // Falls back to the first comment when nothing is selected or the index is
                // negative. For example, an index of -1 becomes max(-1, 0) = 0, while 3 stays 3.
                int commentIdx = CommentListSlidingDrawer.this.annotationManager.hasSelectedComment() ? Math.max(CommentListSlidingDrawer.this.annotationManager.getSelectedCommentIndex(), 0) : 0;

                // The current page's comment list is reloaded before the selection is made, so
                // commentIdx refers to the fresh list.
                commentListView.setComments(getCurrentAnnotation().getComments());
                commentListView.setSelectedComment(commentIdx);
            }
        });
    }

    /**
     * Entitlement takes priority over status: with follow-ups disabled, the container is hidden
     * even when needsFollowUp is true.
     */
    private void setHasUnresolvedFollowUp(boolean needsFollowUp) {
        if (followUpsEnabled) {
            ViewUtil.setVisible(needsFollowUpContainer, needsFollowUp);
        } else  {
            // hide the view
            ViewUtil.setVisible(needsFollowUpContainer, false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        dispose();
        super.onDetachedFromWindow();
    }

    /**
     * Must run after the view fields are assigned. It wires the pager, state machine, indicator,
     * drawer callbacks and the two click streams, in that order.
     */
    public void setupViews() {
        // connect our adapter to our view pager
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(pageChangeListener);

        // Starts CLOSED, and the drawer callbacks below drive it from there.
        openCloseStateMachine = new OpenCloseStateMachine2(OpenCloseStateMachine2.State.CLOSED);
        openCloseStateMachine.getTransitions()
                .compose(RxTransformers.<com.github.oxo42.stateless4j.transitions.Transition<OpenCloseStateMachine2.State, OpenCloseStateMachine2.Trigger>>scheduleBgUi())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object args) {
                        handleStateEntered((com.github.oxo42.stateless4j.transitions.Transition<OpenCloseStateMachine2.State, OpenCloseStateMachine2.Trigger>) args);
                    }

                    public void handleStateEntered(com.github.oxo42.stateless4j.transitions.Transition<OpenCloseStateMachine2.State, OpenCloseStateMachine2.Trigger> hsmTransition) {
                        logService.d(LOG_TAG, "[onEnterState]" + String.valueOf(hsmTransition.getDestination()));
                        // finish() passes OPENING and CLOSING straight through, so each drawer
                        // callback settles in OPENED or CLOSED. There the indicator visibility is
                        // recomputed from the drawer itself.
                        switch (hsmTransition.getDestination()) {
                            case OPENING:
                                openCloseStateMachine.finish();
                                break;
                            case OPENED:
                                refreshIndicatorVisibility();
                                break;
                            case CLOSING:
                                openCloseStateMachine.finish();
                                break;
                            case CLOSED:
                                refreshIndicatorVisibility();
                                break;
                            default:
                                break;
                        }
                    }
                });
        // Called only after the subscription above is in place, so the subscriber is ready for
        // whatever this emits.
        openCloseStateMachine.emitInitial();

        // Attach the page indicator
        pageIndicator.setViewPager(viewPager);
        // Moves the page listener from the pager to the indicator, so it stays registered with the
        // indicator only after setViewPager has hooked the indicator to the pager.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageIndicator.setOnPageChangeListener(pageChangeListener);

        slidingDrawer.prepare();

        // Keep the state machine in step with the drawer
        slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                openCloseStateMachine.close();
            }
        });

        slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                openCloseStateMachine.open();
            }
        });

        replyButton.clicks().subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object args) {
                handleReplyClicked((Void) args);
            }

            public void handleReplyClicked(Void ignored) {
                logService.d(LOG_TAG, "[vReplyButton.onClicked]");
                // Each tap emits true; the value carries no other information.
                replyClickedSubject.onNext(true);
            }
        });
        com.jakewharton.rxbinding.view.RxView.clicks(needsFollowUpContainer).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object args) {
                handleResolveFollowUpClicked((Void) args);
            }

            public void handleResolveFollowUpClicked(Void unused) {
                // track resolve follow up click
                new AnalyticsEventBuilder("comment_list_header_resolve_follow_up_selected")
                        .setAnnotation(annotationManager.getCurrentAnnotation())
                        .setFile(annotationManager.getFile()).track();

                // Uses the selected annotation's latest follow-up comment, not the selected
                // comment. Its follow-up is handed to getFollowUpResolved subscribers, and this
                // view does not change the follow-up itself.
                AnnotationModel annotation = annotationManager.findSelectedAnnotation();
                CommentModel comment = annotation.getLatestFollowUpComment();
                FollowUpModel followUp = comment.getFollowUp();
                followUpResolvedSubject.onNext(followUp);
            }
        });

    }

    /**
     * Called by the state machine subscriber; the subclass overrides it to run on the UI thread.
     */
    public void refreshIndicatorVisibility() {
        updateIndicatorVisibility();
    }

    private void animateDrawer(boolean open) {
        // only acts on an opened drawer, closing it and hiding the page indicator
        if (slidingDrawer.isOpened()) {
            // The flag only chooses the closing style: true animates the close, and false closes
            // at once.
            if (open) {
                slidingDrawer.animateClose();
            } else {
                slidingDrawer.close();
            }
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * @return true if the comment drawer is open
     */
    public boolean isDrawerOpened() {
        return slidingDrawer.isOpened();
    }

    /**
     * Never opens the drawer; openDrawerIfClosed does that.
     */
    public void setDrawerOpen(boolean open) {
        animateDrawer(open);
    }

    private void updateIndicatorVisibility() {
        // Reads the drawer directly rather than the state machine's state.
        if (isDrawerOpened()) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    public OpenCloseStateMachine2 getOpenClosedStateMachine() {
        return openCloseStateMachine;
    }

    public void openDrawerIfClosed() {
        // Guards against calling open on a drawer that is already open.
        if (!isDrawerOpened()) {
            slidingDrawer.open();
        }
    }

    public void closeDrawer() {
        slidingDrawer.close();
    }

    public AnnotationModel getCurrentAnnotation() {
        // The index comes from the pager rather than the manager, so it matches the page on
        // screen; the adapter maps it to its item.
        int selectedIndex = viewPager.getCurrentItem();
        logService.d(LOG_TAG, "[getCurrentAnnotation] " + selectedIndex);
        return pagerAdapter.getModel(selectedIndex);
    }

    @Override
    public void dispose() {
    }

    /**
     * Each page is a CommentListView keyed by annotation id and filled with that annotation's
     * comments.
     */
    public class AnnotationPagerAdapter
            extends HtPagerAdapter<AnnotationModel, CommentListView> {

        @Override
        public ViewModelStrategy createViewModelStrategy() {
            return new ViewModelStrategy() {

                @Override
                public View createView() {
                    return createCommentListView();
                }

                public CommentListView createCommentListView() {
                    return CommentListView_.create(getContext());
                }

                @Override
                public void setViewData(CommentListView view, AnnotationModel model) {
                    logService.d(LOG_TAG, String.format("[setViewData] %s", model.getAnnotationId()));
                    view.setComments(model.getComments());
                }

                @Override
                public String getItemId(AnnotationModel annotationModel) {
                    return annotationModel.getAnnotationId();
                }
            };
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every page may have changed, so all pages are
            // destroyed and rebuilt whenever the data set changes, picking up new comments.
            return POSITION_NONE;
        }
    }
}
