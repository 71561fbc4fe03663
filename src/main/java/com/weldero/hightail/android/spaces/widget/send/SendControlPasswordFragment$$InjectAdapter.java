package com.weldero.hightail.android.spaces.widget.send;

import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A class implementing dependency injection for {@link SendControlPasswordFragment}.
 */
public final class SendControlPasswordFragment$$InjectAdapter extends Binding<SendControlPasswordFragment>
        implements Provider<SendControlPasswordFragment>, MembersInjector<SendControlPasswordFragment> {
    /**
     * The superclass members binding injects the base fields after these three.
     */
    private Binding<AnalyticsService> analyticsBinding;
    private Binding<LogService> logBinding;
    private Binding<EventBus> eventBusBinding;

    private Binding<SendControlFragment> fragmentBinding;

    public SendControlPasswordFragment$$InjectAdapter() {
        // Has both keys, so the graph can create this fragment as well as inject an existing one.
        super("com.weldero.hightail.android.spaces.widget.send.SendControlPasswordFragment",
                "members/com.weldero.hightail.android.spaces.widget.send.SendControlPasswordFragment", false,
                SendControlPasswordFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        analyticsBinding = (Binding<AnalyticsService>) linker
                .requestBinding("com.weldero.hightail.android.spaces.services.AnalyticsService",
                        SendControlPasswordFragment.class, getClass().getClassLoader());
        logBinding = (Binding<LogService>) linker
                .requestBinding("com.weldero.hightail.android.spaces.services.LogService",
                        SendControlPasswordFragment.class, getClass().getClassLoader());
        eventBusBinding = (Binding<EventBus>) linker
                .requestBinding("org.greenrobot.eventbus.EventBus",
                        SendControlPasswordFragment.class, getClass().getClassLoader());

        // The superclass is requested as a members binding; it in turn injects HtFragment.
        fragmentBinding = (Binding<SendControlFragment>) linker.requestBinding(
                "members/com.weldero.hightail.android.spaces.widget.send.SendControlFragment",
                SendControlPasswordFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Collect up dependency bindings associated with the dependency injection framework.
     *
     * @param b1 not used
     * @param b2 the holder to which all bindings of this adapter are added
     */
    @Override
    public void getDependencies(Set b1, Set b2) {
        b2.add(analyticsBinding);
        b2.add(logBinding);
        b2.add(eventBusBinding);

        b2.add(fragmentBinding);
    }

    /**
     * Create a new {@link SendControlPasswordFragment} and call
     * {@link #injectMembers(SendControlPasswordFragment)} on the newly created instance.
     *
     * @return a fully-injected instance of {@link SendControlPasswordFragment}
     */
    @Override
    public SendControlPasswordFragment get() {
        // Builds the plain class, not the generated subclass, so instances from here never bind
        // their views automatically.
        SendControlPasswordFragment o = new SendControlPasswordFragment();
        this.injectMembers(o);
        return o;
    }

    /**
     * Satisfy the dependency injection framework with the binding.
     *
     * @param object the class instance used for injection
     */
    @Override
    public void injectMembers(SendControlPasswordFragment object) {
        // This class's fields are set first, then the superclass members are injected.
        object.analyticsService = analyticsBinding.get();
        object.logService = logBinding.get();
        object.eventBus = eventBusBinding.get();

        // Inject any super-class dependencies.
        fragmentBinding.injectMembers(object);
    }
}
