/*
 * Fills the injected fields of SendFormViewModel from a Dagger 1 object graph. The linker first
 * calls attach, which looks up one binding per injected type. getDependencies then reports those
 * bindings so the graph can link them. injectMembers reads a value from each binding, assigns it
 * to the matching field, and then passes the same object to the AndroidViewModel members binding.
 * It only injects into an instance that already exists and never constructs one.
 */
package com.weldero.hightail.android.spaces.sendform.viewmodel;

import androidx.lifecycle.AndroidViewModel;

import com.weldero.hightail.android.spaces.resources.OrganisationResource;
import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.util.TimeHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

@SuppressWarnings("ALL")
public final class SendFormViewModel$$InjectAdapter extends Binding<SendFormViewModel> implements MembersInjector<SendFormViewModel> {
    /**
     * Each binding field is null until attach runs, and injectMembers dereferences all of them, so
     * attach must come before any injection.
     */
    private Binding<LogService> logServiceBinding;
    private Binding<OrganisationResource> organisationResourceBinding;
    private Binding<SpaceResource> spaceResourceBinding;
    private Binding<SearchResource> searchResourceBinding;
    private Binding<UserPreferenceResource> userPreferenceResourceBinding;
    private Binding<SubscriptionResource> subscriptionResourceBinding;
    private Binding<SpacesDatabaseService> spacesDatabaseServiceBinding;
    private Binding<TimeHelper> timeHelperBinding;

    /**
     * Binding for the superclass's members, so that any injection declared on AndroidViewModel
     * runs after this class's own fields are set.
     */
    private Binding<AndroidViewModel> androidViewModelBinding;

    public SendFormViewModel$$InjectAdapter() {
        // A null provide key together with a "members/" key registers this as a members-only
        // binding; false marks it as not a singleton, and the class is named as what requires it.
        super(null, "members/com.weldero.hightail.android.spaces.sendform.viewmodel.SendFormViewModel", false, SendFormViewModel.class);
    }

    /**
     * Bindings are requested by fully qualified type name through this adapter's class loader;
     * each unchecked cast relies on the key naming the same type as the field it is stored in.
     */
    public void attach(Linker linker) {
        logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SendFormViewModel.class, getClass().getClassLoader());
        organisationResourceBinding = (Binding<OrganisationResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.OrganisationResource", SendFormViewModel.class, getClass().getClassLoader());
        spaceResourceBinding = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SendFormViewModel.class, getClass().getClassLoader());
        searchResourceBinding = (Binding<SearchResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SearchResource", SendFormViewModel.class, getClass().getClassLoader());
        userPreferenceResourceBinding = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", SendFormViewModel.class, getClass().getClassLoader());
        subscriptionResourceBinding = (Binding<SubscriptionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource", SendFormViewModel.class, getClass().getClassLoader());
        spacesDatabaseServiceBinding = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", SendFormViewModel.class, getClass().getClassLoader());
        timeHelperBinding = (Binding<TimeHelper>) linker.requestBinding("com.weldero.hightail.android.spaces.util.TimeHelper", SendFormViewModel.class, getClass().getClassLoader());

        // The two extra flags let the superclass binding have no injections of its own and mark it
        // as a library type, so linking tolerates AndroidViewModel declaring nothing to inject.
        androidViewModelBinding = (Binding<AndroidViewModel>) linker.requestBinding("members/androidx.lifecycle.AndroidViewModel", SendFormViewModel.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
    }

    /**
     * All nine bindings go into the members set and none into the get set, matching an adapter
     * that only injects into existing objects.
     */
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(logServiceBinding);
        injectMembersBindings.add(organisationResourceBinding);
        injectMembersBindings.add(spaceResourceBinding);
        injectMembersBindings.add(searchResourceBinding);
        injectMembersBindings.add(userPreferenceResourceBinding);
        injectMembersBindings.add(subscriptionResourceBinding);
        injectMembersBindings.add(spacesDatabaseServiceBinding);
        injectMembersBindings.add(timeHelperBinding);

        injectMembersBindings.add(androidViewModelBinding);
    }

    /**
     * Each field gets whatever its binding's get returns at call time, and the superclass
     * injection runs last on the same object.
     */
    public void injectMembers(SendFormViewModel object) {
        object.logService = logServiceBinding.get();
        object.organisationResource = organisationResourceBinding.get();
        object.spaceResource = spaceResourceBinding.get();
        object.searchResource = searchResourceBinding.get();
        object.userPreferenceResource = userPreferenceResourceBinding.get();
        object.subscriptionResource = subscriptionResourceBinding.get();
        object.spacesDatabaseService = spacesDatabaseServiceBinding.get();
        object.timeHelper = timeHelperBinding.get();

        androidViewModelBinding.injectMembers(object);
    }
}
