/*
 * Dagger members-injection binding for FileUploadView. attach asks the linker for the EventBus and
 * LogService bindings, and getDependencies reports them for graph checks. injectMembers copies
 * their current values into the view's public fields. attach must run before injectMembers,
 * because both binding fields stay null until then.
 */
package com.weldero.hightail.android.spaces.widget.file_preview;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A Dagger adapter for com.weldero.hightail.android.spaces.widget.file_preview.FileUploadView.
 * <p>
 * Note: This class was generated. Do not modify.
 */
public final class FileUploadView$$InjectAdapter extends Binding<FileUploadView> implements MembersInjector<FileUploadView> {

  private Binding<EventBus> eventBus;
  private Binding<LogService> logService;

  @Override public void injectMembers(FileUploadView object) {
    object.eventBus = eventBus.get();
    object.logService = logService.get();
  }

  public FileUploadView$$InjectAdapter() {
    // The null provide key and the "members/" key mean this adapter only fills the fields of an
    // existing FileUploadView and never creates one.
    super(null, "members/com.weldero.hightail.android.spaces.widget.file_preview.FileUploadView", NOT_SINGLETON, FileUploadView.class);
  }

  @Override public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", FileUploadView.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileUploadView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(logService);
  }

}
