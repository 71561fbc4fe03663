package com.weldero.hightail.android.spaces.widget.home;

import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ExpandableLogin>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the fields {@link #injectMembers}
 * <li>Reporting this type's direct dependencies {@link #getDependencies}
 * </ul>
 *
 */
public final class ExpandableLogin$$InjectAdapter extends Binding<ExpandableLogin>
        implements MembersInjector<ExpandableLogin> {
  private Binding<AuthResource> authResourceBinding;
  private Binding<LogService> logServiceBinding;

  /**
   * Dagger binding for members-only injection of ExpandableLogin. It provides no key and is not a
   * singleton, so it can only fill in fields.
   */
  public ExpandableLogin$$InjectAdapter() {
    super(null, "members/com.weldero.hightail.android.spaces.widget.home.ExpandableLogin", false, ExpandableLogin.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Both dependencies are requested by their fully qualified type names, and ExpandableLogin is
    // named as the requester.
    authResourceBinding = (Binding<AuthResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.AuthResource", ExpandableLogin.class, getClass().getClassLoader());
    logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", ExpandableLogin.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings of this type's injectable members to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are listed as member-injection dependencies rather than constructor
    // dependencies.
    injectMembersBindings.add(authResourceBinding);
    injectMembersBindings.add(logServiceBinding);
  }

  /**
   * Injects the {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(ExpandableLogin object) {
    // The fields are assigned straight into the public members marked with @Inject.
    object.authResource = authResourceBinding.get();
    object.logService = logServiceBinding.get();
  }
}
