/*
 * Builds and field-injects AccessCodeActivity. attach resolves three bindings: EventBus,
 * BaseSchedulerProvider, and the members-only binding of HtActivity. injectMembers then fills the
 * activity's two public fields and hands the same object to the parent-class binding. get creates
 * a new instance and runs that same injection.
 */
package com.weldero.hightail.android.spaces.accesscode.ui;

import com.weldero.hightail.android.rxjava.BaseSchedulerProvider;
import com.weldero.hightail.android.spaces.widget.HtActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AccessCodeActivity$$InjectAdapter extends Binding<AccessCodeActivity> implements MembersInjector<AccessCodeActivity>, Provider<AccessCodeActivity> {
  private Binding<EventBus> eventBus;
  private Binding<BaseSchedulerProvider> schedulerProvider;
  private Binding<HtActivity> supertype;

  public AccessCodeActivity$$InjectAdapter() {
    // The two keys are the provide key and the members key, so this adapter serves both
    // whole-object requests and requests that only fill fields; false marks it as not a singleton.
    super("com.weldero.hightail.android.spaces.accesscode.ui.AccessCodeActivity", "members/com.weldero.hightail.android.spaces.accesscode.ui.AccessCodeActivity", false, AccessCodeActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", AccessCodeActivity.class, getClass().getClassLoader());
    schedulerProvider = (Binding<BaseSchedulerProvider>) linker.requestBinding("com.weldero.hightail.android.rxjava.BaseSchedulerProvider", AccessCodeActivity.class, getClass().getClassLoader());
    // The members/ key asks only for HtActivity's field injection, not for constructing an
    // HtActivity.
    supertype = (Binding<HtActivity>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtActivity", AccessCodeActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set because the no-argument constructor needs no bindings of
    // its own.
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(schedulerProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AccessCodeActivity get() {
    AccessCodeActivity result = new AccessCodeActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccessCodeActivity object) {
    object.eventBus = eventBus.get();
    object.schedulerProvider = schedulerProvider.get();
    // Parent fields are filled after this class's own fields, on the same object.
    supertype.injectMembers(object);
  }

}
