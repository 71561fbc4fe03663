/*
 * Dagger binding that fills the injected fields of SpaceDetailViewModel. The linker first calls
 * attach, which resolves one binding per dependency by its key string. getDependencies then
 * reports those bindings as members-injection dependencies, and injectMembers copies an instance
 * from each into the view model before handing it on to the ViewModel binding.
 */
package com.weldero.hightail.android.spaces.spacedetail.viewmodel;

import androidx.lifecycle.ViewModel;

import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.OrganisationResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UploadResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link SpaceDetailViewModel}'s members.
 *
 */
public final class SpaceDetailViewModel$$InjectAdapter extends Binding<SpaceDetailViewModel> implements MembersInjector<SpaceDetailViewModel> {
    private Binding<LogService> iLog;
    private Binding<SpaceResource> iSpaceResource;
    private Binding<UploadResource> iUploadResource;
    private Binding<FileResource> iFileResource;
    private Binding<UserPreferenceResource> iUserPreferenceResource;
    private Binding<OrganisationResource> iOrganisationResource;
    private Binding<ViewModel> supertype;

    public SpaceDetailViewModel$$InjectAdapter() {
        // Only a members key is given, so this binding injects the fields of an existing object
        // and provides no instances itself.
        super(null, "members/com.weldero.hightail.android.spaces.spacedetail.viewmodel.SpaceDetailViewModel", false, SpaceDetailViewModel.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override 
    public void attach(Linker linker) {
        // Each request is keyed by the dependency's fully qualified class name and names
        // SpaceDetailViewModel as the requester; attach must run before injectMembers, which reads
        // these fields.
        iLog = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpaceDetailViewModel.class, getClass().getClassLoader());
        iSpaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SpaceDetailViewModel.class, getClass().getClassLoader());
        iUploadResource = (Binding<UploadResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UploadResource", SpaceDetailViewModel.class, getClass().getClassLoader());
        iFileResource = (Binding<FileResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.FileResource", SpaceDetailViewModel.class, getClass().getClassLoader());
        iUserPreferenceResource = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", SpaceDetailViewModel.class, getClass().getClassLoader());
        iOrganisationResource = (Binding<OrganisationResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.OrganisationResource", SpaceDetailViewModel.class, getClass().getClassLoader());
        // The ViewModel superclass is requested by its members key, so any injectable fields it
        // has are handled through this binding.
        supertype = (Binding<ViewModel>) linker.requestBinding("members/androidx.lifecycle.ViewModel", SpaceDetailViewModel.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies.
     */
    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All seven bindings go into the members-injection set, and none go into getBindings.
        injectMembersBindings.add(iLog);
        injectMembersBindings.add(iSpaceResource);
        injectMembersBindings.add(iUploadResource);
        injectMembersBindings.add(iFileResource);
        injectMembersBindings.add(iUserPreferenceResource);
        injectMembersBindings.add(iOrganisationResource);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects the member fields of {@code object}.
     */
    @Override 
    public void injectMembers(SpaceDetailViewModel object) {
        // Fields are assigned directly, which works because they are package-private in the same
        // package; each get call asks the bound provider for an instance.
        object.iLog = iLog.get();
        object.iSpaceResource = iSpaceResource.get();
        object.iUploadResource = iUploadResource.get();
        object.iFileResource = iFileResource.get();
        object.iUserPreferenceResource = iUserPreferenceResource.get();
        object.iOrganisationResource = iOrganisationResource.get();
        // Superclass members are injected after the subclass fields.
        supertype.injectMembers(object);
    }

}
