/*
 * Supplies CorporateLoginActivity instances and fills their injected fields through Dagger's
 * binding API. attach resolves one Binding per injected field, plus a members binding for
 * HtActivity, from the Linker. getDependencies reports all of them as members-injection
 * dependencies. get builds an activity with the no-argument constructor and then runs
 * injectMembers, which assigns the seven fields and hands the object to the HtActivity binding.
 * attach must run before get or injectMembers, since both dereference the fields it sets.
 */
package com.weldero.hightail.android.spaces.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as binding, provider and members injector at once, so the same object serves a full
 * construct-and-inject request and an inject-only request for an activity that already exists.
 */
public final class CorporateLoginActivity$$InjectAdapter extends Binding<com.weldero.hightail.android.spaces.activities.CorporateLoginActivity> implements Provider<com.weldero.hightail.android.spaces.activities.CorporateLoginActivity>, MembersInjector<com.weldero.hightail.android.spaces.activities.CorporateLoginActivity> {
  private Binding<org.greenrobot.eventbus.EventBus> eventBus;
    private Binding<com.weldero.hightail.android.spaces.resources.SpaceResource> spaceResource;
    private Binding<com.weldero.hightail.android.spaces.resources.SamlResource> samlResource;
    private Binding<com.weldero.hightail.android.spaces.resources.AuthResource> authResource;
    private Binding<com.weldero.hightail.android.spaces.services.LogService> logService;
    private Binding<com.weldero.hightail.android.spaces.services.NotificationService> notificationService;
    private Binding<com.weldero.hightail.android.spaces.services.AnalyticsService> analyticsService;
    /**
     * Members binding of HtActivity, used to inject the fields declared in that superclass after
     * this class's own fields are set.
     */
    private Binding<com.weldero.hightail.android.spaces.widget.HtActivity> supertype;


  public CorporateLoginActivity$$InjectAdapter() {
    // Registers under two keys: the plain class name for providing instances and the members/
    // prefixed name for injecting fields. The false argument marks the binding as not a singleton,
    // so each get call builds a new activity.
    super("com.weldero.hightail.android.spaces.activities.CorporateLoginActivity", "members/com.weldero.hightail.android.spaces.activities.CorporateLoginActivity", false, com.weldero.hightail.android.spaces.activities.CorporateLoginActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each requestBinding names the dependency by its fully qualified type name, records
    // CorporateLoginActivity as the type requiring it, and uses this adapter's class loader for
    // the lookup.
    eventBus = (Binding<org.greenrobot.eventbus.EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", com.weldero.hightail.android.spaces.activities.CorporateLoginActivity.class, getClass().getClassLoader());
        spaceResource = (Binding<com.weldero.hightail.android.spaces.resources.SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", com.weldero.hightail.android.spaces.activities.CorporateLoginActivity.class, getClass().getClassLoader());
        samlResource = (Binding<com.weldero.hightail.android.spaces.resources.SamlResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SamlResource", com.weldero.hightail.android.spaces.activities.CorporateLoginActivity.class, getClass().getClassLoader());
        authResource = (Binding<com.weldero.hightail.android.spaces.resources.AuthResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.AuthResource", com.weldero.hightail.android.spaces.activities.CorporateLoginActivity.class, getClass().getClassLoader());
        logService = (Binding<com.weldero.hightail.android.spaces.services.LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", com.weldero.hightail.android.spaces.activities.CorporateLoginActivity.class, getClass().getClassLoader());
        notificationService = (Binding<com.weldero.hightail.android.spaces.services.NotificationService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.NotificationService", com.weldero.hightail.android.spaces.activities.CorporateLoginActivity.class, getClass().getClassLoader());
        analyticsService = (Binding<com.weldero.hightail.android.spaces.services.AnalyticsService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AnalyticsService", com.weldero.hightail.android.spaces.activities.CorporateLoginActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members/ key, so only field injection is asked for and no
    // separate HtActivity instance is constructed.
    supertype = (Binding<com.weldero.hightail.android.spaces.widget.HtActivity>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtActivity", com.weldero.hightail.android.spaces.activities.CorporateLoginActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings and none into getBindings, because the
    // activity is built with a no-argument constructor and receives all of its dependencies
    // through fields.
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(spaceResource);
    injectMembersBindings.add(samlResource);
    injectMembersBindings.add(authResource);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(notificationService);
    injectMembersBindings.add(analyticsService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.weldero.hightail.android.spaces.activities.CorporateLoginActivity get() {
    // No constructor injection: the instance is created first and populated afterwards, so the
    // activity's constructor cannot use any injected field.
    com.weldero.hightail.android.spaces.activities.CorporateLoginActivity result = new com.weldero.hightail.android.spaces.activities.CorporateLoginActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.weldero.hightail.android.spaces.activities.CorporateLoginActivity object) {
        // Each field is assigned from its binding's get, in declaration order; these are the
        // public @Inject fields of CorporateLoginActivity, written directly from this package.
        object.eventBus = eventBus.get();
        object.spaceResource = spaceResource.get();
        object.samlResource = samlResource.get();
        object.authResource = authResource.get();
        object.logService = logService.get();
        object.notificationService = notificationService.get();
        object.analyticsService = analyticsService.get();
    // Superclass fields are injected last, after this class's own seven fields.
    supertype.injectMembers(object);
  }

}
