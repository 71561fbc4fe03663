/*
 * Dagger members injector for DiscussionPinnedCommentCardComponent. attach looks up LogService,
 * DiscussionResource and EventBus bindings, plus WilsonComponent's members binding, through the
 * Linker. getDependencies lists them so the object graph resolves them before use. injectMembers
 * writes the three service instances into the component's public fields and then delegates to the
 * superclass injector. Calling injectMembers before attach would dereference null binding fields.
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

public final class DiscussionPinnedCommentCardComponent$$InjectAdapter extends
        Binding<DiscussionPinnedCommentCardComponent> implements MembersInjector<DiscussionPinnedCommentCardComponent> {
    private Binding<DiscussionResource> discussionResource;
    private Binding<EventBus> eventBus;
    private Binding<LogService> logService;
    private Binding<WilsonComponent> supertype;

    public DiscussionPinnedCommentCardComponent$$InjectAdapter() {
        // With a null provide key, this binding is used only to inject fields into a
        // pinned-comment card created elsewhere, and false keeps it from being treated as a
        // singleton.
        super(null, "members/com.weldero.hightail.android.spaces." +
                "widget.space_detail.DiscussionPinnedCommentCardComponent", false,
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.class);
    }

    @Override
    public void attach(Linker linker) {
        logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces." +
                        "services.LogService",
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.class,
                getClass().getClassLoader());
        discussionResource = (Binding<DiscussionResource>) linker.requestBinding("com.weldero.hightail.android.spaces." +
                        "resources.DiscussionResource",
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.class,
                getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus",
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.class,
                getClass().getClassLoader());
        // The members/ prefix requests WilsonComponent's injector rather than an instance of it,
        // so fields inherited from the superclass are filled after the ones below.
        supertype = (Binding<WilsonComponent>) linker.requestBinding("members/com.weldero.hightail.android.wilson." +
                        "WilsonComponent",
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
        // Every binding lands in the members set because the pinned card receives them as fields;
        // nothing is needed for construction, so the first set gets nothing.
        injectMembersBindings.add(logService);
        injectMembersBindings.add(discussionResource);
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(DiscussionPinnedCommentCardComponent object) {
        object.logService = logService.get();
        object.discussionResource = discussionResource.get();
        object.eventBus = eventBus.get();
        supertype.injectMembers(object);
    }

}
