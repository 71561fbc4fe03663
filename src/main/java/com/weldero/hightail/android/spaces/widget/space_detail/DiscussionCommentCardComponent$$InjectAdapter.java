/*
 * Dagger members injector for DiscussionCommentCardComponent. attach resolves LogService,
 * DiscussionResource and EventBus by their fully qualified names, plus the members binding of
 * WilsonComponent. getDependencies hands those four bindings to the graph, and injectMembers
 * assigns the three services to the component's public fields before injecting the superclass. The
 * component's constructor triggers this through inject(this), so the fields are usable only after
 * that call.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import com.weldero.hightail.android.spaces.resources.DiscussionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.wilson.WilsonComponent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class DiscussionCommentCardComponent$$InjectAdapter extends
        Binding<DiscussionCommentCardComponent> implements MembersInjector<DiscussionCommentCardComponent> {
    private Binding<DiscussionResource> discussionResource;
    private Binding<EventBus> eventBus;
    private Binding<LogService> logService;
    private Binding<WilsonComponent> supertype;

    public DiscussionCommentCardComponent$$InjectAdapter() {
        // No provide key is given, so this binding can inject an already constructed comment card
        // but cannot create one; false means a new injection happens for every instance rather
        // than sharing a singleton.
        super(null, "members/com.weldero.hightail.android.spaces." +
                "widget.space_detail.DiscussionCommentCardComponent", false,
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.class);
    }

    @Override
    public void attach(Linker linker) {
        logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces." +
                        "services.LogService",
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.class,
                getClass().getClassLoader());
        discussionResource = (Binding<DiscussionResource>) linker.requestBinding("com.weldero.hightail.android.spaces." +
                        "resources.DiscussionResource",
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.class,
                getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus",
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.class,
                getClass().getClassLoader());
        // Requesting the members/ key for WilsonComponent yields its members injector, which
        // injectMembers calls last so that inherited fields are populated after this class's own
        // fields.
        supertype = (Binding<WilsonComponent>) linker.requestBinding("members/com.weldero.hightail.android.wilson." +
                        "WilsonComponent",
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
        // All four bindings go into the members set because they feed fields, not constructor
        // parameters, and the first set is left empty.
        injectMembersBindings.add(logService);
        injectMembersBindings.add(discussionResource);
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(DiscussionCommentCardComponent object) {
        object.logService = logService.get();
        object.discussionResource = discussionResource.get();
        object.eventBus = eventBus.get();
        supertype.injectMembers(object);
    }

}
