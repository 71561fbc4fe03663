/*
 * A panel that shows either a comment count or the full comment list for one annotation, and
 * switches between them through an open/close state machine. open and close only fire triggers.
 * The visible change happens in the transition handler that bindStateMachine subscribes. On the
 * transient OPENING or CLOSING state it calls finish to reach OPENED or CLOSED, and only then
 * swaps the visibility of the two containers. setAnnotation stores the model and refreshes the
 * count text and the list. The view fields are public and assigned from outside this class, and
 * both bindStateMachine and updateViews dereference them, so they must be set before either runs.
 */
package com.weldero.hightail.android.spaces.widget.comments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.oxo42.stateless4j.transitions.Transition;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.OpenCloseStateMachine2;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CollapsableCommentViewer extends RelativeLayout {

	private static final String TAG = "CollapsableCommentViewer";
	
	private OpenCloseStateMachine2 openCloseStateMachine;
	private AnnotationModel annotation;
	
	public ViewGroup commentCountContainer;

	public TextView commentCountText;
	
	public ViewGroup commentListContainer;
	
	public View closeCommentListControl;
	
	public CommentListView commentList;
	
	@Inject
	public EventBus eventBus;
	
	@Inject
	public LogService logService;
	
	public void open() {
		openCloseStateMachine.open();
	}
	
	public void close() {
		openCloseStateMachine.close();
	}

	public CollapsableCommentViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		// Injection comes first, so eventBus and logService are filled before anything else in the
		// viewer can use them.
		SpacesApplication.inject(this);
		
		// The machine starts CLOSED, matching a panel that first shows only the count.
		openCloseStateMachine = new OpenCloseStateMachine2(OpenCloseStateMachine2.State.CLOSED);
		this.annotation = null;
	}

	public void bindStateMachine() {

		// Transitions pass through the scheduleBgUi transformer before reaching the handler, so
		// the handler may run after open or close has already returned.
		openCloseStateMachine.getTransitions()
		.compose(RxTransformers.<Transition<OpenCloseStateMachine2.State, OpenCloseStateMachine2.Trigger>>scheduleBgUi())
		.subscribe(new SimpleSubscriber<Transition<OpenCloseStateMachine2.State, OpenCloseStateMachine2.Trigger>>() {
			@Override
			public void onNext(Transition<OpenCloseStateMachine2.State, OpenCloseStateMachine2.Trigger> transition) {
				onStateChanged(transition);
			}
			
			public void onStateChanged(Transition<OpenCloseStateMachine2.State, OpenCloseStateMachine2.Trigger> transition) {
				// Example: close() while OPENED emits CLOSING, and finish() then emits CLOSED,
				// which shows the count container and hides the list container.
				switch (transition.getDestination()) {
				case OPENING:
					openCloseStateMachine.finish();
					break;
				case OPENED:
					commentCountContainer.setVisibility(View.GONE);
					commentListContainer.setVisibility(View.VISIBLE);
					break;
				case CLOSING:
					openCloseStateMachine.finish();
					break;
				case CLOSED:
					commentCountContainer.setVisibility(View.VISIBLE);
					commentListContainer.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}
		});
		
		// This is called after subscribing so that whatever emitInitial publishes reaches the
		// handler above.
		openCloseStateMachine.emitInitial();
		
	}
	
	public void updateViews() {
		// With a null annotation the views keep whatever they showed before.
		if (annotation != null) {
			// Concatenating with an empty string passes a String to setText, because an int
			// argument would be read as a string resource id.
			commentCountText.setText("" + annotation.getCommentCount());
			commentList.setComments(annotation.getComments());
		}
	}
	
	public AnnotationModel getAnnotation() {
		return annotation;
	}

	/**
	 * Passing null clears the stored model but leaves the current text and list on screen.
	 */
	public void setAnnotation(AnnotationModel annotation) {
		this.annotation = annotation;
		updateViews();
	}

	public OpenCloseStateMachine2 getOpenClosedStateMachine() {
		return openCloseStateMachine;
	}

}
