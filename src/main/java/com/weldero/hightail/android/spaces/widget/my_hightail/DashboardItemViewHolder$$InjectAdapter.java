/*
 * Dagger 1 members injector for DashboardItemViewHolder. attach asks the Linker for bindings of
 * the four injected field types plus the members binding of BindableRecyclerViewHolder.
 * getDependencies reports all five bindings as members-injection dependencies. injectMembers
 * copies each binding's instance into the holder's public fields. attach must run before
 * injectMembers, because the binding fields stay null until then.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A class responsible for injecting the objects a DashboardItemViewHolder requires.
 */
public final class DashboardItemViewHolder$$InjectAdapter extends Binding<DashboardItemViewHolder> implements MembersInjector<DashboardItemViewHolder> {
  private Binding<EventBus> eventBus;
  private Binding<LogService> logService;
  private Binding<AssetLoader> assetLoader;
  private Binding<DisplayTextResource> displayTextResource;
  private Binding<BindableRecyclerViewHolder> supertype;

  public DashboardItemViewHolder$$InjectAdapter() {
    // The provide key is null and only the members key is given, since holders are constructed by
    // the adapter with a View and Dagger only fills their fields; NOT_SINGLETON leaves the binding
    // unscoped.
    super(null, "members/com.weldero.hightail.android.spaces.widget.my_hightail.DashboardItemViewHolder", NOT_SINGLETON, DashboardItemViewHolder.class);
  }

  @Override public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", DashboardItemViewHolder.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", DashboardItemViewHolder.class, getClass().getClassLoader());
    assetLoader = (Binding<AssetLoader>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", DashboardItemViewHolder.class, getClass().getClassLoader());
    displayTextResource = (Binding<DisplayTextResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.DisplayTextResource", DashboardItemViewHolder.class, getClass().getClassLoader());
    // The trailing arguments are mustHaveInjections false and library true, so the superclass
    // binding links even if BindableRecyclerViewHolder declares no injected fields of its own.
    supertype = (Binding<BindableRecyclerViewHolder>) linker.requestBinding("members/com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder", DashboardItemViewHolder.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Everything is listed under injectMembersBindings and nothing under getBindings, because this
   * adapter only injects fields and never constructs the holder.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(assetLoader);
    injectMembersBindings.add(displayTextResource);
    injectMembersBindings.add(supertype);
  }

  /**
   * Each get() returns the instance from the linked binding; the superclass's members are injected
   * last through the supertype binding.
   */
  @Override public void injectMembers(DashboardItemViewHolder object) {
    object.eventBus = eventBus.get();
    object.logService = logService.get();
    object.assetLoader = assetLoader.get();
    object.displayTextResource = displayTextResource.get();
    supertype.injectMembers(object);
  }

}
