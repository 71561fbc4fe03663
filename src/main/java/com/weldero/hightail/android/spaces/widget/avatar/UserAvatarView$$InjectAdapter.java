/*
 * Dagger 1 members-injection binding for UserAvatarView: it links an AssetLoader binding and
 * writes its value into the view's public assetLoader field.
 */
package com.weldero.hightail.android.spaces.widget.avatar;

import com.weldero.hightail.android.spaces.services.AssetLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UserAvatarView$$InjectAdapter extends Binding<UserAvatarView> implements MembersInjector<UserAvatarView> {
  private Binding<AssetLoader> assetLoaderBinding;

  public UserAvatarView$$InjectAdapter() {
    // The null provide key and the "members/" key mean this binding only fills fields of existing
    // instances and never constructs a view.
    super(null, "members/com.weldero.hightail.android.spaces.widget.avatar.UserAvatarView", false, UserAvatarView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // attach must run before injectMembers, which reads assetLoaderBinding.
    assetLoaderBinding = (Binding<AssetLoader>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", UserAvatarView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reported as a members-injection dependency so the linker resolves AssetLoader before
    // injection.
    injectMembersBindings.add(assetLoaderBinding);
  }

  @Override
  public void injectMembers(UserAvatarView object) {
    object.assetLoader = assetLoaderBinding.get();
  }

}
