/*
 * Builds and fills SentReceivedFragment for Dagger. attach asks the Linker for bindings of the
 * four injected field types and for the members binding of HtFragment. getDependencies reports all
 * five as members-injection dependencies. injectMembers copies each bound value into the
 * fragment's public fields, then hands the same object to the HtFragment binding. get creates a
 * fresh fragment and injects it the same way, so attach must run before get or injectMembers, or
 * every binding field is still null.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import com.weldero.hightail.android.spaces.resources.CollectionViewStateResource;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SentReceivedFragment$$InjectAdapter extends Binding<SentReceivedFragment> implements MembersInjector<SentReceivedFragment> , Provider<SentReceivedFragment> {

    private Binding<EventBus> eventBusBinding;
    private Binding<LogService> logServiceBinding;
    private Binding<InsightResource> insightResourceBinding;
    private Binding<CollectionViewStateResource> collectionViewStateBinding;
    private Binding<HtFragment> fragmentBinding;

    /**
     * The first key is the provide key and the second is the members key. false means not a
     * singleton, and SentReceivedFragment.class is the requiredBy source that the Linker reports
     * in errors.
     */
    public SentReceivedFragment$$InjectAdapter() {
        super("com.weldero.hightail.android.spaces.widget.all_spaces.SentReceivedFragment", "members/com.weldero.hightail.android.spaces.widget.all_spaces.SentReceivedFragment", false, SentReceivedFragment.class);
    }
    @Override
    public void attach(Linker linker) {
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SentReceivedFragment.class, getClass().getClassLoader());

        logServiceBinding = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", SentReceivedFragment.class, getClass().getClassLoader());
        insightResourceBinding = (Binding<InsightResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.InsightResource", SentReceivedFragment.class, getClass().getClassLoader());
        collectionViewStateBinding = (Binding<CollectionViewStateResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.CollectionViewStateResource", SentReceivedFragment.class, getClass().getClassLoader());
        // Requests the members key rather than the provide key, so only HtFragment's injected
        // fields are resolved. The trailing false and true are Dagger 1's mustHaveInjections and
        // library flags.
        fragmentBinding = (Binding<HtFragment>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtFragment", SentReceivedFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // getBindings stays empty because construction uses the no-argument constructor and needs
        // nothing injected.
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(logServiceBinding);
        injectMembersBindings.add(insightResourceBinding);
        injectMembersBindings.add(collectionViewStateBinding);
        injectMembersBindings.add(fragmentBinding);
    }

    @Override
    public SentReceivedFragment get() {
        SentReceivedFragment result = new SentReceivedFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SentReceivedFragment object) {
        object.eventBus = eventBusBinding.get();
        object.logService = logServiceBinding.get();
        object.insightResource = insightResourceBinding.get();
        object.collectionViewStateResource = collectionViewStateBinding.get();
        // Inherited @Inject fields are filled by HtFragment's own members binding, after this
        // class's four fields.
        fragmentBinding.injectMembers(object);
    }

}
