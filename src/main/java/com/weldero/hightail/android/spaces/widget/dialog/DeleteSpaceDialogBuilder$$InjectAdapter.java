/*
 * Fills a DeleteSpaceDialogBuilder's public eventBus, spaceResource and logService fields from
 * Dagger bindings, then passes the same object to the SpaceSummaryDataDialog members binding.
 * attach has to run before the other methods, because it is what resolves the four Binding fields
 * from the Linker. getDependencies then reports them, and injectMembers reads each one.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A Dagger Injection adapter for DeleteSpaceDialogBuilder.
 */
public final class DeleteSpaceDialogBuilder$$InjectAdapter extends Binding<DeleteSpaceDialogBuilder>
        implements MembersInjector<DeleteSpaceDialogBuilder> {
    private Binding<EventBus> eventBus;
    private Binding<SpaceSummaryDataDialog> supertype;
    private Binding<SpaceResource> spaceResource;
    private Binding<LogService> logService;

    public DeleteSpaceDialogBuilder$$InjectAdapter() {
        // With a null provide key and only a members key, this binding never constructs a builder;
        // to match, the class implements MembersInjector but not Provider.
        super(null, "members/com.weldero.hightail.android.spaces.widget.dialog.DeleteSpaceDialogBuilder", false, DeleteSpaceDialogBuilder.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", DeleteSpaceDialogBuilder.class, getClass().getClassLoader());
        spaceResource = (Binding<SpaceResource>)linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", DeleteSpaceDialogBuilder.class, getClass().getClassLoader());
        logService = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", DeleteSpaceDialogBuilder.class, getClass().getClassLoader());
        // The parent class is requested by its members key, which lets injectMembers delegate to
        // it.
        supertype = (Binding<SpaceSummaryDataDialog>)linker.requestBinding(
                "members/com.weldero.hightail.android.spaces.widget.dialog.SpaceSummaryDataDialog", DeleteSpaceDialogBuilder.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(spaceResource);
        injectMembersBindings.add(logService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(DeleteSpaceDialogBuilder object) {
        object.eventBus = eventBus.get();
        object.spaceResource = spaceResource.get();
        object.logService = logService.get();
        // The parent's members binding runs only after this class's three fields are set.
        supertype.injectMembers(object);
    }

}
