/*
 * Creates and injects UserSessionResource objects for the Dagger object graph. attach must run
 * first: it resolves nine bindings by their fully qualified type names and keeps them in fields.
 * getDependencies reports all nine as members-injection dependencies so the graph links them. Both
 * get and injectMembers then end in injectFields, which copies each binding's current value into
 * the matching public field of the target.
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

/**
 * A Dagger Injection Adapter for UserSessionResource.
 */
public final class UserSessionResource$$InjectAdapter extends Binding<UserSessionResource> implements MembersInjector<UserSessionResource>, Provider<UserSessionResource> {
  private Binding<EventBus> eventBusBinding;
  private Binding<LogService> logServiceBinding;
  private Binding<UserPreferenceResource> userPreferenceBinding;
  private Binding<SpacesRequestInterceptor> requestInterceptorBinding;
  private Binding<Context> contextBinding;
  private Binding<SpacesDatabaseService> databaseServiceBinding;
  private Binding<AnalyticsService> analyticsServiceBinding;
  private Binding<SearchResource> searchResourceBinding;
  private Binding<ZendeskResource> zendeskResourceBinding;

  /**
   * Returns a new instance on each call; this adapter does no caching.
   */
  @Override
  public UserSessionResource get() {
    return createInstance();
  }

  /**
   * Injects an object built elsewhere and leaves its construction to the caller.
   */
  @Override
  public void injectMembers(UserSessionResource userSessionResource) {
    injectFields(userSessionResource);
  }

  public UserSessionResource$$InjectAdapter() {
    // Passes the provide key, the members-injection key, false for the singleton flag, and the
    // class reported as requiring the bindings.
    super("com.weldero.hightail.android.spaces.resources.UserSessionResource",
            "members/com.weldero.hightail.android.spaces.resources.UserSessionResource",
            false,
            UserSessionResource.class);
  }

  /**
   * Attach / Bind with Class Dependencies.
   */
  @Override
  public void attach(Linker linker) {
    // requestBinding takes the key, the requiring class, and the class loader used to look up the
    // binding.
    this.eventBusBinding = (Binding<EventBus>)linker.requestBinding(
            "org.greenrobot.eventbus.EventBus",
            UserSessionResource.class,
            getClass().getClassLoader());

    this.logServiceBinding = (Binding<LogService>)linker.requestBinding(
            "com.weldero.hightail.android.spaces.services.LogService",
            UserSessionResource.class,
            getClass().getClassLoader());

    this.userPreferenceBinding = (Binding<UserPreferenceResource>)linker.requestBinding(
            "com.weldero.hightail.android.spaces.resources.UserPreferenceResource",
            UserSessionResource.class,
            getClass().getClassLoader());

    this.requestInterceptorBinding = (Binding<SpacesRequestInterceptor>)linker.requestBinding(
            "com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor",
            UserSessionResource.class,
            getClass().getClassLoader());

    // Context is requested by its plain type key, so the session resource receives whichever
    // Context the graph provides.
    this.contextBinding = (Binding<Context>)linker.requestBinding(
            "android.content.Context",
            UserSessionResource.class,
            getClass().getClassLoader());

    this.databaseServiceBinding = (Binding<SpacesDatabaseService>)linker.requestBinding(
            "com.weldero.hightail.android.spaces.services.SpacesDatabaseService",
            UserSessionResource.class,
            getClass().getClassLoader());

    this.analyticsServiceBinding = (Binding<AnalyticsService>)linker.requestBinding(
            "com.weldero.hightail.android.spaces.services.AnalyticsService",
            UserSessionResource.class,
            getClass().getClassLoader());

    this.searchResourceBinding = (Binding<SearchResource>)linker.requestBinding(
            "com.weldero.hightail.android.spaces.resources.SearchResource",
            UserSessionResource.class,
            getClass().getClassLoader());

    this.zendeskResourceBinding = (Binding<ZendeskResource>)linker.requestBinding(
            "com.weldero.hightail.android.spaces.resources.ZendeskResource",
            UserSessionResource.class,
            getClass().getClassLoader());
  }

  /**
   * Registers the bindings this class depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Adding to injectMembersBindings rather than getBindings marks these as field dependencies,
    // because the object itself comes from the no-argument constructor.
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(userPreferenceBinding);
    injectMembersBindings.add(requestInterceptorBinding);
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(databaseServiceBinding);
    injectMembersBindings.add(analyticsServiceBinding);
    injectMembersBindings.add(searchResourceBinding);
    injectMembersBindings.add(zendeskResourceBinding);
  }

  /**
   * Creates an instance (as a fully injected UserSessionResource).
   */
  public UserSessionResource createInstance() {
    // Field injection follows construction, so anything the constructor stored in these fields is
    // overwritten by the values below.
    UserSessionResource result = new UserSessionResource();
    injectFields(result);
    return result;
  }

  /**
   * Performs the injection of the class instance's fields.
   *
   * @param result the object to inject into.
   */
  public void injectFields(UserSessionResource result) {
    // Each get() asks its binding for a value at injection time, in the same order as the fields
    // are declared.
    result.eventBus = eventBusBinding.get();
    result.logService = logServiceBinding.get();
    result.userPreferenceResource = userPreferenceBinding.get();
    result.requestInterceptor = requestInterceptorBinding.get();
    result.context = contextBinding.get();
    result.databaseService = databaseServiceBinding.get();
    result.analyticsService = analyticsServiceBinding.get();
    result.searchResource = searchResourceBinding.get();
    result.zendeskResource = zendeskResourceBinding.get();
  }
}
