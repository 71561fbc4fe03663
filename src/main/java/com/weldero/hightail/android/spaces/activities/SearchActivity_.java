/*
 * Binds SearchActivity's view fields from activity_search, then calls initViews. While
 * super.onCreate runs, onCreate makes its own OnViewChangedNotifier current so that its listener
 * registration lands there. It then puts the previous notifier back.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_ extends SearchActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousBindingValues = OnViewChangedNotifier.replaceNotifier(bindingHelper);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBindingValues);
    // Setting the layout fires onViewChanged, which binds the view fields and then calls
    // initViews.
    setContentView(R.layout.activity_search);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // findViewById returns null for an id not in the layout, which leaves that field null.
    return findViewById(id);
  }

  private void initFromBundle(Bundle savedInstanceState) {
    // Registers with whichever notifier is current; onCreate makes that bindingHelper.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public void setContentView(int layoutResID) {
    // All three overloads fire the notifier after the layout is in place, so every new layout
    // rebinds the fields and calls initViews again.
    super.setContentView(layoutResID);
    bindingHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    bindingHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    bindingHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.vToolbar_search));
    searchText = ((EditText) hasViews.internalFindViewById(R.id.vSearchText_search));
    tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.vSearchTabLayout));
    viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.vSearchViewPager));
    // Kept as a plain View because the activity only toggles its visibility and hands it to the
    // history holder.
    historyContainer = hasViews.internalFindViewById(R.id.vSearchHistoryContainer);
    // Last, because initViews uses all five views, including the pager's id.
    initViews();
  }
}
