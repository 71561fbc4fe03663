/*
 * Dagger binding for PasscodeFragment that builds instances and fills their injected fields.
 * attach resolves bindings for LogService, PasscodeResource and the HtFragment members, and
 * getDependencies reports them. injectMembers copies the two values into the fragment and then
 * lets the HtFragment binding inject the inherited members. get creates a fragment with the
 * no-argument constructor and injects it.
 */
package com.weldero.hightail.android.spaces.widget.passcode;

import com.weldero.hightail.android.spaces.resources.PasscodeResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PasscodeFragment$$InjectAdapter extends Binding<PasscodeFragment> implements MembersInjector<PasscodeFragment>, Provider<PasscodeFragment> {
  private Binding<LogService> loggerBinding;
  private Binding<PasscodeResource> resourceBinding;
  private Binding<HtFragment> fragmentBinding;

  public PasscodeFragment$$InjectAdapter() {
    // Provide key and members key for PasscodeFragment; false marks the binding as not a
    // singleton.
    super("com.weldero.hightail.android.spaces.widget.passcode.PasscodeFragment", "members/com.weldero.hightail.android.spaces.widget.passcode.PasscodeFragment", false, PasscodeFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    loggerBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", PasscodeFragment.class, getClass().getClassLoader());
    resourceBinding = (Binding<PasscodeResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.PasscodeResource", PasscodeFragment.class, getClass().getClassLoader());
    // Members-injection key for the superclass, requested with mustHaveInjections false and
    // library true, so HtFragment need not declare injected fields of its own.
    fragmentBinding = (Binding<HtFragment>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtFragment", PasscodeFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are members-injection dependencies; none is needed for construction, since the
    // constructor takes no arguments.
    injectMembersBindings.add(loggerBinding);
    injectMembersBindings.add(resourceBinding);
    injectMembersBindings.add(fragmentBinding);
  }

  @Override
  public PasscodeFragment get() {
    // Each call returns a new fragment; nothing is cached.
    PasscodeFragment result = new PasscodeFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PasscodeFragment object) {
    object.logger = loggerBinding.get();
    object.passcodeResource = resourceBinding.get();
    // Superclass members are injected after the fragment's own two fields.
    fragmentBinding.injectMembers(object);
  }

}
