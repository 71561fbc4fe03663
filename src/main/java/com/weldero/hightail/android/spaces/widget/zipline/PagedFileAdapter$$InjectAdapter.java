/*
 * Dagger members-injection binding for PagedFileAdapter. attach looks up the bindings for the
 * asset loader, the file preview resource, the log service and the BindableRecyclerAdapter
 * superclass. getDependencies reports those bindings, and injectMembers copies their values into
 * an adapter that already exists. attach must run before injectMembers, because the binding fields
 * stay null until then.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link PagedFileAdapter} using Dagger.
 */
public final class PagedFileAdapter$$InjectAdapter extends Binding<PagedFileAdapter> implements MembersInjector<PagedFileAdapter> {
  private Binding<AssetLoader> assetLoader;
  private Binding<FilePreviewResource> filePreviewResource;
  private Binding<LogService> logService;
  private Binding<BindableRecyclerAdapter> supertype;

  public PagedFileAdapter$$InjectAdapter() {
    // No provide key is passed, so this binding fills the members of an adapter created elsewhere
    // and is not used to construct one.
    super(null, "members/com.weldero.hightail.android.spaces.widget.zipline.PagedFileAdapter", false, PagedFileAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    assetLoader = (Binding<AssetLoader>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", PagedFileAdapter.class, getClass().getClassLoader());
    filePreviewResource = (Binding<FilePreviewResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.FilePreviewResource", PagedFileAdapter.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", PagedFileAdapter.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so the fields that BindableRecyclerAdapter
    // declares for injection are filled in the same pass.
    supertype = (Binding<BindableRecyclerAdapter>) linker.requestBinding("members/com.weldero.hightail.android.widget.recyclerview.BindableRecyclerAdapter", PagedFileAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are members-injection dependencies. getBindings is left untouched because no
    // constructor arguments are injected.
    injectMembersBindings.add(assetLoader);
    injectMembersBindings.add(filePreviewResource);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(PagedFileAdapter object) {
    object.assetLoader = assetLoader.get();
    object.filePreviewResource = filePreviewResource.get();
    object.logService = logService.get();
    // This class's fields are set first, and then the superclass binding fills the fields declared
    // in BindableRecyclerAdapter.
    supertype.injectMembers(object);
  }

}
