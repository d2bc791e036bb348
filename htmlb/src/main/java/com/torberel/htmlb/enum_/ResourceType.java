/*
 * Defines four resource kinds, each stored by its name in a static table; getEnumByString turns
 * text such as "css" back into CSS and getEnumExt maps it to the enums package type.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class ResourceType extends Enum {
	/**
	 * Must precede the constants, since each constructor puts into it.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * add a CSS style sheet file in the header section
	 */
	public static final ResourceType CSS = new ResourceType("CSS");

	public static final ResourceType JAVASCRIPT = new ResourceType("JAVASCRIPT");

	public static final ResourceType RAWTEXT = new ResourceType("RAWTEXT");

	public static final ResourceType DIRECTJSCRIPT = new ResourceType("DIRECTJSCRIPT");

	private ResourceType(String value) {
		super(value);
		instances.put(value, this);
	}

	public static ResourceType getEnumByString(String value) {
		return (ResourceType)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.ResourceType getEnumExt() {
		return com.torberel.htmlb.enums.ResourceType.getEnumByString(getStringValue());
	}
}
