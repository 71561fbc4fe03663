/*
 * Lets Dagger's object graph build AuthResource instances and fill their ten injected public
 * fields. attach asks the Linker for one binding per field, keyed by the fully qualified type
 * name. getDependencies lists all ten as member-injection dependencies so the graph can check and
 * link them. get constructs with the no-arg constructor and then calls injectMembers, which
 * assigns each field from its binding. attach has to run first, because before it every binding
 * field is null and get or injectMembers would throw a NullPointerException.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Glue for Dagger, generated from {@link javax.inject.Inject} annotations.
 */
public final class AuthResource$$InjectAdapter extends Binding<AuthResource> implements MembersInjector<AuthResource>, Provider<AuthResource> {
  private Binding<Retrofit> retrofitBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<LogService> logServiceBinding;
  private Binding<SpacesRequestInterceptor> requestInterceptorBinding;
  private Binding<Context> contextBinding;
  private Binding<AnalyticsService> analyticsServiceBinding;
  private Binding<SpacesDatabaseService> spacesDatabaseServiceBinding;
  private Binding<UserResource> userResourceBinding;
  private Binding<UserSessionResource> userSessionResourceBinding;
  private Binding<PasscodeResource> passcodeResourceBinding;

  public AuthResource$$InjectAdapter() {
    // The false flag makes the binding non-singleton, so every get() creates a separate
    // AuthResource.
    super("com.weldero.hightail.android.spaces.resources.AuthResource", "members/com.weldero.hightail.android.spaces.resources.AuthResource", false, AuthResource.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key strings must match the keys under which the module provides each type exactly; a key
    // with no provider fails when the graph is linked.
    retrofitBinding = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", AuthResource.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", AuthResource.class, getClass().getClassLoader());
    logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", AuthResource.class, getClass().getClassLoader());
    requestInterceptorBinding = (Binding<SpacesRequestInterceptor>) linker.requestBinding("com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor", AuthResource.class, getClass().getClassLoader());
    // The key is the bare Context type with no qualifier, so the field receives whatever the graph
    // binds for plain Context.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AuthResource.class, getClass().getClassLoader());
    analyticsServiceBinding = (Binding<AnalyticsService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AnalyticsService", AuthResource.class, getClass().getClassLoader());
    spacesDatabaseServiceBinding = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", AuthResource.class, getClass().getClassLoader());
    userResourceBinding = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", AuthResource.class, getClass().getClassLoader());
    userSessionResourceBinding = (Binding<UserSessionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserSessionResource", AuthResource.class, getClass().getClassLoader());
    passcodeResourceBinding = (Binding<PasscodeResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.PasscodeResource", AuthResource.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings gets nothing because construction needs no injected arguments; all ten
    // dependencies are field dependencies.
    injectMembersBindings.add(retrofitBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(requestInterceptorBinding);
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(analyticsServiceBinding);
    injectMembersBindings.add(spacesDatabaseServiceBinding);
    injectMembersBindings.add(userResourceBinding);
    injectMembersBindings.add(userSessionResourceBinding);
    injectMembersBindings.add(passcodeResourceBinding);
  }

  @Override
  public AuthResource get() {
    // The instance is created first and fields are assigned afterwards, so fields are not yet set
    // while the constructor runs.
    AuthResource result = new AuthResource();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthResource object) {
    // Assignments follow the declared field order; each one calls get() on the linked binding.
    object.retrofit = retrofitBinding.get();
    object.eventBus = eventBusBinding.get();
    object.logService = logServiceBinding.get();
    object.requestInterceptor = requestInterceptorBinding.get();
    object.context = contextBinding.get();
    object.analyticsService = analyticsServiceBinding.get();
    object.spacesDatabaseService = spacesDatabaseServiceBinding.get();
    object.userResource = userResourceBinding.get();
    object.userSessionResource = userSessionResourceBinding.get();
    object.passcodeResource = passcodeResourceBinding.get();
  }

}
