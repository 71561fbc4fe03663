/*
 * Dagger members-injection binding that fills the eight public dependency fields of
 * FileUploadHelper. The linker first calls attach, which looks up one binding per dependency by
 * its fully qualified type name. getDependencies then reports all eight bindings so the object
 * graph can link them. injectMembers copies each binding's value into the matching field. The
 * binding fields stay null until attach runs, so injectMembers must not be called before it.
 */
package com.weldero.hightail.android.io;

import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.resources.FileTransferResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.UploadResource;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@code Binding<FileUploadHelper>} which injects the members of {@link FileUploadHelper}.
 */
public final class FileUploadHelper$$InjectAdapter extends Binding<FileUploadHelper>
        implements MembersInjector<FileUploadHelper> {
  /**
   * Each field holds the linked binding for one injected dependency and is assigned only in
   * attach.
   */
  private Binding<LogService> logService;
  private Binding<EventBus> eventBus;
  private Binding<AnalyticsService> analyticsService;
  private Binding<SpaceResource> spaceResource;
  private Binding<UploadResource> uploadResource;
  private Binding<CollectionResource> collectionResource;
  private Binding<SubscriptionResource> subscriptionResource;
  private Binding<FileTransferResource> fileTransferResource;

  public FileUploadHelper$$InjectAdapter() {
    // The provide key is null, so this binding only injects members and never constructs a
    // FileUploadHelper; the second argument is its members key, and false marks it as not a
    // singleton.
    super(null, "members/com.weldero.hightail.android.io.FileUploadHelper", false, FileUploadHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request passes the dependency's class-name key, FileUploadHelper as the requiring type,
    // and this adapter's class loader.
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileUploadHelper.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", FileUploadHelper.class, getClass().getClassLoader());
    analyticsService = (Binding<AnalyticsService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AnalyticsService", FileUploadHelper.class, getClass().getClassLoader());
    spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", FileUploadHelper.class, getClass().getClassLoader());
    uploadResource = (Binding<UploadResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UploadResource", FileUploadHelper.class, getClass().getClassLoader());
    collectionResource = (Binding<CollectionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.CollectionResource", FileUploadHelper.class, getClass().getClassLoader());
    subscriptionResource = (Binding<SubscriptionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource", FileUploadHelper.class, getClass().getClassLoader());
    fileTransferResource = (Binding<FileTransferResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.FileTransferResource", FileUploadHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight bindings go into the members-injection set and none into getBindings, because they
    // are needed only to fill fields.
    injectMembersBindings.add(logService);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(analyticsService);
    injectMembersBindings.add(spaceResource);
    injectMembersBindings.add(uploadResource);
    injectMembersBindings.add(collectionResource);
    injectMembersBindings.add(subscriptionResource);
    injectMembersBindings.add(fileTransferResource);
  }

  @Override
  public void injectMembers(FileUploadHelper object) {
    // get() is called once per dependency on every injection; whether it returns a shared or a
    // fresh instance depends on how that binding is scoped.
    object.logService = logService.get();
    object.eventBus = eventBus.get();
    object.analyticsService = analyticsService.get();
    object.spaceResource = spaceResource.get();
    object.uploadResource = uploadResource.get();
    object.collectionResource = collectionResource.get();
    object.subscriptionResource = subscriptionResource.get();
    object.fileTransferResource = fileTransferResource.get();
  }
}
