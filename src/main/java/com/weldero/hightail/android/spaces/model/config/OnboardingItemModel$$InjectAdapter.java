/*
 * Dagger binding that builds and injects OnboardingItemModel. attach looks up the Context binding
 * and the BaseDtoModel members binding, and get and injectMembers use them, so attach must run
 * before either.
 */
package com.weldero.hightail.android.spaces.model.config;

import android.content.Context;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OnboardingItemModel$$InjectAdapter extends Binding<OnboardingItemModel> implements Provider<OnboardingItemModel>, MembersInjector<OnboardingItemModel> {
  private Binding<Context> iAppContext;
  private Binding<BaseDtoModel> supertype;

  public OnboardingItemModel$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key and false for not a singleton,
    // so get builds a new model on each call.
    super("com.weldero.hightail.android.spaces.model.config.OnboardingItemModel", "members/com.weldero.hightail.android.spaces.model.config.OnboardingItemModel", false, OnboardingItemModel.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    iAppContext = (Binding<Context>) linker.requestBinding("android.content.Context", OnboardingItemModel.class, getClass().getClassLoader());
    supertype = (Binding<BaseDtoModel>) linker.requestBinding("members/com.weldero.hightail.android.spaces.model.common.BaseDtoModel", OnboardingItemModel.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(iAppContext);
    injectMembersBindings.add(supertype);
  }

  @Override public OnboardingItemModel get() {
    // The no-arg constructor runs init, which calls SpacesApplication.inject, before the fields
    // are set here.
    OnboardingItemModel result = new OnboardingItemModel();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(OnboardingItemModel object) {
    object.iAppContext = iAppContext.get();
    // Sets the class's own field first, then the superclass's injectable members through the
    // supertype binding.
    supertype.injectMembers(object);
  }

}
