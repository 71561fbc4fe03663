package com.weldero.hightail.android.spaces.model.user;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.resources.UserResource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Provider-aware adapter for com.weldero.hightail.android.spaces.model.user.UserModel.  This
 * adapter can construct instances through the no-arg constructor and can inject values
 * into members annotated with <code>@Inject</code>.
 *
 * This class supports subclasses by injecting values for all supertypes.
 */
public final class UserModel$$InjectAdapter extends Binding<UserModel> implements MembersInjector<UserModel>, Provider<UserModel> {
  private Binding<UserResource> iUserResource;
  private Binding<DisplayTextResource> iDisplayTextResource;
  private Binding<BaseDtoModel> supertype;

  public UserModel$$InjectAdapter() {
    // The false argument marks the binding as not singleton, so each get() builds a new UserModel.
    super("com.weldero.hightail.android.spaces.model.user.UserModel", "members/com.weldero.hightail.android.spaces.model.user.UserModel", false, UserModel.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    iUserResource = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", UserModel.class, getClass().getClassLoader());
    iDisplayTextResource = (Binding<DisplayTextResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.DisplayTextResource", UserModel.class, getClass().getClassLoader());
    // BaseDtoModel is requested by its members/ key, so that fields declared in the superclass are
    // injected too.
    supertype = (Binding<BaseDtoModel>) linker.requestBinding("members/com.weldero.hightail.android.spaces.model.common.BaseDtoModel", UserModel.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(iUserResource);
    injectMembersBindings.add(iDisplayTextResource);
    injectMembersBindings.add(supertype);
  }

  @Override public UserModel get() {
    // The no-arg constructor already calls SpacesApplication.inject, so injectMembers then sets
    // the same fields a second time.
    UserModel result = new UserModel();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(UserModel object) {
    object.iUserResource = iUserResource.get();
    object.iDisplayTextResource = iDisplayTextResource.get();
    // Superclass members are injected after UserModel's own two fields.
    supertype.injectMembers(object);
  }
}
