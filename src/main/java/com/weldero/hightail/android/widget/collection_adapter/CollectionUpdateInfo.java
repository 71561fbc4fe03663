package com.weldero.hightail.android.widget.collection_adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an error flag, its message and the pending add, remove and update lists.
 */
public class CollectionUpdateInfo<T> {

	public boolean hasError;
	public String message;
	public List<T> pendingAdds = new ArrayList<T>();
	public List<T> pendingRemoves = new ArrayList<T>();
	public List<T> pendingUpdates = new ArrayList<T>();

	public CollectionUpdateInfo() {
		reset();
	}

	public void setError(String msg) {
		hasError = true;
		this.message = msg;
	}

	/**
	 * Clears only the flag and the message. The pending lists keep their entries.
	 */
	public void reset() {
		hasError = false;
		message = "";
	}
}
