/*
 * Fills the injectable fields of a SpaceDiscussionsViewComponent through Dagger's runtime linker.
 * attach looks up one binding per field, plus a members binding for WilsonComponent.
 * getDependencies reports all of them as members-injection dependencies. injectMembers then copies
 * each binding's value into the matching public field and lets the WilsonComponent binding fill
 * the inherited fields. attach has to run before injectMembers, because the binding fields are
 * null until it does.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import com.weldero.hightail.android.spaces.resources.DiscussionResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.wilson.WilsonComponent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class SpaceDiscussionsViewComponent$$InjectAdapter extends Binding<SpaceDiscussionsViewComponent> implements MembersInjector<SpaceDiscussionsViewComponent> {
    private Binding<LogService> logService;
    private Binding<SpaceResource> spaceResource;
    private Binding<DiscussionResource> discussionResource;
    private Binding<SpacesDatabaseService> spacesDatabaseService;
    private Binding<EventBus> eventBus;
    private Binding<WilsonComponent> supertype;

    public SpaceDiscussionsViewComponent$$InjectAdapter() {
        // A null provide key means this binding can only inject into an instance that already
        // exists, not construct one; false marks it as not a singleton.
        super(null, "members/com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent", false, SpaceDiscussionsViewComponent.class);
    }

    @Override
    public void attach(Linker linker) {
        logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpaceDiscussionsViewComponent.class, getClass().getClassLoader());
        spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SpaceDiscussionsViewComponent.class, getClass().getClassLoader());
        discussionResource = (Binding<DiscussionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.DiscussionResource", SpaceDiscussionsViewComponent.class, getClass().getClassLoader());
        spacesDatabaseService = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", SpaceDiscussionsViewComponent.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SpaceDiscussionsViewComponent.class, getClass().getClassLoader());
        // The members/ key requests WilsonComponent's own members injector rather than a provided
        // instance, so the superclass fields are filled by that class's binding.
        supertype = (Binding<WilsonComponent>) linker.requestBinding("members/com.weldero.hightail.android.wilson.WilsonComponent", SpaceDiscussionsViewComponent.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six bindings go into the members-injection set, because none of them is needed to
        // construct the object, only to fill its fields.
        injectMembersBindings.add(logService);
        injectMembersBindings.add(spaceResource);
        injectMembersBindings.add(discussionResource);
        injectMembersBindings.add(spacesDatabaseService);
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(SpaceDiscussionsViewComponent object) {
        object.logService = logService.get();
        object.spaceResource = spaceResource.get();
        object.discussionResource = discussionResource.get();
        object.spacesDatabaseService = spacesDatabaseService.get();
        object.eventBus = eventBus.get();
        // This runs after the subclass fields are set, and leaves the fields declared by
        // WilsonComponent to its own injector.
        supertype.injectMembers(object);
    }
}
