/*
 * Builds and member-injects HtFragment instances for Dagger 1. attach resolves a FirebaseAnalytics
 * binding and the members binding of the RxFragment supertype, and getDependencies reports both as
 * member-injection dependencies. get and injectMembers then use them. attach must run before get
 * or injectMembers, since both read the binding fields it fills.
 */
package com.weldero.hightail.android.spaces.widget;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HtFragment$$InjectAdapter extends Binding<HtFragment> implements MembersInjector<HtFragment>, Provider<HtFragment> {
  private Binding<FirebaseAnalytics> analyticsBinding;
  private Binding<RxFragment> rxFragmentBinding;

  public HtFragment$$InjectAdapter() {
    // The two keys are the provide key and the members/ key. false marks the binding as not a
    // singleton, so each get call creates a new fragment.
    super("com.weldero.hightail.android.spaces.widget.HtFragment", "members/com.weldero.hightail.android.spaces.widget.HtFragment", false, HtFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    analyticsBinding = (Binding<FirebaseAnalytics>) linker.requestBinding("com.google.firebase.analytics.FirebaseAnalytics", HtFragment.class, getClass().getClassLoader());
    rxFragmentBinding = (Binding<RxFragment>) linker.requestBinding("members/com.trello.rxlifecycle.components.support.RxFragment", HtFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(rxFragmentBinding);
  }

  @Override
  public HtFragment get() {
    HtFragment result = new HtFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HtFragment object) {
    object.analytics = analyticsBinding.get();
    rxFragmentBinding.injectMembers(object);
  }
}
