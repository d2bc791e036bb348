package com.torberel.htmlb;

import com.torberel.htmlb.enums.ResourceType;

/**
 * Resources are used to store binary files or fragments of HTML pages,
 * identified by a key and a type.
 */

public class Resource {
	String key;

	ResourceType type;

	Object data;

	String optionalAttributes;

	/**
	 * Constructor
	 * @param type The type of the resource
	 * @param key The key to identify the resource
	 * @param data the resource
	 */
	public Resource(com.torberel.htmlb.enum_.ResourceType type, String key, Object data) {
		// A null type throws NullPointerException when getEnumExt is called on it.
		this(type.getEnumExt(), key, data);
	}

	public Resource(ResourceType type, String key, Object data) {
		this.type = type;
		this.key = key;
		this.data = data;
	}

	/**
	 * @return The key to identify the resource
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return The type of this resource
	 */
	public com.torberel.htmlb.enum_.ResourceType getType() {
		// Converts the stored type to the older enum through its string value, or returns null
		// when no type is set.
		if (type == null) {
			return null;
		} else {
			return com.torberel.htmlb.enum_.ResourceType.getEnumByString(getTypeExt().getStringValue());
		}
	}

	// Extensions

	public ResourceType getTypeExt() {
		return type;
	}

	/**
	 * @return The binary data if it's a binary resource
	 */
	public Object getData() {
		// Returns the stored object as is, whatever its type.
		return data;
	}

	/**
	 * @return The optional info or attribute of this resource
	 */
	public String getOptionalAttributes() {
		return optionalAttributes;
	}

	/**
	 * @param optionalAttributes
	 */
	public void setOptionalAttributes(String optionalAttributes) {
		this.optionalAttributes = optionalAttributes;
	}

}
