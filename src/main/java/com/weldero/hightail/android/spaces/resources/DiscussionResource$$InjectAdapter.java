/*
 * Binding that lets the dependency graph build a DiscussionResource and fill its Retrofit,
 * LogService and Context fields. attach must run before get or injectMembers, because it sets the
 * three binding fields they read. get builds the object with its no-argument constructor and then
 * assigns each public field from its binding.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DiscussionResource$$InjectAdapter extends Binding<DiscussionResource> implements MembersInjector<DiscussionResource>, Provider<DiscussionResource> {
  /**
   * Null until attach resolves it by type-name key through the Linker.
   */
  private Binding<Retrofit> retrofitBinding;
  private Binding<LogService> logServiceBinding;
  private Binding<Context> contextBinding;

  public DiscussionResource$$InjectAdapter() {
    super("com.weldero.hightail.android.spaces.resources.DiscussionResource", "members/com.weldero.hightail.android.spaces.resources.DiscussionResource", false, DiscussionResource.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    retrofitBinding = (Binding<Retrofit>)linker.requestBinding("retrofit2.Retrofit", DiscussionResource.class, getClass().getClassLoader());
    logServiceBinding = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", DiscussionResource.class, getClass().getClassLoader());
    contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DiscussionResource.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are reported as member-injection dependencies and none as constructor ones,
    // matching the no-argument constructor used by get.
    injectMembersBindings.add(retrofitBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(contextBinding);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public DiscussionResource get() {
    DiscussionResource result = new DiscussionResource();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override public void injectMembers(DiscussionResource object) {
    // Writes the public @Inject fields directly, which needs DiscussionResource to keep them
    // public.
    object.retrofit = retrofitBinding.get();
    object.logService = logServiceBinding.get();
    object.context = contextBinding.get();
  }

}
