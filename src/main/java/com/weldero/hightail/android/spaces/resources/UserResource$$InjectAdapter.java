/*
 * Builds and fills UserResource objects for the Dagger object graph. The linker first calls
 * attach, which looks up five bindings by their fully qualified type names, and getDependencies
 * then reports them so the graph can link them. After that, get and injectMembers both end in
 * injectFields, which copies each binding's current value into the matching public field. attach
 * must run before either call, since until then every binding field is null.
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
 * A Dagger Injection Adapter for {@code UserResource}.
 */
public final class UserResource$$InjectAdapter extends Binding<UserResource> implements MembersInjector<UserResource>, Provider<UserResource> {
  /**
   * One binding per injected field of UserResource; each stays null until attach assigns it.
   */
  private Binding<Retrofit> retrofitBinding;
  private Binding<LogService> logServiceBinding;
  private Binding<UserPreferenceResource> userPreferenceBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<UserSessionResource> userSessionBinding;

  /**
   * Every call builds a new instance through createInstance.
   */
  @Override
  public UserResource get() {
    return createInstance();
  }

  /**
   * Fills an object that was already constructed elsewhere; nothing is created here.
   */
  @Override
  public void injectMembers(UserResource userResource) {
    injectFields(userResource);
  }

  /**
   * We simply provide the binding with our class name...
   */
  public UserResource$$InjectAdapter() {
    // Passes the key used to provide UserResource, the members-injection key, false for the
    // singleton flag, and the class that requires the bindings.
    super("com.weldero.hightail.android.spaces.resources.UserResource",
        "members/com.weldero.hightail.android.spaces.resources.UserResource",
        false,
        UserResource.class);
  }

  /**
   * Attach / Bind with Class Dependencies.
   */
  @Override
  public void attach(Linker linker) {
    this.retrofitBinding = (Binding<Retrofit>)linker.requestBinding(
        "retrofit2.Retrofit",
        UserResource.class,
        getClass().getClassLoader());

    this.logServiceBinding = (Binding<LogService>)linker.requestBinding(
        "com.weldero.hightail.android.spaces.services.LogService",
        UserResource.class,
        getClass().getClassLoader());

    this.userPreferenceBinding = (Binding<UserPreferenceResource>)linker.requestBinding(
        "com.weldero.hightail.android.spaces.resources.UserPreferenceResource",
        UserResource.class,
        getClass().getClassLoader());

    this.eventBusBinding = (Binding<EventBus>)linker.requestBinding(
        "org.greenrobot.eventbus.EventBus",
        UserResource.class,
        getClass().getClassLoader());

    this.userSessionBinding = (Binding<UserSessionResource>)linker.requestBinding(
        "com.weldero.hightail.android.spaces.resources.UserSessionResource",
        UserResource.class,
        getClass().getClassLoader());
  }

  /**
   * Registers the bindings this class depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are added; getBindings stays empty because construction
    // uses the no-argument constructor, not injected constructor parameters.
    injectMembersBindings.add(retrofitBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(userPreferenceBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(userSessionBinding);
  }

  /**
   * Creates an instance (as a fully injected UserResource).
   */
  public UserResource createInstance() {
    // The object is constructed first and its fields are assigned afterwards, so values the
    // constructor stored in these fields are replaced by the binding values.
    UserResource result = new UserResource();
    injectFields(result);
    return result;
  }

  /**
   * Performs the injection of the class instance's fields.
   *
   * @param result the object to inject into.
   */
  public void injectFields(UserResource result) {
    result.retrofit = retrofitBinding.get();
    result.logService = logServiceBinding.get();
    result.userPreferenceResource = userPreferenceBinding.get();
    result.eventBus = eventBusBinding.get();
    result.userSessionResource = userSessionBinding.get();
  }
}
