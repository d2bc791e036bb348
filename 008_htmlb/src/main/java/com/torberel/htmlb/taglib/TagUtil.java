package com.torberel.htmlb.taglib;

import com.torberel.htmlb.util.HtmlbRuntimeException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.servlet.jsp.PageContext;

/**
 * Delivers services to the classes in the package: mapping of tag handler
 * classes to control classes, lookup of models in the page context and
 * simple conversion services from string attributes of tags to int, double,
 * boolean or enums.
 *
 */
final class TagUtil {

  /**
   * Hashtable for caching tag meta data.
   *
   */
  private static Hashtable tagMetaData = new Hashtable(97);

  /**
   * Get the associated control class for a tag handler. The class is loaded
   * by the name derived from the tag handler class name.
   *
   */
  public static Class getControlClassForTagHandler(String tagHandlerClass, Object myObject) {
    // A null or empty name means the tag has no control, so null is returned rather than trying to
    // load a class.
    String controlClassName = getControlClassNameForTagHandler(tagHandlerClass);

    if ((controlClassName == null) || (controlClassName.length() == 0)) {

      // There is no control class for this tag handler
      return null;
    } else {

      // load the control class via its name
      try {
        return Class.forName(controlClassName);
      } catch (Exception ex) {
        // Any load failure is wrapped as an unchecked HtmlbRuntimeException, so callers never see
        // a checked exception here.
        throw new HtmlbRuntimeException(ex, "Internal error: control class '" + controlClassName + "' not found");    // internal error

      }
    }
  }

  /**
   * Get the name of the associated control class for a tag handler from the
   * name of the tag handler name.
   *
   */
  public static String getControlClassNameForTagHandler(String tagHandlerClass) {

    // build control name from corresponding taghandler name
    if ((tagHandlerClass == null) || (tagHandlerClass.length() <= 28)) {

      // tag handler class must be in com.torberel.htmlb.taglib.<controlName>
      throw new HtmlbRuntimeException(
          "Internal error: unknown tag handler class '" + tagHandlerClass + "'");
    }

    // Offset 28 is the length of "com.torberel.htmlb.taglib.", so this strips the package and
    // keeps the simple handler name, e.g. "com.torberel.htmlb.taglib.ButtonTag" gives
    // "ButtonTag".
    String className = tagHandlerClass.substring(28);

    // These structural tags map to no control; callers treat null as "no control class".
    if (className.equals("RendererContextTag") || className.equals("PageTag") ||
        className.equals("HeadTag") || className.equals("DocumentTag") ||
        className.equals("BodyTag") || className.equals("HeadIncludeTag")) {

      // these tags have no control
      return null;
    }

    // Dropping the last three characters removes the "Tag" suffix, e.g. "TableViewTag" becomes
    // "com.torberel.htmlb.table.TableView".
    if (className.equals("TableViewTag")) {
      className = "com.torberel.htmlb.table." + className.substring(0, className.length() - 3);
    } else if (className.equals("ToolbarTag") || className.equals("ToolbarSeparatorTag") ||
               className.equals("ToolbarDropDownListBoxTag") ||
               className.equals("ToolbarInputFieldTag") ||
               className.equals("ToolbarButtonTag")) {
      className =
          "com.torberel.htmlb.toolbar." + className.substring(0, className.length() - 3);
    }

    // htmlcontainer components live in their own package
    else if (className.equals("IsolatedHtmlContainerTag") ||
             className.equals("NonIsolatedHtmlContainerTag")) {
      className =
          "com.torberel.htmlb.htmlcontainer." + className.substring(0, className.length() - 3);
    } else if (className.equals("HoverMenuTag") || className.equals("HoverMenuItemTag") ||
               className.equals("LinkForHoverMenuTag")) {
      className =
          "com.torberel.htmlb.hovermenu." + className.substring(0, className.length() - 3);
    } else {
      // Any handler not listed above is assumed to map into the base package, so a new tag whose
      // control lives elsewhere must be added to the branches above.
      className = "com.torberel.htmlb." + className.substring(0, className.length() - 3);
    }

    return className;
  }

  /**
   * Check if string is a valid Java variable name.
   */
  public static boolean isValidJavaIdentifier(String myString) {

    // Null and empty strings are rejected before charAt(0) is read, which would otherwise throw.
    if ((myString == null) || (myString.length() == 0) || !Character.isJavaIdentifierStart(myString.charAt(0))) {

      // variable identifier should start with letter or '_'
      return false;
    }

    for (int i = 1; i < myString.length(); i++) {

      // other characters must be letter,'_', or a digit
      if (!Character.isJavaIdentifierPart(myString.charAt(i))) {
        return false;
      }
    }

    return true;
  }

  /**
   * Converts the string atribute propertyValue into a boolean value. If no valid
   * value an exception is thrown.
   *
   */
  public static boolean convertToBoolean(String tagName, String propertyName, String propertyValue) {
    // Matching ignores case, so "TRUE" and "False" are accepted; a null value throws
    // NullPointerException rather than HtmlbRuntimeException.
    if (propertyValue.equalsIgnoreCase("true")) {
      return true;
    } else if (propertyValue.equalsIgnoreCase("false")) {
      return false;
    } else {
      throw new HtmlbRuntimeException("Tag '" + tagName + "', attribute '" +
                                      propertyName + "': invalid value '" + propertyValue +
                                      "', must be an boolean");
    }
  }

