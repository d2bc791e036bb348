package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class JavaVersion extends Enum {

	/**
	 * Created before the constants, which put themselves here while the class initialises.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * Java version 1.3 is required. Example: You select "V1.4", but the user's client has another Java version installed on it.
	 * In this case, the required Java version will be installed automatically.
	 */
	public static final JavaVersion V13 = new JavaVersion("1.3");

	/**
	 * Java version 1.4 is required. Example: You select "V1.4", but the user's client has another Java version installed on it.
	 * In this case, the required Java version will be installed automatically.
	 */
	public static final JavaVersion V14 = new JavaVersion("1.4");

	/**
	 * Java version 1.5 is required. Example: You select "V1.5", but the user's client has another Java version installed on it.
	 * In this case, the required Java version will be installed automatically.
	 */
	public static final JavaVersion V15 = new JavaVersion("1.5");

	/**
	 * (ONLY supported if the current browser includes support for the corresponding version)
	 */
	public static final JavaVersion BROWSER = new JavaVersion("BROWSER");

	// private constructor
	private JavaVersion(String value) {
		super(value);
		instances.put(value, this);
	}

	public static JavaVersion getEnumByString(String value) {
		// Keys are version strings, so "1.4" matches V14 but "V14" gives null; only "browser"
		// depends on the upper-casing. A null argument throws NullPointerException.
		return (JavaVersion)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.JavaVersion getEnumExt() {
		return com.torberel.htmlb.enums.JavaVersion.getEnumByString(getStringValue());
	}
}
