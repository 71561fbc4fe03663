/*
 * Wires injected dependencies into AccessCodeValidationActivity for the Dagger 1 runtime. attach
 * resolves bindings for the three injected fields and for HtActivity's members, and
 * getDependencies reports them all as member-injection dependencies. injectMembers copies each
 * bound value into the activity's public fields, then hands the same object to the supertype
 * binding. attach must run before get or injectMembers, because the binding fields stay null until
 * then.
 */
package com.weldero.hightail.android.spaces.activities;

import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.widget.HtActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AccessCodeValidationActivity$$InjectAdapter extends Binding<AccessCodeValidationActivity> implements MembersInjector<AccessCodeValidationActivity>, Provider<AccessCodeValidationActivity> {
  private Binding<SpaceResource> spaceResource;
  private Binding<UserResource> userResource;
  private Binding<EventBus> eventBus;
  private Binding<HtActivity> supertype;

  public AccessCodeValidationActivity$$InjectAdapter() {
    // Registers under both the plain key and the members/ key for the activity, as a
    // non-singleton, with the activity class as the requiring object.
    super("com.weldero.hightail.android.spaces.activities.AccessCodeValidationActivity", "members/com.weldero.hightail.android.spaces.activities.AccessCodeValidationActivity", false, AccessCodeValidationActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    spaceResource = (Binding<SpaceResource>)linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", AccessCodeValidationActivity.class, getClass().getClassLoader());
    userResource = (Binding<UserResource>)linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", AccessCodeValidationActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>)linker.requestBinding("org.greenrobot.eventbus.EventBus", AccessCodeValidationActivity.class, getClass().getClassLoader());
    // The two trailing flags request HtActivity's members injector without requiring it to have
    // injectable members, and mark it as a library binding, so the parent's fields are filled in
    // the same pass.
    supertype = (Binding<HtActivity>)linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtActivity", AccessCodeValidationActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left empty because the activity is built with its no-argument constructor, so
    // every dependency arrives through member injection.
    injectMembersBindings.add(spaceResource);
    injectMembersBindings.add(userResource);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AccessCodeValidationActivity get() {
    AccessCodeValidationActivity result = new AccessCodeValidationActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccessCodeValidationActivity object) {
    object.spaceResource = spaceResource.get();
    object.userResource = userResource.get();
    object.eventBus = eventBus.get();
    // Runs after this class's own fields are set, so the parent's injected fields are filled last.
    supertype.injectMembers(object);
  }

}
