/*
 * Dagger binding that both creates and injects SendControlExpirationFragment. attach requests the
 * four service bindings plus the members binding of SendControlFragment. getDependencies lists all
 * five, get builds an instance and injects it, and injectMembers fills this class's fields before
 * delegating to the superclass binding for inherited members.
 */
package com.weldero.hightail.android.spaces.widget.send;

import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.PackageUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Injection adapter for {@link SendControlExpirationFragment}
 */
public final class SendControlExpirationFragment$$InjectAdapter
        extends Binding<SendControlExpirationFragment>
        implements Provider<SendControlExpirationFragment>, MembersInjector<SendControlExpirationFragment> {
    private Binding<AnalyticsService> analyticsService;
    private Binding<PackageUtil> packageUtil;
    private Binding<LogService> logService;
    private Binding<EventBus> eventBus;
    private Binding<SendControlFragment> supertype;

    public SendControlExpirationFragment$$InjectAdapter() {
        // Has both a provide key and a members key, so the graph can construct the fragment as
        // well as inject one; false marks it as not a singleton.
        super("com.weldero.hightail.android.spaces.widget.send.SendControlExpirationFragment", "members/com.weldero.hightail.android.spaces.widget.send.SendControlExpirationFragment", false, SendControlExpirationFragment.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        analyticsService = (Binding<AnalyticsService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.AnalyticsService", SendControlExpirationFragment.class, getClass().getClassLoader());
        packageUtil = (Binding<PackageUtil>) linker.requestBinding("com.weldero.hightail.android.spaces.util.PackageUtil", SendControlExpirationFragment.class, getClass().getClassLoader());
        logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SendControlExpirationFragment.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SendControlExpirationFragment.class, getClass().getClassLoader());
        // Uses the superclass's "members/" key, so fields declared in SendControlFragment are
        // filled by their own binding.
        supertype = (Binding<SendControlFragment>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.send.SendControlFragment", SendControlExpirationFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five go to the members-injection set and getBindings stays empty, because get uses
        // the no-argument constructor.
        injectMembersBindings.add(analyticsService);
        injectMembersBindings.add(packageUtil);
        injectMembersBindings.add(logService);
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(supertype);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SendControlExpirationFragment get() {
        // Creates the plain SendControlExpirationFragment with no view wiring, then injects it.
        SendControlExpirationFragment result = new SendControlExpirationFragment();
        injectMembers(result);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(SendControlExpirationFragment object) {
        object.analyticsService = analyticsService.get();
        object.packageUtil = packageUtil.get();
        object.logService = logService.get();
        object.eventBus = eventBus.get();
        // Runs after this class's four fields are set, so inherited members are filled last.
        supertype.injectMembers(object);
    }

}
