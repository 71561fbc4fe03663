package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds and field-injects DashboardSearchResource; bindings are requested in attach and read in
 * injectMembers.
 */
public final class DashboardSearchResource$$InjectAdapter extends Binding<DashboardSearchResource> implements MembersInjector<DashboardSearchResource>, Provider<DashboardSearchResource> {
  private Binding<SearchResource> searchResourceBinding;
  private Binding<LogService> logServiceBinding;

  public DashboardSearchResource$$InjectAdapter() {
    super("com.weldero.hightail.android.spaces.resources.DashboardSearchResource", "members/com.weldero.hightail.android.spaces.resources.DashboardSearchResource", false, DashboardSearchResource.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Bindings are looked up by fully qualified type name, so renaming or moving these classes
    // must be matched here.
    searchResourceBinding = (Binding<SearchResource>)linker.requestBinding("com.weldero.hightail.android.spaces.resources.SearchResource", DashboardSearchResource.class, getClass().getClassLoader());
    logServiceBinding = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", DashboardSearchResource.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies are field injections, so they go in injectMembersBindings and nothing goes
    // in getBindings.
    injectMembersBindings.add(searchResourceBinding);
    injectMembersBindings.add(logServiceBinding);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public DashboardSearchResource get() {
    // The constructor already calls SpacesApplication.inject, so the fields are set twice; the
    // second pass overwrites them with the same bindings.
    DashboardSearchResource result = new DashboardSearchResource();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override public void injectMembers(DashboardSearchResource object) {
    object.searchResource = searchResourceBinding.get();
    object.logService = logServiceBinding.get();
  }

}
