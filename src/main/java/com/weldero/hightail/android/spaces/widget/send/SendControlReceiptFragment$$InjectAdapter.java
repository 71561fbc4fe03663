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
 * A class implementing dependency injection for {@link SendControlReceiptFragment}.
 */
public final class SendControlReceiptFragment$$InjectAdapter extends Binding<SendControlReceiptFragment>
        implements Provider<SendControlReceiptFragment>, MembersInjector<SendControlReceiptFragment> {
    private Binding<AnalyticsService> analyticsBinding;
    private Binding<LogService> logBinding;
    private Binding<EventBus> eventBusBinding;

    private Binding<SendControlFragment> fragmentBinding;

    public SendControlReceiptFragment$$InjectAdapter() {
        // Has both keys, so the graph can create this fragment as well as inject it.
        super("com.weldero.hightail.android.spaces.widget.send.SendControlReceiptFragment",
                "members/com.weldero.hightail.android.spaces.widget.send.SendControlReceiptFragment", false,
                SendControlReceiptFragment.class);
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
                        SendControlReceiptFragment.class, getClass().getClassLoader());
        logBinding = (Binding<LogService>) linker
                .requestBinding("com.weldero.hightail.android.spaces.services.LogService",
                        SendControlReceiptFragment.class, getClass().getClassLoader());
        eventBusBinding = (Binding<EventBus>) linker
                .requestBinding("org.greenrobot.eventbus.EventBus",
                        SendControlReceiptFragment.class, getClass().getClassLoader());

        // The superclass fields are injected by the base adapter's members binding.
        fragmentBinding = (Binding<SendControlFragment>) linker.requestBinding(
                "members/com.weldero.hightail.android.spaces.widget.send.SendControlFragment",
                SendControlReceiptFragment.class, getClass().getClassLoader(), false, true);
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
     * Create a new {@link SendControlReceiptFragment} and call
     * {@link #injectMembers(SendControlReceiptFragment)} on the newly created instance.
     *
     * @return a fully-injected instance of {@link SendControlReceiptFragment}
     */
    @Override
    public SendControlReceiptFragment get() {
        // Creates the plain class, which has no generated view binding.
        SendControlReceiptFragment o = new SendControlReceiptFragment();
        this.injectMembers(o);
        return o;
    }

    /**
     * Satisfy the dependency injection framework with the binding.
     *
     * @param object the class instance used for injection
     */
    @Override
    public void injectMembers(SendControlReceiptFragment object) {
        // This class's fields are set first, then the superclass members are injected.
        object.analyticsService = analyticsBinding.get();
        object.logService = logBinding.get();
        object.eventBus = eventBusBinding.get();

        // Inject any super-class dependencies.
        fragmentBinding.injectMembers(object);
    }
}
