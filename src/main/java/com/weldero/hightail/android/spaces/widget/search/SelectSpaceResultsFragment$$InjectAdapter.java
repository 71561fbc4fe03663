/*
 * Supplies and injects SelectSpaceResultsFragment through Dagger's Binding API. attach looks up
 * bindings for the event bus, logging, the search and space resources, and the HtFragment
 * supertype, and getDependencies lists them all as members dependencies. get builds a fragment
 * with the no-argument constructor and fills it. injectMembers sets the four own fields and then
 * defers to the supertype binding for inherited ones.
 */
package com.weldero.hightail.android.spaces.widget.search;

import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SelectSpaceResultsFragment$$InjectAdapter extends Binding<SelectSpaceResultsFragment> implements Provider<SelectSpaceResultsFragment>, MembersInjector<SelectSpaceResultsFragment> {
  private Binding<EventBus> eventBus;
  private Binding<LogService> logService;
  private Binding<SearchResource> searchResource;
  private Binding<SpaceResource> spaceResource;
  private Binding<HtFragment> supertype;

  public SelectSpaceResultsFragment$$InjectAdapter() {
    // Unlike the item holder's adapter, this binding has a provide key as well as a members key,
    // so it can be asked for instances. The false singleton flag means each get returns a new
    // fragment.
    super("com.weldero.hightail.android.spaces.widget.search.SelectSpaceResultsFragment", "members/com.weldero.hightail.android.spaces.widget.search.SelectSpaceResultsFragment", false, SelectSpaceResultsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SelectSpaceResultsFragment.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SelectSpaceResultsFragment.class, getClass().getClassLoader());
    searchResource = (Binding<SearchResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SearchResource", SelectSpaceResultsFragment.class, getClass().getClassLoader());
    spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SelectSpaceResultsFragment.class, getClass().getClassLoader());
    supertype = (Binding<HtFragment>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtFragment", SelectSpaceResultsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(searchResource);
    injectMembersBindings.add(spaceResource);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SelectSpaceResultsFragment get() {
    // This builds the plain class, not SelectSpaceResultsFragment_, so an instance from here lacks
    // the view lookup and saved-state handling that subclass adds.
    SelectSpaceResultsFragment result = new SelectSpaceResultsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SelectSpaceResultsFragment object) {
    object.eventBus = eventBus.get();
    object.logService = logService.get();
    object.searchResource = searchResource.get();
    object.spaceResource = spaceResource.get();
    // Own fields are set first and inherited HtFragment fields last, in the same order
    // getDependencies lists them.
    supertype.injectMembers(object);
  }

}
