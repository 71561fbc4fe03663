/*
 * Performs field injection for FileCardActionOverlay with Dagger 1. attach asks the Linker for one
 * binding per injected field, plus a members binding for CardActionsOverlay. getDependencies
 * reports all seven bindings so the object graph can check them. injectMembers then copies each
 * binding's value into the matching public field and hands the same object to the parent class's
 * injector. attach must run before injectMembers, because every binding field starts out null.
 */
package com.weldero.hightail.android.spaces.widget.card_action_overlay;

import com.weldero.hightail.android.spaces.resources.ApprovalResource;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class FileCardActionOverlay$$InjectAdapter extends Binding<FileCardActionOverlay> implements MembersInjector<FileCardActionOverlay> {
  private Binding<SpacesDatabaseService> databaseService;
  private Binding<EventBus> eventBus;
  private Binding<LogService> logService;
  private Binding<FileResource> fileResource;
  private Binding<AnalyticsService> analyticsService;
  private Binding<ApprovalResource> approvalResource;
  private Binding<CardActionsOverlay> supertype;

  public FileCardActionOverlay$$InjectAdapter() {
    // The null provide key together with the "members/" key makes this a binding that injects an
    // object that already exists rather than one that creates it. The false argument means no
    // singleton scoping.
    super(null, "members/com.weldero.hightail.android.spaces.widget.card_action_overlay.FileCardActionOverlay", false, FileCardActionOverlay.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    databaseService = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", FileCardActionOverlay.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", FileCardActionOverlay.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileCardActionOverlay.class, getClass().getClassLoader());
    fileResource = (Binding<FileResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.FileResource", FileCardActionOverlay.class, getClass().getClassLoader());
    analyticsService = (Binding<AnalyticsService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AnalyticsService", FileCardActionOverlay.class, getClass().getClassLoader());
    approvalResource = (Binding<ApprovalResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.ApprovalResource", FileCardActionOverlay.class, getClass().getClassLoader());
    // This binding is requested by its members key, so it injects CardActionsOverlay's own fields
    // into the same instance.
    supertype = (Binding<CardActionsOverlay>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.card_action_overlay.CardActionsOverlay", FileCardActionOverlay.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into the members set and none into getBindings, because this adapter
    // resolves nothing through a constructor.
    injectMembersBindings.add(databaseService);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(fileResource);
    injectMembersBindings.add(analyticsService);
    injectMembersBindings.add(approvalResource);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(FileCardActionOverlay object) {
    object.databaseService = databaseService.get();
    object.eventBus = eventBus.get();
    object.logService = logService.get();
    object.fileResource = fileResource.get();
    object.analyticsService = analyticsService.get();
    object.approvalResource = approvalResource.get();
    // The parent's fields are filled last, after this class's six fields have been assigned.
    supertype.injectMembers(object);
  }

}
