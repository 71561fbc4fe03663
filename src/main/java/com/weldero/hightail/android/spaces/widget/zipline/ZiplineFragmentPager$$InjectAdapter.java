/*
 * Members-only Dagger 1 binding for ZiplineFragmentPager: it fills fields on an existing pager but
 * cannot construct one. attach resolves bindings for FileResource, EventBus, LogService and
 * AnalyticsService, plus the members binding of HtViewPager. getDependencies lists all five as
 * members-injection dependencies. injectMembers assigns the four fields and then delegates to the
 * HtViewPager binding for inherited fields. attach must run before injectMembers, since the
 * bindings are null until linked.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.widget.viewpager.HtViewPager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class ZiplineFragmentPager$$InjectAdapter extends Binding<ZiplineFragmentPager> implements MembersInjector<ZiplineFragmentPager> {
  private Binding<FileResource> fileResourceBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<LogService> logServiceBinding;
  private Binding<AnalyticsService> analyticsBinding;
  private Binding<HtViewPager> viewPagerBinding;

   public ZiplineFragmentPager$$InjectAdapter() {
    // A null provide key means the graph can inject into a pager but never create one through this
    // binding.
    super(null, "members/com.weldero.hightail.android.spaces.widget.zipline.ZiplineFragmentPager", false,
        ZiplineFragmentPager.class);
  }

   @SuppressWarnings("unchecked")
   @Override
  public void attach(Linker linker) {
    fileResourceBinding = (Binding<FileResource>) linker.requestBinding(
            "com.weldero.hightail.android.spaces.resources.FileResource",
            ZiplineFragmentPager.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus",
        ZiplineFragmentPager.class, getClass().getClassLoader());
     logServiceBinding = (Binding<LogService>) linker.requestBinding(
             "com.weldero.hightail.android.spaces.services.LogService",
             ZiplineFragmentPager.class, getClass().getClassLoader());
    analyticsBinding = (Binding<AnalyticsService>) linker.requestBinding(
            "com.weldero.hightail.android.spaces.services.AnalyticsService",
            ZiplineFragmentPager.class, getClass().getClassLoader());
    // The members/ prefix asks only for HtViewPager's field injection, not for a way to build it.
    viewPagerBinding = (Binding<HtViewPager>) linker.requestBinding(
            "members/com.weldero.hightail.android.widget.viewpager.HtViewPager", ZiplineFragmentPager.class,
        getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled; getBindings stays untouched because nothing is constructed
    // here.
    injectMembersBindings.add(fileResourceBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(viewPagerBinding);
  }

   @Override
  public void injectMembers(ZiplineFragmentPager object) {
    object.fileResource = fileResourceBinding.get();
    object.eventBus = eventBusBinding.get();
    object.logService = logServiceBinding.get();
    object.analytics = analyticsBinding.get();
    // Superclass fields are injected after this class's own fields.
    viewPagerBinding.injectMembers(object);
  }
}
