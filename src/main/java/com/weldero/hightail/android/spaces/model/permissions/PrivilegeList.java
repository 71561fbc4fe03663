/*
 * A named ArrayList of Privilege values with ArrayList's three constructors passed straight
 * through, giving Gson and the database converter a concrete list type.
 */
package com.weldero.hightail.android.spaces.model.permissions;

import java.util.ArrayList;
import java.util.Collection;

public class PrivilegeList extends ArrayList<Privilege> {

	@SuppressWarnings("unused")
	public PrivilegeList(int capacity) {
		super(capacity);
	}

	@SuppressWarnings("unused")
	public PrivilegeList() {
		super();
	}

	@SuppressWarnings("unused")
	public PrivilegeList(Collection<? extends Privilege> collection) {
		super(collection);
	}

}
