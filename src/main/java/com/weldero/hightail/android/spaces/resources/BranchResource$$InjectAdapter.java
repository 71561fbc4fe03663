/*
 * Builds BranchResource instances for the Dagger 1 object graph and fills their injected fields.
 * The linker calls attach first, which looks up the LogService, Context and Gson bindings by their
 * key strings. getDependencies then reports those bindings so the graph can check them. get
 * constructs the resource and hands it to injectMembers, which copies each binding's current value
 * into the matching public field.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides auto generated dependency injections for BranchResource
 * Created from BranchResource.java
 * Users should not edit this file directly.
 */
public final class BranchResource$$InjectAdapter extends Binding<BranchResource> implements MembersInjector<BranchResource>, Provider<BranchResource> {
	/**
	 * These bindings stay null until attach runs, and injectMembers dereferences them, so attach
	 * must be called before any get or injectMembers.
	 */
	private Binding<LogService> logService;
	private Binding<Context> context;
	private Binding<Gson> gson;

	public BranchResource$$InjectAdapter() {
		// The first key is the provide key and the second the members-injection key; false marks
		// the binding as not a singleton.
		super("com.weldero.hightail.android.spaces.resources.BranchResource", "members/com.weldero.hightail.android.spaces.resources.BranchResource", false, BranchResource.class);
	}

	@Override
	public void attach(Linker linker) {
		logService = (Binding<LogService>)linker.requestBinding("com.weldero.hightail.android.spaces.services.LogService", BranchResource.class, getClass().getClassLoader());
		context = (Binding<Context>)linker.requestBinding("android.content.Context", BranchResource.class, getClass().getClassLoader());
		gson = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", BranchResource.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectedBindings) {
		// All three go into injectedBindings because they are field injections; getBindings is
		// left empty since the no-argument constructor takes nothing from the graph.
		injectedBindings.add(logService);
		injectedBindings.add(context);
		injectedBindings.add(gson);
	}

	@Override
	public BranchResource get() {
		BranchResource result = new BranchResource();
		// The constructor runs first and the fields are filled afterwards, so the returned object
		// carries the graph's LogService, Context and Gson.
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(BranchResource object) {
		object.logService = logService.get();
		object.context = context.get();
		object.gson = gson.get();
	}
}
