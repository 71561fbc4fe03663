/*
 * Wires injected dependencies into AccessDeniedActivity for the Dagger 1 runtime, using the same
 * attach, getDependencies and injectMembers sequence. The LogService, EventBus and
 * AnalyticsService bindings are resolved in attach and copied into the activity's public fields;
 * then HtActivity's members binding fills the parent's fields. The binding fields stay null until
 * attach has run.
 */
package com.weldero.hightail.android.spaces.activities;

import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AccessDeniedActivity$$InjectAdapter extends Binding<AccessDeniedActivity> implements MembersInjector<AccessDeniedActivity>, Provider<AccessDeniedActivity> {
  private Binding<LogService> logService;
  private Binding<EventBus> eventBus;
  private Binding<AnalyticsService> analyticsService;
  private Binding<HtActivity> supertype;

  public AccessDeniedActivity$$InjectAdapter() {
    // Registers under both the plain key and the members/ key, as a non-singleton, with the
    // activity class as the requiring object.
    super("com.weldero.hightail.android.spaces.activities.AccessDeniedActivity", "members/com.weldero.hightail.android.spaces.activities.AccessDeniedActivity", false, AccessDeniedActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    logService = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", AccessDeniedActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>)linker.requestBinding("org.greenrobot.eventbus.EventBus", AccessDeniedActivity.class, getClass().getClassLoader());
    analyticsService = (Binding<AnalyticsService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.AnalyticsService", AccessDeniedActivity.class, getClass().getClassLoader());
    // Requests HtActivity's members injector as a library binding that need not have injectable
    // members of its own.
    supertype = (Binding<HtActivity>)linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtActivity", AccessDeniedActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because construction takes no injected arguments, so all four
    // bindings are member-injection dependencies.
    injectMembersBindings.add(logService);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(analyticsService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AccessDeniedActivity get() {
    AccessDeniedActivity result = new AccessDeniedActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccessDeniedActivity object) {
    // The LogService binding feeds the field named logService2.
    object.logService2 = logService.get();
    object.eventBus = eventBus.get();
    object.analyticsService = analyticsService.get();
    supertype.injectMembers(object);
  }

}
