/*
 * Dagger 1 binding that creates SpaceResource instances and fills their five injected fields.
 * attach resolves each dependency through the Linker by its type-name key, and getDependencies
 * reports those bindings to the graph. get builds an object with the no-argument constructor and
 * then passes it to injectMembers. attach must run before get or injectMembers, because the
 * binding fields stay null until then.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * A class that's used for Dagger 1's injection purposes.
 */
public final class SpaceResource$$InjectAdapter extends Binding<SpaceResource>
    implements MembersInjector<SpaceResource>, Provider<SpaceResource> {
  private Binding<Retrofit> retrofitBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<LogService> logServiceBinding;
  private Binding<UserResource> userResourceBinding;
  private Binding<UserPreferenceResource> userPreferenceResourceBinding;

  public SpaceResource$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix; false
    // marks the binding unscoped, so each get returns a new instance.
    super("com.weldero.hightail.android.spaces.resources.SpaceResource", "members/com.weldero.hightail.android.spaces.resources.SpaceResource", false, SpaceResource.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the dependency's fully qualified type name; SpaceResource.class is passed as the
    // requirer and this adapter's class loader is used for the lookup.
    retrofitBinding = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", SpaceResource.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SpaceResource.class, getClass().getClassLoader());
    logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpaceResource.class, getClass().getClassLoader());
    userResourceBinding = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", SpaceResource.class, getClass().getClassLoader());
    userPreferenceResourceBinding = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", SpaceResource.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go to injectMembersBindings and none to getBindings, since they are set as fields
    // rather than passed to the constructor.
    injectMembersBindings.add(retrofitBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(userResourceBinding);
    injectMembersBindings.add(userPreferenceResourceBinding);
  }

  @Override
  public SpaceResource get() {
    SpaceResource result = new SpaceResource();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SpaceResource object) {
    object.retrofit = retrofitBinding.get();
    object.eventBus = eventBusBinding.get();
    object.logService = logServiceBinding.get();
    object.userResource = userResourceBinding.get();
    object.userPreferenceResource = userPreferenceResourceBinding.get();
  }
}
