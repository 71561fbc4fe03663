/*
 * Connects the dashboard fragment to Dagger's linker so that its four @Inject fields and the
 * fields of its HtFragment superclass can be filled. attach must run before getDependencies, get
 * or injectMembers, because it resolves the Binding fields those methods read, and those fields
 * stay null until then. get builds a fresh fragment and passes it through injectMembers, so both
 * ways of obtaining a fragment end in the same injected state.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import com.weldero.hightail.android.spaces.resources.DashboardSearchResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MyHightailFragment$$InjectAdapter extends Binding<MyHightailFragment> implements MembersInjector<MyHightailFragment>, Provider<MyHightailFragment> {
  private Binding<EventBus> eventBus;
  private Binding<LogService> logService;
  private Binding<UserPreferenceResource> userPreferences;
  private Binding<DashboardSearchResource> dashboardSearch;
  private Binding<HtFragment> supertype;

  public MyHightailFragment$$InjectAdapter() {
    // The first key is used when an instance is provided and the "members/" key when only field
    // injection is asked for. The false flag marks the binding as not a singleton, so every get
    // call makes a new fragment.
    super("com.weldero.hightail.android.spaces.widget.my_hightail.MyHightailFragment", "members/com.weldero.hightail.android.spaces.widget.my_hightail.MyHightailFragment", false, MyHightailFragment.class);
  }

  @Override public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", MyHightailFragment.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", MyHightailFragment.class, getClass().getClassLoader());
    userPreferences = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", MyHightailFragment.class, getClass().getClassLoader());
    dashboardSearch = (Binding<DashboardSearchResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.DashboardSearchResource", MyHightailFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key with the two extra flags, so its field
    // injection is chained in here rather than supplied as a provided object.
    supertype = (Binding<HtFragment>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtFragment", MyHightailFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All five bindings are listed as field-injection dependencies and none as a get dependency,
   * because get uses only the no-argument constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(userPreferences);
    injectMembersBindings.add(dashboardSearch);
    injectMembersBindings.add(supertype);
  }

  @Override public MyHightailFragment get() {
    MyHightailFragment result = new MyHightailFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(MyHightailFragment object) {
    object.eventBus = eventBus.get();
    object.logService = logService.get();
    object.userPreferences = userPreferences.get();
    object.dashboardSearch = dashboardSearch.get();
    // The superclass fields are filled last, after this class's own four fields.
    supertype.injectMembers(object);
  }
}
