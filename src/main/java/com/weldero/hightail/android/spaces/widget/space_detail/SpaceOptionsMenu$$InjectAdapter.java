/*
 * Dagger 1 members-injection binding for SpaceOptionsMenu. attach asks the Linker for one binding
 * per injected field, keyed by fully qualified class name. getDependencies reports those six
 * bindings to the object graph. injectMembers then copies each binding's current value into the
 * matching public field. attach must run before injectMembers, because the binding fields stay
 * null until it does.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Each field holds the binding for the same-named public field of SpaceOptionsMenu.
 */
public final class SpaceOptionsMenu$$InjectAdapter extends Binding<SpaceOptionsMenu> implements MembersInjector<SpaceOptionsMenu> {
  private Binding<LogService> logService;
  private Binding<EventBus> eventBus;
  private Binding<SpacesDatabaseService> databaseService;
  private Binding<UserPreferenceResource> userPreferences;
  private Binding<SpaceResource> spaceResource;
  private Binding<SubscriptionResource> subscriptionResource;

  public SpaceOptionsMenu$$InjectAdapter() {
    // Only a members key is passed and the provide key is null, so this binding fills fields
    // rather than supplying instances; false marks it as not a singleton.
    super(null, "members/com.weldero.hightail.android.spaces.widget.space_detail.SpaceOptionsMenu", false, SpaceOptionsMenu.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // SpaceOptionsMenu.class is named as the requester of each binding, and each lookup uses this
    // adapter's class loader.
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpaceOptionsMenu.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SpaceOptionsMenu.class, getClass().getClassLoader());
    databaseService = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", SpaceOptionsMenu.class, getClass().getClassLoader());
    userPreferences = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", SpaceOptionsMenu.class, getClass().getClassLoader());
    spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SpaceOptionsMenu.class, getClass().getClassLoader());
    subscriptionResource = (Binding<SubscriptionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource", SpaceOptionsMenu.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into the members-injection set and none into getBindings, because this
    // class only fills fields and never constructs the object.
    injectMembersBindings.add(logService);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(databaseService);
    injectMembersBindings.add(userPreferences);
    injectMembersBindings.add(spaceResource);
    injectMembersBindings.add(subscriptionResource);
  }

  @Override
  public void injectMembers(SpaceOptionsMenu object) {
    // get() is called once per field on every injection, so each SpaceOptionsMenu receives
    // whatever each binding supplies at that moment.
    object.logService = logService.get();
    object.eventBus = eventBus.get();
    object.databaseService = databaseService.get();
    object.userPreferences = userPreferences.get();
    object.spaceResource = spaceResource.get();
    object.subscriptionResource = subscriptionResource.get();
  }
}
