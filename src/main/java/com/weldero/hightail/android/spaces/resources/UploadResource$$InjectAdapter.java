/*
 * Builds UploadResource instances for the Dagger 1 object graph and fills their injected fields.
 * attach resolves bindings for LogService, UserResource, Retrofit and the BaseResource members
 * injector. These must be in place before get or injectMembers run, as each field is null until
 * then. get() creates the object through its no-argument constructor and then calls injectMembers,
 * which assigns the three subclass fields and finally delegates to the BaseResource injector.
 */
package com.weldero.hightail.android.spaces.resources;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates
 * {@link com.weldero.hightail.android.spaces.resources.UploadResource} instances
 * and injects their fields.
 */
public final  class UploadResource$$InjectAdapter extends Binding<com.weldero.hightail.android.spaces.resources.UploadResource> implements MembersInjector<com.weldero.hightail.android.spaces.resources.UploadResource>, Provider<com.weldero.hightail.android.spaces.resources.UploadResource> {
    private Binding<com.weldero.hightail.android.spaces.services.LogService> logService;
    private Binding<com.weldero.hightail.android.spaces.resources.UserResource> userResource;
    private Binding<retrofit2.Retrofit> retrofit;
    /**
     * Resolved through the members/ key, so it injects BaseResource's fields into an existing
     * object instead of providing a BaseResource.
     */
    private Binding<com.weldero.hightail.android.spaces.resources.BaseResource> supertype;

    public UploadResource$$InjectAdapter() {
        // Supplies the provide key and the members/ key; false marks it as not a singleton, so
        // every get() returns a new UploadResource.
        super("com.weldero.hightail.android.spaces.resources.UploadResource", "members/com.weldero.hightail.android.spaces.resources.UploadResource", false, com.weldero.hightail.android.spaces.resources.UploadResource.class);
    }

    /**
     * Used internally to link bindings/providers together
     */
    @Override
    public void attach(Linker linker) {
        logService = (Binding<com.weldero.hightail.android.spaces.services.LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", com.weldero.hightail.android.spaces.resources.UploadResource.class, getClass().getClassLoader());
        // UserResource comes from the graph like any other dependency, so the scope of its own
        // binding decides whether uploads share one instance.
        userResource = (Binding<com.weldero.hightail.android.spaces.resources.UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", com.weldero.hightail.android.spaces.resources.UploadResource.class, getClass().getClassLoader());
        retrofit = (Binding<retrofit2.Retrofit>) linker.requestBinding("retrofit2.Retrofit", com.weldero.hightail.android.spaces.resources.UploadResource.class, getClass().getClassLoader());
        supertype = (Binding<com.weldero.hightail.android.spaces.resources.BaseResource>) linker.requestBinding("members/com.weldero.hightail.android.spaces.resources.BaseResource", com.weldero.hightail.android.spaces.resources.UploadResource.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical graphs.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(logService);
        // Each dependency is reported as a members-injection dependency; getBindings stays empty
        // because construction takes no injected arguments.
        injectMembersBindings.add(userResource);
        injectMembersBindings.add(retrofit);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<UploadResource>}.
     */
    @Override
    public com.weldero.hightail.android.spaces.resources.UploadResource get() {
        com.weldero.hightail.android.spaces.resources.UploadResource result = new com.weldero.hightail.android.spaces.resources.UploadResource();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the contract for {@code MembersInjector<UploadResource>}.
     */
    @Override
    public void injectMembers(com.weldero.hightail.android.spaces.resources.UploadResource object) {
        object.logService = logService.get();
        // The subclass fields are assigned first, and the superclass fields are injected only
        // after all three are set.
        object.userResource = userResource.get();
        object.retrofit = retrofit.get();
        supertype.injectMembers(object);
    }

}
