/*
 * Base for serializers, where both methods throw UnsupportedOperationException unless overridden.
 * Each instance owns one encoder that subclasses reuse across calls, resetting it with
 * prepareEncoding or prepareDecoding.
 */
package com.torberel.htmlb.serialize;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.util.DefaultHtmlbEncoder;
import com.torberel.htmlb.util.IHtmlbEncoder;

public abstract class AbstractDefaultSerializer implements ISerializer {
	
	protected IHtmlbEncoder encoder = new DefaultHtmlbEncoder();
	
	public String serialize(Component component) {
		throw new UnsupportedOperationException("Method serialize() not yet implemented.");
	}
	public void deserialize(Component component, String encodedData) {
		throw new UnsupportedOperationException("Method deserialize() not yet implemented.");
	}
}
