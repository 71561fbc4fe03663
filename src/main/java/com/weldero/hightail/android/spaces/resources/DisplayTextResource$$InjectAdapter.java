/*
 * Dagger binding that builds DisplayTextResource objects and fills in their four injected fields.
 * The linker first calls attach to resolve one binding per dependency by key. getDependencies then
 * reports those bindings so the graph can check them. Only after that may get or injectMembers
 * run, because both read the resolved bindings through injectFields.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.PackageUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DisplayTextResource$$InjectAdapter extends Binding<DisplayTextResource> implements Provider<DisplayTextResource>, MembersInjector<DisplayTextResource> {
  private Binding<Context> context;
  private Binding<LogService> logService;
  private Binding<UserResource> userResource;
  private Binding<PackageUtil> packageUtil;

  /**
   * The first key is for providing instances and the second, with the members/ prefix, is for
   * injecting into existing ones; false marks the binding as not a singleton, so each get call
   * builds a new object.
   */
  public DisplayTextResource$$InjectAdapter() {
    super("com.weldero.hightail.android.spaces.resources.DisplayTextResource", "members/com.weldero.hightail.android.spaces.resources.DisplayTextResource", false, DisplayTextResource.class);
  }

  /**
   * Each key is the dependency's fully qualified class name, and DisplayTextResource is passed as
   * the class that requires it. If a key has no binding, the graph fails here rather than later
   * during injection.
   */
  public final void attach(Linker linker) {
    this.context = (Binding<Context>) linker.requestBinding("android.content.Context", DisplayTextResource.class, getClass().getClassLoader());
    this.logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", DisplayTextResource.class, getClass().getClassLoader());
    this.userResource = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", DisplayTextResource.class, getClass().getClassLoader());
    this.packageUtil = (Binding<PackageUtil>) linker.requestBinding("com.weldero.hightail.android.spaces.util.PackageUtil", DisplayTextResource.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> bindings) {
    // Every dependency goes into bindings and injectionBindings is left untouched, because all
    // four values are field injections with no constructor arguments.
    bindings.add(this.context);
    bindings.add(this.logService);
    bindings.add(this.userResource);
    bindings.add(this.packageUtil);
  }

  @Override
  public final DisplayTextResource get() {
    // The no-arg constructor runs first, and its own SpacesApplication.inject call happens before
    // the fields are assigned below.
    DisplayTextResource result = new DisplayTextResource();
    this.injectFields(result);
    return result;
  }

  @Override
  public final void injectMembers(DisplayTextResource object) {
    this.injectFields(object);
  }

  private void injectFields(DisplayTextResource object) {
    // Each field is filled from its binding's get, so a field is null if attach has not run yet.
    object.context = this.context.get();
    object.logService = this.logService.get();
    object.userResource = this.userResource.get();
    object.packageUtil = this.packageUtil.get();
  }
}
