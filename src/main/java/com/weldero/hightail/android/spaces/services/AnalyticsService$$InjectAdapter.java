package com.weldero.hightail.android.spaces.services;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldero.hightail.android.spaces.resources.HeapAnalyticsResource;
import com.weldero.hightail.android.spaces.resources.SpacesApiResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.util.PackageUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A members-only binding that injects the member fields of {@link AnalyticsService}.
 * 
 */
public final class AnalyticsService$$InjectAdapter extends Binding<AnalyticsService> implements MembersInjector<AnalyticsService> {
    private Binding<UserPreferenceResource> iUserPreferenceResource;
    private Binding<LogService> iLog;
    private Binding<HeapAnalyticsResource> iHeapResource;
    private Binding<SpacesApiResource> iSpacesApiResource;
    private Binding<PackageUtil> iPackageUtil;
    private Binding<FirebaseAnalytics> iFirebaseAnalytics;

    public AnalyticsService$$InjectAdapter() {
        // The key is prefixed with "members/" because this adapter only fills fields and never
        // constructs the object. Passing null as the provide key and false as the singleton flag
        // means it offers no instance binding.
        super(null, "members/com.weldero.hightail.android.spaces.services.AnalyticsService", false, AnalyticsService.class);
    }

    /**
     * Attach to a linker using the specific keys of the {@link AnalyticsService} injectable fields.
     * 
     * @param linker the linker attaching this Binding
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Keys are fully qualified class names. A rename of any dependency type must be matched
        // here, or linking fails.
        iUserPreferenceResource = (Binding<UserPreferenceResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", AnalyticsService.class,
            getClass().getClassLoader());
        iLog = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", AnalyticsService.class, getClass().getClassLoader());
        iHeapResource = (Binding<HeapAnalyticsResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.HeapAnalyticsResource", AnalyticsService.class,
            getClass().getClassLoader());
        iSpacesApiResource = (Binding<SpacesApiResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.SpacesApiResource", AnalyticsService.class,
            getClass().getClassLoader());
        iPackageUtil = (Binding<PackageUtil>) linker.requestBinding("com.weldero.hightail.android.spaces.util.PackageUtil", AnalyticsService.class, getClass()
            .getClassLoader());
        iFirebaseAnalytics = (Binding<FirebaseAnalytics>) linker.requestBinding("com.google.firebase.analytics.FirebaseAnalytics", AnalyticsService.class, getClass()
            .getClassLoader());
    }

    /**
     * Add this binding's direct dependencies to the given set.
     * 
     * @param getBindings the set of dependencies
     * @param injectMembersBindings the set of dependencies on members
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six are members dependencies, not get dependencies, because they are resolved only
        // when fields are injected.
        injectMembersBindings.add(iUserPreferenceResource);
        injectMembersBindings.add(iLog);
        injectMembersBindings.add(iHeapResource);
        injectMembersBindings.add(iSpacesApiResource);
        injectMembersBindings.add(iPackageUtil);
        injectMembersBindings.add(iFirebaseAnalytics);
    }

    /**
     * Injects values into the {@link AnalyticsService#iUserPreferenceResource}, {@link AnalyticsService#iLog}, {@link AnalyticsService#iHeapResource},
     * {@link AnalyticsService#iSpacesApiResource}, {@link AnalyticsService#iPackageUtil} and {@link AnalyticsService#iFirebaseAnalytics} fields.
     * 
     * @param object An object whose injectable fields should be injected.
     */
    @Override
    public void injectMembers(AnalyticsService object) {
        // attach must have run first. Otherwise these bindings are null and injection throws.
        object.iUserPreferenceResource = iUserPreferenceResource.get();
        object.iLog = iLog.get();
        object.iHeapResource = iHeapResource.get();
        object.iSpacesApiResource = iSpacesApiResource.get();
        object.iPackageUtil = iPackageUtil.get();
        object.iFirebaseAnalytics = iFirebaseAnalytics.get();
    }

}
