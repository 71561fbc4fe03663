/*
 * Lets the Dagger runtime build and fill in a SpaceCollectionsFragment. attach() asks the Linker
 * for one binding per injected field, plus a members binding for the HtFragment superclass.
 * getDependencies() reports those bindings to the graph. injectMembers() copies a value from each
 * binding into the fragment's public fields and then hands the object to the superclass binding.
 * attach() must run before get() or injectMembers(), because the binding fields stay null until
 * then.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import com.weldero.hightail.android.spaces.pusher.PushHelper;
import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.resources.CollectionViewStateResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@code Binding<SpaceCollectionsFragment>} implementation which injects the
 * members in SpaceCollectionsFragment.
 */
public final class SpaceCollectionsFragment$$InjectAdapter extends Binding<SpaceCollectionsFragment>
    implements MembersInjector<SpaceCollectionsFragment>, Provider<SpaceCollectionsFragment> {

  private Binding<EventBus> eventBusBinding;
  private Binding<SpacesDatabaseService> spacesDatabaseServiceBinding;
  private Binding<CollectionResource> collectionResourceBinding;
  private Binding<SubscriptionResource> subscriptionResourceBinding;
  private Binding<LogService> logServiceBinding;
  private Binding<PushHelper> pushHelperBinding;
  private Binding<AnalyticsService> analyticsServiceBinding;
  private Binding<SpaceResource> spaceResourceBinding;
  private Binding<UserResource> userResourceBinding;
  private Binding<UserPreferenceResource> userPreferenceResourceBinding;
  private Binding<CollectionViewStateResource> collectionViewStateResourceBinding;
  /**
   * Members binding for the superclass. It injects HtFragment's own fields into the same object,
   * rather than providing a separate HtFragment.
   */
  private Binding<HtFragment> htFragmentBinding;

  /**
   * The first key lets this binding provide new fragments and the "members/" key lets it inject
   * existing ones. The false flag marks it as not a singleton, so each get() builds a new
   * fragment. The class argument names who required it, for error reports.
   */
  public SpaceCollectionsFragment$$InjectAdapter() {
    super("com.weldero.hightail.android.spaces.widget.all_spaces.SpaceCollectionsFragment", "members/com.weldero.hightail.android.spaces.widget.all_spaces.SpaceCollectionsFragment", false, SpaceCollectionsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name, and the fragment class is passed as the requirer.
    // A rename of a field's type must be mirrored in its key string here.
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SpaceCollectionsFragment.class, getClass().getClassLoader());
    spacesDatabaseServiceBinding = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", SpaceCollectionsFragment.class, getClass().getClassLoader());
    collectionResourceBinding = (Binding<CollectionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.CollectionResource", SpaceCollectionsFragment.class, getClass().getClassLoader());
    subscriptionResourceBinding = (Binding<SubscriptionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource", SpaceCollectionsFragment.class, getClass().getClassLoader());
    logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpaceCollectionsFragment.class, getClass().getClassLoader());
    pushHelperBinding = (Binding<PushHelper>) linker.requestBinding("com.weldero.hightail.android.spaces.pusher.PushHelper", SpaceCollectionsFragment.class, getClass().getClassLoader());
    analyticsServiceBinding = (Binding<AnalyticsService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AnalyticsService", SpaceCollectionsFragment.class, getClass().getClassLoader());
    spaceResourceBinding = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SpaceCollectionsFragment.class, getClass().getClassLoader());
    userResourceBinding = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", SpaceCollectionsFragment.class, getClass().getClassLoader());
    userPreferenceResourceBinding = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", SpaceCollectionsFragment.class, getClass().getClassLoader());
    collectionViewStateResourceBinding = (Binding<CollectionViewStateResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.CollectionViewStateResource", SpaceCollectionsFragment.class, getClass().getClassLoader());
    // Requests the superclass by its members key. The false/true flags let HtFragment have no
    // injectable fields of its own and mark the request as coming from a library.
    htFragmentBinding = (Binding<HtFragment>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtFragment", SpaceCollectionsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All twelve bindings go into injectMembersBindings and none into getBindings. The fragment is
    // built with its no-argument constructor, so only field injection depends on them.
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(spacesDatabaseServiceBinding);
    injectMembersBindings.add(collectionResourceBinding);
    injectMembersBindings.add(subscriptionResourceBinding);
    injectMembersBindings.add(logServiceBinding);
    injectMembersBindings.add(pushHelperBinding);
    injectMembersBindings.add(analyticsServiceBinding);
    injectMembersBindings.add(spaceResourceBinding);
    injectMembersBindings.add(userResourceBinding);
    injectMembersBindings.add(userPreferenceResourceBinding);
    injectMembersBindings.add(collectionViewStateResourceBinding);
    injectMembersBindings.add(htFragmentBinding);
  }

  @Override
  public SpaceCollectionsFragment get() {
    // Builds a new fragment per call and injects it before returning, so callers never see unset
    // @Inject fields.
    SpaceCollectionsFragment result = new SpaceCollectionsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SpaceCollectionsFragment object) {
    // Fields are assigned in declaration order from the bindings linked in attach(). Each get() is
    // resolved at injection time.
    object.eventBus = eventBusBinding.get();
    object.spacesDatabaseService = spacesDatabaseServiceBinding.get();
    object.collectionResource = collectionResourceBinding.get();
    object.subscriptionResource = subscriptionResourceBinding.get();
    object.logService = logServiceBinding.get();
    object.pushHelper = pushHelperBinding.get();
    object.analyticsService = analyticsServiceBinding.get();
    object.spaceResource = spaceResourceBinding.get();
    object.userResource = userResourceBinding.get();
    object.userPreferenceResource = userPreferenceResourceBinding.get();
    object.collectionViewStateResource = collectionViewStateResourceBinding.get();
    // Runs after the subclass fields are set, so the superclass injection completes the same
    // object last.
    htFragmentBinding.injectMembers(object);
  }

}
