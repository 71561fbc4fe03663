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
public final class FileViewVideo$$InjectAdapter extends Binding<FileViewVideo> implements MembersInjector<FileViewVideo> {
  private Binding<LogService> logService;
  private Binding<AssetLoader> assetLoader;
  private Binding<BaseFileView> supertype;

  public FileViewVideo$$InjectAdapter() {
    // With a null provide key this binding only injects members into an existing FileViewVideo,
    // and it is not a singleton.
    super(null, "members/com.weldero.hightail.android.spaces.widget.file_view.FileViewVideo", false, FileViewVideo.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    logService = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileViewVideo.class, getClass().getClassLoader());
    assetLoader = (Binding<AssetLoader>)linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", FileViewVideo.class, getClass().getClassLoader());
    // BaseFileView is requested by its members key so its fields are injected too. The flags allow
    // it to have no injectable members.
    supertype = (Binding<BaseFileView>)linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.file_view.BaseFileView", FileViewVideo.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Each entry is a members injection, which is why all three go into the second set for cycle
    // detection.
    injectMembersBindings.add(logService);
    injectMembersBindings.add(assetLoader);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any member fields on the given object and its superclasses.
   */
  @Override
  public void injectMembers(FileViewVideo object)  {
    // The subclass fields are filled first. The supertype then fills the ones declared on
    // BaseFileView.
    object.logService = logService.get();
    object.assetLoader = assetLoader.get();
    supertype.injectMembers(object);
  }
}
