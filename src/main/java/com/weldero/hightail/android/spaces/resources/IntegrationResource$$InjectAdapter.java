package com.weldero.hightail.android.spaces.resources;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@code dagger.internal.Binding} implementation for {@link IntegrationResource}.
 */
public final class IntegrationResource$$InjectAdapter extends Binding<IntegrationResource> implements MembersInjector<IntegrationResource>, Provider<IntegrationResource> {
  private Binding<Retrofit> retrofit2Retrofit;

  public IntegrationResource$$InjectAdapter() {
    // Both a provider key and a members key are registered, so the graph can create this resource.
    super("com.weldero.hightail.android.spaces.resources.IntegrationResource", "members/com.weldero.hightail.android.spaces.resources.IntegrationResource", false, IntegrationResource.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    retrofit2Retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", IntegrationResource.class, getClass().getClassLoader());
  }

  /**
   * Adds all injected dependencies from {@code Binding#attach}
   * to the {@code injectMembersBindings} parameter.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(retrofit2Retrofit);
  }

  @Override public IntegrationResource get() {
    // The constructor runs inject(this) on its own, so retrofit is assigned again by
    // injectMembers.
    IntegrationResource result = new IntegrationResource();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(IntegrationResource object) {
    object.retrofit = retrofit2Retrofit.get();
  }

}
