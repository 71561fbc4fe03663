/*
 * Dagger binding that builds PackageUtil instances and fills their context and logService fields
 * from bindings that the linker resolves. attach must run before get or injectMembers, because it
 * is the only place the two binding fields are set. getDependencies reports those bindings as
 * members-injection dependencies so the graph can link them. get builds the object with the
 * no-argument constructor and then calls injectMembers on it.
 */
package com.weldero.hightail.android.spaces.util;

import android.content.Context;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PackageUtil$$InjectAdapter extends Binding<PackageUtil> implements MembersInjector<PackageUtil>, Provider<PackageUtil> {
  private Binding<Context> contextBinding;
  private Binding<LogService> logServiceBinding;

  public PackageUtil$$InjectAdapter() {
    // The two keys are the provision key and the members-injection key; false marks the binding as
    // not a singleton, so each get call builds a new instance.
    super("com.weldero.hightail.android.spaces.util.PackageUtil", "members/com.weldero.hightail.android.spaces.util.PackageUtil", false, com.weldero.hightail.android.spaces.util.PackageUtil.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", com.weldero.hightail.android.spaces.util.PackageUtil.class, getClass().getClassLoader());
    logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", com.weldero.hightail.android.spaces.util.PackageUtil.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(logServiceBinding);
  }

  @Override public com.weldero.hightail.android.spaces.util.PackageUtil get() {
    com.weldero.hightail.android.spaces.util.PackageUtil result = new com.weldero.hightail.android.spaces.util.PackageUtil();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(com.weldero.hightail.android.spaces.util.PackageUtil object) {
    object.context = contextBinding.get();
    object.logService = logServiceBinding.get();
  }
}
