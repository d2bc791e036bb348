package com.torberel.htmlb.rendering;

import com.torberel.htmlb.util.StringUtils;

/**
 * Helpers of the input field renderers.
 */
public class DefaultInputFieldRenderer {

	/**
	 * Encodes only the double quotes of a value written into a quoted value attribute, for input
	 * fields whose value is not to be encoded otherwise. A null value gives "".
	 */
	public static String encodeQuots(String value) {
		// Only the double quote is replaced. Ampersands and angle brackets pass through unchanged.
		return StringUtils.replaceAll(value, "\"", "&quot;");
	}
}
