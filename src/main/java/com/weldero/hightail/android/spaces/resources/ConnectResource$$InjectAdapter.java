/*
 * Builds ConnectResource instances for the Dagger 1 graph. attach resolves the single Retrofit
 * binding, getDependencies lists it as a field dependency, and get constructs the resource and
 * injects that field.
 */
package com.weldero.hightail.android.spaces.resources;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provides auto generated dependency injections for ConnectResource
 * Created from ConnectResource.java
 * Users should not edit this file directly.
 */
public final class ConnectResource$$InjectAdapter extends Binding<ConnectResource> implements MembersInjector<ConnectResource>, Provider<ConnectResource> {
	/**
	 * Null until attach runs.
	 */
	private Binding<Retrofit> retrofit;

	public ConnectResource$$InjectAdapter() {
		// False marks it as not a singleton, so each get call creates a new resource.
		super("com.weldero.hightail.android.spaces.resources.ConnectResource", "members/com.weldero.hightail.android.spaces.resources.ConnectResource", false, ConnectResource.class);
	}

	@Override
	public void attach(Linker linker) {
		retrofit = (Binding<Retrofit>)linker.requestBinding("retrofit2.Retrofit", ConnectResource.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectedBindings) {
		// Retrofit is injected into a field, so getBindings is left empty.
		injectedBindings.add(retrofit);
	}

	@Override
	public ConnectResource get() {
		ConnectResource result = new ConnectResource();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ConnectResource object) {
		// Overwrites the retrofit field with the graph's current value.
		object.retrofit = retrofit.get();
	}
}
