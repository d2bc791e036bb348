package com.torberel.htmlb.taglib;

import com.torberel.htmlb.util.HtmlbRuntimeException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.servlet.jsp.PageContext;

/**
 * Static helpers for tag handlers, covering the mapping from a tag handler class to its control
 * class, attribute conversion and model lookup. Every failure is reported as an
 * HtmlbRuntimeException.
 */
final class TagUtil {
  /**
   * Keyed by a tag handler in some form, with an initial capacity of 97. Hashtable is
   * synchronized, so concurrent requests can share it.
   */
  private static Hashtable tagMetaData = new Hashtable(97);

  /**
   * get the class for the control of a tag
   * @param tagHandlerClassName  the tag hander class name
   * @param context              the tage handler class instance
   */
  public static java.lang.Class getControlClassForTagHandler(String tagHandlerClassName, Object context) {
    // Derive class name of control from class name of tag handler
    String controlClassName = getControlClassNameForTagHandler(tagHandlerClassName);

    // A null or empty name means the tag has no control class, so null is returned without loading
    // anything.
    if ((controlClassName != null) && (controlClassName.length() != 0)) {
      try {
        return (java.lang.Class.forName(controlClassName));
      } catch (Exception ex) {
        // Any load failure, not only ClassNotFoundException, surfaces as an internal error naming
        // the class.
        throw new HtmlbRuntimeException(ex, "Internal error: control class '" + controlClassName + "' not found");
      }
    } else {
      return (null);
    }
  }

  /**
   * Get the class name for the control of a tag
   * @param tagHandlerClassName
   */
  public static String getControlClassNameForTagHandler(String tagHandlerClassName) {
    String controlClassName = null;

    // Convert name of tag handler class to name of class that handles the control
    if ((tagHandlerClassName != null) && (tagHandlerClassName.length() > 26)) { // "com.torberel.htmlb.taglib." has 26 chars
      // The prefix is skipped by length alone, so a handler from another package of the same
      // length would also be accepted here.
      String className = tagHandlerClassName.substring(26);

      // These structural tags have no control class.
      if (!className.equals("RendererContextTag") && !className.equals("PageTag") && !className.equals("HeadTag") && !className.equals("DocumentTag") && !className.equals("BodyTag") && !className.equals("HeadIncludeTag")) {
        // Each branch drops the trailing "Tag", which is three characters. For example,
        // "ToolbarButtonTag" maps to "com.torberel.htmlb.toolbar.ToolbarButton".
        if (className.equals("TableViewTag"))
          className = "com.torberel.htmlb.table." + className.substring(0, className.length() - 3);
        else if (className.equals("ToolbarTag") || className.equals("ToolbarSeparatorTag") || className.equals("ToolbarDropDownListBoxTag") || className.equals("ToolbarInputFieldTag") || className.equals("ToolbarButtonTag"))
          className = "com.torberel.htmlb.toolbar." + className.substring(0, className.length() - 3);
        else if (className.equals("IsolatedHtmlContainerTag") || className.equals("NonIsolatedHtmlContainerTag"))
          className = "com.torberel.htmlb.htmlcontainer." + className.substring(0, className.length() - 3);
        else if (className.equals("HoverMenuTag") || className.equals("HoverMenuItemTag") || className.equals("LinkForHoverMenuTag"))
          className = "com.torberel.htmlb.hovermenu." + className.substring(0, className.length() - 3);
        else
          className = "com.torberel.htmlb." + className.substring(0, className.length() - 3);

        controlClassName = className;
      } else {
        controlClassName = null; // no Java class for page, renderer context, etc.
      }
    } else {
      // The exception is thrown rather than returning null, so a too-short name is never confused
      // with a tag that has no control.
      throw new HtmlbRuntimeException("Internal error: unknown tag handler class '" + tagHandlerClassName + "'");
    }

    return controlClassName;
  }

  /**
   * check if the given string is a valid java identifier String
   * @param identifier
   */
  public static boolean isValidJavaIdentifier(String identifier) {
    // Null and empty both count as invalid. Only the first character is checked against the
    // stricter start rule.
    if ((identifier == null) || (identifier.length() <= 0) || !Character.isJavaIdentifierStart(identifier.charAt(0))) {
      return false;
    }

    // After first character, all other characters must be valid identifier chars
    for (int i = 1; i < identifier.length(); i++) {
      if (!Character.isJavaIdentifierPart(identifier.charAt(i))) {
        return false;
      }
    }

    return true;
  }

  /**
   * Convenience method -- throws exception if conversion is not successful
   */
  public static boolean convertToBoolean(String tag, String name, String theString) {
    // Only "true" and "false" are accepted, case ignored. Null throws a NullPointerException
    // rather than HtmlbRuntimeException.
    if (theString.equalsIgnoreCase("true"))
      return true;
    else if (theString.equalsIgnoreCase("false"))
      return false;
    else
      throw new HtmlbRuntimeException("Tag '" + tag + "', attribute '" + name + "': invalid value '" + theString + "', must be an boolean");
  }

