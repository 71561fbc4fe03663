package com.weldero.hightail.android.spaces.widget.space_detail;

import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.wilson.WilsonComponent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link Binding} for fields, and to the parent's {@link MembersInjector}.
 */
public final class SpaceFilesViewComponent$$InjectAdapter extends Binding<SpaceFilesViewComponent> implements MembersInjector<SpaceFilesViewComponent> {
  private Binding<EventBus> eventBus;
  private Binding<LogService> logService;
  private Binding<SpaceResource> spaceResource;
  private Binding<FileResource> fileResource;
  private Binding<SpacesDatabaseService> spacesDatabaseService;

  /**
   * Binding for the members of the WilsonComponent superclass, so its injected fields are set too.
   */
  private Binding<WilsonComponent> supertype;

  /**
   * Creates a new {@code Binding} for fields and the parent's {@link MembersInjector}.
   */
  public SpaceFilesViewComponent$$InjectAdapter() {
    // The key has the "members/" prefix, since this binding only injects fields and does not
    // construct the class.
    super(null, "members/com.weldero.hightail.android.spaces.widget.space_detail.SpaceFilesViewComponent", false, SpaceFilesViewComponent.class);

  }

  /**
   * Requests the {@code Binding}s needed to inject values from the given {@code Linker}.
   */
  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<EventBus>)linker.requestBinding("org.greenrobot.eventbus.EventBus", SpaceFilesViewComponent.class, getClass().getClassLoader());
    logService = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpaceFilesViewComponent.class, getClass().getClassLoader());
    spaceResource = (Binding<SpaceResource>)linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SpaceFilesViewComponent.class, getClass().getClassLoader());
    fileResource = (Binding<FileResource>)linker.requestBinding("com.weldero.hightail.android.spaces.resources.FileResource", SpaceFilesViewComponent.class, getClass().getClassLoader());
    spacesDatabaseService = (Binding<SpacesDatabaseService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", SpaceFilesViewComponent.class, getClass().getClassLoader());
    // The trailing flags ask for a members binding of the superclass, which injectMembers then
    // delegates to.
    supertype = (Binding<WilsonComponent>)linker.requestBinding("members/com.weldero.hightail.android.wilson.WilsonComponent", SpaceFilesViewComponent.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this type to {@code getBindings} and {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All bindings are members-injection dependencies; none are needed to construct the object.
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(spaceResource);
    injectMembersBindings.add(fileResource);
    injectMembersBindings.add(spacesDatabaseService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, delegating a further request to the injection
   * binding for the superclass.
   */
  @Override
  public void injectMembers(SpaceFilesViewComponent object) {
    object.eventBus = eventBus.get();
    object.logService = logService.get();
    object.spaceResource = spaceResource.get();
    object.fileResource = fileResource.get();
    object.spacesDatabaseService = spacesDatabaseService.get();
    // The superclass members are injected after this class's fields.
    supertype.injectMembers(object);
  }

}
