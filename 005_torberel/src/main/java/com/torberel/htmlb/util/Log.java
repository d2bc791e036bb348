package com.torberel.htmlb.util;

import com.sap.tc.logging.Location;

public class Log {

	/**
	 * A single location shared by every caller in the library.
	 */
	private static final Location loc = Location.getLocation(com.torberel.htmlb.util.Log.class.getName());

	/**
     * Returns the log location of the library; the flag is ignored.
     */
	public static Location getLogLocation(boolean async) {
	    return loc;
	}
}
