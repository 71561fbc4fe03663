/*
 * Injects the dependencies of a SpaceCardActionOverlay using the Dagger 1 runtime. attach asks the
 * Linker for one binding per injected field, plus the members binding of the superclass
 * CardActionsOverlay. getDependencies reports all of them so the graph can link them before any
 * injection. injectMembers then copies each binding's value into the matching public field and
 * passes the same object to the superclass binding. attach must run before injectMembers, because
 * the binding fields stay null until it does.
 */
package com.weldero.hightail.android.spaces.widget.card_action_overlay;

import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.resources.CollectionViewStateResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.NotificationService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A Dagger Adapter to inject a SpaceCardActionOverlay.
 *
 */
public final class SpaceCardActionOverlay$$InjectAdapter extends Binding<SpaceCardActionOverlay> implements MembersInjector<SpaceCardActionOverlay> {
    private Binding<SpacesDatabaseService> databaseService;
    private Binding<CollectionResource> collectionResource;
    private Binding<EventBus> eventBus;
    private Binding<LogService> logService;
    private Binding<NotificationService> notificationService;
    private Binding<CollectionViewStateResource> collectionViewStateResource;
    private Binding<SpaceResource> spaceResource;
    /**
     * Keyed with the "members/" prefix, so it injects CardActionsOverlay's own fields into an
     * existing object instead of providing a new instance.
     */
    private Binding<CardActionsOverlay> supertype;

    /**
     * The null provide key means this binding can only inject members and never constructs an
     * overlay. The false marks it as not a singleton, and the class is recorded as the requirer.
     */
    public SpaceCardActionOverlay$$InjectAdapter() {
        super(null, "members/com.weldero.hightail.android.spaces.widget.card_action_overlay.SpaceCardActionOverlay", false, SpaceCardActionOverlay.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each request names SpaceCardActionOverlay as the class that needs the binding, and uses
        // this adapter's class loader to resolve the key.
        databaseService = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", SpaceCardActionOverlay.class, getClass().getClassLoader());
        collectionResource = (Binding<CollectionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.CollectionResource", SpaceCardActionOverlay.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SpaceCardActionOverlay.class, getClass().getClassLoader());
        logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpaceCardActionOverlay.class, getClass().getClassLoader());
        notificationService = (Binding<NotificationService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.NotificationService", SpaceCardActionOverlay.class, getClass().getClassLoader());
        collectionViewStateResource = (Binding<CollectionViewStateResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.CollectionViewStateResource", SpaceCardActionOverlay.class, getClass().getClassLoader());
        spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SpaceCardActionOverlay.class, getClass().getClassLoader());
        // In the Dagger 1 Linker, the false lets the superclass have no injectable members of its
        // own, and the true flags the request as a library binding.
        supertype = (Binding<CardActionsOverlay>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.card_action_overlay.CardActionsOverlay", SpaceCardActionOverlay.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into injectMembersBindings and none into getBindings, because this
        // adapter only fills fields and has no constructor dependencies.
        injectMembersBindings.add(databaseService);
        injectMembersBindings.add(collectionResource);
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(logService);
        injectMembersBindings.add(notificationService);
        injectMembersBindings.add(collectionViewStateResource);
        injectMembersBindings.add(spaceResource);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(SpaceCardActionOverlay object) {
        // Assigned in the same order that attach requested them; each get() returns the value from
        // the linked binding.
        object.databaseService = databaseService.get();
        object.collectionResource = collectionResource.get();
        object.eventBus = eventBus.get();
        object.logService = logService.get();
        object.notificationService = notificationService.get();
        object.collectionViewStateResource = collectionViewStateResource.get();
        object.spaceResource = spaceResource.get();
        // Runs after this class's fields are set, so the superclass binding fills the inherited
        // fields on the same object last.
        supertype.injectMembers(object);
    }

}
