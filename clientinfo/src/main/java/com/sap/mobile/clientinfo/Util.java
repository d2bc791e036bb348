package com.sap.mobile.clientinfo;

import java.io.PrintStream;

/** 
 * Utility class for printing trace messages. 
 */ 
public class Util { 
	private static int traceLevel = 0;
	private static PrintStream traceOut = System.out;

	/** 
	 * Sets the trace level. 
	 * @param trcLvl The new trace level, between 0 (none) and 4 (debug level 2). 
	 */ 
	public static void setTraceLevel(int trcLvl) {
		// Out-of-range levels are clamped, so -3 becomes 0 and 9 becomes 4.
		if (trcLvl < 0) {
			trcLvl = 0;
		} else if (trcLvl > 4) {
			trcLvl = 4;
		}
		traceLevel = trcLvl;
	}

	/** 
	 * Returns the trace level. 
	 * @return traceLevel The current trace level. 
	 */ 
	public static int getTraceLevel() {
		return traceLevel;
	}

	/** 
	 * Sets a custom PrintStream to which the trace messages are directed.
	 * Defaults to System.out.
	 * @param trcOut The new PrintStream. 
	 */ 
	public static void setTraceOut(PrintStream trcOut) {
		traceOut = trcOut;
	}

	/** 
	 * Prints out a trace message. 
	 * @param trcLvl The level of the message. 
	 * @param msg The message to be printed. 
	 */ 
	public static void trace(int trcLvl, String msg) {
		// A message prints only when its level is at or below the current level, so level 0 still
		// prints messages traced at 0.
		if ( trcLvl > traceLevel ) {
			return;
		}
		// The time of day comes from epoch milliseconds and is therefore UTC, not local time.
		long now = System.currentTimeMillis();
		long sec = (now/1000)%60;
		long min = (now/60000)%60;
		long hrs = (now/3600000)%24;
		now = now%1000;
		// Fields are zero padded, for example 7 ms after 09:05:03 prints as [09:05:03.007].
		String timestamp = "["+(hrs < 10 ? "0" : "")+hrs+":"+(min < 10 ? "0" : "")+min+":"+(sec < 10 ? "0" : "")+sec+"."+(now < 100 ? (now < 10 ? "00" : "0") : "")+now+"] ";
		traceOut.println(timestamp+msg);
	}

}
