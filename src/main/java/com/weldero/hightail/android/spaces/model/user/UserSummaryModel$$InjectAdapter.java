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
 * A {@code Binding<UserSummaryModel>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the type's dependencies using
 * {@link dagger.ObjectGraph#inject injectStatics} or
 * {@link dagger.ObjectGraph#inject injectMembers}.
 * <li>Providing the type's dependencies.
 * </ul>
 */
public final class UserSummaryModel$$InjectAdapter extends Binding<UserSummaryModel>
    implements MembersInjector<UserSummaryModel>, Provider<UserSummaryModel> {
  /**
   * These are set in attach. Calling get or injectMembers before attach throws
   * NullPointerException.
   */
  private Binding<UserResource> iUserResource;
  private Binding<DisplayTextResource> iDisplayTextResource;
  private Binding<BaseDtoModel> supertype;

  public UserSummaryModel$$InjectAdapter() {
    // The first key provides instances and the second injects members. false marks the binding as
    // not a singleton, so get() builds a new instance on each call.
    super("com.weldero.hightail.android.spaces.model.user.UserSummaryModel", "members/com.weldero.hightail.android.spaces.model.user.UserSummaryModel", false, UserSummaryModel.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    iUserResource = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", UserSummaryModel.class, getClass().getClassLoader());
    iDisplayTextResource = (Binding<DisplayTextResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.DisplayTextResource", UserSummaryModel.class, getClass().getClassLoader());
    // BaseDtoModel's own members are injected through this separate binding.
    supertype = (Binding<BaseDtoModel>) linker.requestBinding("members/com.weldero.hightail.android.spaces.model.common.BaseDtoModel", UserSummaryModel.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather the entire dependency graph of the type this binding provides.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(iUserResource);
    injectMembersBindings.add(iDisplayTextResource);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this type.
   */
  @Override public UserSummaryModel get() {
    // The no-argument constructor already calls SpacesApplication.inject(this). injectMembers then
    // assigns the fields again here.
    UserSummaryModel result = new UserSummaryModel();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of a given instance of this type.
   */
  @Override public void injectMembers(UserSummaryModel object) {
    object.iUserResource = iUserResource.get();
    object.iDisplayTextResource = iDisplayTextResource.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
