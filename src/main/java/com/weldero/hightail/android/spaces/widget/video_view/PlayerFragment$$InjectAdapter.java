/*
 * Dagger binding that creates PlayerFragment instances and fills their injected fields. attach
 * must run first: it asks the Linker for the EventBus and LogService bindings and for the members
 * binding of the Fragment superclass, and getDependencies reports those three so the graph can
 * link them. get and createFragment build a new fragment with the no-argument constructor; they
 * and injectMembers all end in injectFragment, which sets eventBus and logService and then runs
 * the superclass members injection.
 */
package com.weldero.hightail.android.spaces.widget.video_view;

import androidx.fragment.app.Fragment;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A binding for members/fields
 */
public final class PlayerFragment$$InjectAdapter extends Binding<PlayerFragment>
    implements MembersInjector<PlayerFragment>, Provider<PlayerFragment>
{
    // Injected field values
    //
    private Binding<EventBus>       eventBusBinding;
    private Binding<LogService>     logServiceBinding;
    private Binding<Fragment>       fragmentBinding;


    public PlayerFragment$$InjectAdapter()
    {
        // The first key is the one used when a PlayerFragment itself is requested, the members/
        // key when only its fields are injected; NOT_SINGLETON makes every get() build a new
        // instance.
        super
        (
            "com.weldero.hightail.android.spaces.widget.video_view.PlayerFragment",
            "members/com.weldero.hightail.android.spaces.widget.video_view.PlayerFragment",
            NOT_SINGLETON,
            PlayerFragment.class
        );
    }


    @Override
    public void attach(Linker linker)
    {
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", PlayerFragment.class, getClass().getClassLoader());
        logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", PlayerFragment.class, getClass().getClassLoader());
        // The trailing false and true ask for a members binding that need not have any injections
        // and is treated as a library binding, so the Fragment superclass links even with nothing
        // to inject.
        fragmentBinding = (Binding<Fragment>) linker.requestBinding("members/androidx.fragment.app.Fragment", PlayerFragment.class, getClass().getClassLoader(), false, true);
    }


    @Override
    public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> dependencies)
    {
        dependencies.add(eventBusBinding);
        dependencies.add(logServiceBinding);
        dependencies.add(fragmentBinding);
    }


    @Override
    public PlayerFragment get()
    {
        return createFragment();
    }


    public PlayerFragment createFragment()
    {
        PlayerFragment result = new PlayerFragment();
        injectFragment(result);
        return result;
    }


    @Override
    public void injectMembers(PlayerFragment object)
    {
        injectFragment(object);
    }


    @SuppressWarnings("null")
    public void injectFragment(PlayerFragment object)
    {
        object.eventBus = eventBusBinding.get();
        object.logService = logServiceBinding.get();
        // Runs after this class's own fields are set, covering @Inject fields declared higher in
        // the Fragment hierarchy.
        fragmentBinding.injectMembers(object);
    }
}
