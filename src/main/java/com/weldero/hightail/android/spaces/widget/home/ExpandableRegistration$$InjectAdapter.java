/*
 * Dagger binding that fills the three injected fields of an existing ExpandableRegistration.
 * attach looks up a binding for EventBus, UserResource and LogService by class-name key,
 * getDependencies reports them to the graph, and injectMembers copies each binding's value into
 * the matching field. attach must run before injectMembers, because the binding fields stay null
 * until then.
 */
package com.weldero.hightail.android.spaces.widget.home;

import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A Dagger injection adapter for {@link ExpandableRegistration}.
 */
public final class ExpandableRegistration$$InjectAdapter extends Binding<ExpandableRegistration>
        implements MembersInjector<ExpandableRegistration> {
    private Binding<EventBus> eventBus;
    private Binding<UserResource> mUserResource;
    private Binding<LogService> logService;

    public ExpandableRegistration$$InjectAdapter() {
        // A null provide key with a members key means this binding only injects fields into an
        // instance it is handed, and false marks it as not a singleton.
        super(null, "members/com.weldero.hightail.android.spaces.widget.home.ExpandableRegistration",
                false, ExpandableRegistration.class);
    }

    /*
     * Requests the bindings of the injected fields.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is a fully qualified class name; ExpandableRegistration is passed as the
        // requester, and this adapter's class loader is used to resolve the class.
        eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus",
                ExpandableRegistration.class, getClass().getClassLoader());

        mUserResource = (Binding<UserResource>) linker
                .requestBinding("com.weldero.hightail.android.spaces.resources.UserResource",
                        ExpandableRegistration.class, getClass().getClassLoader());

        logService = (Binding<LogService>) linker
                .requestBinding("com.weldero.hightail.android.spaces.services.LogService",
                        ExpandableRegistration.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listing all three as member-injection dependencies lets the linker check them before
        // injectMembers is used.
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(mUserResource);
        injectMembersBindings.add(logService);
    }

    @Override
    public void injectMembers(ExpandableRegistration object) {
        object.eventBus = eventBus.get();
        object.userResource = mUserResource.get();
        object.logService = logService.get();
    }
}
