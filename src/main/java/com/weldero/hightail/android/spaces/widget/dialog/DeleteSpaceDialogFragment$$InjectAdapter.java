/*
 * Lets Dagger both create and fill a DeleteSpaceDialogFragment. attach resolves bindings for
 * SpaceResource, LogService, NotificationService and the DialogFragment members, and
 * getDependencies reports all four as members-injection dependencies. get builds a fragment with
 * its no-argument constructor and runs injectMembers on it, which sets the three public fields and
 * then delegates to the DialogFragment binding.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import androidx.fragment.app.DialogFragment;

import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.NotificationService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Injection adapter for DeleteSpaceDialogFragment.
 */
public final class DeleteSpaceDialogFragment$$InjectAdapter extends Binding<DeleteSpaceDialogFragment> implements Provider<DeleteSpaceDialogFragment>, MembersInjector<DeleteSpaceDialogFragment> {
    private Binding<DialogFragment> supertype;
    private Binding<SpaceResource> spaceResource;
    private Binding<LogService> logService;
    private Binding<NotificationService> notificationService;

    public DeleteSpaceDialogFragment$$InjectAdapter() {
        // Unlike the two builder adapters, this binding carries a provide key as well as a members
        // key, which goes with implementing Provider and the get method below.
        super("com.weldero.hightail.android.spaces.widget.dialog.DeleteSpaceDialogFragment", "members/com.weldero.hightail.android.spaces.widget.dialog.DeleteSpaceDialogFragment", false, DeleteSpaceDialogFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        spaceResource = (Binding<SpaceResource>)linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", DeleteSpaceDialogFragment.class, getClass().getClassLoader());
        logService = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", DeleteSpaceDialogFragment.class, getClass().getClassLoader());
        notificationService = (Binding<NotificationService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.NotificationService", DeleteSpaceDialogFragment.class, getClass().getClassLoader());
        supertype = (Binding<DialogFragment>)linker.requestBinding("members/androidx.fragment.app.DialogFragment", DeleteSpaceDialogFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        // getBindings is left empty because the fragment's constructor takes no injected
        // arguments; every dependency is a member.
        injectMembersBindings.add(spaceResource);
        injectMembersBindings.add(logService);
        injectMembersBindings.add(notificationService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public DeleteSpaceDialogFragment get() {
        // get depends on the public no-argument constructor, and the fragment comes back with its
        // fields assigned by injectMembers.
        DeleteSpaceDialogFragment result = new DeleteSpaceDialogFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DeleteSpaceDialogFragment object) {
        object.spaceResource = spaceResource.get();
        object.logService = logService.get();
        object.notificationService = notificationService.get();
        // The DialogFragment members binding runs last, after this class's three fields.
        supertype.injectMembers(object);
    }

}
