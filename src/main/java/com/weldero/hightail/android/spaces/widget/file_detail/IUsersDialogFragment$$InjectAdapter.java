/*
 * Dagger 1 binding that builds IUsersDialogFragment and fills its five injected fields. The linker
 * first calls attach, which looks up a binding for each field type by its key plus one members
 * binding for WilsonComponentDialogFragment. get and injectMembers work only after that, because
 * these binding fields are null until attach runs. get makes the fragment with its no-argument
 * constructor and then injects it. injectMembers assigns the fields and then hands the object to
 * the superclass binding, so inherited fields are filled as well.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import com.weldero.hightail.android.spaces.resources.ApprovalResource;
import com.weldero.hightail.android.spaces.resources.ReactionResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.wilson.WilsonComponentDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IUsersDialogFragment$$InjectAdapter extends Binding<IUsersDialogFragment>
        implements MembersInjector<IUsersDialogFragment>, Provider<IUsersDialogFragment> {
    private Binding<SpaceResource> spaceResource;
    private Binding<ReactionResource> reactionResource;
    private Binding<ApprovalResource> approvalResource;
    private Binding<LogService> logService;
    private Binding<EventBus> eventBus;
    private Binding<WilsonComponentDialogFragment> supertype;

    public IUsersDialogFragment$$InjectAdapter() {
        // Arguments are the provide key, the members key, a non-singleton flag and the class being
        // bound.
        super("com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment", "members/com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment", false, IUsersDialogFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        this.spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", IUsersDialogFragment.class, getClass().getClassLoader());
        this.reactionResource = (Binding<ReactionResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.ReactionResource", IUsersDialogFragment.class, getClass().getClassLoader());
        this.approvalResource = (Binding<ApprovalResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.ApprovalResource", IUsersDialogFragment.class, getClass().getClassLoader());
        this.logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", IUsersDialogFragment.class, getClass().getClassLoader());
        this.eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", IUsersDialogFragment.class, getClass().getClassLoader());
        // The members/ key asks for the superclass's field injector rather than a provider; the
        // two flags mark it as not required to have injections and as a library binding.
        this.supertype = (Binding<WilsonComponentDialogFragment>) linker.requestBinding("members/com.weldero.hightail.android.wilson.WilsonComponentDialogFragment", IUsersDialogFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(spaceResource);
        injectMembersBindings.add(reactionResource);
        injectMembersBindings.add(approvalResource);
        injectMembersBindings.add(logService);
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public IUsersDialogFragment get() {
        IUsersDialogFragment result = new IUsersDialogFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(IUsersDialogFragment object) {
        // Each value comes from its binding's get(), so whether an instance is shared is decided
        // by that binding, not here.
        object.spaceResource = spaceResource.get();
        object.reactionResource = reactionResource.get();
        object.approvalResource = approvalResource.get();
        object.logService = logService.get();
        object.eventBus = eventBus.get();
        // Superclass fields are injected last, after this class's own fields.
        supertype.injectMembers(object);
    }

}
