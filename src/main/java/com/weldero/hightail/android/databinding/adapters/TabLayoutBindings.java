/*
 * Links a TabLayout to a ViewPager and keeps each tab's title, icon or custom view in step with an
 * ObservableList through a pluggable TabAdapter. The binding adapter posts the ViewPager setup and
 * a full refresh, and on the first binding for a list it registers a list callback and a tab
 * listener that redraw tabs. Every tab update is itself posted, so it runs after work already
 * queued on the layout. Tab i is drawn from items.get(i), so the list needs at least as many items
 * as the layout has tabs.
 */
package com.weldero.hightail.android.databinding.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableList;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldero.hightail.android.R;

public class TabLayoutBindings {
    private static final String TAG = "g";

    /**
     * The default adapter inflates simple_tab_item_layout and titles each tab with its index ("0",
     * "1", ...), with text appearance 0 and icon 0; subclasses override the getters to supply real
     * values.
     */
    public static class SimpleTabAdapter<T> implements TabAdapter<T> {

        static class TabViewHolder {
            public ImageView iconView;
            public TextView titleView;

            /**
             * The custom view must contain vIcon and vText, or the setters below fail on null
             * views.
             */
            public TabViewHolder(View v) {
                iconView = (ImageView)v.findViewById(R.id.vIcon);
                titleView = (TextView)v.findViewById(R.id.vText);
            }

            public void setTitle(CharSequence title, int textAppearance) {
                TextViewCompat.setTextAppearance(titleView, textAppearance);
                titleView.setText(title);
            }

            public void setIcon(int iconResId) {
                iconView.setImageResource(iconResId);
            }
        }

        @Override
        public CharSequence getTabTitle(int index, T item) { return "" + index; }

        /**
         * 0 is the default; a subclass can return a style resource for the selected and unselected
         * states.
         */
        public int getTabTextAppearance(boolean selected) { return 0; }

        @Override
        public int getTabIconResId(int index, T item, boolean selected) { return 0; }

        @Override
        public View createTabView(TabLayout tabLayout) {
            // The null parent means layout_ attributes on the item layout's root are not applied
            // at inflation.
            View v = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.simple_tab_item_layout, null);
            return v;
        }

        @Override
        public void bindTab(TabLayout tabLayout, TabLayout.Tab tab, T item, boolean selected) {
            final int tabIndex = tab.getPosition();
            // A new holder is built on every bind, so the views are looked up again each time.
            TabViewHolder vh = new TabViewHolder(tab.getCustomView());
            vh.setTitle(getTabTitle(tabIndex, item), getTabTextAppearance(selected));
            vh.setIcon(getTabIconResId(tabIndex, item, selected));
        }
    }

    public interface TabAdapter<T> {
        CharSequence getTabTitle(int index, T item);
        View createTabView(TabLayout tabLayout);
        void bindTab(TabLayout tabLayout, TabLayout.Tab tab, T item, boolean selected);
        int getTabIconResId(int index, T item, boolean selected);
    }

    @BindingAdapter({"tl_viewpager", "tl_items", "tl_adapter"})
    public static<T> void setupTabLayout(final TabLayout tabLayout, final ViewPager viewPager, final ObservableList<T> items, final TabAdapter<T> adapter) {
        // This post runs on every binding call, including rebinds that return early below.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
                refreshTabs(tabLayout, items, adapter);
            }
        });
        // A rebinding with the same list finds its callback and tab listener already there.
        if (tabLayout.getTag(R.id.tl_items) == items) {
            return;
        }
        tabLayout.setTag(R.id.tl_items, items);
        // Only onChanged refreshes. Range inserts, removals, moves and changes do nothing, so tabs
        // redraw only when the list reports a general change.
        items.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<T>>() {
            @Override
            public void onChanged(ObservableList<T> ts) {
                refreshTabs(tabLayout, ts, adapter);
            }

            @Override
            public void onItemRangeChanged(ObservableList<T> ts, int i, int i1) {
            }

            @Override
            public void onItemRangeInserted(ObservableList<T> ts, int i, int i1) {
            }

            @Override
            public void onItemRangeMoved(ObservableList<T> ts, int i, int i1, int i2) {
            }

            @Override
            public void onItemRangeRemoved(ObservableList<T> ts, int i, int i1) {
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshTab(tabLayout, tab, items, adapter, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                refreshTab(tabLayout, tab, items, adapter, false);
            }

            // Reselecting a tab redraws it as selected, the same as selecting it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refreshTab(tabLayout, tab, items, adapter, true);
            }
        });
    }

    private static<T> void refreshTabs(TabLayout tabLayout, ObservableList<T> items, TabAdapter<T> adapter) {
        int tabCount = tabLayout.getTabCount();
        // getSelectedTabPosition returns -1 when no tab is selected, and then every tab is drawn
        // as unselected.
        int currentTabIndex = tabLayout.getSelectedTabPosition();
        for (int tabIndex = 0; tabIndex < tabCount; ++tabIndex) {
            boolean isSelected = (tabIndex == currentTabIndex);
            updateTab(tabLayout, tabIndex, items.get(tabIndex), adapter, isSelected);
        }
    }

    /**
     * The work is posted, so a tab must exist at tabIndex when the runnable runs. The adapter's
     * custom view is used when createTabView returns one; otherwise the tab falls back to plain
     * text and icon.
     */
    private static<T> void updateTab(final TabLayout tabLayout, final int tabIndex, final T item, final TabAdapter<T> adapter, final boolean selected) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
                View tabView = tab.getCustomView();
                // A custom view is created only once per tab and then reused on later updates.
                if (tabView == null) {
                    tabView = adapter.createTabView(tabLayout);
                    if (tabView != null) tab.setCustomView(tabView);
                }
                if (tabView == null) {
                    tab.setText(adapter.getTabTitle(tabIndex, item));
                    tab.setIcon(adapter.getTabIconResId(tabIndex, item, selected));
                } else {
                    adapter.bindTab(tabLayout, tab, item, selected);
                }
            }
        });
    }

    private static<T> void refreshTab(TabLayout tabLayout, TabLayout.Tab tab, ObservableList<T> items, TabAdapter<T> adapter, boolean selected) {
        // The tab's position indexes the list; for example, selecting the third tab draws it from
        // items.get(2).
        int tabIndex = tab.getPosition();
        updateTab(tabLayout, tabIndex, items.get(tabIndex), adapter, selected);
    }
}
