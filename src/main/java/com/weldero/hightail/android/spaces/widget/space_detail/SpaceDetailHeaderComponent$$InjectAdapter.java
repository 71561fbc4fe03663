/*
 * Provides Dagger members injection for SpaceDetailHeaderComponent through a Binding. attach
 * resolves one binding per injected field, plus the superclass's members binding, through the
 * Linker. getDependencies reports those bindings so the graph can be checked, and injectMembers
 * copies their values into the object. attach must run before getDependencies or injectMembers,
 * because the binding fields stay null until it does.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.wilson.WilsonComponent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link Binding} implementation which injects the dependencies
 * of SpaceDetailHeaderComponent into its fields.
 */
public final class SpaceDetailHeaderComponent$$InjectAdapter extends Binding<SpaceDetailHeaderComponent> implements MembersInjector<SpaceDetailHeaderComponent> {

  private Binding<EventBus> eventBus;
  private Binding<LogService> logService;
  private Binding<SpaceResource> spaceResource;
  private Binding<InsightResource> insightResource;
  private Binding<WilsonComponent> supertype;

  public SpaceDetailHeaderComponent$$InjectAdapter() {
    // Registered only under the "members/" key with no provide key and not as a singleton, so this
    // adapter fills fields of an existing object and never constructs one.
    super(null, "members/com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent", false, SpaceDetailHeaderComponent.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name, which the Linker matches against provider
    // bindings elsewhere in the graph.
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SpaceDetailHeaderComponent.class, SpaceDetailHeaderComponent$$InjectAdapter.class.getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpaceDetailHeaderComponent.class, SpaceDetailHeaderComponent$$InjectAdapter.class.getClassLoader());
    spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SpaceDetailHeaderComponent.class, SpaceDetailHeaderComponent$$InjectAdapter.class.getClassLoader());
    insightResource = (Binding<InsightResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.InsightResource", SpaceDetailHeaderComponent.class, SpaceDetailHeaderComponent$$InjectAdapter.class.getClassLoader());
    // The "members/" prefix asks for the binding that injects WilsonComponent's own fields rather
    // than one that provides a WilsonComponent instance.
    supertype = (Binding<WilsonComponent>) linker.requestBinding("members/com.weldero.hightail.android.wilson.WilsonComponent", SpaceDetailHeaderComponent.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   * Adds the bindings that are injected into fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because all five
    // are used only for field injection and none for construction.
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(spaceResource);
    injectMembersBindings.add(insightResource);
    injectMembersBindings.add(supertype);
  }

  /**
   * Inject dependencies into the fields of an existing object.
   */
  @Override
  public void injectMembers(SpaceDetailHeaderComponent object) {
    // Each get() supplies the value assigned to the matching public @Inject field of the
    // component.
    object.eventBus = eventBus.get();
    object.logService = logService.get();
    object.spaceResource = spaceResource.get();
    object.insightResource = insightResource.get();
    // Superclass fields are injected after this class's own four fields, by the WilsonComponent
    // members binding.
    supertype.injectMembers(object);
  }

}
