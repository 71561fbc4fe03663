package com.weldero.hightail.android.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A pager adapter with one view per model; a {@link ViewModelStrategy} makes the views, fills
 * them and names each model, and the view of a model on the pager can be found again by it.
 */
public abstract class HtPagerAdapter<M, V extends View> extends PagerAdapter {

    public abstract class ViewModelStrategy {
        public abstract View createView();

        public abstract void setViewData(V view, M model);

        public abstract String getItemId(M model);
    }

    private final List<M> items = new ArrayList<>();
    /**
     * Keyed by getItemId; models with the same id share one entry, and the page made last wins.
     */
    private final Map<String, V> views = new HashMap<>();
    private ViewModelStrategy strategy;

    public abstract ViewModelStrategy createViewModelStrategy();

    private ViewModelStrategy getStrategy() {
        // Made on first use and then kept, so every call gets the same strategy.
        if (strategy == null) {
            strategy = createViewModelStrategy();
        }
        return strategy;
    }

    public void setItems(List<M> items) {
        this.items.clear();
        // Null clears the pager.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * The model at the position, or null for a position outside the list.
     */
    public M getModel(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * The view showing the model, or null when it is not on the pager.
     */
    public V findView(M model) {
        return model == null ? null : views.get(getStrategy().getItemId(model));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        M model = items.get(position);
        // createView must give a V; the cast is unchecked, so a wrong view fails only where it is
        // later used as a V.
        V view = (V) getStrategy().createView();
        getStrategy().setViewData(view, model);
        container.addView(view);
        views.put(getStrategy().getItemId(model), view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Found by view rather than by id, so the entry goes even after the model list has
        // changed.
        views.values().remove(view);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged, and thus setItems, rebuilds all
        // pages with fresh data.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
