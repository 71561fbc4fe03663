package com.weldero.hightail.android.spaces.widget.video_view;

import androidx.fragment.app.Fragment;

import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@code dagger.internal.Binding} used to inject
 * members on instances of {@link SeekableVideoFragment}.
 */
public final class SeekableVideoFragment$$InjectAdapter extends Binding<SeekableVideoFragment>
    implements Provider<SeekableVideoFragment>, MembersInjector<SeekableVideoFragment> {
  private Binding<LogService> logService;
  private Binding<EventBus> eventBus;
  private Binding<AssetLoader> assetLoader;
  private Binding<Fragment> supertype;

  /**
   * Creates a new binding to {@link SeekableVideoFragment}, injecting members to dependencies.
   */
  public SeekableVideoFragment$$InjectAdapter() {
    // The first key lets this binding provide new instances, the second serves members-only
    // injection; false means no singleton scope.
    super("com.weldero.hightail.android.spaces.widget.video_view.SeekableVideoFragment", "members/com.weldero.hightail.android.spaces.widget.video_view.SeekableVideoFragment", false, SeekableVideoFragment.class);
  }

  /**
   * Links this injector to the bindings of the injected dependencies.
   */
  @Override public void attach(Linker linker) {
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SeekableVideoFragment.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SeekableVideoFragment.class, getClass().getClassLoader());
    assetLoader = (Binding<AssetLoader>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", SeekableVideoFragment.class, getClass().getClassLoader());
    // The members key with the trailing flags asks for the Fragment supertype's member injector,
    // so superclass fields get injected too.
    supertype = (Binding<Fragment>) linker.requestBinding("members/androidx.fragment.app.Fragment", SeekableVideoFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Add this injector's dependencies to the dependencies set.
   *
   * @param getBindings injectable bindings
   * @param injectMembersBindings members injection bindings
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members set only, since the fragment is built with its no-argument
    // constructor rather than by constructor injection.
    injectMembersBindings.add(logService);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(assetLoader);
    injectMembersBindings.add(supertype);
  }

  /**
   * Allocates and injects a new fragment.
   */
  @Override public SeekableVideoFragment get() {
    SeekableVideoFragment result = new SeekableVideoFragment();
    // get() runs the same member injection as injectMembers, so fields are filled before the
    // fragment is handed out.
    injectMembers(result);
    return result;
  }

  /**
   * Injects members on {@code activity}.
   */
  @Override public void injectMembers(SeekableVideoFragment activity) {
    activity.logService = logService.get();
    activity.eventBus = eventBus.get();
    activity.assetLoader = assetLoader.get();
    // Supertype members are injected after this class's own fields.
    supertype.injectMembers(activity);
  }

}
