/*
 * Dagger binding that fills the injected logService field of SpacesUrl: attach resolves the
 * LogService binding through the linker, getDependencies reports it for members injection, and
 * injectMembers assigns its instance to the object.
 */
package com.weldero.hightail.android.spaces.model;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the {@link LogService} member of {@link SpacesUrl}.
 */

public final class SpacesUrl$$InjectAdapter extends Binding<SpacesUrl> implements MembersInjector<SpacesUrl> {
  /**
   * Set by attach; injectMembers depends on it being resolved first.
   */
  private Binding<LogService> logService;

  public SpacesUrl$$InjectAdapter() {
    // A null provide key with a members key makes this a members-only, non-singleton binding.
    super(null, "members/com.weldero.hightail.android.spaces.model.SpacesUrl", false, com.weldero.hightail.android.spaces.model.SpacesUrl.class);
  }

  @Override
  public void attach(Linker linker) {
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", com.weldero.hightail.android.spaces.model.SpacesUrl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(logService);
  }

  @Override
  public void injectMembers(com.weldero.hightail.android.spaces.model.SpacesUrl object) {
    object.logService = logService.get();
  }

}
