package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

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
 * This binding is for injecting the members of SearchResource. Injected constructors,
 * fields, and methods are defined by their @Inject annotation. Injectable elements
 * must have package-private, protected or public visibility and must not be final.
 * Bindings may be tested, validated, and benchmarked independently.
 * 
 **/
public final class SearchResource$$InjectAdapter extends Binding<SearchResource> implements Provider<SearchResource>, MembersInjector<SearchResource> {
  private Binding<Retrofit> retrofit;
  private Binding<LogService> logService;
  private Binding<Context> context;

  /** Represents each of the acceptable constructors for this binding. */
  public SearchResource$$InjectAdapter() {
    super("com.weldero.hightail.android.spaces.resources.SearchResource", "members/com.weldero.hightail.android.spaces.resources.SearchResource", false, SearchResource.class);
  }

  /**
   * Links to your constructor's parameters, java.lang.Strings above
   * delegates to super using actual values returned by linker,
   * linker is expected to "link" or connect members to the constructor.
   * choose to do this in the constructor for empty constructors (we don't know all of the params yet).
   */
  @Override 
  public void attach(Linker linker) {
	// The lookup keys are fully qualified class names and must match what the object graph
	// provides, or linking fails.
	retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", SearchResource.class, getClass().getClassLoader());
	logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SearchResource.class, getClass().getClassLoader());
	context = (Binding<Context>) linker.requestBinding("android.content.Context", SearchResource.class, getClass().getClassLoader());
  }

  /** Gets our links to the parameters. */
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
	// Declared as member-injection dependencies only, because SearchResource has no injected
	// constructor parameters.
	injectMembersBindings.add(retrofit);
	injectMembersBindings.add(logService);
	injectMembersBindings.add(context);
  }

  /** Called by dagger. */
  @Override 
  public SearchResource get() {
    // The SearchResource constructor already injects itself through SpacesApplication, and
    // injectMembers then assigns the same fields again.
    SearchResource result = new SearchResource();
    injectMembers(result);
    return result;
  }

  /** Sets any field or method level injections. */
  @Override 
  public void injectMembers(SearchResource object) {
	object.retrofit = retrofit.get();
	object.logService = logService.get();
	object.context = context.get();
  }

}
