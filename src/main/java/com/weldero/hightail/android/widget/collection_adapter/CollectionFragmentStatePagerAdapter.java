/*
 * An abstract fragment pager adapter that keeps its item list in a CollectionAdapterHelper.
 * Setting, reading, searching and counting items are all forwarded to that helper, so the pager's
 * item count is whatever size the helper reports.
 */
package com.weldero.hightail.android.widget.collection_adapter;

import androidx.fragment.app.FragmentManager;

import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.weldero.hightail.android.widget.recyclerview.CollectionAdapterHelper;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class CollectionFragmentStatePagerAdapter<M> extends FragmentStatePagerAdapter implements
		ICollectionAdapter<M> {

	private static final String TAG = CollectionFragmentStatePagerAdapter.class.getSimpleName();

	private CollectionAdapterHelper<M, FragmentViewHolder> helper;

	public CollectionFragmentStatePagerAdapter(FragmentManager fm) {
		super(fm);
		// Created once here, and every item method below delegates to it, so none of them can work
		// before construction finishes.
		helper = new CollectionAdapterHelper<M, FragmentViewHolder>(this);
	}

	public void setItems(Collection<M> m) {
		helper.setItems(m);
	}

	public M getItemAt(int pos) {
		return helper.getItem(pos);
	}

	public int indexOfItem(M m, Comparator<M> comparator) {
		return helper.indexOf(m, comparator);
	}

	public List<M> getItems() {
		return helper.getItems();
	}

	@Override
	public int getItemCount() {
		return helper.size();
	}
}
