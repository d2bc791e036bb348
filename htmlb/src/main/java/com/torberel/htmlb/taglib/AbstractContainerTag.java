package com.torberel.htmlb.taglib;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * AbstractContainerTag provides helper methods for the implementation of container tags.
 */
public abstract class AbstractContainerTag extends BodyTagSupport {

	/**
	 * Converts the specified simple control property to a boolean value.
	 * @param theTagName name of the control
	 * @param propertyName name of the property
	 * @param propertyValue value of the property
	 * @exception HtmlbRuntimeException if the value is invalid
	 * @return the value of the property as boolean
	 */
	protected boolean convertToBoolean(String theTagName, String propertyName, String propertyValue) {
		// Same delegation as in AbstractComponentTag, so that body-content tags convert boolean
		// attributes exactly like simple tags.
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
		// Same delegation as in AbstractComponentTag, so that body-content tags convert integer
		// attributes exactly like simple tags.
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
		// Same delegation as in AbstractComponentTag, so that body-content tags convert double
		// attributes exactly like simple tags.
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
		// The instance is used only to reach the page context when TagUtil reports an invalid enum
		// value.
		return  TagUtil.convertToEnum(theTagName, propertyName, propertyValue, enumClassName, theInstance);
	}
	/**
	 * Uses the pageContext field inherited from BodyTagSupport, so this is valid only after the
	 * container has set it.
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
		// Private and forwarded to TagUtil, so the rule for valid identifiers stays in one place.
		return  TagUtil.isValidJavaIdentifier(myString);
	}
}
