/*
 * Dagger 1 members-injection binding for HeapAnalyticsResource that fills the three injected
 * fields of an existing object but never creates one. attach must run before injectMembers,
 * because injectMembers reads the bindings attach stored. getDependencies reports those bindings
 * to the graph for linking.
 */
package com.weldero.hightail.android.spaces.resources;

import com.google.gson.Gson;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@code dagger.internal.Binding} implementation for {@link HeapAnalyticsResource}.
 */
public final class HeapAnalyticsResource$$InjectAdapter extends Binding<HeapAnalyticsResource> implements MembersInjector<HeapAnalyticsResource> {
  private Binding<HttpLoggingInterceptor> loggingInterceptor;
  private Binding<Gson> gson;
  private Binding<LogService> logService;

  public HeapAnalyticsResource$$InjectAdapter() {
    // The provide key is null and the class does not implement Provider, because
    // HeapAnalyticsResource has only a constructor taking a Context and an app id, which the graph
    // cannot supply; only the members/ key is registered.
    super(null, "members/com.weldero.hightail.android.spaces.resources.HeapAnalyticsResource", false, HeapAnalyticsResource.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    loggingInterceptor = (Binding<HttpLoggingInterceptor>) linker.requestBinding("okhttp3.logging.HttpLoggingInterceptor", HeapAnalyticsResource.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", HeapAnalyticsResource.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", HeapAnalyticsResource.class, getClass().getClassLoader());
  }

  /**
   * Adds all injected dependencies from {@code Binding#attach}
   * to the {@code injectMembersBindings} parameter.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(loggingInterceptor);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(logService);
  }

  /**
   * No superclass binding is called, because HeapAnalyticsResource has no extends clause, so these
   * three assignments are the whole injection.
   */
  @Override public void injectMembers(HeapAnalyticsResource object) {
    object.loggingInterceptor = loggingInterceptor.get();
    object.gson = gson.get();
    object.logService = logService.get();
  }

}
