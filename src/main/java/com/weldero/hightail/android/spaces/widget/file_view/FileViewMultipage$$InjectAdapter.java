package com.weldero.hightail.android.spaces.widget.file_view;

import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's inject() method. The object's super class is represented with member bindings to
 * call their inject methods from this injector.
 */
public final class FileViewMultipage$$InjectAdapter extends Binding<FileViewMultipage> implements MembersInjector<FileViewMultipage> {
  private Binding<LogService> logService;
  private Binding<AssetLoader> assetLoader;
  private Binding<BaseFileView> supertype;

  public FileViewMultipage$$InjectAdapter() {
    // There is no provide key, so this binding only injects fields into an existing
    // FileViewMultipage and is not a singleton.
    super(null, "members/com.weldero.hightail.android.spaces.widget.file_view.FileViewMultipage", false, FileViewMultipage.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    logService = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileViewMultipage.class, getClass().getClassLoader());
    assetLoader = (Binding<AssetLoader>)linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", FileViewMultipage.class, getClass().getClassLoader());
    // The members key pulls in BaseFileView's injections. The flags let the supertype have no
    // injectable members.
    supertype = (Binding<BaseFileView>)linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.file_view.BaseFileView", FileViewMultipage.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are members injections, so they go only into the second set used for cycle
    // detection.
    injectMembersBindings.add(logService);
    injectMembersBindings.add(assetLoader);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any member fields on the given object and its superclasses.
   */
  @Override
  public void injectMembers(FileViewMultipage object)  {
    // Own fields are assigned first, then the supertype fills the fields declared on BaseFileView.
    object.logService = logService.get();
    object.assetLoader = assetLoader.get();
    supertype.injectMembers(object);
  }
}
