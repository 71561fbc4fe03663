package com.weldero.hightail.android.spaces.widget.file_view;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's inject() method. The object's super class is represented with member bindings to
 * call their inject methods from this injector.
 */
public final class FileViewImage$$InjectAdapter extends Binding<FileViewImage> implements MembersInjector<FileViewImage> {
  private Binding<LogService> logService;
  private Binding<BaseFileView> supertype;

  /**
   * With no provide key, this binding only fills fields on an instance that already exists, and it
   * is not a singleton.
   */
  public FileViewImage$$InjectAdapter() {
    super(null, "members/com.weldero.hightail.android.spaces.widget.file_view.FileViewImage", false, FileViewImage.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    logService = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileViewImage.class, getClass().getClassLoader());
    // Requesting the superclass by its members key lets BaseFileView's fields be injected as well.
    // The flags say the supertype need not have injectable members.
    supertype = (Binding<BaseFileView>)linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.file_view.BaseFileView", FileViewImage.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are members injections, so they are listed only in the second set for cycle
    // detection.
    injectMembersBindings.add(logService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any member fields on the given object and its superclasses.
   */
  @Override
  public void injectMembers(FileViewImage object)  {
    object.logService = logService.get();
    // This class's own field is set first, then the supertype binding fills the BaseFileView
    // fields.
    supertype.injectMembers(object);
  }
}
