/*
 * Builds and fills a PusherService for a Dagger object graph. attach asks the Linker for one
 * binding per injected field, and getDependencies reports those bindings so the graph can link
 * them. get and injectMembers then read each binding and assign the matching public field. attach
 * must run first, because every binding field stays null until it does.
 */
package com.weldero.hightail.android.spaces.pusher;

import com.google.gson.Gson;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.pusher.client.Pusher;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A binding from annotation, producing a binding for members.
 */
public final class PusherService$$InjectAdapter extends Binding<PusherService> implements MembersInjector<PusherService>, Provider<PusherService> {
    /**
     * Each field holds the linked binding for the PusherService field of the same name and is set
     * only in attach.
     */
    private Binding<Pusher> pusher;
    private Binding<LogService> iLog;
    private Binding<EventBus> iEventBus;
    private Binding<Gson> iGson;
    private Binding<SpacesDatabaseService> iSpacesDBService;
    private Binding<UserResource> iUserResource;
    private Binding<SpaceResource> iSpaceResource;
    private Binding<UserPreferenceResource> iUserPreferenceResource;

    public PusherService$$InjectAdapter() {
        // Registers under both the provider key and the members key of PusherService, passes false
        // as the singleton flag so this adapter builds a new service on each get, and names
        // PusherService.class as the requester in linking errors.
        super("com.weldero.hightail.android.spaces.pusher.PusherService", "members/com.weldero.hightail.android.spaces.pusher.PusherService", false, PusherService.class);
    }

    @Override
    public void attach(Linker linker) {
        // Bindings are requested by fully qualified class name, so the graph must offer a binding
        // under exactly these strings; PusherService.class is passed as the requester for error
        // messages.
        pusher = (Binding<Pusher>) linker.requestBinding("com.pusher.client.Pusher", PusherService.class, getClass().getClassLoader());
        iLog = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", PusherService.class, getClass().getClassLoader());
        iEventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", PusherService.class, getClass().getClassLoader());
        iGson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", PusherService.class, getClass().getClassLoader());
        iSpacesDBService = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", PusherService.class, getClass().getClassLoader());
        iUserResource = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource", PusherService.class, getClass().getClassLoader());
        iSpaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", PusherService.class, getClass().getClassLoader());
        iUserPreferenceResource = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", PusherService.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All eight go into the members-injection set and none into the get set, because the
        // service is built with a plain constructor and receives every dependency through its
        // fields.
        injectMembersBindings.add(pusher);
        injectMembersBindings.add(iLog);
        injectMembersBindings.add(iEventBus);
        injectMembersBindings.add(iGson);
        injectMembersBindings.add(iSpacesDBService);
        injectMembersBindings.add(iUserResource);
        injectMembersBindings.add(iSpaceResource);
        injectMembersBindings.add(iUserPreferenceResource);
    }

    @Override
    public PusherService get() {
        // Construction and injection are separate steps, so a service created by the platform can
        // be filled later through injectMembers alone.
        PusherService result = new PusherService();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PusherService object) {
        // Each binding's get supplies whatever instance the graph provides for that key; whether
        // it is shared depends on how the graph scopes that binding.
        object.pusher = pusher.get();
        object.iLog = iLog.get();
        object.iEventBus = iEventBus.get();
        object.iGson = iGson.get();
        object.iSpacesDBService = iSpacesDBService.get();
        object.iUserResource = iUserResource.get();
        object.iSpaceResource = iSpaceResource.get();
        object.iUserPreferenceResource = iUserPreferenceResource.get();
    }
}
