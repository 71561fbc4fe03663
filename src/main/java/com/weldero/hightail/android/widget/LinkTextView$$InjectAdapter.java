/*
 * A Dagger members-injection binding that fills LinkTextView's logService field. attach resolves
 * the LogService binding by key, getDependencies reports it, and injectMembers copies its instance
 * into the view.
 */
package com.weldero.hightail.android.widget;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LinkTextView$$InjectAdapter extends Binding<LinkTextView>
    implements MembersInjector<LinkTextView> {

    private Binding<LogService> logService;

    public LinkTextView$$InjectAdapter() {
        // No provision key: this binding only injects into LinkTextView instances created by
        // inflation, not as a singleton.
        super(null, "members/com.weldero.hightail.android.widget.LinkTextView", NOT_SINGLETON,
            LinkTextView.class);
    }

    @Override
    public void attach(Linker linker) {
        logService = ((Binding<LogService>) linker.requestBinding(
            "com.weldero.hightail.android.spaces.services.LogService", LinkTextView.class,
                getClass().getClassLoader()));
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(logService);
    }

    @Override
    public void injectMembers(LinkTextView object) {
        // Needs a non-private field; logService stays null until this runs, and
        // LinkTextView.initialize logs through it.
        object.logService = logService.get();
    }
}
