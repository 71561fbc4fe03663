/*
 * Dagger binding that builds a SpacesDatabaseService and fills its two injected fields. attach
 * asks the linker for the LogService and UserPreferenceResource bindings by their class-name keys,
 * and getDependencies reports both as injectable dependencies. get constructs the service and then
 * calls injectMembers, which copies each binding's current value into the matching public field.
 * attach has to run before get or injectMembers, because until then both binding fields are still
 * null.
 */
package com.weldero.hightail.android.spaces.services;

import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing field injections for {@link SpacesDatabaseService}.
 */
public final class SpacesDatabaseService$$InjectAdapter extends Binding<SpacesDatabaseService> implements MembersInjector<SpacesDatabaseService>, Provider<SpacesDatabaseService> {
  private Binding<LogService> iLog;
  private Binding<UserPreferenceResource> iUserPreferenceResource;

  public SpacesDatabaseService$$InjectAdapter() {
    // The arguments are the provide key, the members key, false for not a singleton, and the class
    // that needs the binding.
    super("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", "members/com.weldero.hightail.android.spaces.services.SpacesDatabaseService", false, SpacesDatabaseService.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key strings must match the fully qualified names that other bindings register under, or
    // the linker cannot resolve them.
    iLog = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpacesDatabaseService.class, getClass().getClassLoader());
    iUserPreferenceResource = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", SpacesDatabaseService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectableBindings) {
    injectableBindings.add(iLog);
    injectableBindings.add(iUserPreferenceResource);
  }

  @Override
  public SpacesDatabaseService get() {
    SpacesDatabaseService result = new SpacesDatabaseService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SpacesDatabaseService object) {
    // Every call assigns fresh values from the bindings, so repeated injection overwrites the
    // fields.
    object.iLog = iLog.get();
    object.iUserPreferenceResource = iUserPreferenceResource.get();
  }
}
