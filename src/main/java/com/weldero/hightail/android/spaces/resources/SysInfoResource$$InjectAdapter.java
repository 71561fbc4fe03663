/*
 * Builds SysInfoResource instances for the Dagger 1 object graph and fills their injected fields.
 * attach must run first: it resolves bindings for LogService, Retrofit and the BaseResource
 * members injector, and until then all three fields are null. get() constructs the object with its
 * no-argument constructor and hands it to injectMembers. That method sets logService and retrofit
 * from their bindings and then lets the BaseResource injector fill the inherited fields.
 */
package com.weldero.hightail.android.spaces.resources;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates
 * {@link com.weldero.hightail.android.spaces.resources.SysInfoResource} instances
 * and injects their fields.
 */
public final  class SysInfoResource$$InjectAdapter extends Binding<com.weldero.hightail.android.spaces.resources.SysInfoResource> implements MembersInjector<com.weldero.hightail.android.spaces.resources.SysInfoResource>, Provider<com.weldero.hightail.android.spaces.resources.SysInfoResource> {
    private Binding<com.weldero.hightail.android.spaces.services.LogService> logService;
    private Binding<retrofit2.Retrofit> retrofit;
    /**
     * Keyed with the members/ prefix, so it resolves the injector for BaseResource's fields rather
     * than a provider of BaseResource objects.
     */
    private Binding<com.weldero.hightail.android.spaces.resources.BaseResource> supertype;

    public SysInfoResource$$InjectAdapter() {
        // Registers the provide key and the members/ key for SysInfoResource; the false argument
        // marks the binding as not a singleton, so each get() builds a new object.
        super("com.weldero.hightail.android.spaces.resources.SysInfoResource", "members/com.weldero.hightail.android.spaces.resources.SysInfoResource", false, com.weldero.hightail.android.spaces.resources.SysInfoResource.class);
    }

    /**
     * Used internally to link bindings/providers together
     */
    @Override
    public void attach(Linker linker) {
        logService = (Binding<com.weldero.hightail.android.spaces.services.LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", com.weldero.hightail.android.spaces.resources.SysInfoResource.class, getClass().getClassLoader());
        retrofit = (Binding<retrofit2.Retrofit>) linker.requestBinding("retrofit2.Retrofit", com.weldero.hightail.android.spaces.resources.SysInfoResource.class, getClass().getClassLoader());
        supertype = (Binding<com.weldero.hightail.android.spaces.resources.BaseResource>) linker.requestBinding("members/com.weldero.hightail.android.spaces.resources.BaseResource", com.weldero.hightail.android.spaces.resources.SysInfoResource.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical graphs.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members set and none into getBindings, since the constructor takes
        // no injected arguments.
        injectMembersBindings.add(logService);
        injectMembersBindings.add(retrofit);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<SysInfoResource>}.
     */
    @Override
    public com.weldero.hightail.android.spaces.resources.SysInfoResource get() {
        com.weldero.hightail.android.spaces.resources.SysInfoResource result = new com.weldero.hightail.android.spaces.resources.SysInfoResource();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the contract for {@code MembersInjector<SysInfoResource>}.
     */
    @Override
    public void injectMembers(com.weldero.hightail.android.spaces.resources.SysInfoResource object) {
        object.logService = logService.get();
        object.retrofit = retrofit.get();
        // Runs after the subclass fields are set, so BaseResource's own injected fields are filled
        // last.
        supertype.injectMembers(object);
    }

}
