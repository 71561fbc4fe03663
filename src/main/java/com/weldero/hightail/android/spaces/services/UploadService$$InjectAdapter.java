/*
 * Links UploadService's seven @Inject fields to Dagger bindings and fills them. The Linker calls
 * attach first, which looks up one binding per field by its fully qualified type key. Only after
 * that can getDependencies report those bindings and injectMembers read them. get builds a service
 * with the no-argument constructor and passes it to injectMembers, which copies each binding's
 * current value into the matching public field.
 */
package com.weldero.hightail.android.spaces.services;

import android.content.Context;

import com.weldero.hightail.android.spaces.resources.DownloadResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UploadResource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A binding for {@link UploadService}'s members.
 *
 */
public final class UploadService$$InjectAdapter extends Binding<UploadService> implements MembersInjector<UploadService>, Provider<UploadService> {
  private Binding<Context> mAppContext;
  private Binding<EventBus> iEventBus;
  private Binding<UploadResource> iUploadResource;
  private Binding<DownloadResource> iDownloadResource;
  private Binding<SpaceResource> iSpaceResource;
  private Binding<SpacesDatabaseService> iSpacesDBService;
  private Binding<LogService> iLog;

  /**
   * Registers the provider key (the class name) and the members key (prefixed with "members/");
   * false marks the binding as not a singleton, so get builds a new instance on every call.
   */
  public UploadService$$InjectAdapter() {
    super("com.weldero.hightail.android.spaces.services.UploadService", "members/com.weldero.hightail.android.spaces.services.UploadService", false, UploadService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the bare type name with no qualifier, so the unqualified binding for that type
    // is linked; UploadService.class is passed as the requester.
    mAppContext = (Binding<Context>) linker.requestBinding("android.content.Context", UploadService.class, getClass().getClassLoader());
    iEventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", UploadService.class, getClass().getClassLoader());
    iUploadResource = (Binding<UploadResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UploadResource", UploadService.class, getClass().getClassLoader());
    iDownloadResource = (Binding<DownloadResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.DownloadResource", UploadService.class, getClass().getClassLoader());
    iSpaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", UploadService.class, getClass().getClassLoader());
    iSpacesDBService = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", UploadService.class, getClass().getClassLoader());
    iLog = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", UploadService.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into injectMembersBindings and none into getBindings, because the instance
    // comes from a no-argument constructor and these bindings feed only field injection.
    injectMembersBindings.add(mAppContext);
    injectMembersBindings.add(iEventBus);
    injectMembersBindings.add(iUploadResource);
    injectMembersBindings.add(iDownloadResource);
    injectMembersBindings.add(iSpaceResource);
    injectMembersBindings.add(iSpacesDBService);
    injectMembersBindings.add(iLog);
  }

  /**
   * Returns the fully injected instance in this {@link Provider}'s
   * binding.
   */
  @Override
  public UploadService get() {
    UploadService result = new UploadService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * delegating to this binding's superclass if necessary.
   */
  @Override
  public void injectMembers(UploadService object) {
    // Each get() reads the linked binding's value, so this only works after attach has set the
    // binding fields.
    object.mAppContext = mAppContext.get();
    object.iEventBus = iEventBus.get();
    object.iUploadResource = iUploadResource.get();
    object.iDownloadResource = iDownloadResource.get();
    object.iSpaceResource = iSpaceResource.get();
    object.iSpacesDBService = iSpacesDBService.get();
    object.iLog = iLog.get();
  }
}
