package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A binding is a collection of all the parameters and return types related
 * to a method or class.
 * This binding is for injecting the members of SubscriptionResource. Injected constructors,
 * fields, and methods are defined by their @Inject annotation. Injectable elements
 * must have package-private, protected or public visibility and must not be final.
 * Bindings may be tested, validated, and benchmarked independently.
 * 
 **/
public final class SubscriptionResource$$InjectAdapter extends Binding<SubscriptionResource> implements Provider<SubscriptionResource>, MembersInjector<SubscriptionResource> {
  private Binding<Retrofit> retrofit;
  private Binding<LogService> logService;

  /** Represents each of the acceptable constructors for this binding. */
  public SubscriptionResource$$InjectAdapter() {
    super("com.weldero.hightail.android.spaces.resources.SubscriptionResource", "members/com.weldero.hightail.android.spaces.resources.SubscriptionResource", false, SubscriptionResource.class);
  }

  /**
   * Links to your constructor's parameters, java.lang.Strings above
   * delegates to super using actual values returned by linker,
   * linker is expected to "link" or connect members to the constructor.
   * choose to do this in the constructor for empty constructors (we don't know all of the params yet).
   */
  @Override 
  public void attach(Linker linker) {
	// A missing binding for either key makes linking fail before SubscriptionResource can be
	// built.
	retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", SubscriptionResource.class, getClass().getClassLoader());
	logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SubscriptionResource.class, getClass().getClassLoader());
  }

  /** Gets our links to the parameters. */
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
	// Both are member-injection dependencies; the constructor itself takes no parameters.
	injectMembersBindings.add(retrofit);
	injectMembersBindings.add(logService);
  }

  /** Called by Dagger. */
  @Override 
  public SubscriptionResource get() {
    // The constructor injects itself first, because it needs retrofit at once; injectMembers then
    // sets the same fields again.
    SubscriptionResource result = new SubscriptionResource();
    injectMembers(result);
    return result;
  }

  /** Sets any field or method level injections. */
  @Override 
  public void injectMembers(SubscriptionResource object) {
	object.retrofit = retrofit.get();
	object.logService = logService.get();
  }

}
