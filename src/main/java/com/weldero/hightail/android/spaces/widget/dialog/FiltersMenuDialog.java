/*
 * Shows a full-width dialog pinned to the bottom of the screen, over a transparent window
 * background, for choosing a dashboard feed filter, and reports each choice as a FeedType value
 * through a PublishSubject. The constructor inflates the layout and binds the Done and Clear texts
 * and seven filter rows into a map keyed by FeedType. It then attaches a touch interceptor to each
 * row and marks the row for the starting feed type as selected. Pressing a row emits its type and
 * dismisses; Clear emits ALL_WHATSNEW and deselects all rows; Done only dismisses.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.jakewharton.rxbinding.view.RxView;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.touch.TouchInterceptor;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.model.dashboard.FeedType;
import com.weldero.hightail.android.spaces.widget.HtTextView;
import com.weldero.hightail.android.widget.HtSelectableRowView_;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

public class FiltersMenuDialog extends Dialog {
	
	/**
	 * A PublishSubject passes on only the selections made after a subscriber attaches, so callers
	 * should subscribe right after creating the dialog and before it is shown.
	 */
	private final PublishSubject<FeedType> selectionSubject;
	
	private HtTextView doneText;
	private HtTextView clearText;
	private HtSelectableRowView_ allFilter;
	private HtSelectableRowView_ approvalsFilter;
	private HtSelectableRowView_ commentsFilter;
	private HtSelectableRowView_ followupsFilter;
	private HtSelectableRowView_ mentionsFilter;
	private HtSelectableRowView_ myTodosFilter;
	private HtSelectableRowView_ assignedByMeFilter;
    private Map<FeedType, HtSelectableRowView_> filterRows;

    private FeedType feedType;

    public FiltersMenuDialog(Context context, FeedType feedType) {
        super(context);

		selectionSubject = PublishSubject.create();

        this.feedType = feedType;

		// Android requires window features to be requested before content is set, so this line has
		// to stay above setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setContentView(R.layout.dialog_filters_menu);
		
		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		bindViews();

        // This must follow bindViews, which fills filterRows.
        selectCurrentFilter();
	}

	public Observable<FeedType> getSelectionSubject() {
		return selectionSubject;
	}

	private void bindViews() {
		doneText = (HtTextView)findViewById(R.id.vDoneText);
		RxView.clicks(doneText).subscribe(new SimpleSubscriber() {
			@Override
			public void onNext(Object o) {
				handleClick((Void)o);
			}

			// Done emits nothing, so closing this way leaves the current filter unchanged.
			public void handleClick(Void v) {
				dismiss();
			}
		});
		
		clearText = (HtTextView)findViewById(R.id.vClearText);
		RxView.clicks(clearText).subscribe(new SimpleSubscriber() {
			@Override
			public void onNext(Object o) {
				handleClick((Void)o);
			}

			public void handleClick(Void v) {
				// Clear keeps the dialog open and deselects every row, including All, even though
				// ALL_WHATSNEW is what it emits.
				selectionSubject.onNext(FeedType.ALL_WHATSNEW);
                clearSelection();
			}
		});

        filterRows = new HashMap<FeedType, HtSelectableRowView_>();

        allFilter = (HtSelectableRowView_)findViewById(R.id.vAllFilter);
        filterRows.put(FeedType.ALL_WHATSNEW, allFilter);

		approvalsFilter = (HtSelectableRowView_)findViewById(R.id.vApprovalsFilter);
        filterRows.put(FeedType.APPROVALS_WHATSNEW, approvalsFilter);

		commentsFilter = (HtSelectableRowView_)findViewById(R.id.vCommentsFilter);
        filterRows.put(FeedType.COMMENTS_WHATSNEW, commentsFilter);

		followupsFilter = (HtSelectableRowView_)findViewById(R.id.vFollowupsFilter);
        filterRows.put(FeedType.FOLLOWUPS_WHATSNEW, followupsFilter);

		mentionsFilter = (HtSelectableRowView_)findViewById(R.id.vMentionsFilter);
        filterRows.put(FeedType.MENTIONS_WHATSNEW, mentionsFilter);

		myTodosFilter = (HtSelectableRowView_)findViewById(R.id.vMyTodosFilter);
        filterRows.put(FeedType.MY_TODOS, myTodosFilter);

		assignedByMeFilter = (HtSelectableRowView_)findViewById(R.id.vAssignedByMeFilter);
        filterRows.put(FeedType.ASSIGNED_BY_ME, assignedByMeFilter);

        setupTouchHandlers();
    }

    /**
     * Select the current filter.
     */
    private void selectCurrentFilter() {
        // feedType must be one of the seven mapped types; for any other value, or null, get
        // returns null and setSelected throws a NullPointerException.
        filterRows.get(feedType).setSelected(true);
    }

    private void clearSelection() {
        for (FeedType type: filterRows.keySet()) {
            filterRows.get(type).setSelected(false);
        }
    }

    /**
     * Add touch handlers for each filter.
     */
    private void setupTouchHandlers() {
        for (final FeedType type: filterRows.keySet()) {
            // Each row's touchProxy gets its own interceptor, which captures the final loop
            // variable, so each row reports its own type.
            filterRows.get(type).touchProxy.setOnInterceptTouchEventHandler(new TouchInterceptor() {
                @Override
                public boolean handleTouch(MotionEvent event) {
                    // The choice fires on the initial press-down, before any lift or drag, and the
                    // type is emitted before the dialog is dismissed; the handler returns false
                    // for every event.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        selectionSubject.onNext(type);
                        dismiss();
                    }

                    return false;
                }
            });
        }
    }
}
