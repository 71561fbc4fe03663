/*
 * Dagger binding that fills the injected fields of AlwaysShowMediaController. attach must run
 * first: it looks up the EventBus and LogService bindings by key through the Linker.
 * getDependencies reports both bindings as field-injection dependencies. injectMembers then copies
 * each binding's value into the controller's public fields.
 */
package com.weldero.hightail.android.spaces.widget.video_controls;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger injection adapter for AlwaysShowMediaController
 */
public final class AlwaysShowMediaController$$InjectAdapter extends Binding<AlwaysShowMediaController> implements MembersInjector<AlwaysShowMediaController> {

    private Binding<EventBus> eventBusBinding;
    private Binding<LogService> logServiceBinding;

    @Override
    public void injectMembers(AlwaysShowMediaController object) {
        injectFields(object);
    }

    public AlwaysShowMediaController$$InjectAdapter() {
        // Registers only a members key for the controller class, with no provides key and
        // singleton set to false, so this binding injects fields and constructs nothing.
        super(null, "members/com.weldero.hightail.android.spaces.widget.video_controls.AlwaysShowMediaController", false, AlwaysShowMediaController.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", AlwaysShowMediaController.class, getClass().getClassLoader());
        logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", AlwaysShowMediaController.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        // Both bindings go into injectBindings rather than getBindings, because they feed fields
        // and not a constructor.
        injectBindings.add(eventBusBinding);
        injectBindings.add(logServiceBinding);
    }

    public void injectFields(AlwaysShowMediaController object) {
        // Both binding fields are null until attach has run, so a call before attach throws
        // NullPointerException.
        object.eventBus = eventBusBinding.get();
        object.logService = logServiceBinding.get();
    }
}
