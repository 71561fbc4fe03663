/*
 * Dagger binding that creates PushHelper objects and fills their two injected fields. The linker
 * first calls attach to look up the LogService and UserResource bindings by their class-name keys.
 * getDependencies then reports both bindings as members-injection dependencies. get builds a new
 * PushHelper and injectMembers copies each binding's value into its public field.
 */
package com.weldero.hightail.android.spaces.pusher;

import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PushHelper$$InjectAdapter extends Binding<PushHelper> implements MembersInjector<PushHelper>, Provider<PushHelper> {
    private Binding<LogService> iLog;
    private Binding<UserResource> iUserResource;

    public PushHelper$$InjectAdapter() {
        // The false argument marks the binding as not a singleton, so each get call returns a
        // fresh PushHelper.
        super("com.weldero.hightail.android.spaces.pusher.PushHelper", "members/com.weldero.hightail.android.spaces.pusher.PushHelper", false, PushHelper.class);
    }

    @Override
    public void attach(Linker linker) {
        iLog = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", PushHelper.class, getClass().getClassLoader());
        iUserResource = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", PushHelper.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go only into the members-injection set because PushHelper is built with
        // its no-argument constructor, not through injected parameters.
        injectMembersBindings.add(iLog);
        injectMembersBindings.add(iUserResource);
    }

    @Override
    public PushHelper get() {
        PushHelper result = new PushHelper();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PushHelper object) {
        // attach must have run first; otherwise iLog and iUserResource are still null here and the
        // call fails.
        object.iLog = iLog.get();
        object.iUserResource = iUserResource.get();
    }
}
