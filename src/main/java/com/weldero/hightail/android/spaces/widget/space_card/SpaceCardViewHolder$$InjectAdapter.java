/*
 * Dagger member-injection binding for SpaceCardViewHolder. attach asks the Linker for one binding
 * per injected field type, plus the members binding of BindableRecyclerViewHolder. getDependencies
 * reports those seven bindings. injectMembers copies an instance from each into the holder's
 * public fields, then lets the parent binding inject its own members. attach must run before
 * injectMembers, because every binding field stays null until then.
 */
package com.weldero.hightail.android.spaces.widget.space_card;

import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link Binding} to inject members of the given class and its parent.
 */
public final class SpaceCardViewHolder$$InjectAdapter extends Binding<SpaceCardViewHolder>
        implements MembersInjector<SpaceCardViewHolder> {
    private Binding<SpacesDatabaseService> databaseBinding;
    private Binding<SubscriptionResource> subscriptionBinding;
    private Binding<InsightResource> insightBinding;
    private Binding<DisplayTextResource> displayTextBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<LogService> logBinding;
    private Binding<BindableRecyclerViewHolder> parentBinding;

    /**
     * Creates the binding for {@link SpaceCardViewHolder}.
     */
    public SpaceCardViewHolder$$InjectAdapter() {
        // The provide key is null because this binding only injects members. The members key is
        // "members/" followed by the class name, and false marks the binding as not a singleton.
        super(null, "members/com.weldero.hightail.android.spaces.widget.space_card.SpaceCardViewHolder", false, SpaceCardViewHolder.class);
    }

    /**
     * Links the binding with its dependencies.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is a fully qualified type name and must match a binding the modules provide.
        // SpaceCardViewHolder.class is passed as the requiring type.
        databaseBinding = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", SpaceCardViewHolder.class, getClass().getClassLoader());
        subscriptionBinding = (Binding<SubscriptionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SubscriptionResource", SpaceCardViewHolder.class, getClass().getClassLoader());
        insightBinding = (Binding<InsightResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.InsightResource", SpaceCardViewHolder.class, getClass().getClassLoader());
        displayTextBinding = (Binding<DisplayTextResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.DisplayTextResource", SpaceCardViewHolder.class, getClass().getClassLoader());
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SpaceCardViewHolder.class, getClass().getClassLoader());
        logBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpaceCardViewHolder.class, getClass().getClassLoader());

        // Requested with mustHaveInjections false and library true, so the link still succeeds for
        // a parent that has no injected fields.
        parentBinding = (Binding<BindableRecyclerViewHolder>)linker.requestBinding(
                "members/com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder",
                SpaceCardViewHolder.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the dependencies of this binding to {@code injectMembersBindings}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency is a members-injection dependency; getBindings stays empty because no
        // constructor arguments are injected.
        injectMembersBindings.add(databaseBinding);
        injectMembersBindings.add(subscriptionBinding);
        injectMembersBindings.add(insightBinding);
        injectMembersBindings.add(displayTextBinding);
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(logBinding);

        injectMembersBindings.add(parentBinding);
    }

    /**
     * Injects any members of {@code object} and its parent that have
     * already been linked.
     */
    @Override
    public void injectMembers(SpaceCardViewHolder object) {
        // Each get() returns what the linked binding provides. The field names here must match the
        // @Inject fields declared on SpaceCardViewHolder.
        object.databaseService = databaseBinding.get();
        object.subscriptionResource = subscriptionBinding.get();
        object.insightResource = insightBinding.get();
        object.displayTextResource = displayTextBinding.get();
        object.eventBus = eventBusBinding.get();
        object.logService = logBinding.get();

        // Runs after this class's own fields are set, so the parent's members are injected last.
        parentBinding.injectMembers(object);
    }
}
