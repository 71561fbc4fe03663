/*
 * Full-screen dialog that lists collections and reports the tapped one to its target fragment.
 * newInstance packs the collection type, the current collection id and a view id into arguments.
 * onCreate injects dependencies and unpacks those arguments. onCreateView builds the list, blurs a
 * host view into the background when a view id is given, and starts loading. Tracker-type dialogs
 * load sent collections in the order received, while other types load all collections sorted by
 * CollectionComparator. A row tap writes the choice into the activity's intent, passes that intent
 * to the target fragment's onActivityResult and dismisses the dialog.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.collection.CollectionModel;
import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.BitmapUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerAdapter;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;
import com.weldero.hightail.android.widget.recyclerview.RecyclerItemClickListener;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Full screen dialog fragment that displays the list of collections and reports the
 * selected collection back to its target fragment.
 */
public class CollectionsDialogFragment extends DialogFragment {

    private static final String TAG = CollectionsDialogFragment.class.getSimpleName();

    /**
     * Selects which collection query loadCollections runs. It stays null when no arguments were
     * given, which leads to the all-collections branch.
     */
    private SpaceCollectionsFragment.CollectionFragmentType collectionType;
    /**
     * Id of the currently chosen collection. Rows whose id matches it show the selected icon.
     */
    private String collectionId;

    @Inject public CollectionResource collectionResource;
    @Inject public LogService logService;
    @Inject public BitmapUtil bitmapUtil;

    protected RecyclerView recyclerView;
    protected View backgroundFrame;
    private CollectionsListAdapter adapter;
    /**
     * Id of an activity view to blur into the background. Only positive values are used.
     */
    private int viewId;

    public static CollectionsDialogFragment newInstance(SpaceCollectionsFragment.CollectionFragmentType collectionType,
                                                        String collectionId,
                                                        int viewId) {
        CollectionsDialogFragment fragment = new CollectionsDialogFragment();

        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate exactly, including the trailing space in
        // the type key.
        args.putSerializable("com.weldero.hightail.android.ARG_COLLECTION_TYPE ", collectionType);
        args.putString("com.weldero.hightail.android.ARG_COLLECTION_ID", collectionId);
        args.putInt("com.weldero.hightail.android.ARG_VIEW_ID", viewId);
        fragment.setArguments(args);

        return fragment;
    }

    public CollectionsDialogFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs here, before onCreateView, because setupViews and loadCollections use the
        // injected bitmap helper and resource.
        SpacesApplication.inject(this);

        // Without arguments the field defaults stay in place: a null type, a null id and a viewId
        // of 0. All collections then load and no background is drawn.
        if (getArguments() != null) {
            collectionType = (SpaceCollectionsFragment.CollectionFragmentType) getArguments()
                    .getSerializable("com.weldero.hightail.android.ARG_COLLECTION_TYPE ");
            collectionId = getArguments().getString("com.weldero.hightail.android.ARG_COLLECTION_ID", "");
            // A missing view id reads as -1, which the viewId > 0 check in setupViews skips.
            viewId = getArguments().getInt("com.weldero.hightail.android.ARG_VIEW_ID", -1);
        }

        // The style is set in onCreate so it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialogFragmentWithAnimation);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collections_dialog, container, false);
        setupViews(view);

        // Loading starts after setupViews so the adapter exists when results arrive.
        loadCollections();

        return view;
    }

    protected void setupViews(View rootView) {
        recyclerView = (RecyclerView)rootView.findViewById(R.id.vCollectionsList);
        backgroundFrame = rootView.findViewById(R.id.vBackgroundFrame);

        adapter = new CollectionsListAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The item for the tapped row, cast to CollectionModel because
                        // loadCollections adds only lists of that type.
                        CollectionModel selectedCollection = (CollectionModel) adapter.getItem(position);

                        // The host activity's own intent carries the result, so these extras
                        // remain on it after the dialog closes.
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("com.weldero.hightail.android.EXTRA_COLLECTION_NAME",
                                selectedCollection.getName());
                        intent.putExtra("com.weldero.hightail.android.EXTRA_COLLECTION_ID", selectedCollection.getId());

                        // The list is emptied, the result is delivered by calling onActivityResult
                        // directly with RESULT_OK, and then the dialog is dismissed.
                        adapter.clearItems();
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                                getActivity().getIntent());
                        dismiss();
                    }
                }));

        // Draw the view given by viewId into the background frame
        if (viewId > 0) {
            // The view is looked up in the host activity, not in this dialog's view. If it is not
            // found, the background is left untouched.
            View viewToShot = getActivity().findViewById(viewId);
            if (viewToShot != null) {
                bitmapUtil.setBlurredBackground(backgroundFrame, viewToShot);
            }
        }
    }

    protected void loadCollections() {
        // TRACKER lists sent collections in the order received. Every other type, including null,
        // lists all collections sorted.
        if (collectionType == SpaceCollectionsFragment.CollectionFragmentType.TRACKER) {
            // The query runs on a background scheduler and its results are delivered on the UI
            // thread before they touch the adapter.
            collectionResource.getSentCollections()
                    .compose(RxTransformers.<List<CollectionModel>>scheduleBgUi())
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            updateCollections((List<CollectionModel>) o);
                        }

                        private void updateCollections(List<CollectionModel> collectionItems) {
                            // Each emission replaces the adapter's contents instead of appending
                            // to them.
                            adapter.clearItems();
                            adapter.addItems(collectionItems);
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged, and the list stays as it was.
                            logService.e(TAG, e.getMessage(), e);
                        }
                    });
        } else {
            collectionResource.getAllCollections()
                    .compose(RxTransformers.<List<CollectionModel>>scheduleBgUi())
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            updateCollections((List<CollectionModel>) o);
                        }

                        private void updateCollections(List<CollectionModel> collectionItems) {
                            // Sorts the emitted list in place before it is shown.
                            Collections.sort(collectionItems, new CollectionModel.CollectionComparator());
                            adapter.clearItems();
                            adapter.addItems(collectionItems);
                        }
                        @Override
                        public void onError(Throwable e) {
                            logService.e(TAG, e.getMessage(), e);
                        }
                    });
        }
    }

    /**
     * Collection list related adapter stuff
     */
    protected class CollectionsListAdapter extends BindableRecyclerAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets the same collection row layout.
            return createCollectionViewHolder(parent, viewType);
        }

        public CollectionViewHolder createCollectionViewHolder(final ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.collection_list_item, parent, false);
            return new CollectionViewHolder(view);
        }

        public class CollectionViewHolder extends BindableRecyclerViewHolder<CollectionModel> {
            private TextView nameView;
            private View dividerView;
            private ImageView selectedIcon;

            public CollectionViewHolder(View view) {
                super(view);
                nameView = (TextView)view.findViewById(R.id.vCollectionName);
                dividerView = view.findViewById(R.id.vCollectionDivider);
                selectedIcon = (ImageView)view.findViewById(R.id.vCollectionSelectedIcon);
            }

            @Override
            public void bind(CollectionModel collection) {
                nameView.setText(collection.getName());
                // The divider shows only on the row whose id equals the SHARED system collection's
                // id.
                if (StringUtil.equalsNullSafe(collection.getId(), CollectionResource.SystemCollection.SHARED.getId())) {
                    dividerView.setVisibility(View.VISIBLE);
                } else {
                    dividerView.setVisibility(View.GONE);
                }
                // The check mark follows collectionId from the arguments. For example, the row
                // whose id equals the passed id shows it, and all other rows hide it.
                if (StringUtil.equalsNullSafe(collection.getId(), collectionId)) {
                    selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    selectedIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
