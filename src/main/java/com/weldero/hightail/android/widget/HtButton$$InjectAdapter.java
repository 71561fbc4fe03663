/*
 * Dagger members-injection binding that supplies HtButton's LogService field. attach resolves the
 * LogService binding through the linker, getDependencies reports it as an injection dependency,
 * and injectMembers assigns the field, so attach has to run before injectMembers.
 */
package com.weldero.hightail.android.widget;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class HtButton$$InjectAdapter extends Binding<HtButton> implements MembersInjector<HtButton> {
    private Binding<LogService> logService;

    public HtButton$$InjectAdapter() {
        super(null, "members/com.weldero.hightail.android.widget.HtButton", false, com.weldero.hightail.android.widget.HtButton.class);
    }

    @Override
    public void attach(Linker linker) {
        logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", com.weldero.hightail.android.widget.HtButton.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        injectBindings.add(logService);
    }

    @Override
    public void injectMembers(HtButton object) {
        // Takes an instance from the LogService binding each time a view is injected.
        object.logService = logService.get();
    }
}
