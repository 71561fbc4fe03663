package com.weldero.hightail.android.spaces.widget.card_action_overlay;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class definition for members injection.
 */
public final class CardActionsOverlay$$InjectAdapter extends Binding<CardActionsOverlay> implements MembersInjector<CardActionsOverlay> {
  private Binding<LogService> logServiceBinding;

  public CardActionsOverlay$$InjectAdapter() {
    // No provider key: this binding injects members only and does not construct the overlay.
    super(null, "members/com.weldero.hightail.android.spaces.widget.card_action_overlay.CardActionsOverlay", false, CardActionsOverlay.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is the fully qualified LogService class name; the overlay class is named as the
    // requester.
    logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", CardActionsOverlay.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies of Binding objects.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(logServiceBinding);
  }

  @Override
  public void injectMembers(CardActionsOverlay object) {
    // attach must have run first, or logServiceBinding is null.
    object.logService = logServiceBinding.get();
  }

}
