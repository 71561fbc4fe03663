package com.weldero.hightail.android.spaces.app;

import android.content.Intent;

/**
 * Provides an abstract context to allow generic operations from any scope.
 */
public interface IContext {
	/**
	 * Starts an activity for a result.
	 */
	void startActivityForResult(Intent intent, int requestCode);
}
