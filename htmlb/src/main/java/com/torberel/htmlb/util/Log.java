package com.torberel.htmlb.util;

import com.sap.tc.logging.Location;

/**
 * Provides the shared logging location of the HTMLB utilities.
 */
public class Log
{

	private static final Location loc = Location.getLocation(Log.class.getName());

	/**
	 * The flag is ignored; every caller gets the same location.
	 */
	public static Location getLogLocation(boolean debug)
	{
		return loc;
	}
}
