/*
 * Subclass of HtNavigationView that inflates the navigation layout into itself and wires up the
 * parent's view fields. During construction, init_ registers this view as a listener on its own
 * notifier. When inflation finishes, onFinishInflate inflates the layout once and fires that
 * notifier. onViewChanged then looks up the four views, assigns them, and calls setupContentView
 * to move the declared content into place.
 */
package com.weldero.hightail.android.spaces.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HtNavigationView_ extends HtNavigationView
    implements HasViews, OnViewChangedListener {

  /**
   * This flag keeps the layout from being inflated twice if onFinishInflate is called more than
   * once.
   */
  private boolean viewInflated = false;
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public HtNavigationView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!viewInflated) {
      viewInflated = true;
      // Inflating with this view as the root appends the layout's children after the ones declared
      // in XML. That keeps the declared content at index zero for setupContentView.
      inflate(getContext(), R.layout.ht_navigation_view, this);
      viewChangedNotifier.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The static notifier is swapped temporarily so that the registration lands on this instance's
    // notifier, and the previous one is restored right after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    drawerLayout = (DrawerLayout) hasViews.internalFindViewById(R.id.vDrawerLayout);
    contentFrame = (FrameLayout) hasViews.internalFindViewById(R.id.vNavContainerContentFrame);
    navigationView = (NavigationView) hasViews.internalFindViewById(R.id.vNavigationView);
    navigationViewContent = (ViewGroup) hasViews.internalFindViewById(R.id.vNavigationViewContent);
    // setupContentView is called only after all four fields are assigned, because it uses both
    // contentFrame and navigationViewContent.
    setupContentView();
  }

}
