/*
 * Supplies and injects FileStatusModel instances for Dagger. attach looks up the bindings for the
 * application Context and for the members of ObservableDtoModel. get creates a model and injects
 * it, and injectMembers sets mAppContext before delegating to the superclass's members. attach
 * must run before get or injectMembers, because both binding fields stay null until then.
 */
package com.weldero.hightail.android.spaces.model.file;

import android.content.Context;

import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FileStatusModel$$InjectAdapter extends Binding<FileStatusModel> implements MembersInjector<FileStatusModel>, Provider<FileStatusModel> {
  private Binding<Context> mAppContext;
  private Binding<ObservableDtoModel> supertype;

  public FileStatusModel$$InjectAdapter() {
    super("com.weldero.hightail.android.spaces.model.file.FileStatusModel", "members/com.weldero.hightail.android.spaces.model.file.FileStatusModel", false, FileStatusModel.class);
  }


  @Override
  public void attach(Linker linker) {
    mAppContext = (Binding<Context>) linker.requestBinding("android.content.Context", FileStatusModel.class, getClass().getClassLoader());
    supertype = (Binding<ObservableDtoModel>) linker.requestBinding("members/com.weldero.hightail.android.spaces.model.common.ObservableDtoModel", FileStatusModel.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member bindings, reported here so the linker resolves them before any injection.
    injectMembersBindings.add(mAppContext);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FileStatusModel get() {
    FileStatusModel result = new FileStatusModel();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FileStatusModel object) {
    object.mAppContext = mAppContext.get();
    supertype.injectMembers(object);
  }

}
