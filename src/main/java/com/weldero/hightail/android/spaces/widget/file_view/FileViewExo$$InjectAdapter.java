/*
 * Dagger members-injection binding for FileViewExo. attach requests bindings for EventBus,
 * LogService, AssetLoader and FilePreviewResource, plus the members binding of BaseFileView.
 * getDependencies reports all five for graph checks. injectMembers fills the four public fields
 * and then passes the same object to the supertype binding. attach has to run first, because every
 * binding field is null until it does.
 */
package com.weldero.hightail.android.spaces.widget.file_view;

import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A Dagger adapter for com.weldero.hightail.android.spaces.widget.file_view.FileViewExo.
 * <p>
 * Note: This class was generated. Do not modify.
 */
public final class FileViewExo$$InjectAdapter extends Binding<FileViewExo> implements MembersInjector<FileViewExo> {

  private Binding<EventBus> eventBus;
  private Binding<LogService> logService;
  private Binding<AssetLoader> assetLoader;
  private Binding<FilePreviewResource> filePreviewResource;

  /**
   * Members binding for the superclass, so any injection declared further up the hierarchy still
   * runs on a FileViewExo.
   */
  private Binding<BaseFileView> supertype;

  @Override public void injectMembers(FileViewExo object) {
    object.eventBus = eventBus.get();
    object.logService = logService.get();
    object.assetLoader = assetLoader.get();
    object.filePreviewResource = filePreviewResource.get();
    // The superclass injection runs after this class's own four fields are set.
    supertype.injectMembers(object);
  }

  public FileViewExo$$InjectAdapter() {
    super(null, "members/com.weldero.hightail.android.spaces.widget.file_view.FileViewExo", NOT_SINGLETON, FileViewExo.class);
  }

  @Override public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", FileViewExo.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileViewExo.class, getClass().getClassLoader());
    assetLoader = (Binding<AssetLoader>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", FileViewExo.class, getClass().getClassLoader());
    filePreviewResource = (Binding<FilePreviewResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.FilePreviewResource", FileViewExo.class, getClass().getClassLoader());
    // Unlike the other requests, this one passes false for the must-have-injections option, so a
    // superclass with no injectable fields of its own is accepted.
    supertype = (Binding<BaseFileView>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.file_view.BaseFileView", FileViewExo.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(assetLoader);
    injectMembersBindings.add(filePreviewResource);
    injectMembersBindings.add(supertype);
  }

}
