package com.weldero.hightail.android.spaces.resources;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@code dagger.internal.Binding} implementation for {@link InsightResource}.
 */
public final class InsightResource$$InjectAdapter extends Binding<InsightResource> implements MembersInjector<InsightResource>, Provider<InsightResource> {
  private Binding<Retrofit> retrofit2Retrofit;

  public InsightResource$$InjectAdapter() {
    // Registers both provider and members keys, so the graph can construct InsightResource itself.
    super("com.weldero.hightail.android.spaces.resources.InsightResource", "members/com.weldero.hightail.android.spaces.resources.InsightResource", false, InsightResource.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    retrofit2Retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", InsightResource.class, getClass().getClassLoader());
  }

  /**
   * Adds all injected dependencies from {@code Binding#attach}
   * to the {@code injectMembersBindings} parameter.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(retrofit2Retrofit);
  }

  @Override public InsightResource get() {
    // The constructor already calls inject(this), so retrofit is set twice; the constructor
    // depends on the first assignment.
    InsightResource result = new InsightResource();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(InsightResource object) {
    // Only the retrofit field is injected; restClient and the inner resources are built in the
    // constructor.
    object.retrofit = retrofit2Retrofit.get();
  }

}
