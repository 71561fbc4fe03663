/*
 * Supplies Dagger 1's runtime linker with the injected fields of SpacePinnedViewComponent. attach
 * looks up one binding per dependency by its key string. getDependencies reports those bindings so
 * the graph can be checked. injectMembers copies each binding's current value into the component's
 * public fields and then hands the object to the WilsonComponent members binding. attach has to
 * run before the other two methods, because every binding field is null until it does.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import com.weldero.hightail.android.spaces.resources.DiscussionResource;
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
 * Dagger adapter that injects the {@code Inject} fields of {@link SpacePinnedViewComponent}.
 */
public final class SpacePinnedViewComponent$$InjectAdapter extends Binding<SpacePinnedViewComponent> implements MembersInjector<SpacePinnedViewComponent> {
  private Binding<LogService> logService;
  private Binding<SpaceResource> spaceResource;
  private Binding<DiscussionResource> discussionResource;
  private Binding<SpacesDatabaseService> databaseService;
  private Binding<EventBus> eventBus;
  private Binding<WilsonComponent> supertype;

  public SpacePinnedViewComponent$$InjectAdapter() {
    // The null provide key and the "members/" key mean this binding never builds an instance
    // itself; it only fills in an existing one, and a new value is fetched on every injection.
    super(null, "members/com.weldero.hightail.android.spaces.widget.space_detail.SpacePinnedViewComponent", NOT_SINGLETON, SpacePinnedViewComponent.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpacePinnedViewComponent.class, getClass().getClassLoader());
    spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SpacePinnedViewComponent.class, getClass().getClassLoader());
    discussionResource = (Binding<DiscussionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.DiscussionResource", SpacePinnedViewComponent.class, getClass().getClassLoader());
    databaseService = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", SpacePinnedViewComponent.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SpacePinnedViewComponent.class, getClass().getClassLoader());
    // The "members/" key asks for the binding that injects WilsonComponent's own fields, not for a
    // provided WilsonComponent instance; the trailing flags apply only to this superclass lookup.
    supertype = (Binding<WilsonComponent>) linker.requestBinding("members/com.weldero.hightail.android.wilson.WilsonComponent", SpacePinnedViewComponent.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather the dependencies of this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into the members set and none into getBindings, because the only thing
    // they are used for is filling fields of an object that already exists.
    injectMembersBindings.add(logService);
    injectMembersBindings.add(spaceResource);
    injectMembersBindings.add(discussionResource);
    injectMembersBindings.add(databaseService);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects dependencies into the fields of {@code object}.
   */
  @Override
  public void injectMembers(SpacePinnedViewComponent object) {
    // Each get() call asks its binding for a value at the moment of injection, so the component
    // receives whatever the graph provides then.
    object.logService = logService.get();
    object.spaceResource = spaceResource.get();
    object.discussionResource = discussionResource.get();
    object.databaseService = databaseService.get();
    object.eventBus = eventBus.get();
    // The superclass binding runs after this class's own fields have been set, so the
    // WilsonComponent fields are filled last.
    supertype.injectMembers(object);
  }
}
