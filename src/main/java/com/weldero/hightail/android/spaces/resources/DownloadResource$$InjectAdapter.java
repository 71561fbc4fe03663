/*
 * Dagger binding for DownloadResource that attach wires to the Retrofit and LogService bindings.
 * getDependencies reports those bindings, and get or injectMembers then assign them into the
 * object's public fields.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DownloadResource$$InjectAdapter extends Binding<DownloadResource> implements Provider<DownloadResource>, MembersInjector<DownloadResource> {
  private Binding<Retrofit> retrofit;
  private Binding<LogService> logService;

  public DownloadResource$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get call returns a new DownloadResource.
    super("com.weldero.hightail.android.spaces.resources.DownloadResource", "members/com.weldero.hightail.android.spaces.resources.DownloadResource", false, DownloadResource.class);
  }

  public final void attach(Linker linker) {
    this.retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", DownloadResource.class, getClass().getClassLoader());
    this.logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", DownloadResource.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> bindings) {
    bindings.add(this.retrofit);
    bindings.add(this.logService);
  }

  @Override
  public final DownloadResource get() {
    // The constructor calls retrofit.create, so it relies on SpacesApplication.inject having set
    // retrofit; the assignments below come after that.
    DownloadResource result = new DownloadResource();
    this.injectFields(result);
    return result;
  }

  @Override
  public final void injectMembers(DownloadResource object) {
    this.injectFields(object);
  }

  private void injectFields(DownloadResource object) {
    // attach must have run first, or these bindings are null.
    object.retrofit = this.retrofit.get();
    object.logService = this.logService.get();
  }
}
