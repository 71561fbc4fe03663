/*
 * Dagger members-injection binding for SendControlBaseOptions. attach asks the linker for the
 * LogService and SpacesWebResource bindings, and getDependencies reports both as members-injection
 * dependencies so the graph can link them. injectMembers then copies their current instances into
 * the view's public fields. It has no provide key, so it can only fill a SendControlBaseOptions
 * built elsewhere.
 */
package com.weldero.hightail.android.spaces.widget.send;

import com.weldero.hightail.android.spaces.resources.SpacesWebResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injection adapter for {@link SendControlBaseOptions}
 */
public final class SendControlBaseOptions$$InjectAdapter
        extends Binding<SendControlBaseOptions>
        implements MembersInjector<SendControlBaseOptions> {
    private Binding<LogService> logService;
    private Binding<SpacesWebResource> webResource;

    public SendControlBaseOptions$$InjectAdapter() {
        // A null provide key with only a "members/" key makes this an injection-only binding;
        // false marks it as not a singleton.
        super(null, "members/com.weldero.hightail.android.spaces.widget.send.SendControlBaseOptions", false, SendControlBaseOptions.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SendControlBaseOptions.class, getClass().getClassLoader());
        webResource = (Binding<SpacesWebResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpacesWebResource", SendControlBaseOptions.class, getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(logService);
        injectMembersBindings.add(webResource);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(SendControlBaseOptions object) {
        // Requires attach to have run first; before that both binding fields are null.
        object.logService = logService.get();
        object.webResource = webResource.get();
    }

}
