package com.weldero.hightail.android.spaces.widget.send;

import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class implementing dependency injection for {@link SendControlFragment}.
 */
public final class SendControlFragment$$InjectAdapter extends Binding<SendControlFragment>
        implements MembersInjector<SendControlFragment> {
    private Binding<SubscriptionResource> subscriptionBinding;
    private Binding<LogService> logBinding;

    private Binding<HtFragment> htFragmentBinding;

    public SendControlFragment$$InjectAdapter() {
        // No provide key: the class is abstract, so this adapter can only inject members and never
        // creates instances.
        super(null, "members/com.weldero.hightail.android.spaces.widget.send.SendControlFragment", false,
                SendControlFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        subscriptionBinding = (Binding<SubscriptionResource>) linker
                .requestBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource",
                        SendControlFragment.class, getClass().getClassLoader());
        logBinding = (Binding<LogService>) linker
                .requestBinding("com.weldero.hightail.android.spaces.services.LogService", SendControlFragment.class,
                        getClass().getClassLoader());

        // Requested as a members binding so HtFragment's own fields get injected after this
        // class's fields.
        htFragmentBinding = (Binding<HtFragment>) linker
                .requestBinding("members/com.weldero.hightail.android.spaces.widget.HtFragment",
                        SendControlFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Collect up dependency bindings associated with the dependency injection framework.
     *
     * @param b1 not used
     * @param b2 the holder to which all bindings of this adapter are added
     */
    @Override
    public void getDependencies(Set b1, Set b2) {
        b2.add(subscriptionBinding);
        b2.add(logBinding);

        b2.add(htFragmentBinding);
    }

    /**
     * Satisfy the dependency injection framework with the binding.
     *
     * @param object the class instance used for injection
     */
    @Override
    public void injectMembers(SendControlFragment object) {
        // This class's fields are set first, then the superclass members are injected.
        object.subscriptionResource = subscriptionBinding.get();
        object.logService = logBinding.get();

        // Inject any super-class dependencies.
        htFragmentBinding.injectMembers(object);
    }

}
