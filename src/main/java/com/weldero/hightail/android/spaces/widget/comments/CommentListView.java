/*
 * Wraps a RecyclerView that shows comments through a CommentAdapter created at construction. The
 * recyclerView field is assigned from outside this class. setupRecyclerView must run after that
 * assignment and before setSelectedComment, since both dereference the field. setComments only
 * touches the adapter, so it works before setup too.
 */
package com.weldero.hightail.android.spaces.widget.comments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.spaces.app.IDisposable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.annotation.CommentModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.widget.recyclerview.LinearLayoutManagerWithSmoothScroller;
import com.weldero.hightail.android.widget.recyclerview.SpacesItemDecoration;

import java.util.List;

import javax.inject.Inject;

public class CommentListView extends RelativeLayout implements IDisposable {

    private static final String TAG = "CommentListView";

    private CommentAdapter adapter;

    public RecyclerView recyclerView;

    @Inject
    public LogService logService;

    private int selectedPosition = 0;


    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentListView(Context context) {
        super(context);
        init();
    }

    private void init() {
        SpacesApplication.inject(this);
        // The adapter exists from construction, so comments set early are shown once
        // setupRecyclerView attaches it.
        this.adapter = new CommentAdapter();
    }

    public void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        recyclerView.addItemDecoration(new SpacesItemDecoration(20, 1));
        recyclerView.setAdapter(adapter);
    }

    public void setComments(List<CommentModel> comments) {
        adapter.setItems(comments);
    }

    public void setSelectedComment(int position) {
        selectedPosition = position;
        // Scrolling goes through the LinearLayoutManagerWithSmoothScroller installed in
        // setupRecyclerView, so this needs setup to have run.
        recyclerView.smoothScrollToPosition(selectedPosition);
    }

    @Override
    protected void onDetachedFromWindow() {
        // dispose runs before the superclass detaches the view.
        dispose();
        super.onDetachedFromWindow();
    }

    public void dispose() {

    }
}
