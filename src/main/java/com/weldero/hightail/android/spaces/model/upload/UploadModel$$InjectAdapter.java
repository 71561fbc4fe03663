/*
 * Dagger binding that creates UploadModel instances and injects them. attach looks up bindings for
 * Context, LogService and the members of BaseDtoModel. get constructs an UploadModel and passes it
 * to injectMembers, which sets the two fields and then lets the supertype binding fill the
 * inherited ones. attach must run first, because the binding fields are null until it does.
 */
package com.weldero.hightail.android.spaces.model.upload;

import android.content.Context;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UploadModel$$InjectAdapter extends Binding<UploadModel> implements MembersInjector<UploadModel>, Provider<UploadModel> {
  private Binding<Context> appContext;
  private Binding<LogService> iLog;
  private Binding<BaseDtoModel> supertype;

  public UploadModel$$InjectAdapter() {
    // The first key provides UploadModel and the second injects members into an existing one;
    // false marks it as not a singleton.
    super("com.weldero.hightail.android.spaces.model.upload.UploadModel", "members/com.weldero.hightail.android.spaces.model.upload.UploadModel", false, UploadModel.class);
  }

  public void attach(Linker linker) {
    this.appContext = (Binding<Context>)linker.requestBinding("android.content.Context", UploadModel.class, this.getClass().getClassLoader());
    this.iLog = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", UploadModel.class, this.getClass().getClassLoader());
    this.supertype = (Binding<BaseDtoModel>)linker.requestBinding("members/com.weldero.hightail.android.spaces.model.common.BaseDtoModel", UploadModel.class, this.getClass().getClassLoader(), false, true);
  }

  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(this.appContext);
    injectMembersBindings.add(this.iLog);
    injectMembersBindings.add(this.supertype);
  }

  public UploadModel get() {
    // The no-arg constructor runs first, so its own injection fallback may already have filled the
    // fields before injectMembers sets them again.
    UploadModel model = new UploadModel();
    this.injectMembers(model);
    return model;
  }

  public void injectMembers(UploadModel model) {
    model.appContext = this.appContext.get();
    model.iLog = this.iLog.get();
    this.supertype.injectMembers(model);
  }
}
