/*
 * Builds the dialog fragment and fills its injected fields for Dagger's object graph. attach must
 * run first: it requests bindings for the four field types by key, plus a members-only binding for
 * DialogFragment. getDependencies reports all five as members-injection dependencies. get()
 * constructs a new fragment and injects it, while injectMembers injects an instance made
 * elsewhere, such as the one the fragment passes through SpacesApplication.inject. Both paths end
 * in injectFields, which assigns the four public fields and then runs the supertype's member
 * injection.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import androidx.fragment.app.DialogFragment;

import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.BitmapUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackerSentMenuOptionsDialogFragment$$InjectAdapter extends Binding<TrackerSentMenuOptionsDialogFragment>
        implements MembersInjector<TrackerSentMenuOptionsDialogFragment> , Provider<TrackerSentMenuOptionsDialogFragment> {

    private Binding<BitmapUtil> bitmapUtilBinding;
    private Binding<SpaceResource> spaceResourceBinding;
    private Binding<LogService> logServiceBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DialogFragment> dialogFragmentBinding;

    public TrackerSentMenuOptionsDialogFragment$$InjectAdapter(){
        // The first key provides instances and the "members/" key injects existing ones. The false
        // flag marks the binding as not a singleton, so each get() returns a new fragment.
        super("com.weldero.hightail.android.spaces.widget.dialog.TrackerSentMenuOptionsDialogFragment", "members/com.weldero.hightail.android.spaces.widget.dialog.TrackerSentMenuOptionsDialogFragment", false,
                TrackerSentMenuOptionsDialogFragment.class);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        bitmapUtilBinding = (Binding<BitmapUtil>) linker.requestBinding("com.weldero.hightail.android.spaces.util.BitmapUtil", TrackerSentMenuOptionsDialogFragment.class,
                getClass().getClassLoader());
        spaceResourceBinding = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", TrackerSentMenuOptionsDialogFragment.class,
                getClass().getClassLoader());
        logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", TrackerSentMenuOptionsDialogFragment.class,
                getClass().getClassLoader());
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", TrackerSentMenuOptionsDialogFragment.class,
                getClass().getClassLoader());
        // The "members/" key asks only for field injection of DialogFragment itself. The false
        // flag lets that supertype have no injectable fields, and the true flag marks it as a
        // library binding.
        dialogFragmentBinding = (Binding<DialogFragment>) linker.requestBinding("members/androidx.fragment.app.DialogFragment", TrackerSentMenuOptionsDialogFragment.class,
                getClass().getClassLoader(), false, true);
    }

    /**
     * Nothing is constructor-injected, so getBindings is left empty and all five bindings count as
     * members-injection dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bitmapUtilBinding);
        injectMembersBindings.add(spaceResourceBinding);
        injectMembersBindings.add(logServiceBinding);
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(dialogFragmentBinding);
    }

    @Override
    public TrackerSentMenuOptionsDialogFragment get() {
        TrackerSentMenuOptionsDialogFragment dialogFragment = new TrackerSentMenuOptionsDialogFragment();
        injectFields(dialogFragment);
        return dialogFragment;
    }

    @Override
    public void injectMembers(TrackerSentMenuOptionsDialogFragment dialogFragment) {
        injectFields(dialogFragment);
    }

    /**
     * Requires attach to have run first, since the binding fields stay null until then. Own fields
     * are set before the supertype's members are injected.
     */
    public void injectFields(TrackerSentMenuOptionsDialogFragment dialogFragment) {
        dialogFragment.bitmapUtil = bitmapUtilBinding.get();
        dialogFragment.spaceResource = spaceResourceBinding.get();
        dialogFragment.logService = logServiceBinding.get();
        dialogFragment.eventBus = eventBusBinding.get();
        dialogFragmentBinding.injectMembers(dialogFragment);
    }
}
