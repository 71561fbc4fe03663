/*
 * Builds and field-injects CreateActionsMenu for Dagger 1. The linker first calls attach to
 * resolve four bindings. After that, get builds a new fragment and injectMembers fills an existing
 * one. Both paths end in injectFields, which sets the logging, event bus and subscription fields
 * and then hands the same object to the HtFragment members binding for its inherited fields.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CreateActionsMenu$$InjectAdapter extends Binding<CreateActionsMenu> implements MembersInjector<CreateActionsMenu>, Provider<CreateActionsMenu> {

  /**
   * These four bindings stay null until attach runs, so any call to get or injectMembers before
   * linking throws a NullPointerException.
   */
  private Binding<LogService> logServiceBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<SubscriptionResource> subscriptionResourceBinding;
  private Binding<HtFragment> htFragmentBinding;

  @Override
  public CreateActionsMenu get() {
    return createInstance();
  }

  @Override
  public void injectMembers(CreateActionsMenu target) {
    injectFields(target);
  }

  public CreateActionsMenu$$InjectAdapter() {
    // The first key provides the type and the "members/" key injects its fields. The false flag
    // marks the binding as not singleton, so each get returns a new fragment.
    super("com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu", "members/com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu", false, CreateActionsMenu.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", CreateActionsMenu.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", CreateActionsMenu.class, getClass().getClassLoader());
    subscriptionResourceBinding = (Binding<SubscriptionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource", CreateActionsMenu.class, getClass().getClassLoader());
    // This uses the members key of HtFragment rather than its provision key, so the superclass
    // binding injects fields into this same object and does not build a separate HtFragment.
    htFragmentBinding = (Binding<HtFragment>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtFragment", CreateActionsMenu.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> injectableStatic) {
    // All four bindings are reported in the second set; the first set is left unchanged.
    injectableStatic.add(logServiceBinding);
    injectableStatic.add(eventBusBinding);
    injectableStatic.add(subscriptionResourceBinding);
    injectableStatic.add(htFragmentBinding);
  }

  /**
   * The no-argument constructor runs first, then field injection fills the new instance.
   */
  public CreateActionsMenu createInstance() {
    CreateActionsMenu target = new CreateActionsMenu();
    injectFields(target);
    return target;
  }

  public void injectFields(CreateActionsMenu target) {
    target.logService = logServiceBinding.get();
    target.eventBus = eventBusBinding.get();
    target.subscriptionResource = subscriptionResourceBinding.get();
    // The supertype's fields are injected last, after this class's own three fields.
    htFragmentBinding.injectMembers(target);
  }
}
