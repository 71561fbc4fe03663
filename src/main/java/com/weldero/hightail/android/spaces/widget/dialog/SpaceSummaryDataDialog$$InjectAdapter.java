/*
 * Dagger members injector for SpaceSummaryDataDialog. attach resolves bindings for the space
 * resource and for BaseDataDialog's members. injectMembers sets the subclass field and then runs
 * the superclass injection. This injector cannot construct the type.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import com.weldero.hightail.android.spaces.resources.SpaceResource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation which injects the annotated fields in {@link SpaceSummaryDataDialog}.
 */
public final class SpaceSummaryDataDialog$$InjectAdapter extends Binding<SpaceSummaryDataDialog> implements MembersInjector<SpaceSummaryDataDialog> {
    /**
     * Null until attach is called.
     */
    private Binding<SpaceResource> spaceResource;
    /**
     * The BaseDataDialog member binding, run after the subclass field has been set.
     */
    private Binding<BaseDataDialog> supertype;

    public SpaceSummaryDataDialog$$InjectAdapter() {
        // The provide key is null, so this only injects existing objects; the subclasses of this
        // abstract class create themselves.
        super(null, "members/com.weldero.hightail.android.spaces.widget.dialog.SpaceSummaryDataDialog", false, SpaceSummaryDataDialog.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SpaceSummaryDataDialog.class, getClass().getClassLoader());
        // The superclass is requested by its "members/" key, so only its field injection is
        // resolved.
        supertype = (Binding<BaseDataDialog>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.dialog.BaseDataDialog", SpaceSummaryDataDialog.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies for bindings/providers.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(spaceResource);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(SpaceSummaryDataDialog object) {
        // spaceResource is set before the superclass injection runs.
        object.spaceResource = spaceResource.get();
        supertype.injectMembers(object);
    }

}