  /**
   * Converts the string atribute propertyValue into an integer value. If no valid
   * value an exception is thrown.
   *
   */
  public static int convertToInteger(String tagName, String propertyName, String propertyValue) {
    int value = 0;

    try {
      value = Integer.parseInt(propertyValue);
    } catch (NumberFormatException ex) {
      throw new HtmlbRuntimeException(ex, "Tag '" + tagName + "', attribute '" + propertyName +
                                      "': invalid value '" + propertyValue +
                                      "', must be an integer");
    }

    // Zero and negative numbers are rejected even though they parse, so this suits only sizes and
    // counts, e.g. "0" fails while "5" gives 5.
    if (value <= 0) {
      throw new HtmlbRuntimeException("Tag '" + tagName + "', attribute '" + propertyName +
                                      "': invalid value '" + propertyValue + "', must be > 0");
    } else {
      return value;
    }
  }

  public static double convertToDouble(String tagName, String propertyName, String propertyValue) {
    double value = 0;

    try {
      // Unlike convertToInteger, any parseable double is accepted, including zero and negative
      // values.
      value = Double.parseDouble(propertyValue);
    } catch (NumberFormatException ex) {
      throw new HtmlbRuntimeException("Tag '" + tagName + "', attribute '" + propertyName +
                                      "': invalid value '" + propertyValue +
                                      "', must be a double");
    }

    return value;
  }

  /**
   * Converts the string attribute propertyValue into an enum of class
   * enumClassName. If no valid value an exception is thrown.
   *
   */
  public static Object convertToEnum(String tagName, String propertyName,
                                     String propertyValue, String enumClassName, Object myObject) {
    Object enumVal = null;

    try {
      // The enum class must offer a static getEnumByString(String); the String class is resolved
      // once and cached in stringClass.
      Method getMethod = (Class.forName(enumClassName)).getMethod("getEnumByString",
                           new Class[] { (stringClass == null)
                                         ?
                                         (stringClass = classForName("java.lang.String"))
                                         : stringClass });

      // The target is static, so the receiver passed to invoke is null.
      enumVal = getMethod.invoke(null, new Object[] { propertyValue });
    } catch (Exception ex) {
      // Loading, lookup and invocation failures all give the same "invalid value" message.
      throw new HtmlbRuntimeException("Tag '" + tagName + "',attribute '" + propertyName +
                                      "': invalid value '" + propertyValue + "', must be a " +
                                      enumClassName);
    }

    // A null result from getEnumByString counts as an unknown value.
    if (enumVal == null) {
      throw new HtmlbRuntimeException("Tag '" + tagName + "',attribute '" + propertyName +
                                      "': invalid value '" + propertyValue + "', must be a " +
                                      enumClassName);
    } else {
      return enumVal;
    }
  }

  /**
   * Finds an attribute of name modelName in the page context, request, session
   * or application. Accepted is a simple object accessible via it's name as well
   * as an simple object that has a propery represented by the object's
   * get&lt;propertyName&gt; method.
   */
  public static Object getModel(PageContext tagPageContext, String tagName, String modelName) {

    // position of separator between bean name and member name
    int separatorIndex = modelName.indexOf(".");

    // name of beans member in the JSP <Class>.<member>
    String propertyName = null;

    // built name of method for extracting modelobject out of bean
    String methodName = null;

    // name of variable in page context
    String contextAttrName = null;

    // the object retrieved with this name
    Object contextAttr = null;

    // Only a dot after the first character splits the name; a leading dot (index 0) is treated as
    // a plain attribute name.
    if (separatorIndex > 0) {

      // This model attribute is a simple property accessible via the beans
      // get method. It has the name: <beanName>.<propertyName>
      contextAttrName = modelName.substring(0, separatorIndex);
      propertyName = modelName.substring(separatorIndex + 1);
      // Bean naming: "item" gives "getItem". An empty property after the dot, as in "bean.",
      // throws StringIndexOutOfBoundsException here.
      methodName = "get" + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
    } else {
      contextAttrName = modelName;
    }

    // retrieve contextAttribute with contextAttrName from page context
    contextAttr = tagPageContext.getAttribute(contextAttrName, 1);

    // Scopes are searched in order page (1), request (2), session (3), application (4); the first
    // match wins, so a page attribute hides one of the same name in a wider scope.
    if (contextAttr == null) {
      contextAttr = tagPageContext.getAttribute(contextAttrName, 2);

      if (contextAttr == null) {
        contextAttr = tagPageContext.getAttribute(contextAttrName, 3);

        if (contextAttr == null) {
          contextAttr = tagPageContext.getAttribute(contextAttrName, 4);

          if (contextAttr == null) {
            throw new HtmlbRuntimeException("Tag '" + tagName +
                                            "', attribute 'model': Attribute '" +
                                            contextAttrName +
                                            "' not found in the context (page context, request, session, application)");
          }
        }
      }
    }

    Object model = null;

    if ((separatorIndex > 0)) {

      // modelObject is a bean
      Object myBean = contextAttr;

      try {
        Method getMethod = null;

        try {
          // A public no-argument getter takes precedence over a public field of the same name.
          getMethod = myBean.getClass().getMethod(methodName);
        } catch (NoSuchMethodException noGetter) {

          // no get method, the property may be a public field
        }

        if (getMethod != null) {
          model = getMethod.invoke(myBean);
        } else {

          // Perhaps model is a public field
          Field publicField = myBean.getClass().getField(propertyName);

          model = publicField.get(myBean);
        }
      } catch (Exception ex) {
        // Invocation and field-access failures, including a missing field, are wrapped with the
        // full model name.
        throw new HtmlbRuntimeException(ex, "Tag '" + tagName + "', attribute 'model': " +
                                        "Exception when accessing bean property '" + modelName +
                                        "'");
      }
    } else {

      // modelObject is a simple Java-Lang-Object
      model = contextAttr;
    }

    return model;
  }

  static Class stringClass;

  /**
   * Turns the checked ClassNotFoundException into an unchecked error, so it can be used inside
   * expressions such as the stringClass cache.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
