/*
 * Dagger members-injection binding for NavigationViewContent. attach asks the linker for eleven
 * bindings, each keyed by the fully qualified name of the field's type. getDependencies reports
 * all eleven as member-injection dependencies so the graph can check they resolve. injectMembers
 * copies one instance from each binding into the matching public field. attach must run before
 * injectMembers, since every binding field is null until then.
 */
package com.weldero.hightail.android.spaces.widget.navigation;

import android.content.Context;

import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.resources.ZendeskResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.NotificationService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link Binding} of {@link NavigationViewContent}'s members.
 */
public final class NavigationViewContent$$InjectAdapter extends Binding<NavigationViewContent> implements MembersInjector<NavigationViewContent> {
  private Binding<SubscriptionResource> subscriptionResource;
  private Binding<AuthResource> authResource;
  private Binding<UserResource> userResource;
  private Binding<SpacesDatabaseService> databaseService;
  private Binding<Context> context;
  private Binding<LogService> logService;
  private Binding<EventBus> eventBus;
  private Binding<NotificationService> notificationService;
  private Binding<UserPreferenceResource> userPreferenceResource;
  private Binding<ZendeskResource> zendeskResource;
  private Binding<DisplayTextResource> displayTextResource;

  public NavigationViewContent$$InjectAdapter() {
    // The provide key is null and the singleton flag is false, so this binding only injects fields
    // into a view that already exists and never creates one.
    super(null, "members/com.weldero.hightail.android.spaces.widget.navigation.NavigationViewContent", false, NavigationViewContent.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // These keys are plain class names with no qualifier. Each one must match a provision key in
    // some module, or linking fails for that dependency.
    subscriptionResource = (Binding<SubscriptionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource", NavigationViewContent.class, getClass().getClassLoader());
    authResource = (Binding<AuthResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.AuthResource", NavigationViewContent.class, getClass().getClassLoader());
    userResource = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", NavigationViewContent.class, getClass().getClassLoader());
    databaseService = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", NavigationViewContent.class, getClass().getClassLoader());
    // The Context comes from whatever the graph provides under the plain Context key, separately
    // from the Context passed to the view's constructor.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", NavigationViewContent.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", NavigationViewContent.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", NavigationViewContent.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.NotificationService", NavigationViewContent.class, getClass().getClassLoader());
    userPreferenceResource = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", NavigationViewContent.class, getClass().getClassLoader());
    zendeskResource = (Binding<ZendeskResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.ZendeskResource", NavigationViewContent.class, getClass().getClassLoader());
    displayTextResource = (Binding<DisplayTextResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.DisplayTextResource", NavigationViewContent.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(subscriptionResource);
    injectMembersBindings.add(authResource);
    injectMembersBindings.add(userResource);
    injectMembersBindings.add(databaseService);
    injectMembersBindings.add(context);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(notificationService);
    injectMembersBindings.add(userPreferenceResource);
    injectMembersBindings.add(zendeskResource);
    injectMembersBindings.add(displayTextResource);
  }

  @Override
  public void injectMembers(NavigationViewContent object) {
    // Each get() returns whatever instance its binding supplies, and the fields are assigned in
    // the same order they were requested.
    object.subscriptionResource = subscriptionResource.get();
    object.authResource = authResource.get();
    object.userResource = userResource.get();
    object.databaseService = databaseService.get();
    object.context = context.get();
    object.logService = logService.get();
    object.eventBus = eventBus.get();
    object.notificationService = notificationService.get();
    object.userPreferenceResource = userPreferenceResource.get();
    object.zendeskResource = zendeskResource.get();
    // No supertype binding is linked, so only fields declared on NavigationViewContent are
    // injected.
    object.displayTextResource = displayTextResource.get();
  }
}
