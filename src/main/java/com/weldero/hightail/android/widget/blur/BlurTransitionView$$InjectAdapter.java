/*
 * A Dagger members-injection binding that fills the three injected fields of BlurTransitionView.
 * The linker calls attach, which looks up the context, log service and bitmap utility bindings by
 * key. getDependencies reports those bindings as members-injection dependencies, and injectMembers
 * casts the target and copies each binding's current value into its public field. attach must run
 * before injection, because the binding fields are null until then.
 */
package com.weldero.hightail.android.widget.blur;

import android.content.Context;

import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.BitmapUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} implementation which injects the
 * {@code Inject}-annotated members of {@link BlurTransitionView}.
 */
public final class BlurTransitionView$$InjectAdapter extends Binding <Object>
  implements MembersInjector <Object> {

  private Binding <Context> contextBinding;
  private Binding <LogService> logServiceBinding;
  private Binding <BitmapUtil> bitmapUtilBinding;

  @Override
  public void injectMembers (final Object object) {
    injectFields((BlurTransitionView) object);
  }

  public BlurTransitionView$$InjectAdapter() {
    // There is no provide key, so this binding can only inject the members of an existing
    // instance. Its key is the class name with the members/ prefix, and it is not a singleton.
    super(null,
      "members/com.weldero.hightail.android.widget.blur.BlurTransitionView",
      false,
      com.weldero.hightail.android.widget.blur.BlurTransitionView.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach (final Linker linker) {
    contextBinding = (Binding <Context>) linker.requestBinding("android.content.Context",
      com.weldero.hightail.android.widget.blur.BlurTransitionView.class,
      getClass().getClassLoader());
    logServiceBinding = (Binding <LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService",
      com.weldero.hightail.android.widget.blur.BlurTransitionView.class,
      getClass().getClassLoader());
    bitmapUtilBinding = (Binding <BitmapUtil>) linker.requestBinding("com.weldero.hightail.android.spaces.util.BitmapUtil",
      com.weldero.hightail.android.widget.blur.BlurTransitionView.class,
      getClass().getClassLoader());
  }

  @Override
  public void getDependencies (final Set <Binding <?>> getBindings,
    final Set < Binding <?>> injectMembersBindings) {
    // Field dependencies go only into the members set; getBindings is left untouched.
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(bitmapUtilBinding);
  }

  public void injectFields (final BlurTransitionView target) {
    // Each run of injectMembers overwrites whatever these fields held before.
    target.context = contextBinding.get();
    target.logService = logServiceBinding.get();
    target.bitmapUtil = bitmapUtilBinding.get();
  }
}
