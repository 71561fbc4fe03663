/*
 * Declares a class whose only state is a private log tag, with an empty public constructor.
 */
package com.weldero.hightail.android.spaces.app;

public class LoggingDM {

	private static final String logTag = "LoggingDM";

	public LoggingDM() {
	}

}
