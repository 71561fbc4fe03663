/*
 * Dagger members-injection binding for PipOverlay. attach requests only the log service binding,
 * and injectMembers assigns its value to the view's logService field.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link PipOverlay} using Dagger.
 */
public final class PipOverlay$$InjectAdapter extends Binding<PipOverlay> implements MembersInjector<PipOverlay> {
  private Binding<LogService> logService;

  public PipOverlay$$InjectAdapter() {
    // A null provide key makes this a members-only binding; the view itself is built through its
    // own constructors.
    super(null, "members/com.weldero.hightail.android.spaces.widget.zipline.PipOverlay", false, PipOverlay.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", PipOverlay.class, getClass().getClassLoader());
  }

  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(logService);
  }

  @Override
  public void injectMembers(PipOverlay object) {
    // No superclass binding is chained, so this single field is all that gets set.
    object.logService = logService.get();
  }

}
