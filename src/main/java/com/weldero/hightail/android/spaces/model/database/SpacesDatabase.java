/*
 * Constants naming the Spaces database and giving its version number.
 */
package com.weldero.hightail.android.spaces.model.database;

public class SpacesDatabase {

	public static final String NAME = "Spaces";

    public static final int VERSION = 32;

}
