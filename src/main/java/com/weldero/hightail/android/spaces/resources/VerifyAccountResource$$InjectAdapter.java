/*
 * Creates and injects VerifyAccountResource objects for the Dagger object graph. attach resolves
 * the Retrofit and UserResource bindings, and getDependencies reports both as members-injection
 * dependencies. get or injectMembers then copy their values into the public fields through
 * injectFields. attach has to run before any injection, since both binding fields start out null.
 */
package com.weldero.hightail.android.spaces.resources;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A Dagger Injection Adapter for VerifyAccountResource.
 */
public final class VerifyAccountResource$$InjectAdapter extends Binding<VerifyAccountResource> implements MembersInjector<VerifyAccountResource>, Provider<VerifyAccountResource> {
    private Binding<Retrofit> retrofitBinding;
    private Binding<UserResource> userResourceBinding;

    /**
     * Each call builds a new object through createInstance.
     */
    @Override
    public VerifyAccountResource get() {
        return createInstance();
    }

    @Override
    public void injectMembers(VerifyAccountResource verifyAccountResource) {
        injectFields(verifyAccountResource);
    }

    public VerifyAccountResource$$InjectAdapter() {
        // Passes the provide key, the members-injection key, false for the singleton flag, and the
        // requiring class.
        super("com.weldero.hightail.android.spaces.resources.VerifyAccountResource",
                "members/com.weldero.hightail.android.spaces.resources.VerifyAccountResource",
                false,
                VerifyAccountResource.class);
    }

    /**
     * Attach / Bind with Class Dependencies.
     */
    @Override
    public void attach(Linker linker) {
        this.retrofitBinding = (Binding<Retrofit>)linker.requestBinding(
                "retrofit2.Retrofit",
                VerifyAccountResource.class,
                getClass().getClassLoader());

        // UserResource is itself a bound type here and is resolved through the same linker as
        // Retrofit.
        this.userResourceBinding = (Binding<UserResource>)linker.requestBinding(
                "com.weldero.hightail.android.spaces.resources.UserResource",
                VerifyAccountResource.class,
                getClass().getClassLoader());
    }

    /**
     * Registers the bindings this class depends on.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(retrofitBinding);
        injectMembersBindings.add(userResourceBinding);
    }

    /**
     * Creates an instance (as a fully injected VerifyAccountResource).
     */
    public VerifyAccountResource createInstance() {
        // Construction comes before field injection, so the adapter's values replace any values
        // set inside the constructor.
        VerifyAccountResource result = new VerifyAccountResource();
        injectFields(result);
        return result;
    }

    /**
     * Performs the injection of the class instance's fields.
     *
     * @param result the object to inject into.
     */
    public void injectFields(VerifyAccountResource result) {
        result.retrofit = retrofitBinding.get();
        result.userResource = userResourceBinding.get();
    }
}
