/*
 * Tags each bound item through a TagStrategy and keeps a two-way map from tag to the holder last
 * bound for it, so a visible holder can be found by tag. forcePut drops any old entry for either
 * the tag or the holder, keeping the map one to one as holders are recycled.
 */
package com.weldero.hightail.android.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.weldero.hightail.android.spaces.app.IDisposable;

import java.util.List;

public abstract class StrategyRecyclerAdapter<M, VH extends BindableRecyclerViewHolder<M>> extends HtRecyclerAdapter implements IDisposable {
    private static final String TAG = "StrategyRecyclerAdapter";
    private TagStrategies.TagStrategy<M> tagStrategy;
    private BiMap<String, VH> holderMap = HashBiMap.create();

    public StrategyRecyclerAdapter() {
        // Runs from the constructor, before any subclass field initializers have run.
        tagStrategy = createTagStrategy();
    }

    public abstract TagStrategies.TagStrategy<M> createTagStrategy();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VH) holder, position);
    }

    public void bindItem(VH holder, int position) {
        M item = (M) getItem(position);
        String tag = tagStrategy.getTag(item);
        holderMap.forcePut(tag, holder);
        holder.bind(item);
    }

    public int indexOfTag(String tag) {
        List<M> items = getItems();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            M item = items.get(i);
            String itemTag = tagStrategy.getTag(item);
            // Also matches a null tag against a null item tag; returns the first match, or -1.
            if (tag == itemTag || (tag != null && tag.equals(itemTag))) {
                return i;
            }
        }
        return -1;
    }

    public VH getHolderByTag(String tag) {
        return holderMap.get(tag);
    }
}
