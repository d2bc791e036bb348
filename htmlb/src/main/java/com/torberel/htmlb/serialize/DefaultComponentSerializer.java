package com.torberel.htmlb.serialize;

import com.torberel.htmlb.Component;

/**
 * Implementation of a ISerializer for the Component class.
 * It currently does not serialize the given component.
 */
public class DefaultComponentSerializer extends AbstractDefaultSerializer {
	/**
	 * Serialize the given comoponent.
	 * The default serialization does currently only return an empty string.
	 * 
	 * @param component comoponent to serialize
	 * 
	 * @return The encoded component state.
	 * 
	 */
	public String serialize(Component component) {
		// Returns no state, so deserialize has nothing to restore.
		return "";
	}

	/**
	 * Deserialize the encoded component state into the given component.
	 * The default implementation does currently nothing.
	 * 
	 * @param component comoponent to deserialize into
	 * @param encodedData
	 * 
	 */
	public void deserialize(Component component, String encodedData) {
	}
}
