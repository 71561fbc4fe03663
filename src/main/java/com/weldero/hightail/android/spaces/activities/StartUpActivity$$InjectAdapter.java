/*
 * Builds StartUpActivity instances for Dagger and fills their injected fields. The linker first
 * calls attach, which looks up one binding per dependency by its type-name key and keeps it in a
 * field. getDependencies then reports those bindings so the graph can link them. After that, get
 * creates a new activity, and injectFields copies each binding's value into the matching public
 * field of the activity, finishing with the HtActivity members binding for inherited fields.
 * Calling get or injectMembers before attach leaves the binding fields null and fails with a
 * NullPointerException.
 */
package com.weldero.hightail.android.spaces.activities;

import com.google.gson.Gson;
import com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.BranchResource;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.resources.PasscodeResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.SysInfoResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.resources.UserSessionResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.widget.HtActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link StartUpActivity} instances and injects their fields.
 */
public final class StartUpActivity$$InjectAdapter extends Binding<StartUpActivity> implements MembersInjector<StartUpActivity>, Provider<StartUpActivity> {
  /**
   * One binding per injected dependency, each filled by attach. Field names need not match the
   * activity's own field names: injectFields maps, for example, userResourceStartUp onto
   * userResource and authResourceStartUp onto authResource.
   */
  private Binding<SpacesDatabaseService> databaseService;
  private Binding<SysInfoResource> sysInfoResource;
  private Binding<FilePreviewResource> filePreviewResource;
  private Binding<UserResource> userResourceStartUp;
  private Binding<AuthResource> authResourceStartUp;
  private Binding<UserSessionResource> userSessionResourceBean;
  private Binding<LogService> logService;
  private Binding<UserPreferenceResource> userPreferenceResource;
  private Binding<SubscriptionResource> subscriptionResourceStartUp;
  private Binding<SpaceResource> spaceResourceStartUp;
  private Binding<Gson> gson;
  private Binding<AssetLoader> assetLoader;
  private Binding<SpacesRequestInterceptor> requestInterceptor;
  private Binding<BranchResource> branchResourceStartUp;
  private Binding<PasscodeResource> passcodeResourceStartUp;
  /**
   * Binding for the members of the superclass HtActivity, used only to inject inherited fields
   * after this class's own fields are set.
   */
  private Binding<HtActivity> supertype;

  /**
   * Provider entry point: each call builds and injects a fresh activity through createActivity.
   */
  @Override
  public StartUpActivity get() {
    return createActivity();
  }

  /**
   * MembersInjector entry point for an activity that already exists. It injects fields without
   * constructing anything.
   */
  @Override
  public void injectMembers(StartUpActivity object) {
    injectFields(object);
  }

  /**
   * Registers under both the plain type key and the members key of StartUpActivity. The false
   * argument marks the binding as not a singleton, so get returns a new instance on every call.
   */
  public StartUpActivity$$InjectAdapter() {
    super("com.weldero.hightail.android.spaces.activities.StartUpActivity", "members/com.weldero.hightail.android.spaces.activities.StartUpActivity", false, StartUpActivity.class);
  }

  /**
   * Resolves each dependency from the linker by its fully qualified type name, naming
   * StartUpActivity as the class that requires it and passing this adapter's class loader. Each
   * key must name exactly the type of the field it is later assigned to.
   */
  @Override
  public void attach(Linker linker) {
    databaseService = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", StartUpActivity.class, getClass().getClassLoader());
    sysInfoResource = (Binding<SysInfoResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SysInfoResource", StartUpActivity.class, getClass().getClassLoader());
    filePreviewResource = (Binding<FilePreviewResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.FilePreviewResource", StartUpActivity.class, getClass().getClassLoader());
    userResourceStartUp = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", StartUpActivity.class, getClass().getClassLoader());
    authResourceStartUp = (Binding<AuthResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.AuthResource", StartUpActivity.class, getClass().getClassLoader());
    userSessionResourceBean = (Binding<UserSessionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserSessionResource", StartUpActivity.class, getClass().getClassLoader());
    logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", StartUpActivity.class, getClass().getClassLoader());
    userPreferenceResource = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", StartUpActivity.class, getClass().getClassLoader());
    subscriptionResourceStartUp = (Binding<SubscriptionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource", StartUpActivity.class, getClass().getClassLoader());
    spaceResourceStartUp = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", StartUpActivity.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", StartUpActivity.class, getClass().getClassLoader());
    assetLoader = (Binding<AssetLoader>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AssetLoader", StartUpActivity.class, getClass().getClassLoader());
    requestInterceptor = (Binding<SpacesRequestInterceptor>) linker.requestBinding("com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor", StartUpActivity.class, getClass().getClassLoader());
    branchResourceStartUp = (Binding<BranchResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.BranchResource", StartUpActivity.class, getClass().getClassLoader());
    passcodeResourceStartUp = (Binding<PasscodeResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.PasscodeResource", StartUpActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key, which covers field injection only, with two
    // extra flags that do not require HtActivity to declare injections of its own.
    supertype = (Binding<HtActivity>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtActivity", StartUpActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every attached binding goes into injectMembersBindings and none into getBindings. The activity
   * is built with its no-argument constructor, so these bindings are needed only for field
   * injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(databaseService);
    injectMembersBindings.add(sysInfoResource);
    injectMembersBindings.add(filePreviewResource);
    injectMembersBindings.add(userResourceStartUp);
    injectMembersBindings.add(authResourceStartUp);
    injectMembersBindings.add(userSessionResourceBean);
    injectMembersBindings.add(logService);
    injectMembersBindings.add(userPreferenceResource);
    injectMembersBindings.add(subscriptionResourceStartUp);
    injectMembersBindings.add(spaceResourceStartUp);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(assetLoader);
    injectMembersBindings.add(requestInterceptor);
    injectMembersBindings.add(branchResourceStartUp);
    injectMembersBindings.add(passcodeResourceStartUp);
    injectMembersBindings.add(supertype);
  }

  /**
   * Constructs with the no-argument constructor and injects at once, so the returned activity has
   * all fifteen of its own injected fields set, plus the inherited ones.
   */
  public StartUpActivity createActivity() {
    StartUpActivity startUpActivity = new StartUpActivity();
    injectFields(startUpActivity);
    return startUpActivity;
  }

  /**
   * Assigns the activity's public fields directly from each binding's get, in the same order
   * attach requested them, and then runs the superclass members binding. Adding an injected field
   * to StartUpActivity needs a matching binding field plus entries in attach, getDependencies and
   * this method.
   */
  public void injectFields(StartUpActivity obj) {
    obj.databaseService = databaseService.get();
    obj.sysInfoResource = sysInfoResource.get();
    obj.filePreviewResource = filePreviewResource.get();
    obj.userResource = userResourceStartUp.get();
    obj.authResource = authResourceStartUp.get();
    obj.userSessionResource = userSessionResourceBean.get();
    obj.logService = logService.get();
    obj.userPreferenceResource = userPreferenceResource.get();
    obj.subscriptionResource = subscriptionResourceStartUp.get();
    obj.spaceResource = spaceResourceStartUp.get();
    obj.gson = gson.get();
    obj.assetLoader = assetLoader.get();
    obj.requestInterceptor = requestInterceptor.get();
    obj.branchResource = branchResourceStartUp.get();
    obj.passcodeResource = passcodeResourceStartUp.get();
    // Inherited HtActivity fields are filled last, after all subclass fields.
    supertype.injectMembers(obj);
  }
}
