/*
 * Injects the LogService and AssetLoader fields of SelectSpaceItemViewHolder through Dagger's
 * Binding and Linker API. attach resolves the bindings and getDependencies reports them to the
 * graph. injectMembers copies one value from each binding into the holder, then passes the same
 * object to the BindableRecyclerViewHolder binding for inherited fields. attach must therefore run
 * before injectMembers.
 */
package com.weldero.hightail.android.spaces.widget.search;

import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SelectSpaceItemViewHolder$$InjectAdapter extends Binding<SelectSpaceItemViewHolder> implements MembersInjector<SelectSpaceItemViewHolder> {
  private Binding<LogService> logService;
  private Binding<AssetLoader> assetLoader;
  private Binding<BindableRecyclerViewHolder> parent;

  public SelectSpaceItemViewHolder$$InjectAdapter() {
    // The null provide key means this binding cannot create holders itself. It only fills the
    // fields of an instance built elsewhere, which matches the class not implementing Provider.
    super(null, "members/com.weldero.hightail.android.spaces.widget.search.SelectSpaceItemViewHolder", false, SelectSpaceItemViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SelectSpaceItemViewHolder.class, getClass().getClassLoader());
    assetLoader = (Binding<AssetLoader>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", SelectSpaceItemViewHolder.class, getClass().getClassLoader());
    parent = (Binding<BindableRecyclerViewHolder>) linker.requestBinding("members/com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder", SelectSpaceItemViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are reported. getBindings stays empty because no constructor arguments
    // are injected.
    injectMembersBindings.add(logService);
    injectMembersBindings.add(assetLoader);
    injectMembersBindings.add(parent);
  }

  @Override
  public void injectMembers(SelectSpaceItemViewHolder object) {
    object.logService = logService.get();
    object.assetLoader = assetLoader.get();
    parent.injectMembers(object);
  }

}
