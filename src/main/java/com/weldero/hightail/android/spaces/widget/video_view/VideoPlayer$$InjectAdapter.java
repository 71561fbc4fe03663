package com.weldero.hightail.android.spaces.widget.video_view;

import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.NotificationService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} used to inject
 * members on instances of {@link VideoPlayer}.
 */
public final class VideoPlayer$$InjectAdapter extends Binding<VideoPlayer>
    implements MembersInjector<VideoPlayer> {
  /**
   * Dependencies are resolved in attach and read in injectMembers; injectMembers before attach
   * would throw on null bindings.
   */
  private Binding<AssetLoader> assetLoader;
  private Binding<LogService> logService;
  private Binding<NotificationService> notificationService;

  /**
   * Creates a new binding to {@link VideoPlayer}, injecting members to dependencies.
   */
  public VideoPlayer$$InjectAdapter() {
    // The null provide key means this adapter injects members only and cannot create VideoPlayer
    // instances, since views need a Context.
    super(null, "members/com.weldero.hightail.android.spaces.widget.video_view.VideoPlayer", false, VideoPlayer.class);
  }

  /**
   * Links this injector to the bindings of the injected dependencies.
   */
  @Override public void attach(Linker linker) {
    assetLoader = (Binding<AssetLoader>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", VideoPlayer.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", VideoPlayer.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.NotificationService", VideoPlayer.class, getClass().getClassLoader());
  }

  /**
   * Add this injector's dependencies to the dependencies set.
   *
   * @param getBindings injectable bindings
   * @param injectMembersBindings members injection bindings
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(assetLoader);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(notificationService);
  }

  /**
   * Injects members on {@code activity}.
   */
  @Override public void injectMembers(VideoPlayer activity) {
    // Unlike the fragment adapter there is no supertype binding, so RelativeLayout fields are not
    // injected here.
    activity.assetLoader = assetLoader.get();
    activity.logService = logService.get();
    activity.notificationService = notificationService.get();
  }

}
