/*
 * Lets the injector build or fill a HightailFoldersFragment without reflection. attach resolves
 * one binding per injected field plus a members binding for IntegrationFilePickerFragment.
 * getDependencies reports all six as member-injection dependencies. injectMembers copies each
 * binding's value into the matching public field, then hands the object to the parent binding.
 * attach has to run before get or injectMembers, because the binding fields stay null until then.
 */
package com.weldero.hightail.android.spaces.widget.file_picker;

import com.weldero.hightail.android.spaces.resources.ConnectResource;
import com.weldero.hightail.android.spaces.resources.OAuthWebViewResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A Dagger adapter implementing
 * {@link MembersInjector} for {@link HightailFoldersFragment}.
 */
public final class HightailFoldersFragment$$InjectAdapter extends Binding<HightailFoldersFragment> implements MembersInjector<HightailFoldersFragment>, Provider<HightailFoldersFragment> {
  private Binding<SpacesDatabaseService> databaseServiceBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<LogService> logServiceBinding;
  private Binding<OAuthWebViewResource> oAuthWebViewResourceBinding;
  private Binding<ConnectResource> connectResourceBinding;
  /**
   * Injects the members of the superclass, so the fields declared there are filled as well.
   */
  private Binding<IntegrationFilePickerFragment> parentBinding;

  public HightailFoldersFragment$$InjectAdapter() {
    // Passes the provide key, the members key with its members/ prefix, false for the singleton
    // flag, and the class; get() accordingly builds a new fragment each time.
    super("com.weldero.hightail.android.spaces.widget.file_picker.HightailFoldersFragment", "members/com.weldero.hightail.android.spaces.widget.file_picker.HightailFoldersFragment", false, HightailFoldersFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is a fully qualified type name, resolved through this adapter's class loader with
    // the fragment class recorded as the requester.
    databaseServiceBinding = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", HightailFoldersFragment.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", HightailFoldersFragment.class, getClass().getClassLoader());
    logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", HightailFoldersFragment.class, getClass().getClassLoader());
    oAuthWebViewResourceBinding = (Binding<OAuthWebViewResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.OAuthWebViewResource", HightailFoldersFragment.class, getClass().getClassLoader());
    connectResourceBinding = (Binding<ConnectResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.ConnectResource", HightailFoldersFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for the superclass's member injector rather than a provider of an
    // instance, and only this request passes the two extra flags.
    parentBinding = (Binding<IntegrationFilePickerFragment>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.file_picker.IntegrationFilePickerFragment", HightailFoldersFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the member-injection set and none into getBindings, because the
    // fragment is created with its no-argument constructor.
    injectMembersBindings.add(databaseServiceBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(oAuthWebViewResourceBinding);
    injectMembersBindings.add(connectResourceBinding);
    injectMembersBindings.add(parentBinding);
  }

  /**
   * Returns an instance of {@code HightailFoldersFragment} with its injectable members set.
   */
  @Override
  public HightailFoldersFragment get() {
    // Builds the fragment with the no-argument constructor and then fills it like any externally
    // created fragment, returning a new object on each call.
    HightailFoldersFragment result = new HightailFoldersFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects injectable members on {@code object}.
   */
  @Override
  public void injectMembers(HightailFoldersFragment object) {
    // Fields are assigned directly, which requires them to be non-private. This class's own fields
    // are set before the parent binding fills the inherited ones.
    object.databaseService = databaseServiceBinding.get();
    object.eventBus = eventBusBinding.get();
    object.logService = logServiceBinding.get();
    object.oAuthWebViewResource = oAuthWebViewResourceBinding.get();
    object.connectResource = connectResourceBinding.get();
    parentBinding.injectMembers(object);
  }

}
