/*
 * Dagger members-injection binding for PasteableContactsCompletionView. attach asks the linker for
 * the SearchResource and LogService bindings, and getDependencies reports both for graph checks.
 * injectMembers copies one instance from each into the view's public fields, so attach must run
 * before injectMembers. Unlike the adapter for ContactsCompletionView, it passes nothing on to a
 * supertype binding.
 */
package com.weldero.hightail.android.spaces.widget.contact_autocomplete;

import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PasteableContactsCompletionView$$InjectAdapter extends Binding<PasteableContactsCompletionView>
    implements MembersInjector<PasteableContactsCompletionView> {
  private Binding<LogService> logService;
  private Binding<SearchResource> searchResource;

  public PasteableContactsCompletionView$$InjectAdapter() {
    // Only a members key is given, so this binding is used for field injection, not to provide
    // instances.
    super(null, "members/com.weldero.hightail.android.spaces.widget.contact_autocomplete.PasteableContactsCompletionView", NOT_SINGLETON, PasteableContactsCompletionView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    searchResource = (Binding<SearchResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SearchResource", PasteableContactsCompletionView.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", PasteableContactsCompletionView.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(searchResource);
    injectMembersBindings.add(logService);
  }

  @Override
  public void injectMembers(PasteableContactsCompletionView object) {
    // get() returns whatever the linked binding provides for each type.
    object.searchResource = searchResource.get();
    object.logService = logService.get();
  }

}
