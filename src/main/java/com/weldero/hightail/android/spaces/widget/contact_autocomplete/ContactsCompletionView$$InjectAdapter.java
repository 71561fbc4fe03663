/*
 * Dagger members-injection binding that fills the injected fields of ContactsCompletionView.
 * attach must run first, because injectMembers reads all three bindings it sets: EventBus,
 * LogService and the members binding of TokenCompleteTextView. getDependencies reports the same
 * three as members-injection dependencies so the graph can be checked. injectMembers sets the two
 * own fields and then passes the object on to the supertype's binding.
 */
package com.weldero.hightail.android.spaces.widget.contact_autocomplete;

import com.weldero.hightail.android.spaces.services.LogService;
import com.tokenautocomplete.TokenCompleteTextView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class ContactsCompletionView$$InjectAdapter extends Binding<ContactsCompletionView>
    implements MembersInjector<ContactsCompletionView> {
  private Binding<EventBus> eventBus;
  private Binding<LogService> logService;
  private Binding<TokenCompleteTextView> view;

  public ContactsCompletionView$$InjectAdapter() {
    // Only a members key is given, with no provide key, so this binding serves field injection;
    // NOT_SINGLETON marks it as not shared.
    super(null, "members/com.weldero.hightail.android.spaces.widget.contact_autocomplete.ContactsCompletionView", NOT_SINGLETON, ContactsCompletionView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", ContactsCompletionView.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", ContactsCompletionView.class, getClass().getClassLoader());
    // The members/ key names the supertype's field-injection binding rather than a provider of a
    // TokenCompleteTextView instance.
    view = (Binding<TokenCompleteTextView>) linker.requestBinding("members/com.tokenautocomplete.TokenCompleteTextView", ContactsCompletionView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(view);
  }

  @Override
  public void injectMembers(ContactsCompletionView object) {
    object.eventBus = eventBus.get();
    object.logService = logService.get();
    // Fields declared on the supertype are filled by its own binding, after this class's two
    // fields.
    view.injectMembers(object);
  }

}
