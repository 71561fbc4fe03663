/*
 * Supplies Dagger 1 with a binding that builds and fills SubscriberModel instances. attach
 * resolves three bindings by string key, and getDependencies reports them to the graph. get and
 * injectMembers then read from those bindings, so attach has to run first or the binding fields
 * are still null. get builds the object with the no-argument constructor and passes it to
 * injectMembers. injectMembers sets the two resource fields and then hands the same object to the
 * BaseDtoModel members binding.
 */
package com.weldero.hightail.android.spaces.model.subscriber;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.resources.UserResource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SubscriberModel$$InjectAdapter extends Binding<SubscriberModel> implements MembersInjector<SubscriberModel>, Provider<SubscriberModel> {
  private Binding<UserResource> iUserResource;
  private Binding<DisplayTextResource> iDisplayTextResource;
  private Binding<BaseDtoModel> supertype;

  public SubscriberModel$$InjectAdapter() {
    // The plain key is used to provide instances and the "members/" key for field injection only;
    // false marks the binding as not a singleton, so get builds a new instance on every call.
    super("com.weldero.hightail.android.spaces.model.subscriber.SubscriberModel", "members/com.weldero.hightail.android.spaces.model.subscriber.SubscriberModel", false, SubscriberModel.class);
  }

  @Override
  public void attach(Linker linker) {
    iUserResource = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", SubscriberModel.class, getClass().getClassLoader());
    iDisplayTextResource = (Binding<DisplayTextResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.DisplayTextResource", SubscriberModel.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, not for a way to
    // construct it.
    supertype = (Binding<BaseDtoModel>) linker.requestBinding("members/com.weldero.hightail.android.spaces.model.common.BaseDtoModel", SubscriberModel.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectionRequests, Set<Binding<?>> dependencies) {
    dependencies.add(iUserResource);
    dependencies.add(iDisplayTextResource);
    dependencies.add(supertype);
  }

  @Override
  public SubscriberModel get() {
    SubscriberModel result = new SubscriberModel();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SubscriberModel object) {
    object.iUserResource = iUserResource.get();
    object.iDisplayTextResource = iDisplayTextResource.get();
    // Runs after the subclass fields are set; without it any injected BaseDtoModel fields on the
    // object stay unset.
    supertype.injectMembers(object);
  }

}
