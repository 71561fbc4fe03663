/*
 * Supplies FileDetailFragment instances and fills their injected fields for a Dagger 1 object
 * graph. The linker first calls attach, which looks up one binding per injected field by its
 * string key and keeps each in a field. getDependencies then reports those bindings so the graph
 * can link them. After linking, get builds a new fragment and injectMembers fills one created
 * elsewhere; both end in injectFields. injectFields copies each dependency into the fragment's
 * public fields, then passes the same object to the HtFragment members binding so the superclass's
 * fields are injected too.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import com.weldero.hightail.android.spaces.pusher.PushHelper;
import com.weldero.hightail.android.spaces.resources.AnnotationResource;
import com.weldero.hightail.android.spaces.resources.ApprovalResource;
import com.weldero.hightail.android.spaces.resources.BroadcastResource;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Binding that creates FileDetailFragment and injects its fields.
 */
public final class FileDetailFragment$$InjectAdapter extends Binding<FileDetailFragment> implements MembersInjector<FileDetailFragment>, Provider<FileDetailFragment> {
    private Binding<PushHelper> pushHelper;
    private Binding<EventBus> eventBus;
    private Binding<LogService> logService;
    private Binding<SpacesDatabaseService> databaseService;
    private Binding<FilePreviewResource> filePreviewResource;
    private Binding<UserPreferenceResource> userPreferences;
    private Binding<BroadcastResource> broadcastResource;
    private Binding<SpaceResource> spaceResource;
    private Binding<FileResource> fileResource;
    private Binding<AnnotationResource> annotationResource;
    private Binding<InsightResource> insightResource;
    private Binding<ApprovalResource> approvalResource;
    /**
     * Members-injection binding for the superclass. It injects HtFragment's own fields into the
     * same fragment object rather than creating an HtFragment.
     */
    private Binding<HtFragment> htFragment;

    @Override
    public FileDetailFragment get() {
        // Builds a new fragment and injects it. The adapter is registered as not a singleton, so
        // each call returns a new object.
        return createInstance();
    }

    @Override
    public void injectMembers(FileDetailFragment instance) {
        // Fills the fields of a fragment that already exists, for example one the Android
        // framework created, without constructing a new one.
        injectFields(instance);
    }

    public FileDetailFragment$$InjectAdapter() {
        // Passes the provider key, the members key prefixed with members/, false for not a
        // singleton, and the class that requires the binding.
        super("com.weldero.hightail.android.spaces.widget.file_detail.FileDetailFragment", "members/com.weldero.hightail.android.spaces.widget.file_detail.FileDetailFragment", false, FileDetailFragment.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each request is keyed by the fully qualified type name. FileDetailFragment is passed as
        // the requester, and this class's loader is handed to the linker to resolve the key.
        pushHelper = (Binding<PushHelper>) linker.requestBinding("com.weldero.hightail.android.spaces.pusher.PushHelper", FileDetailFragment.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", FileDetailFragment.class, getClass().getClassLoader());
        logService = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", FileDetailFragment.class, getClass().getClassLoader());
        databaseService = (Binding<SpacesDatabaseService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.SpacesDatabaseService", FileDetailFragment.class, getClass().getClassLoader());
        filePreviewResource = (Binding<FilePreviewResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.FilePreviewResource", FileDetailFragment.class, getClass().getClassLoader());
        userPreferences = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", FileDetailFragment.class, getClass().getClassLoader());
        broadcastResource = (Binding<BroadcastResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.BroadcastResource", FileDetailFragment.class, getClass().getClassLoader());
        spaceResource = (Binding<SpaceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpaceResource", FileDetailFragment.class, getClass().getClassLoader());
        fileResource = (Binding<FileResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.FileResource", FileDetailFragment.class, getClass().getClassLoader());
        annotationResource = (Binding<AnnotationResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.AnnotationResource", FileDetailFragment.class, getClass().getClassLoader());
        insightResource = (Binding<InsightResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.InsightResource", FileDetailFragment.class, getClass().getClassLoader());
        approvalResource = (Binding<ApprovalResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.ApprovalResource", FileDetailFragment.class, getClass().getClassLoader());
        // The members/ key asks for HtFragment's field injector rather than a provider of
        // HtFragment instances. Unlike the requests above, it also passes two extra flags.
        htFragment = (Binding<HtFragment>) linker.requestBinding("members/com.weldero.hightail.android.spaces.widget.HtFragment", FileDetailFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencyBindings) {
        // Every binding goes into dependencyBindings and none into injectableBindings. The
        // fragment is built with a no-argument constructor, so all its dependencies are field
        // injections.
        dependencyBindings.add(pushHelper);
        dependencyBindings.add(eventBus);
        dependencyBindings.add(logService);
        dependencyBindings.add(databaseService);
        dependencyBindings.add(filePreviewResource);
        dependencyBindings.add(userPreferences);
        dependencyBindings.add(broadcastResource);
        dependencyBindings.add(spaceResource);
        dependencyBindings.add(fileResource);
        dependencyBindings.add(annotationResource);
        dependencyBindings.add(insightResource);
        dependencyBindings.add(approvalResource);
        dependencyBindings.add(htFragment);
    }

    public FileDetailFragment createInstance() {
        // Uses the no-argument constructor, so every injected field is null until injectFields
        // below runs.
        FileDetailFragment fileDetailFragment = new FileDetailFragment();
        injectFields(fileDetailFragment);
        return fileDetailFragment;
    }

    public void injectFields(FileDetailFragment fileDetailFragment) {
        // Each get asks the bound provider for a value at injection time. Whether two fragments
        // share an object therefore depends on how that dependency is bound, not on this adapter.
        fileDetailFragment.pushHelper = pushHelper.get();
        fileDetailFragment.eventBus = eventBus.get();
        fileDetailFragment.logService = logService.get();
        fileDetailFragment.databaseService = databaseService.get();
        fileDetailFragment.filePreviewResource = filePreviewResource.get();
        fileDetailFragment.userPreferences = userPreferences.get();
        fileDetailFragment.broadcastResource = broadcastResource.get();
        fileDetailFragment.spaceResource = spaceResource.get();
        fileDetailFragment.fileResource = fileResource.get();
        fileDetailFragment.annotationResource = annotationResource.get();
        fileDetailFragment.insightResource = insightResource.get();
        fileDetailFragment.approvalResource = approvalResource.get();
        // Runs after the subclass fields so the superclass's injected fields are set on the same
        // instance. Without this call, HtFragment's own dependencies would stay null.
        htFragment.injectMembers(fileDetailFragment);
    }
}
