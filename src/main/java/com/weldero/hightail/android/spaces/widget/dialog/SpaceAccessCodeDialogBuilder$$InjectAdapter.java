/*
 * Dagger binding that fills the @Inject fields of SpaceAccessCodeDialogBuilder. attach looks up
 * bindings for SpaceResource, EventBus and LogService by class-name key, plus a members binding
 * for the superclass BaseDataDialog. getDependencies lists all four for linking. injectMembers
 * assigns the three public fields and then passes the same object to the parent binding for the
 * inherited members. attach must run before injectMembers, because the binding fields are null
 * until then.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class SpaceAccessCodeDialogBuilder$$InjectAdapter extends Binding<SpaceAccessCodeDialogBuilder> implements MembersInjector<SpaceAccessCodeDialogBuilder> {
  private Binding<SpaceResource> spaceResource;

  private Binding<EventBus> eventBus;

  private Binding<LogService> logService;

  private Binding<BaseDataDialog> parent;

  public SpaceAccessCodeDialogBuilder$$InjectAdapter() {
    // The null provide key means this binding only injects existing instances and cannot create
    // one, and false means it is not a singleton.
    super(null, "members/com.weldero.hightail.android.spaces.widget.dialog.SpaceAccessCodeDialogBuilder", false,
        SpaceAccessCodeDialogBuilder.class);
  }

  @Override
  public void attach(Linker linker) {
    spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource",
        SpaceAccessCodeDialogBuilder.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus",
        SpaceAccessCodeDialogBuilder.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService",
        SpaceAccessCodeDialogBuilder.class, getClass().getClassLoader());
    // The false argument accepts a superclass with no injectable members of its own.
    parent = (Binding<BaseDataDialog>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.dialog.BaseDataDialog",
        SpaceAccessCodeDialogBuilder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(spaceResource);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(parent);
  }

  @Override
  public void injectMembers(SpaceAccessCodeDialogBuilder object) {
    object.spaceResource = spaceResource.get();
    object.eventBus = eventBus.get();
    object.logService = logService.get();
    // Subclass fields are set first, then the superclass members are injected on the same object.
    parent.injectMembers(object);
  }
}
