package com.weldero.hightail.android.spaces.app;

/**
 * This API enables objects to take control of the back press and enables them to manage it the way they think
 * is best suited.
 */
public interface IOnBackable {
	/**
	 * Called when back is pressed.
	 *
	 * @return true if the back has been handled
	 * else false;
	 */
	boolean handleBack();
}
