/*
 * Lets Dagger's object graph build ApprovalResource instances and fill their four injected public
 * fields. attach asks the Linker for one binding per field, keyed by the field type's fully
 * qualified name, and getDependencies reports them all as member-injection dependencies. get
 * builds the object with the no-arg constructor and then runs injectMembers, which copies each
 * binding's value into its field. attach must run before get or injectMembers, because the binding
 * fields stay null until then.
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
 * Glue for Dagger, generated from {@link javax.inject.Inject} annotations.
 */
public final class ApprovalResource$$InjectAdapter extends Binding<ApprovalResource> implements MembersInjector<ApprovalResource>, Provider<ApprovalResource> {
  private Binding<Retrofit> retrofitBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<LogService> logServiceBinding;
  private Binding<UserPreferenceResource> userPreferenceResourceBinding;

  public ApprovalResource$$InjectAdapter() {
    // The provide key is the class name and the members key is the same name with the "members/"
    // prefix; the false flag marks the binding as not a singleton, so each get() returns a new
    // instance.
    super("com.weldero.hightail.android.spaces.resources.ApprovalResource", "members/com.weldero.hightail.android.spaces.resources.ApprovalResource", false, ApprovalResource.class);
  }

  @Override
  public void attach(Linker linker) {
    // ApprovalResource.class is passed as the class that needs this binding, and the adapter's own
    // class loader is used to load it.
    retrofitBinding = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApprovalResource.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", ApprovalResource.class, getClass().getClassLoader());
    logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", ApprovalResource.class, getClass().getClassLoader());
    userPreferenceResourceBinding = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", ApprovalResource.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the constructor takes no parameters; only the fields need
    // bindings.
    injectMembersBindings.add(retrofitBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(userPreferenceResourceBinding);
  }

  @Override
  public ApprovalResource get() {
    ApprovalResource result = new ApprovalResource();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ApprovalResource object) {
    // Each get() returns whatever the linked binding currently provides.
    object.retrofit = retrofitBinding.get();
    object.eventBus = eventBusBinding.get();
    object.logService = logServiceBinding.get();
    object.userPreferenceResource = userPreferenceResourceBinding.get();
  }

}
