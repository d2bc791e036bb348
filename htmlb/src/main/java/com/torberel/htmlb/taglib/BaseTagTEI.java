package com.torberel.htmlb.taglib;

import com.torberel.htmlb.util.HtmlbRuntimeException;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * BaseTagTEI provides the scripting variable information for htmlb tags.
 * It provides information about exactly one scripting variable - the component itself:
 * <UL>
 *  <LI>The scripting variable is available within the body of the tag.
 *  <LI>The scripting variable can be configured using the <i>id</i> attribute.
 *      If this attribute is not specified, the scripting variable is not available.
 * </UL>
 */
public final class BaseTagTEI extends TagExtraInfo {

	// documentation see TagExtraInfo
	public VariableInfo[] getVariableInfo(TagData data) {
	
		 		// The only scripting variable this class declares is one named by a literal id.
		 		// Any other id value falls back to the default info.
		 		Object idValue = data.getAttribute("id");
				// if id attribute was not configured or request time value - return default info
				if (idValue == null || idValue == TagData.REQUEST_TIME_VALUE || !(idValue instanceof String))
					return super.getVariableInfo(data);

				// now id is guaranteed to be a java.lang.String and not a request time value
				String varName = (String)idValue;
				// if id is not a valid Java identifier then return default VariableInfo
				if (!isValidJavaIdentifier(varName))
					return super.getVariableInfo(data);

				// translate the current tag into the corresponding htmlb control class name
				String controlClassName = null;
				// The control class is derived from the tag handler class name. Any failure here
				// is wrapped, with the tag name added to the message.
				try { controlClassName = getControlClassNameForTagHandler(getTagInfo().getTagClassName());}
				catch (Exception exception) {throw new HtmlbRuntimeException(exception, "Internal error: Creation of scripting variable for tag '" + getTagInfo().getTagName() + "' : corresponding control class not found");}

				// Handling of RendererContext: it has no control class, so its variable is typed as IPageContext
				if ((controlClassName == null || controlClassName.length() == 0) && getTagInfo().getTagClassName().equals("com.torberel.htmlb.taglib.RendererContextTag"))
					controlClassName = "com.torberel.htmlb.rendering.IPageContext";

				// now, create the variable info
				if (controlClassName != null && controlClassName.length() > 0) {
					// NESTED means the variable is visible only inside the tag body, and true
					// declares it as a new variable.
					VariableInfo variableInfo =	new VariableInfo(varName, controlClassName, true, VariableInfo.NESTED);
					VariableInfo [] variableInfos = {variableInfo};
					return variableInfos;
				}
				// in case of problems above, just return the default variableInfo (without our scripting variable)
				return super.getVariableInfo(data);
			}

			// documentation see TagExtraInfo
			public boolean isValid(TagData data) {
	
				// No attribute combination is rejected at translation time. Invalid values surface
				// later, when they are converted at runtime.
				return true;
			}

			private static String getControlClassNameForTagHandler(String tagHandlerClass) {
				return TagUtil.getControlClassNameForTagHandler(tagHandlerClass);
			}

			/**
			 * Returns true if myString is a valid java.id.
			 * @param myString a java.id name
			 * @return true if the id is valid
			 */
			private boolean isValidJavaIdentifier(String myString) {
				return TagUtil.isValidJavaIdentifier(myString);
			}

				private boolean convertToBoolean(String theTagName, String propertyName, String propertyValue) {
					return  TagUtil.convertToBoolean(theTagName, propertyName, propertyValue);
				}
				private int convertToInteger(String theTagName, String propertyName, String propertyValue) {
					return  TagUtil.convertToInteger(theTagName, propertyName, propertyValue);
				}
				private double convertToDouble(String theTagName, String propertyName, String propertyValue) {
					return  TagUtil.convertToDouble(theTagName, propertyName, propertyValue);
				}
				private Object convertToEnum(String theTagName, String propertyName, String propertyValue, String enumClassName, Object theInstance) {
					return  TagUtil.convertToEnum(theTagName, propertyName, propertyValue, enumClassName, theInstance);
				}
}
