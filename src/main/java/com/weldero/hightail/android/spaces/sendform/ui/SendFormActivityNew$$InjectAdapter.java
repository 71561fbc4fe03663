/*
 * Dagger 1 binding that builds and fills a SendFormActivityNew. attach() looks up the bindings for
 * the five injected fields and for the FileChooserActivity members binding. getDependencies()
 * reports all six as members-injection dependencies. injectMembers() copies one instance from each
 * binding into the activity's public fields, then lets the superclass binding fill inherited
 * fields. attach() has to run before get() or injectMembers(), because until then every binding
 * field is null.
 */
package com.weldero.hightail.android.spaces.sendform.ui;

import com.weldero.hightail.android.rxjava.BaseSchedulerProvider;
import com.weldero.hightail.android.spaces.activities.FileChooserActivity;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SpacesWebResource;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SendFormActivityNew$$InjectAdapter extends Binding<SendFormActivityNew> implements MembersInjector<SendFormActivityNew>, Provider<SendFormActivityNew> {
    private Binding<SpacesDatabaseService> databaseService;
    private Binding<SpaceResource> spaceResource;
    private Binding<SpacesWebResource> spacesWebResource;
    private Binding<EventBus> eventBus;
    private Binding<BaseSchedulerProvider> schedulerProvider;
    private Binding<FileChooserActivity> supertype;

    /**
     * Registers a provider key and a "members/" key for the same class, so the adapter serves both
     * full construction and field-only injection; NOT_SINGLETON means each get() builds a new
     * activity.
     */
    public SendFormActivityNew$$InjectAdapter() {
        super("com.weldero.hightail.android.spaces.sendform.ui.SendFormActivityNew", "members/com.weldero.hightail.android.spaces.sendform.ui.SendFormActivityNew", NOT_SINGLETON, SendFormActivityNew.class);
    }

    @Override
    public void attach(Linker linker) {
        // Every lookup names SendFormActivityNew as the requester and uses this adapter's class
        // loader, so resolution errors point at the activity.
        databaseService = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", SendFormActivityNew.class, getClass().getClassLoader());
        spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SendFormActivityNew.class, getClass().getClassLoader());
        spacesWebResource = (Binding<SpacesWebResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpacesWebResource", SendFormActivityNew.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SendFormActivityNew.class, getClass().getClassLoader());
        schedulerProvider = (Binding<BaseSchedulerProvider>) linker.requestBinding("com.weldero.hightail.android.rxjava.BaseSchedulerProvider", SendFormActivityNew.class, getClass().getClassLoader());
        // Asks for the members-injection key of the superclass rather than its provider, because
        // only its fields have to be filled on an existing object.
        supertype = (Binding<FileChooserActivity>) linker.requestBinding("members/com.weldero.hightail.android.spaces.activities.FileChooserActivity", SendFormActivityNew.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency comes from field injection, so getBindings is left untouched and all
        // six go into injectMembersBindings.
        injectMembersBindings.add(databaseService);
        injectMembersBindings.add(spaceResource);
        injectMembersBindings.add(spacesWebResource);
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(schedulerProvider);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SendFormActivityNew get() {
        // Uses the no-argument constructor and then the same field injection as injectMembers(),
        // so both paths leave the object in the same state.
        SendFormActivityNew result = new SendFormActivityNew();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SendFormActivityNew object) {
        // Fills this class's fields first and the inherited ones last; each get() call may return
        // a new or shared instance, depending on how that binding is scoped.
        object.databaseService = databaseService.get();
        object.spaceResource = spaceResource.get();
        object.spacesWebResource = spacesWebResource.get();
        object.eventBus = eventBus.get();
        object.schedulerProvider = schedulerProvider.get();
        supertype.injectMembers(object);
    }
}
