/*
 * Dagger 1 binding that builds and field-injects AssetLoader instances. attach() asks the Linker
 * for the five bindings AssetLoader needs, keyed by type name, and getDependencies() reports them
 * back. get() creates a new AssetLoader and hands it to injectMembers(), which copies one value
 * from each binding into the matching field. attach() must run before get() or injectMembers(),
 * because until then every binding field is null.
 */
package com.weldero.hightail.android.spaces.services;

import android.content.Context;

import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.util.PackageUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject method.
 */
public final class AssetLoader$$InjectAdapter extends Binding<AssetLoader> implements MembersInjector<AssetLoader>, Provider<AssetLoader> {
    private Binding<Context> mApplicationContext;
    private Binding<PackageUtil> iPackageUtil;
    private Binding<LogService> iLog;
    private Binding<FilePreviewResource> iFilePreviewResource;
    private Binding<UserResource> iUserResource;

    public AssetLoader$$InjectAdapter() {
        // The key strings are the plain provide key and the "members/" key for field injection;
        // false marks the binding as not a singleton, so each get() returns a new instance.
        super("com.weldero.hightail.android.spaces.services.AssetLoader", "members/com.weldero.hightail.android.spaces.services.AssetLoader", false,  AssetLoader.class );

    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each request names AssetLoader as the requester and uses this adapter's class loader to
        // resolve the key.
        mApplicationContext = (Binding<Context>) linker.requestBinding("android.content.Context",  AssetLoader.class, getClass().getClassLoader());
        iPackageUtil = (Binding<PackageUtil>) linker.requestBinding("com.weldero.hightail.android.spaces.util.PackageUtil",  AssetLoader.class, getClass().getClassLoader());
        iLog = (Binding<LogService>) linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService",  AssetLoader.class, getClass().getClassLoader());
        iFilePreviewResource = (Binding<FilePreviewResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.FilePreviewResource",  AssetLoader.class, getClass().getClassLoader());
        iUserResource = (Binding<UserResource>) linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserResource",  AssetLoader.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectedDependencies, Set<Binding<?>> internalDependencies) {
        // All five field bindings are reported as internal dependencies and none as injected ones.
        internalDependencies.add(mApplicationContext);
        internalDependencies.add(iPackageUtil);
        internalDependencies.add(iLog);
        internalDependencies.add(iFilePreviewResource);
        internalDependencies.add(iUserResource);
    }

    @Override
    public AssetLoader get() {
        // The public no-arg constructor runs first, and then this adapter's own field assignments
        // run.
        AssetLoader result = new  AssetLoader();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers( AssetLoader object) {
        // Each get() call asks its binding for a value, so whether these objects are shared
        // depends on how those bindings are scoped.
        object.mApplicationContext = mApplicationContext.get();
        object.iPackageUtil = iPackageUtil.get();
        object.iLog = iLog.get();
        object.iFilePreviewResource = iFilePreviewResource.get();
        object.iUserResource = iUserResource.get();
    }
}
