package com.weldero.hightail.android.spaces.app;

/**
 * Used to sub sections & views of the app which have data that changes.
 *
 * @param <T> represents the model or value that the implementer binds to.
 */
public interface IBindable<T> {
	/**
	 * This is called with the current model each time the bound data changes.
	 */
	void bind(T model);
}
