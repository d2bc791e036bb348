package com.torberel.htmlb.taglib;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * AbstractComponentTag provides helper methods for the implementation of component tags. 
 */
public abstract class  AbstractComponentTag extends TagSupport {
	/**
	 * Converts the specified simple control property to a boolean value.
	 * @param theTagName name of the control
	 * @param propertyName name of the property
	 * @param propertyValue value of the property
	 * @exception HtmlbRuntimeException if the value is invalid
	 * @return the value of the property as boolean
	 */
	protected boolean convertToBoolean(String theTagName, String propertyName, String propertyValue) {
		// Delegates to TagUtil so component tags and container tags parse boolean attributes with
		// the same rules and error reporting.
		return  TagUtil.convertToBoolean(theTagName, propertyName, propertyValue);
	}
	/**
	 * Converts the specified simple control property to an integer value.
	 * @param theTagName name of the control
	 * @param propertyName name of the property
	 * @param propertyValue value of the property
	 * @exception HtmlbRuntimeException if the value is invalid
	 * @return the value of the property as integer
	 */
	protected int convertToInteger(String theTagName, String propertyName, String propertyValue) {
		// Shares TagUtil's integer parsing with the container tags, so an invalid value raises the
		// same HtmlbRuntimeException in both hierarchies.
		return  TagUtil.convertToInteger(theTagName, propertyName, propertyValue);
	}
	/**
	 * Converts the specified simple control property to a double value.
	 * @param theTagName name of the control
	 * @param propertyName name of the property
	 * @param propertyValue value of the property
	 * @exception HtmlbRuntimeException is the value is invalid
	 * @return the value of the property as double
	 */
	protected double convertToDouble(String theTagName, String propertyName, String propertyValue) {
		// Shares TagUtil's double parsing with the container tags, so an invalid value raises the
		// same HtmlbRuntimeException in both hierarchies.
		return  TagUtil.convertToDouble(theTagName, propertyName, propertyValue);
	}
	/**
	 * Converts the specified simple control property to an enum.
	 * @param theTagName name of the control
	 * @param propertyName name of the property
	 * @param propertyValue value of the property
	 * @param enumClassName fully qualified name of the enum class
	 * @param theInstance the instance of the control (only needed for accessing pagecontext in exceptions)
	 * @exception HtmlbRuntimeException is the value is invalid
	 * @return Enum as Object
	 */
	protected Object convertToEnum(String theTagName, String propertyName, String propertyValue, String enumClassName, Object theInstance) {
		// The instance is passed only so that TagUtil can reach the page context when it builds
		// the exception for an invalid value.
		return  TagUtil.convertToEnum(theTagName, propertyName, propertyValue, enumClassName, theInstance);
	}
	/**
	 * Resolves a model descriptor through the page context of this tag, so it must be called only
	 * while the tag has a page context set.
	 */
	protected Object getModel(String theTagName, String modelName) {
		return  TagUtil.getModel(pageContext, theTagName, modelName);
	}
	/**
	 * Returns true if myString is a valid java.id.
	 * @param myString a java.id name
	 * @return true if the id is valid
	 */
	private boolean isValidJavaIdentifier(String myString) {
		// Kept private, so subclasses cannot call it. It forwards to the shared TagUtil check.
		return  TagUtil.isValidJavaIdentifier(myString);
	}
}
