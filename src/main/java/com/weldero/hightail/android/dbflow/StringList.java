package com.weldero.hightail.android.dbflow;

import java.util.ArrayList;

/**
 * A list of strings stored in one column through StringListConverter.
 */
public class StringList extends ArrayList<String> {
}
