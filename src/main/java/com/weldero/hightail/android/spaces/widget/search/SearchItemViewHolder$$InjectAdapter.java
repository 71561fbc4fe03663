/*
 * Dagger 1 binding that fills the injectable fields of SearchItemViewHolder. attach asks the
 * linker for the LogService and AssetLoader bindings and for the members binding of
 * BindableRecyclerViewHolder. getDependencies reports all three as members-injection dependencies.
 * injectMembers assigns the two services and then lets the parent binding inject its own fields.
 * attach must run before injectMembers, because the stored bindings are null until then.
 */
package com.weldero.hightail.android.spaces.widget.search;

import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<SearchItemViewHolder>} implementation which injects
 * the fields of SearchItemViewHolder.
 */
public final class SearchItemViewHolder$$InjectAdapter extends Binding<SearchItemViewHolder> implements MembersInjector<SearchItemViewHolder> {
  private Binding<LogService> logService;
  private Binding<AssetLoader> assetLoader;
  private Binding<BindableRecyclerViewHolder> holder;

  public SearchItemViewHolder$$InjectAdapter() {
    // The null provide key and the members/ key mark this as a members-only binding, and false
    // makes it non-singleton.
    super(null, "members/com.weldero.hightail.android.spaces.widget.search.SearchItemViewHolder", false, SearchItemViewHolder.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SearchItemViewHolder.class, getClass().getClassLoader());
    assetLoader = (Binding<AssetLoader>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", SearchItemViewHolder.class, getClass().getClassLoader());
    // mustHaveInjections is false because the parent class may have no injectable fields, and the
    // final true marks it a library binding.
    holder = (Binding<BindableRecyclerViewHolder>) linker.requestBinding("members/com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder", SearchItemViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(logService);
    injectMembersBindings.add(assetLoader);
    injectMembersBindings.add(holder);
  }

  @Override
  public void injectMembers(SearchItemViewHolder object) {
    object.logService = logService.get();
    object.assetLoader = assetLoader.get();
    holder.injectMembers(object);
  }
}
