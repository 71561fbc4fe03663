package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding is a collection of all the parameters and return types related
 * to a method or class.
 * This binding is for injecting the members of SpacesWebResource. Injected constructors,
 * fields, and methods are defined by their @Inject annotation. Injectable elements
 * must have package-private, protected or public visibility and must not be final.
 * Bindings may be tested, validated, and benchmarked independently.
 * 
 **/
public final class SpacesWebResource$$InjectAdapter extends Binding<SpacesWebResource> implements Provider<SpacesWebResource>, MembersInjector<SpacesWebResource> {
  private Binding<LogService> logService;
  private Binding<AuthResource> authResource;
  private Binding<UserResource> userResource;

  /** Represents each of the acceptable constructors for this binding. */
  public SpacesWebResource$$InjectAdapter() {
    // The second key, prefixed "members/", is the one used when only member injection is requested
    // for an existing instance.
    super("com.weldero.hightail.android.spaces.resources.SpacesWebResource", "members/com.weldero.hightail.android.spaces.resources.SpacesWebResource", false, SpacesWebResource.class);
  }

  /**
   * Links to your constructor's parameters, java.lang.Strings above
   * delegates to super using actual values returned by linker,
   * linker is expected to "link" or connect members to the constructor.
   * choose to do this in the constructor for empty constructors (we don't know all of the params yet).
   */
  @Override 
  public void attach(Linker linker) {
	// Keys must be the exact fully qualified names of the bound types, or the linker cannot
	// resolve the dependency.
	logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpacesWebResource.class, getClass().getClassLoader());
	authResource = (Binding<AuthResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.AuthResource", SpacesWebResource.class, getClass().getClassLoader());
	userResource = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", SpacesWebResource.class, getClass().getClassLoader());
  }

  /** Gets our links to the parameters. */
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
	// Listed as member-injection dependencies only; nothing is passed to the constructor.
	injectMembersBindings.add(logService);
	injectMembersBindings.add(authResource);
	injectMembersBindings.add(userResource);
  }

  /** Called by dagger. */
  @Override 
  public SpacesWebResource get() {
    // The constructor also calls SpacesApplication.inject, so the fields get assigned twice; the
    // values set here are the final ones.
    SpacesWebResource result = new SpacesWebResource();
    injectMembers(result);
    return result;
  }

  /** Sets any field or method level injections. */
  @Override 
  public void injectMembers(SpacesWebResource object) {
	object.logService = logService.get();
	object.authResource = authResource.get();
	object.userResource = userResource.get();
  }

}
