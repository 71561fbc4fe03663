package com.weldero.hightail.android.spaces.http;

import com.weldero.hightail.android.spaces.resources.SpacesApiResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.PackageUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SpacesRequestInterceptor}'s constructor and members.
 */
public final class SpacesRequestInterceptor$$InjectAdapter extends Binding<SpacesRequestInterceptor>
    implements MembersInjector<SpacesRequestInterceptor>, Provider<SpacesRequestInterceptor> {
  /**
   * Bindings are filled in attach and must be linked before createInstance or injectMembers run,
   * or get would fail on null.
   */
  private Binding<LogService> logServiceBinding;
  private Binding<PackageUtil> packageUtilBinding;
  private Binding<SpacesApiResource> spacesApiResourceBinding;

  public SpacesRequestInterceptor$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get returns a fresh
    // interceptor.
    super("com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor", "members/com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor", false, SpacesRequestInterceptor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpacesRequestInterceptor.class, getClass().getClassLoader());
    packageUtilBinding = (Binding<PackageUtil>) linker.requestBinding("com.weldero.hightail.android.spaces.util.PackageUtil", SpacesRequestInterceptor.class, getClass().getClassLoader());
    spacesApiResourceBinding = (Binding<SpacesApiResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpacesApiResource", SpacesRequestInterceptor.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed to inject the members of this type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(packageUtilBinding);
    injectMembersBindings.add(spacesApiResourceBinding);
  }

  /**
   * Creates a new instance and injects its fields.
   */
  public SpacesRequestInterceptor createInstance() {
    // The constructor already calls SpacesApplication.inject, and injectFields then assigns the
    // same fields again.
    SpacesRequestInterceptor result = new SpacesRequestInterceptor();
    injectFields(result);
    return result;
  }

  /**
   * Inject API dependencies into fields.
   */
  public void injectFields(SpacesRequestInterceptor interceptor) {
    interceptor.logService = logServiceBinding.get();
    interceptor.packageUtil = packageUtilBinding.get();
    interceptor.spacesApiResource = spacesApiResourceBinding.get();
  }

  /**
   * Injects the API dependencies into the given instance.
   */
  @Override
  public void injectMembers(SpacesRequestInterceptor object) {
    injectFields(object);
  }

  /**
   * Provides a new, fully injected instance of this type.
   */
  @Override
  public SpacesRequestInterceptor get() {
    return createInstance();
  }
}
