/*
 * Wires ZiplineFragment into the view lifecycle. onCreate registers the fragment as a listener on
 * its own notifier. onCreateView inflates the zipline_fragment layout when the superclass returns
 * no view. onViewCreated fires the notifier, which calls onViewChanged and then setupViews. The
 * content view is held from onCreateView to onDestroyView, and id lookups return null outside that
 * span.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations-generated class for ZiplineFragment.
 */
@SuppressWarnings("unused")
public final class ZiplineFragment_
        extends ZiplineFragment
        implements HasViews, OnViewChangedListener {

    private View contentView;

    /**
     * The notifier to call events raiser on when view is changed
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // replaceNotifier swaps the shared current notifier, so the registration inside
        // injectExtras lands on this fragment's notifier; the previous notifier is restored
        // afterwards so other components keep theirs.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        this.injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(final int id) {
        // Lookups return null before onCreateView and after onDestroyView, because contentView is
        // null then.
        return (T) (this.contentView == null ? null : this.contentView.findViewById(id));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            this.contentView = inflater.inflate(com.weldero.hightail.android.R.layout.zipline_fragment, container, false);
        }

        return this.contentView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field stops the destroyed hierarchy from being held and makes later lookups
        // return null.
        this.contentView = null;
    }

    private void injectExtras(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Leads to setupViews, which runs here because getView now returns the view created above.
        this.notifier.notifyViewChanged((HasViews) this);

    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        this.setupViews();
    }

    /**
     * Builder that creates a ZiplineFragment_ and gives it whatever arguments were collected in
     * args.
     */
    public static class FragmentBuilder_
     extends FragmentBuilder<FragmentBuilder_, ZiplineFragment> {

        @Override
        public ZiplineFragment build() {
            final ZiplineFragment_ fragment = new ZiplineFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

}
