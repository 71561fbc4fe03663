/*
 * Lets Dagger 1 build a FileResource or fill in an existing one. attach resolves bindings for
 * Retrofit, EventBus, LogService and SpaceResource by their fully qualified class names,
 * getDependencies lists them as member-injection dependencies, and injectMembers copies their
 * values into the target's public fields. attach must come first, because the binding fields are
 * null before it runs.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * A binder which injects the {@link FileResource}'s members.
 *
 */
public final class FileResource$$InjectAdapter extends Binding implements MembersInjector, Provider {
    private Binding<Retrofit> retrofitBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<LogService> logServiceBinding;
    private Binding<SpaceResource> spaceResourceBinding;

    public FileResource$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so every get call creates a new
        // FileResource.
        super("com.weldero.hightail.android.spaces.resources.FileResource", "members/com.weldero.hightail.android.spaces.resources.FileResource", false,
                FileResource.class);
    }

    // Provider.

    @Override public Object get() {
        return createInstance();
    }

    // Binding.

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        retrofitBinding = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", FileResource.class, getClass().getClassLoader());
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", FileResource.class, getClass().getClassLoader());
        logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileResource.class, getClass().getClassLoader());
        // SpaceResource is requested with the same kind of key as the library types, its fully
        // qualified class name.
        spaceResourceBinding = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", FileResource.class, getClass().getClassLoader());
    }

    @SuppressWarnings("unchecked")
    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(retrofitBinding);
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(logServiceBinding);
        injectMembersBindings.add(spaceResourceBinding);
    }

    // MembersInjector.

    @Override public void injectMembers(Object object) {
        injectMembers((FileResource) object);
    }

    public void injectMembers(FileResource target) {
        target.retrofit = retrofitBinding.get();
        target.eventBus = eventBusBinding.get();
        target.logService = logServiceBinding.get();
        target.spaceResource = spaceResourceBinding.get();
    }

    public FileResource createInstance() {
        // The FileResource constructor already calls SpacesApplication.inject and builds its REST
        // client and inner resources. The four fields are then assigned again here.
        FileResource result = new FileResource();
        injectMembers(result);
        return result;
    }
}
