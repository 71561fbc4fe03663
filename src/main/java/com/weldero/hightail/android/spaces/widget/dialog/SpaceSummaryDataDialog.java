/*
 * An abstract base dialog that loads one space's summary by id and caches it for subclasses. The
 * constructor injects the space resource. A subclass sets the space id; loadSpaceSummary then
 * fetches the summary, stores it through setSpace, and emits true when it is done.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.content.Context;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.resources.SpaceResource;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.Observable;

/**
 * Subclasses have to supply the remaining BaseDataDialog hooks, such as building the dialog.
 */
public abstract class SpaceSummaryDataDialog extends BaseDataDialog {

    private static final String TAG = SpaceSummaryDataDialog.class.getSimpleName();

    @Inject
    public SpaceResource spaceResource;

    /**
     * The id passed to getSpaceSummary; only subclasses can set it.
     */
    private String spaceId;
    private SpaceSummaryV2Model space;

    public SpaceSummaryDataDialog(Context context) {
        super(context);
        injectDependencies();
    }

    private void injectDependencies() {
        SpacesApplication.inject(this);
    }

    public String getSpaceId() {
        return spaceId;
    }

    /**
     * Must be called before loadSpaceSummary, which reads the id when it builds the request.
     */
    protected void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public SpaceSummaryV2Model getSpace() {
        return space;
    }

    public void setSpace(SpaceSummaryV2Model space) {
        this.space = space;
    }

    /**
     * Lets callers skip the fetch when a summary is already held.
     */
    public boolean hasSpace() {
        return getSpace() != null;
    }

    @Override
    public Observable<Boolean> loadSpaceSummary() {
        // Each emitted summary replaces the cached space before true is emitted downstream.
        return spaceResource.getApiResource()
                .getSpaceSummary(getSpaceId())
                .map(new Func1() {
                    @Override
                    public Object call(Object space) {
                        setSpace((SpaceSummaryV2Model) space);
                        return true;
                    }
                });
    }
}
