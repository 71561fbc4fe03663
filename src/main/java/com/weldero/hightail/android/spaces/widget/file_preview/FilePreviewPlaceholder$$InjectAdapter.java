/*
 * Dagger binding that fills the three @Inject fields of FilePreviewPlaceholder on an existing
 * instance instead of constructing one. The linker first calls attach to resolve each dependency's
 * binding by its class-name key. getDependencies then reports those bindings as member-injection
 * dependencies, and injectMembers copies one instance from each into the view's fields. attach
 * must run before injectMembers, because the binding fields start out null.
 */
package com.weldero.hightail.android.spaces.widget.file_preview;

import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} implementation for
 * {@code com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder}. This
 * implementation injects fields for the class.
 */
public final class FilePreviewPlaceholder$$InjectAdapter extends Binding<FilePreviewPlaceholder> implements MembersInjector<FilePreviewPlaceholder> {
  private Binding<LogService> logService;
  private Binding<AssetLoader> assetLoader;
  private Binding<FilePreviewResource> filePreviewResource;

  /**
   * Creates a binding for fields annotated with @Inject. 
   */
  public FilePreviewPlaceholder$$InjectAdapter() {
    // A null provide key with a members/ key registers this binding for member injection only;
    // false marks it as not a singleton.
    super(null, "members/com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder", false, FilePreviewPlaceholder.class);
  }

  /**
   * Links this binding to its dependencies, specifically to their bindings.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FilePreviewPlaceholder.class, getClass().getClassLoader());
    assetLoader = (Binding<AssetLoader>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", FilePreviewPlaceholder.class, getClass().getClassLoader());
    filePreviewResource = (Binding<FilePreviewResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.FilePreviewResource", FilePreviewPlaceholder.class, getClass().getClassLoader());
  }

  /**
   * All three bindings go into the members-injection set and none into getBindings, since nothing
   * here is built through a constructor.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(logService);
    injectMembersBindings.add(assetLoader);
    injectMembersBindings.add(filePreviewResource);
  }

  /**
   * Assigns straight to the view's fields, so those fields must stay visible to this package and
   * keep these names.
   */
  @Override
  public void injectMembers(FilePreviewPlaceholder object) {
    object.logService = logService.get();
    object.assetLoader = assetLoader.get();
    object.filePreviewResource = filePreviewResource.get();
  }
}
