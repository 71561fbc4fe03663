/*
 * A Dagger members-injection binding for KeyboardDetector. It resolves bindings for LogService and
 * EventBus by key and reports them as dependencies of members injection. When a detector is
 * injected, it copies their instances into the detector's public fields. attach must run before
 * injectMembers, because both binding fields stay null until then.
 */
package com.weldero.hightail.android.widget;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class KeyboardDetector$$InjectAdapter extends Binding<KeyboardDetector>
    implements MembersInjector<KeyboardDetector> {

    private Binding<LogService> logService;
    private Binding<EventBus> eventBus;

    public KeyboardDetector$$InjectAdapter() {
        // The null first argument gives no provision key, so this binding only fills fields of a
        // KeyboardDetector created elsewhere, here by view inflation, and it is not a singleton.
        super(null, "members/com.weldero.hightail.android.widget.KeyboardDetector", NOT_SINGLETON,
            KeyboardDetector.class);
    }

    @Override
    public void attach(Linker linker) {
        logService = ((Binding<LogService>) linker.requestBinding(
            "com.weldero.hightail.android.spaces.services.LogService", KeyboardDetector.class,
                getClass().getClassLoader()));
        eventBus = ((Binding<EventBus>) linker
            .requestBinding("org.greenrobot.eventbus.EventBus", KeyboardDetector.class,
                getClass().getClassLoader()));
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        // Listing both as members-injection dependencies lets the object graph link and check them
        // before injection.
        injectMembersBindings.add(logService);
        injectMembersBindings.add(eventBus);
    }

    @Override
    public void injectMembers(KeyboardDetector object) {
        // Direct assignment requires both fields on KeyboardDetector to stay non-private.
        object.logService = logService.get();
        object.eventBus = eventBus.get();
    }
}
