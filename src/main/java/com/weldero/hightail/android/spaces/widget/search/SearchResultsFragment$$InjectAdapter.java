/*
 * Creates and fills SearchResultsFragment instances for Dagger. The constructor registers the
 * binding under two keys: the plain class key and the "members/" key. attach asks the Linker for
 * the EventBus, LogService and SearchResource bindings and for the HtFragment members binding, and
 * getDependencies reports all four. attach must run before get or injectMembers, because both read
 * the Binding fields that attach sets. injectMembers fills the three fields declared on
 * SearchResultsFragment first, then hands the same object to the HtFragment members binding for
 * its inherited fields.
 */
package com.weldero.hightail.android.spaces.widget.search;

import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchResultsFragment$$InjectAdapter extends Binding<SearchResultsFragment> implements Provider<SearchResultsFragment>, MembersInjector<SearchResultsFragment> {
  private Binding<EventBus> eventBus;
  private Binding<LogService> logService;
  private Binding<SearchResource> searchResource;
  private Binding<HtFragment> supertype;

  public SearchResultsFragment$$InjectAdapter() {
    // NOT_SINGLETON means each get() call builds a new fragment instead of reusing one.
    super("com.weldero.hightail.android.spaces.widget.search.SearchResultsFragment", "members/com.weldero.hightail.android.spaces.widget.search.SearchResultsFragment", NOT_SINGLETON, SearchResultsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SearchResultsFragment.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SearchResultsFragment.class, getClass().getClassLoader());
    searchResource = (Binding<SearchResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SearchResource", SearchResultsFragment.class, getClass().getClassLoader());
    // The "members/" key asks for HtFragment's field injection only, not for a new HtFragment
    // instance.
    supertype = (Binding<HtFragment>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtFragment", SearchResultsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and none into getBindings, because get() uses the
    // no-argument constructor and needs them only for field injection.
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(searchResource);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SearchResultsFragment get() {
    SearchResultsFragment result = new SearchResultsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SearchResultsFragment object) {
    // Each value is read from its binding at the moment of injection, not cached when attach runs.
    object.eventBus = eventBus.get();
    object.logService = logService.get();
    object.searchResource = searchResource.get();
    supertype.injectMembers(object);
  }

}
