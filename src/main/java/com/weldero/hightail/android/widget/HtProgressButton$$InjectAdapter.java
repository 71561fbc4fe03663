/*
 * Dagger members-injection binding for HtProgressButton. attach asks the linker for the LogService
 * binding by its key, getDependencies lists it among the injection dependencies, and injectMembers
 * copies an instance into the view's logService field. attach therefore has to run before
 * injectMembers.
 */
package com.weldero.hightail.android.widget;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class HtProgressButton$$InjectAdapter extends Binding<HtProgressButton> implements MembersInjector<HtProgressButton> {
    private Binding<LogService> logService;

    public HtProgressButton$$InjectAdapter() {
        super(null, "members/com.weldero.hightail.android.widget.HtProgressButton", false, com.weldero.hightail.android.widget.HtProgressButton.class);
    }

    @Override
    public void attach(Linker linker) {
        logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", com.weldero.hightail.android.widget.HtProgressButton.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        // Only injectBindings is filled; getBindings is left unchanged.
        injectBindings.add(logService);
    }

    @Override
    public void injectMembers(HtProgressButton object) {
        object.logService = logService.get();
    }
}
