package com.torberel.htmlb.event;

/**
 * One link in a chain of modifier data; getParent() leads to the next entry that
 * processModifierData appended.
 */
public abstract class EventModifierData {
	
	EventModifierData parent;
	String componentName;

	public String getComponentName() {
		return componentName;
	}
	
	
	/**
	 * Sets the componentName.
	 * @param s The componentName to set
	 */
	void setComponentName(String s) {
		componentName = s;
	}

	public EventModifierData getParent() {
		return parent;
	}

	/**
	 * Sets the parent.
	 * @param p The parent to set
	 */
	void setParent(EventModifierData p) {
		parent = p;
	}
	
	/**
	 * Sets the data of this modifier as a String
	 * @param data
	 */
	public abstract void setDataAsString(String data);
	
	/**
	 * Gets the data of this modifier as a String
	 */
	public abstract String getDataAsString();

}
