/*
 * A Dagger members-injection binding for the four injected fields of BlurredOverlayView: context,
 * log service, notification service and bitmap utility. attach asks the linker for each binding by
 * its fully qualified key. getDependencies lists all four as members-injection dependencies, and
 * injectMembers copies their values into the view's public fields. injectFields reads the bindings
 * that attach sets, so it only works after linking.
 */
package com.weldero.hightail.android.widget.blur;

import android.content.Context;

import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.NotificationService;
import com.weldero.hightail.android.spaces.util.BitmapUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} implementation which injects the
 * {@code Inject}-annotated members of {@link BlurredOverlayView}.
 */
public final class BlurredOverlayView$$InjectAdapter extends Binding <Object>
  implements MembersInjector <Object> {

  private Binding <Context> contextBinding;
  private Binding <LogService> logServiceBinding;
  private Binding <NotificationService> notificationServiceBinding;
  private Binding <BitmapUtil> bitmapUtilBinding;

  @Override
  public void injectMembers (final Object object) {
    injectFields((BlurredOverlayView) object);
  }

  public BlurredOverlayView$$InjectAdapter() {
    // There is no provide key, so this binding can only inject the members of an existing
    // instance. Its key is the class name with the members/ prefix, and it is not a singleton.
    super(null,
      "members/com.weldero.hightail.android.widget.blur.BlurredOverlayView",
      false,
      com.weldero.hightail.android.widget.blur.BlurredOverlayView.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach (final Linker linker) {
    // The view class is passed as the requester of every lookup, and this adapter's class loader
    // is used to find the matching bindings.
    contextBinding = (Binding <Context>) linker.requestBinding("android.content.Context",
      com.weldero.hightail.android.widget.blur.BlurredOverlayView.class,
      getClass().getClassLoader());
    logServiceBinding = (Binding <LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService",
      com.weldero.hightail.android.widget.blur.BlurredOverlayView.class,
      getClass().getClassLoader());
    notificationServiceBinding = (Binding <NotificationService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.NotificationService",
      com.weldero.hightail.android.widget.blur.BlurredOverlayView.class,
      getClass().getClassLoader());
    bitmapUtilBinding = (Binding <BitmapUtil>) linker.requestBinding("com.weldero.hightail.android.spaces.util.BitmapUtil",
      com.weldero.hightail.android.widget.blur.BlurredOverlayView.class,
      getClass().getClassLoader());
  }

  @Override
  public void getDependencies (final Set <Binding <?>> getBindings,
    final Set < Binding <?>> injectMembersBindings) {
    // Only the members set is filled; nothing here is needed to construct an instance.
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(notificationServiceBinding);
    injectMembersBindings.add(bitmapUtilBinding);
  }

  public void injectFields (final BlurredOverlayView target) {
    // The fields are overwritten every time the same view is injected.
    target.context = contextBinding.get();
    target.logService = logServiceBinding.get();
    target.notificationService = notificationServiceBinding.get();
    target.bitmapUtil = bitmapUtilBinding.get();
  }
}
