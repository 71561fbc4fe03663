/*
 * Builds BroadcastResource instances for the Dagger 1 graph and fills their four injected fields.
 * attach resolves the Retrofit, UserPreferenceResource, LogService and Context bindings by key,
 * and getDependencies reports them as field dependencies. get constructs the resource and then
 * runs injectMembers, which assigns each binding's value to the public field of the same name.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provides auto generated dependency injections for BroadcastResource
 * Created from BroadcastResource.java
 * Users should not edit this file directly.
 */
public final class BroadcastResource$$InjectAdapter extends Binding<BroadcastResource> implements MembersInjector<BroadcastResource>, Provider<BroadcastResource> {
	/**
	 * All four bindings are null until the linker calls attach; get and injectMembers rely on that
	 * call having happened.
	 */
	private Binding<Retrofit> retrofit;
	private Binding<UserPreferenceResource> userPreferenceResource;
	private Binding<LogService> logService;
	private Binding<Context> context;

	public BroadcastResource$$InjectAdapter() {
		// The provide key and the members key both name BroadcastResource; the false argument
		// marks the binding as not a singleton, so each get call returns a new resource.
		super("com.weldero.hightail.android.spaces.resources.BroadcastResource", "members/com.weldero.hightail.android.spaces.resources.BroadcastResource", false, BroadcastResource.class);
	}

	@Override
	public void attach(Linker linker) {
		// Each lookup passes BroadcastResource.class as the requester and this adapter's class
		// loader to resolve the key string.
		retrofit = (Binding<Retrofit>)linker.requestBinding("retrofit2.Retrofit", BroadcastResource.class, getClass().getClassLoader());
		userPreferenceResource = (Binding<UserPreferenceResource>)linker.requestBinding("com.weldero.hightail.android.spaces.resources.UserPreferenceResource", BroadcastResource.class, getClass().getClassLoader());
		logService = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", BroadcastResource.class, getClass().getClassLoader());
		context = (Binding<Context>)linker.requestBinding("android.content.Context", BroadcastResource.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectedBindings) {
		// Only injectedBindings is filled, because every dependency reaches the resource through a
		// field and none through the constructor.
		injectedBindings.add(retrofit);
		injectedBindings.add(userPreferenceResource);
		injectedBindings.add(logService);
		injectedBindings.add(context);
	}

	@Override
	public BroadcastResource get() {
		BroadcastResource result = new BroadcastResource();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(BroadcastResource object) {
		// Values are read from the bindings on each call, so every injected object receives
		// whatever the graph currently provides.
		object.retrofit = retrofit.get();
		object.userPreferenceResource = userPreferenceResource.get();
		object.logService = logService.get();
		object.context = context.get();
	}
}
