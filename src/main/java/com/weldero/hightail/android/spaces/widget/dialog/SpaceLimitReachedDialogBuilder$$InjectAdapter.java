/*
 * Dagger members injector for SpaceLimitReachedDialogBuilder. attach resolves bindings for the
 * subscription resource, the log service and the BaseDataDialog superclass. injectMembers sets the
 * two fields and then hands the object to the superclass binding. The graph cannot construct this
 * type, so the builder must be created elsewhere and then passed in.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation which injects the annotated fields in {@link SpaceLimitReachedDialogBuilder}.
 */
public final class SpaceLimitReachedDialogBuilder$$InjectAdapter extends Binding<SpaceLimitReachedDialogBuilder> implements MembersInjector<SpaceLimitReachedDialogBuilder> {
    /**
     * Null until attach runs, like the other bindings here.
     */
    private Binding<SubscriptionResource> subscriptionResource;
    private Binding<LogService> logService;
    private Binding<BaseDataDialog> supertype;

    public SpaceLimitReachedDialogBuilder$$InjectAdapter() {
        // The provide key is null, so this binding only injects members into existing instances
        // and has no get() method.
        super(null, "members/com.weldero.hightail.android.spaces.widget.dialog.SpaceLimitReachedDialogBuilder", false, SpaceLimitReachedDialogBuilder.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        subscriptionResource = (Binding<SubscriptionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource", SpaceLimitReachedDialogBuilder.class, getClass().getClassLoader());
        logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpaceLimitReachedDialogBuilder.class, getClass().getClassLoader());
        // Requested through its "members/" key, so any fields injected on BaseDataDialog are
        // filled as well.
        supertype = (Binding<BaseDataDialog>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.dialog.BaseDataDialog", SpaceLimitReachedDialogBuilder.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies for bindings/providers.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(subscriptionResource);
        injectMembersBindings.add(logService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(SpaceLimitReachedDialogBuilder object) {
        // These fields are set before the superclass injection runs.
        object.subscriptionResource = subscriptionResource.get();
        object.logService = logService.get();
        supertype.injectMembers(object);
    }

}
