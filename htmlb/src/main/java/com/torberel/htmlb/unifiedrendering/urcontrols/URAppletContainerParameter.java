package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.IAppletContainerParameter;

/**
 * A single name/value pair, added to a container through URAppletContainer.addParameters.
 */
public class URAppletContainerParameter implements IAppletContainerParameter {
	
	/**
	 * Use the AppletContainerParameter control to create a parameter for the AppletContainer control.
	 */
	public static String description = "Use the AppletContainerParameter control to create a parameter for the AppletContainer control.";
	
	/**
	 * Unique name of the AppletContainerParameter control for identification on the server side after sending data to the server
	 */
	public static String Name_description = "Unique name of the AppletContainerParameter control for identification on the server side after sending data to the server";
	/**
	 * Both fields start as null, unlike most string properties in these controls, which default to
	 * a quoted empty literal.
	 */
	private String pName;
	public void setName( String lName ) {
	    pName = lName;
	}
	public String getName() {
	    return pName;
	}
	/**
	 * Sets the value of the AppletContainerParameter control.
	 */
	public static String Value_description = "Sets the value of the AppletContainerParameter control.";
	private String pValue;
	/**
	 * Stored as given. Null is accepted, and no escaping is done here.
	 */
	public void setValue( String lValue ) {
	    pValue = lValue;
	}
	public String getValue() {
	    return pValue;
	}

}
