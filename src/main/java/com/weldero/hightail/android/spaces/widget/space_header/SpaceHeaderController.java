/*
 * Declares an empty public class with no fields or behavior.
 */
package com.weldero.hightail.android.spaces.widget.space_header;

public class SpaceHeaderController {
}
