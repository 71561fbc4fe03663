/*
 * Dagger members injector for DiscussionCardComponent. attach asks the Linker for the EventBus,
 * LogService and UserResource bindings plus WilsonComponent's members binding, and getDependencies
 * reports all four so the graph can link them. injectMembers then copies each resolved instance
 * into the component's public fields and finally injects the superclass's own members. attach must
 * run before injectMembers, because the binding fields stay null until then.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.wilson.WilsonComponent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class DiscussionCardComponent$$InjectAdapter extends
        Binding<DiscussionCardComponent> implements MembersInjector<DiscussionCardComponent> {
    private Binding<EventBus> eventBus;
    private Binding<LogService> logService;
    private Binding<UserResource> userResource;
    private Binding<WilsonComponent> supertype;

    public DiscussionCardComponent$$InjectAdapter() {
        // A null provide key means this binding only fills in an existing DiscussionCardComponent
        // and never constructs one. The members key is the class name with the members/ prefix,
        // and false marks it as not a singleton.
        super(null, "members/com.weldero.hightail.android.spaces." +
                "widget.space_detail.DiscussionCardComponent", false,
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus",
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.class,
                getClass().getClassLoader());
        logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService",
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.class,
                getClass().getClassLoader());
        userResource = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource",
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.class,
                getClass().getClassLoader());
        // The members/ key asks for WilsonComponent's field injector rather than an instance, so
        // @Inject fields declared on the superclass are filled too; the extra false and true
        // arguments are the Linker's mustHaveInjections and library flags.
        supertype = (Binding<WilsonComponent>) linker.requestBinding("members/com.weldero.hightail.android.wilson.WilsonComponent",
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into the members set because each one is a field injection;
        // nothing goes into the first set, since the component is never built through this
        // binding.
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(logService);
        injectMembersBindings.add(userResource);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(DiscussionCardComponent object) {
        object.eventBus = eventBus.get();
        object.logService = logService.get();
        object.userResource = userResource.get();
        supertype.injectMembers(object);
    }

}
