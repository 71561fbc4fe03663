/*
 * Dagger binding that creates AnnotationResource objects and fills their four injected fields. The
 * linker first calls attach, which looks up the bindings for Retrofit, EventBus, LogService and
 * FileResource by their type-name keys. getDependencies reports those four as member-injection
 * dependencies. get and injectMembers then read an instance from each binding, so they work only
 * after attach has run.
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
 * Dagger binding that creates AnnotationResource instances and injects their members.
 */
public final class AnnotationResource$$InjectAdapter extends Binding<AnnotationResource> implements Provider<AnnotationResource>, MembersInjector<AnnotationResource> {
  private Binding<Retrofit> retrofitBinding;

  private Binding<EventBus> eventBusBinding;

  private Binding<LogService> logServiceBinding;

  private Binding<FileResource> fileResourceBinding;


  // Constructor
  public AnnotationResource$$InjectAdapter() {
    // Passes the key used to provide instances, the "members/" key used for field injection, false
    // so the binding is not a singleton, and the class that required it.
    super(
      "com.weldero.hightail.android.spaces.resources.AnnotationResource",
      "members/com.weldero.hightail.android.spaces.resources.AnnotationResource",
      false,
      AnnotationResource.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name, so renaming or moving any of these classes needs
    // the strings changed to match.
    retrofitBinding = (Binding<Retrofit>)linker.requestBinding("retrofit2.Retrofit",
      AnnotationResource.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>)linker.requestBinding("org.greenrobot.eventbus.EventBus",
      AnnotationResource.class, getClass().getClassLoader());
    logServiceBinding = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService",
      AnnotationResource.class, getClass().getClassLoader());
    fileResourceBinding = (Binding<FileResource>)linker.requestBinding("com.weldero.hightail.android.spaces.resources.FileResource",
      AnnotationResource.class, getClass().getClassLoader());

  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the member-injection set and none into getBindings, because get builds the
    // object with its no-argument constructor and sets only fields.
    injectMembersBindings.add(retrofitBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(fileResourceBinding);

  }

  @Override
  public AnnotationResource get() {
    // The constructor runs first, then the four fields are set from the bindings, replacing
    // whatever the constructor stored.
    AnnotationResource result = new AnnotationResource();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AnnotationResource object) {
    object.retrofit = this.retrofitBinding.get();
    object.eventBus = this.eventBusBinding.get();
    object.logService = this.logServiceBinding.get();
    object.fileResource = this.fileResourceBinding.get();
  }

}
