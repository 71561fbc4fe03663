/*
 * Fills the two injected fields of CollapsableCommentViewer through Dagger's runtime binding
 * graph. attach looks up the EventBus and LogService bindings through the Linker, and
 * getDependencies reports them so the graph links them first. injectMembers then copies each
 * binding's value into the viewer's public fields. attach must run before injectFields, because
 * until then both binding fields are null.
 */
package com.weldero.hightail.android.spaces.widget.comments;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class CollapsableCommentViewer$$InjectAdapter extends Binding<CollapsableCommentViewer> implements MembersInjector<CollapsableCommentViewer> {
    private Binding<EventBus> eventBusBinding;

    private Binding<LogService> logServiceBinding;

    @Override
    public void injectMembers(CollapsableCommentViewer object) {
        injectFields(object);
    }

    public CollapsableCommentViewer$$InjectAdapter() {
        // The null provide key means this binding only injects members into an existing viewer and
        // never constructs one; false marks it as not a singleton.
        super(null, "members/com.weldero.hightail.android.spaces.widget.comments.CollapsableCommentViewer", false, CollapsableCommentViewer.class);
    }

    @Override
    public void attach(Linker linker) {
        // Bindings are looked up by fully qualified type name, and the viewer class is recorded as
        // the type that requires them.
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", CollapsableCommentViewer.class, getClass().getClassLoader());
        logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", CollapsableCommentViewer.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> required, Set<Binding<?>> dependencies) {
        dependencies.add(eventBusBinding);
        dependencies.add(logServiceBinding);
    }

    public void injectFields(CollapsableCommentViewer object) {
        // Whether get returns a shared or a new instance is decided by the requested binding, not
        // here.
        object.eventBus = eventBusBinding.get();
        object.logService = logServiceBinding.get();
    }
}