  /**
   * Convenience method -- throws exception if conversion is not successful
   */
  public static int convertToInteger(String tag, String name, String theString) {
    int theInt;

    try {
      theInt = Integer.parseInt(theString);
    } catch (NumberFormatException ex) {
      throw new HtmlbRuntimeException(ex, "Tag '" + tag + "', attribute '" + name + "': invalid value '" + theString + "', must be an integer");
    }

    // Zero and negative values are rejected, so this only accepts positive integers such as sizes
    // or counts.
    if (theInt <= 0) {
      throw new HtmlbRuntimeException("Tag '" + tag + "', attribute '" + name + "': invalid value '" + theString + "', must be > 0");
    }

    return theInt;
  }

  /**
   * Convenience method -- throws exception if conversion is not successful
   */
  public static double convertToDouble(String tag, String name, String theString) {
    try {
      // Double.parseDouble also accepts "NaN", "Infinity" and leading or trailing whitespace.
      return Double.parseDouble(theString);
    } catch (NumberFormatException ex) {
      throw new HtmlbRuntimeException("Tag '" + tag + "', attribute '" + name + "': invalid value '" + theString + "', must be a double");
    }
  }

  /**
   * Convenience method -- throws exception if conversion is not successful
   */
  public static Object convertToEnum(String tag, String name, String theString, String className, Object context) {
    Object result;

    try {
      // The enum class must expose a static getEnumByString(String). A missing class or method, or
      // an exception thrown by it, all give the same message.
      Class enumClass = Class.forName(className);
      Method valueOfMethod = enumClass.getMethod("getEnumByString", new Class[] { classForName("java.lang.String") });
      Object param[] = new Object[] { theString };
      result = valueOfMethod.invoke(null, param);
    } catch (Exception e) {
      throw new HtmlbRuntimeException("Tag '" + tag + "',attribute '" + name + "': invalid value '" + theString + "', must be a " + className);
    }

    // A lookup that returns null means the string names no constant of that class, and it is
    // reported like a failed lookup.
    if (result == null) {
      throw new HtmlbRuntimeException("Tag '" + tag + "',attribute '" + name + "': invalid value '" + theString + "', must be a " + className);
    }

    return result;
  }

  /**
   * get  the model value
   * @param pageContext
   * @param name
   * @param attribute
   * @return Object
   */
  public static Object getModel(PageContext pageContext, String name, String attribute) {
    Object result = null;

    // In "bean.prop", the part before the first dot names the scoped attribute and the rest names
    // the property. A leading dot (pos 0) is treated as a bean name with no property.
    int pos = attribute.indexOf(".");

    String beanName;
    String attributeName = null;
    String getterName = null;

    if (pos > 0) {
      beanName = attribute.substring(0, pos);
      attributeName = attribute.substring(pos + 1);
      // The getter name is JavaBeans style, so "cart.total" reads getTotal() on the bean "cart".
      // Text after a second dot stays part of the property name.
      getterName = "get" + Character.toUpperCase(attributeName.charAt(0)) + attributeName.substring(1);
    } else {
      beanName = attribute;
    }

    // Get bean or String from different scopes
    Object beanOrString = pageContext.getAttribute(beanName, PageContext.PAGE_SCOPE);

    if (beanOrString == null) {
      beanOrString = pageContext.getAttribute(beanName, PageContext.REQUEST_SCOPE);

      if (beanOrString == null) {
        beanOrString = pageContext.getAttribute(beanName, PageContext.SESSION_SCOPE);

        if (beanOrString == null) {
          beanOrString = pageContext.getAttribute(beanName, PageContext.APPLICATION_SCOPE);

          if (beanOrString == null) {
            throw new HtmlbRuntimeException("Tag '" + name + "', attribute 'model': Attribute '" + beanName + "' not found in the context (page context, request, session, application)");
          }
        }
      }
    }

    //  Try to read the bean property, throw an exception if not possible
    if (pos > 0) {
      Object myBean = beanOrString;

      try {
        Method getM = myBean.getClass().getMethod(getterName);
        // getMethod throws rather than returning null, so the public-field branch below is not
        // reached when the getter is missing. The exception goes to the catch instead.
        if (getM != null)
          result = getM.invoke(myBean);
        else {
          java.lang.reflect.Field f = myBean.getClass().getField(attributeName);
          result = f.get(myBean);
        }
      } catch (Exception e) {
        throw new HtmlbRuntimeException(e, "Tag '" + name + "', attribute 'model': Exception when accessing bean property '" + attribute + "'");
      }
    } else {
      result = beanOrString;
    }

    return result;
  }

  /**
   * A missing class is rethrown as an Error, with the original exception as its cause.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      NoClassDefFoundError error = new NoClassDefFoundError();
      error.initCause(e);
      throw error;
    }
  }
}
