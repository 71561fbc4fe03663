/*
 * Builds CollectionResource instances for the Dagger 1 graph. attach resolves the Retrofit and
 * LogService bindings by key string. getDependencies lists both as field dependencies. get creates
 * the resource and calls injectMembers, which copies the two binding values into its public
 * fields.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provides auto generated dependency injections for CollectionResource
 * Created from CollectionResource.java
 * Users should not edit this file directly.
 */
public final class CollectionResource$$InjectAdapter extends Binding<CollectionResource> implements MembersInjector<CollectionResource>, Provider<CollectionResource> {
	/**
	 * Null until attach runs; get and injectMembers must not be called before it.
	 */
	private Binding<Retrofit> retrofit;
	private Binding<LogService> logService;

	public CollectionResource$$InjectAdapter() {
		// False marks the binding as not a singleton; the requester is CollectionResource.class.
		super("com.weldero.hightail.android.spaces.resources.CollectionResource", "members/com.weldero.hightail.android.spaces.resources.CollectionResource", false, CollectionResource.class);
	}

	@Override
	public void attach(Linker linker) {
		retrofit = (Binding<Retrofit>)linker.requestBinding("retrofit2.Retrofit", CollectionResource.class, getClass().getClassLoader());
		logService = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", CollectionResource.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectedBindings) {
		// Both are field injections, so getBindings receives nothing.
		injectedBindings.add(retrofit);
		injectedBindings.add(logService);
	}

	@Override
	public CollectionResource get() {
		CollectionResource result = new CollectionResource();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(CollectionResource object) {
		// Fields are assigned in the same order the bindings were requested in attach.
		object.retrofit = retrofit.get();
		object.logService = logService.get();
	}
}
