/*
 * Dagger member injector for FileStatusPreviewPlaceholder that never creates the view and only
 * supplies its logging, asset-loading and database services. attach looks up each dependency by
 * fully qualified class name. getDependencies lists those three bindings as member-injection
 * dependencies, and injectMembers writes one instance from each into the matching field.
 */
package com.weldero.hightail.android.spaces.widget.file_preview;

import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} implementation for
 * {@code com.weldero.hightail.android.spaces.widget.file_preview.FileStatusPreviewPlaceholder}. This
 * implementation injects fields for the class.
 */
public final class FileStatusPreviewPlaceholder$$InjectAdapter extends Binding<FileStatusPreviewPlaceholder> implements MembersInjector<FileStatusPreviewPlaceholder> {
  private Binding<LogService> logService;
  private Binding<AssetLoader> assetLoader;
  private Binding<SpacesDatabaseService> databaseService;

  /**
   * Creates a binding for fields annotated with @Inject. 
   */
  public FileStatusPreviewPlaceholder$$InjectAdapter() {
    // The null provide key means this binding can inject members of an existing instance but
    // cannot provide one; false means it is not a singleton.
    super(null, "members/com.weldero.hightail.android.spaces.widget.file_preview.FileStatusPreviewPlaceholder", false, FileStatusPreviewPlaceholder.class);
  }

  /**
   * Links this binding to its dependencies, specifically to their bindings.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileStatusPreviewPlaceholder.class, getClass().getClassLoader());
    assetLoader = (Binding<AssetLoader>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", FileStatusPreviewPlaceholder.class, getClass().getClassLoader());
    // databaseService is the one dependency not shared with FilePreviewPlaceholder's adapter;
    // loadUploadPreview uses it to look up the upload.
    databaseService = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", FileStatusPreviewPlaceholder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(logService);
    injectMembersBindings.add(assetLoader);
    injectMembersBindings.add(databaseService);
  }

  /**
   * Throws NullPointerException if attach has not run, since the binding fields are still null.
   */
  @Override
  public void injectMembers(FileStatusPreviewPlaceholder object) {
    object.logService = logService.get();
    object.assetLoader = assetLoader.get();
    object.databaseService = databaseService.get();
  }
}
