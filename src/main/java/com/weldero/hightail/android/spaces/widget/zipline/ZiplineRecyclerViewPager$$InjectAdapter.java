/*
 * Members-only Dagger 1 binding for ZiplineRecyclerViewPager: it fills the fields of a pager that
 * already exists. attach resolves bindings for EventBus, LogService and AnalyticsService, plus the
 * members binding of LockableRecyclerViewPager. getDependencies reports all four as
 * members-injection dependencies. injectMembers assigns the three fields and then delegates to the
 * superclass binding. attach must come first, since the bindings are null until linked.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.widget.recyclerviewpager.LockableRecyclerViewPager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class ZiplineRecyclerViewPager$$InjectAdapter extends Binding<ZiplineRecyclerViewPager> implements MembersInjector<ZiplineRecyclerViewPager> {
  private Binding<EventBus> eventBusBinding;
  private Binding<LogService> logServiceBinding;
  private Binding<AnalyticsService> analyticsBinding;
  private Binding<LockableRecyclerViewPager> lockableBinding;

   public ZiplineRecyclerViewPager$$InjectAdapter() {
    // The null provide key means this binding cannot create the pager; it only injects into one
    // that exists.
    super(null, "members/com.weldero.hightail.android.spaces.widget.zipline.ZiplineRecyclerViewPager", false,
        ZiplineRecyclerViewPager.class);
  }

   @SuppressWarnings("unchecked")
   @Override
  public void attach(Linker linker) {
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus",
        ZiplineRecyclerViewPager.class, getClass().getClassLoader());
     logServiceBinding = (Binding<LogService>) linker.requestBinding(
             "com.weldero.hightail.android.spaces.services.LogService",
             ZiplineRecyclerViewPager.class, getClass().getClassLoader());
    analyticsBinding = (Binding<AnalyticsService>) linker.requestBinding(
            "com.weldero.hightail.android.spaces.services.AnalyticsService",
            ZiplineRecyclerViewPager.class, getClass().getClassLoader());
    // Requested by members key, so only LockableRecyclerViewPager's injectable fields are filled
    // and it is never constructed.
    lockableBinding = (Binding<LockableRecyclerViewPager>) linker.requestBinding(
            "members/com.weldero.hightail.android.widget.recyclerviewpager.LockableRecyclerViewPager", ZiplineRecyclerViewPager.class,
        getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // The getBindings set is left alone because no constructor dependencies exist.
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(lockableBinding);
  }

   @Override
  public void injectMembers(ZiplineRecyclerViewPager object) {
    object.eventBus = eventBusBinding.get();
    object.logService = logServiceBinding.get();
    object.analytics = analyticsBinding.get();
    // Inherited fields are filled after this class's own three fields.
    lockableBinding.injectMembers(object);
  }
}
