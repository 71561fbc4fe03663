/*
 * Dagger field injection for the space card menu dialog fragment. The adapter can also create the
 * fragment itself through its provider method. attach must run first: it resolves one binding per
 * injected field, plus the member binding of the DialogFragment superclass. getDependencies then
 * reports those bindings to the graph. injectMembers copies a value from each binding into the
 * fragment's public fields, and then lets the superclass binding finish.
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

/**
 * A {@link Binding} implementation which injects the annotated fields in {@link SpaceCardMenuOptionsDialogFragment}.
 */
public final class SpaceCardMenuOptionsDialogFragment$$InjectAdapter extends Binding<SpaceCardMenuOptionsDialogFragment> implements MembersInjector<SpaceCardMenuOptionsDialogFragment>, Provider<SpaceCardMenuOptionsDialogFragment> {
    /**
     * Each of these stays null until attach runs, so getDependencies, get and injectMembers all
     * depend on attach having been called first.
     */
    private Binding<BitmapUtil> bitmapUtil;
    private Binding<SpaceResource> spaceResource;
    private Binding<LogService> logService;
    private Binding<EventBus> eventBus;
    /**
     * Member binding for DialogFragment, so fields injected on the superclass are filled as well
     * as the ones declared on the fragment.
     */
    private Binding<DialogFragment> supertype;

    public SpaceCardMenuOptionsDialogFragment$$InjectAdapter() {
        // A non-null provide key plus the members key means the graph can both construct this type
        // and inject an existing instance; it is not a singleton.
        super("com.weldero.hightail.android.spaces.widget.dialog.SpaceCardMenuOptionsDialogFragment", "members/com.weldero.hightail.android.spaces.widget.dialog.SpaceCardMenuOptionsDialogFragment", false, SpaceCardMenuOptionsDialogFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified type name, and the fragment class is given as the type
        // that requires it.
        bitmapUtil = (Binding<BitmapUtil>) linker.requestBinding("com.weldero.hightail.android.spaces.util.BitmapUtil", SpaceCardMenuOptionsDialogFragment.class, getClass().getClassLoader());
        spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", SpaceCardMenuOptionsDialogFragment.class, getClass().getClassLoader());
        logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SpaceCardMenuOptionsDialogFragment.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SpaceCardMenuOptionsDialogFragment.class, getClass().getClassLoader());
        // Looked up by its "members/" key, so only the superclass's field injection is requested,
        // not a way to construct it.
        supertype = (Binding<DialogFragment>) linker.requestBinding("members/androidx.fragment.app.DialogFragment", SpaceCardMenuOptionsDialogFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies for bindings/providers.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five bindings go into the members set, because they are only needed when fields are
        // injected.
        injectMembersBindings.add(bitmapUtil);
        injectMembersBindings.add(spaceResource);
        injectMembersBindings.add(logService);
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SpaceCardMenuOptionsDialogFragment get() {
        // Uses the public no-arg constructor, so a fragment built here has no arguments Bundle
        // until the caller sets one.
        SpaceCardMenuOptionsDialogFragment result = new SpaceCardMenuOptionsDialogFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SpaceCardMenuOptionsDialogFragment object) {
        // Each get() call asks the linked binding for a value when injection happens.
        object.bitmapUtil = bitmapUtil.get();
        object.spaceResource = spaceResource.get();
        object.logService = logService.get();
        object.eventBus = eventBus.get();
        // Subclass fields are assigned first, then the superclass member binding runs on the same
        // object.
        supertype.injectMembers(object);
    }

}
