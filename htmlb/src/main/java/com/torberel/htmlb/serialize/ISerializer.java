package com.torberel.htmlb.serialize;

import com.torberel.htmlb.Component;

/**
 * Turns a component's state into a string and applies such a string back to a component.
 */
public interface ISerializer {

	/**
	 * Serialize the state information of the given comoponent.
	 * 
	 * @param component comoponent to serialize
	 * 
	 * @return The encoded component state.
	 * 
	 */
	public String serialize(Component component);

	/**
	 * Deserialize the encoded component state into the given component.
	 * 
	 * @param component comoponent to deserialize into
	 * @param encodedData
	 * 
	 */
	public void deserialize(Component component, String encodedData);
}
