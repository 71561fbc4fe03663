/*
 * Builds ZiplineFragment instances and fills their injected fields for the Dagger 1 object graph.
 * attach resolves a LogService binding and the members binding of HtFragment through the Linker.
 * getDependencies reports both as members-injection dependencies. injectMembers sets logService
 * and then hands the same object to the HtFragment binding so inherited fields are filled too.
 * attach must run before get or injectMembers, because both binding fields stay null until then.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ZiplineFragment$$InjectAdapter extends Binding<ZiplineFragment> implements Provider<ZiplineFragment>, MembersInjector<ZiplineFragment> {
  private Binding<LogService> logServiceBinding;
  private Binding<HtFragment> htFragmentBinding;

  public ZiplineFragment$$InjectAdapter() {
    // The first key lets the graph provide the fragment, the second lets it inject members into an
    // existing one, and false means a new instance per request.
    super("com.weldero.hightail.android.spaces.widget.zipline.ZiplineFragment",
            "members/com.weldero.hightail.android.spaces.widget.zipline.ZiplineFragment",
          false,
          ZiplineFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    logServiceBinding = (Binding<LogService>) linker.requestBinding(
            "com.weldero.hightail.android.spaces.services.LogService",
            ZiplineFragment.class, getClass().getClassLoader());
    // Requested with the members key, so this binding only fills HtFragment's injectable fields
    // and never constructs anything.
    htFragmentBinding = (Binding<HtFragment>) linker.requestBinding(
            "members/com.weldero.hightail.android.spaces.widget.HtFragment", ZiplineFragment.class,
        getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(htFragmentBinding);
  }

  @Override
  public ZiplineFragment get() {
    // The fragment is created with its no-argument constructor first, and only then are its fields
    // injected.
    ZiplineFragment result = new ZiplineFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ZiplineFragment object) {
    object.logService = logServiceBinding.get();
    htFragmentBinding.injectMembers(object);
  }
}
