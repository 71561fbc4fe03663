/*
 * Dagger 1 binding that builds FileTransferResource objects and sets their injected fields,
 * including those BaseResource declares. The linker calls attach first to look up one binding per
 * dependency, and getDependencies then hands those bindings to the graph for linking. get and
 * injectMembers read the bindings that attach stored, so they can run only after attach; before
 * it, every field here is still null.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@code dagger.internal.Binding} implementation for {@link FileTransferResource}.
 */
public final class FileTransferResource$$InjectAdapter extends Binding<FileTransferResource> implements MembersInjector<FileTransferResource>, Provider<FileTransferResource> {
  private Binding<LogService> logService;
  private Binding<SpacesRequestInterceptor> requestInterceptor;
  private Binding<HttpLoggingInterceptor> loggingInterceptor;
  /**
   * Members-only binding for the superclass, used to fill BaseResource's own fields after this
   * class's three fields are set.
   */
  private Binding<BaseResource> supertype;

  public FileTransferResource$$InjectAdapter() {
    // The first key lets the graph provide whole instances and the members/ key serves field
    // injection alone; false marks the binding as not a singleton, so each get builds a new
    // object.
    super("com.weldero.hightail.android.spaces.resources.FileTransferResource", "members/com.weldero.hightail.android.spaces.resources.FileTransferResource", false, FileTransferResource.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileTransferResource.class, getClass().getClassLoader());
    requestInterceptor = (Binding<SpacesRequestInterceptor>) linker.requestBinding("com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor", FileTransferResource.class, getClass().getClassLoader());
    loggingInterceptor = (Binding<HttpLoggingInterceptor>) linker.requestBinding("okhttp3.logging.HttpLoggingInterceptor", FileTransferResource.class, getClass().getClassLoader());
    // Passing false for the must-have-injections flag lets linking succeed even if BaseResource
    // declares no injected fields.
    supertype = (Binding<BaseResource>) linker.requestBinding("members/com.weldero.hightail.android.spaces.resources.BaseResource", FileTransferResource.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds all injected dependencies from {@code Binding#attach}
   * to the {@code injectMembersBindings} parameter.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(logService);
    injectMembersBindings.add(requestInterceptor);
    injectMembersBindings.add(loggingInterceptor);
    injectMembersBindings.add(supertype);
  }

  /**
   * Builds the object with the no-argument constructor, which already runs its own inject call,
   * then assigns the fields once more through injectMembers.
   */
  @Override public FileTransferResource get() {
    FileTransferResource result = new FileTransferResource();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FileTransferResource object) {
    object.logService = logService.get();
    object.requestInterceptor = requestInterceptor.get();
    object.loggingInterceptor = loggingInterceptor.get();
    // Runs after this class's own fields, so both levels of the hierarchy are filled when the call
    // returns.
    supertype.injectMembers(object);
  }

}
