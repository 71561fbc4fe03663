/*
 * Lets Dagger 1 build a FilePreviewResource or fill in an existing one. attach looks up the
 * Retrofit and LogService bindings through the linker, getDependencies reports them as
 * member-injection dependencies, and injectMembers copies their values into the target's public
 * fields. attach has to run before any injection, because the two binding fields start out null.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A binder which injects the {@link FilePreviewResource}'s members.
 *
 */
public final class FilePreviewResource$$InjectAdapter extends Binding implements MembersInjector, Provider {
    private Binding<Retrofit> retrofitBinding;
    private Binding<LogService> logServiceBinding;

    public FilePreviewResource$$InjectAdapter() {
        // The false flag marks this binding as not a singleton, so each get call builds a new
        // FilePreviewResource.
        super("com.weldero.hightail.android.spaces.resources.FilePreviewResource", "members/com.weldero.hightail.android.spaces.resources.FilePreviewResource", false,
                FilePreviewResource.class);
    }

    // Provider.

    @Override public Object get() {
        return createInstance();
    }

    // Binding.

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        retrofitBinding = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", FilePreviewResource.class, getClass().getClassLoader());
        logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FilePreviewResource.class, getClass().getClassLoader());
    }

    @SuppressWarnings("unchecked")
    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(retrofitBinding);
        injectMembersBindings.add(logServiceBinding);
    }

    // MembersInjector.
    @Override public void injectMembers(Object object) {
        injectMembers((FilePreviewResource) object);
    }

    public void injectMembers(FilePreviewResource target) {
        target.retrofit = retrofitBinding.get();
        target.logService = logServiceBinding.get();
    }

    public FilePreviewResource createInstance() {
        // The constructor runs first, and then the fields are assigned again from this adapter's
        // bindings.
        FilePreviewResource result = new FilePreviewResource();
        injectMembers(result);
        return result;
    }
}
