/*
 * Dagger binding that fills the @Inject fields of RenameSpaceDialogBuilder. attach looks up one
 * binding each for EventBus, LogService and SpaceResource by class-name key, plus a members
 * binding for the superclass SpaceSummaryDataDialog. getDependencies reports all four to the
 * linker. injectMembers then sets the three fields and passes the same object to the parent
 * binding for the inherited members. attach must run before injectMembers, because the binding
 * fields stay null until it does.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class RenameSpaceDialogBuilder$$InjectAdapter extends Binding<RenameSpaceDialogBuilder> implements MembersInjector<RenameSpaceDialogBuilder> {
  private Binding<EventBus> eventBus;

  private Binding<LogService> logService;

  private Binding<SpaceResource> spaceResource;

  private Binding<SpaceSummaryDataDialog> parent;

  public RenameSpaceDialogBuilder$$InjectAdapter() {
    // The null provide key means this binding only injects members into an existing object and
    // cannot construct one, and false marks it as not a singleton.
    super(null, "members/com.weldero.hightail.android.spaces.widget.dialog.RenameSpaceDialogBuilder", false,
        RenameSpaceDialogBuilder.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus",
        RenameSpaceDialogBuilder.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService",
        RenameSpaceDialogBuilder.class, getClass().getClassLoader());
    spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource",
        RenameSpaceDialogBuilder.class, getClass().getClassLoader());
    // The false argument lets the superclass have no injectable members of its own.
    parent = (Binding<SpaceSummaryDataDialog>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.dialog.SpaceSummaryDataDialog",
        RenameSpaceDialogBuilder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(spaceResource);
    injectMembersBindings.add(parent);
  }

  @Override
  public void injectMembers(RenameSpaceDialogBuilder object) {
    object.eventBus = eventBus.get();
    object.logService = logService.get();
    object.spaceResource = spaceResource.get();
    // Runs after this class's own fields are set, so the superclass members are filled on the same
    // instance by its binding.
    parent.injectMembers(object);
  }
}
