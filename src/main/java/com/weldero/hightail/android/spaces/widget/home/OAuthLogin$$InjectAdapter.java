/*
 * Dagger binding that fills OAuthLogin's three injected public fields. attach must run first to
 * resolve each dependency by its type key. getDependencies then reports those dependencies as
 * members-injection dependencies, and injectMembers copies each binding's current value into the
 * target object.
 */
package com.weldero.hightail.android.spaces.widget.home;

import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class OAuthLogin$$InjectAdapter extends Binding<OAuthLogin> implements MembersInjector<OAuthLogin> {
  private Binding<AuthResource> authResource;
  private Binding<LogService> logService;
  private Binding<EventBus> eventBus;

  public OAuthLogin$$InjectAdapter() {
    // Registered only under a members key, with no provide key and not as a singleton, so it
    // injects into existing OAuthLogin objects rather than creating them.
    super(null, "members/com.weldero.hightail.android.spaces.widget.home.OAuthLogin", false, OAuthLogin.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    authResource = (Binding<AuthResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.AuthResource", OAuthLogin.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", OAuthLogin.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", OAuthLogin.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(authResource);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(eventBus);
  }

  @Override
  public void injectMembers(OAuthLogin object) {
    // Each get() needs the binding set by attach; before attach these fields are still null and
    // this call throws.
    object.authResource = authResource.get();
    object.logService = logService.get();
    object.eventBus = eventBus.get();
  }
}
