/*
 * Builds and member-injects CollectionsDialogFragment for Dagger 1. attach resolves bindings for
 * CollectionResource, LogService and BitmapUtil, plus the members binding of the DialogFragment
 * supertype. getDependencies lists all four as member-injection dependencies. injectMembers
 * assigns the three fields and then hands the object to the supertype binding. attach must run
 * before get or injectMembers, since both read the fields it sets.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import androidx.fragment.app.DialogFragment;

import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.BitmapUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CollectionsDialogFragment$$InjectAdapter extends Binding<CollectionsDialogFragment> implements MembersInjector<CollectionsDialogFragment>, Provider<CollectionsDialogFragment> {
  private Binding<CollectionResource> collectionResourceBinding;
  private Binding<LogService> logServiceBinding;
  private Binding<BitmapUtil> bitmapUtilBinding;
  private Binding<DialogFragment> dialogFragmentBinding;

  public CollectionsDialogFragment$$InjectAdapter() {
    // false marks the binding as unscoped, so each get call yields a new fragment.
    super("com.weldero.hightail.android.spaces.widget.all_spaces.CollectionsDialogFragment", "members/com.weldero.hightail.android.spaces.widget.all_spaces.CollectionsDialogFragment", false, CollectionsDialogFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    collectionResourceBinding = (Binding<CollectionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.CollectionResource", CollectionsDialogFragment.class, getClass().getClassLoader());
    logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", CollectionsDialogFragment.class, getClass().getClassLoader());
    bitmapUtilBinding = (Binding<BitmapUtil>) linker.requestBinding("com.weldero.hightail.android.spaces.util.BitmapUtil", CollectionsDialogFragment.class, getClass().getClassLoader());
    // The two extra flags request the supertype's members binding as a library binding that need
    // not have injections of its own.
    dialogFragmentBinding = (Binding<DialogFragment>) linker.requestBinding("members/androidx.fragment.app.DialogFragment", CollectionsDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings because the fragment is built with its no-argument
    // constructor.
    injectMembersBindings.add(collectionResourceBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(bitmapUtilBinding);
    injectMembersBindings.add(dialogFragmentBinding);
  }

  @Override
  public CollectionsDialogFragment get() {
    CollectionsDialogFragment result = new CollectionsDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CollectionsDialogFragment object) {
    // This class's own fields are set first, and then the DialogFragment binding injects the
    // inherited members.
    object.collectionResource = collectionResourceBinding.get();
    object.logService = logServiceBinding.get();
    object.bitmapUtil = bitmapUtilBinding.get();
    dialogFragmentBinding.injectMembers(object);
  }
}
