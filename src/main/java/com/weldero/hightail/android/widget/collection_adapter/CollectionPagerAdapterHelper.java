/*
 * Keeps a list of items for a ViewPager adapter and tells that adapter to refresh whenever the
 * list is replaced. The adapter is held through a weak reference, so this helper does not keep it
 * alive.
 */
package com.weldero.hightail.android.widget.collection_adapter;

import androidx.viewpager.widget.PagerAdapter;

import com.weldero.hightail.android.spaces.util.CollectionUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionPagerAdapterHelper<M, V> implements ICollectionAdapter<M> {

	private static final String TAG = CollectionPagerAdapterHelper.class.getSimpleName();

	private List<M> items;
	private WeakReference<PagerAdapter> adapterRef;

	public CollectionPagerAdapterHelper(PagerAdapter adapter) {
		adapterRef = new WeakReference<PagerAdapter>(adapter);
		items = new ArrayList<M>();
	}

	public void setItems(Collection<M> m) {
		items.clear();
		// Null or empty input leaves the list empty rather than failing. The same list object is
		// reused, so callers already holding the getItems result see the change.
		if (m != null && m.size() > 0) {
			items.addAll(m);
		}
		PagerAdapter adapter = adapterRef.get();
		adapter.notifyDataSetChanged();
	}

	public M getItem(int pos) {
		// Out-of-range positions return null instead of throwing.
		if (CollectionUtil.isValidIndex(items, pos)) {
			return items.get(pos);
		}
		return null;
	}

	public List<M> getItems() {
		return items;
	}

	public int getItemCount() {
		return items.size();
	}
}
