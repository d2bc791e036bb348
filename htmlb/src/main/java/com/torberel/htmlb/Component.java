package com.torberel.htmlb;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.Log;

import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 *
 * Abstract class that enables the development of new components.
 *
 * It supplies methods for building textual interfaces (see {@link #getUI}).<br>
 */
public abstract class Component {

  String id;
  String description;
  String language;
  Container parent;

  boolean jsObjectNeeded = false;

  /**
   * Default constructor.
   */
  public Component() {
  }

  /**
   *
   * Constructor for objects of subclass Component
   *
   * @param id - the identifier Component objects
   */
  public Component(String id) {
    this.setId(id);
  }

  /**
   * Returns the container that holds the component.
   *
   */
  public Container getParent() {
    return parent;
  }

  /**
   * Set an container as the parent.
   * The component is removed from its previous parent first.
   *
   * @param p - the container to assign as a parent
   */

  public void setParent(Container p) {
    // The old parent is detached before the new one is stored, so a component is never listed in
    // two containers.
    Container oldParent = parent;
    if (oldParent != null)
      oldParent.removeComponent(this);

    parent = p;
  }

  /**
   * Returns the indentifier for the component.
   *
   * The identifier can be set in the constructor method.
   *
   * @see #setId(java.lang.String)
   * @see #Component(java.lang.String)
   *
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the indentifier for the component.
   *
   * @see #getId()
   * @see #Component(java.lang.String)
   *
   * If you do not use the Component constructor the id of the current object must be set manually.
   *
   * @param id - the id to set for the component
   */
  public void setId(String id) {
    this.id = id;
  }

  /*
   * Get type of UI for this component
   */
  public abstract String getUI();

  /**
   * Render method for general purpose controls.
   *
   * This method generates the HTML for the controls that will be displayed in the browser.
   *
   * @param rendererContext - Current pageContext, does bookkeeping during rendering.
   * @see com.torberel.htmlb.rendering.IPageContext
   */
  public void render(IPageContext rendererContext) {
    rendererContext.render(this);
  }

  /**
   * Renders one part of the component, chosen by the selector (e.g. 0 begins it, 1 ends it).
   */
  public void render(int selector, IPageContext rendererContext) {
    rendererContext.render(this, selector);
  }

  /**
   * Renders the component into a string and returns it.
   * The writer of the page context is restored afterwards.
   */
  public String renderAsString(IPageContext pageContext) {
    StringWriter myStringWriter = new StringWriter();
    // The original writer is put back after rendering. If render throws, it is not restored.
    Writer oldWriter = pageContext.getWriter();
    pageContext.setWriter(myStringWriter);

    pageContext.render(this);
    pageContext.setWriter(oldWriter);
    return myStringWriter.toString();
  }

  /**
   * The form assigns a number per component class. initializeFromId later maps that number back to
   * the class.
   */
  protected String getEncodedIdForForm(Form theForm) {
    return java.lang.Integer.toString(theForm.getIdForClass(this.getClass()));
  }

  static Class comboBoxClass;
  static Class stringClass;
  static Class pageContextClass;
  /*
   * static method used to initialize new object based on submitted id.
   */

  public static Component initializeFromId(String originalId, String id, IPageContext pc, String idInPage) {
    // The part of the submitted id before the first underscore is the numeric class id assigned by
    // the previous form; for example, "12_4" gives "12". An id without an underscore is used
    // whole.
    String componentId = id;
    // we only need part of the id
    int underscore = id.indexOf("_");
    if (underscore >= 0) {
      componentId = id.substring(0, underscore);
    }

    Class myClass = null;
    try {
      // A non-numeric prefix is only logged, and the method then returns null because no class was
      // found.
      int intId = Integer.parseInt(componentId);
      myClass = pc.getOldForm().getClassForId(intId);
    }
    catch (NumberFormatException e) {
      Log.getLogLocation(false).debugT("Should not happen: could not retrieve class", "InitializeFromId");
    }

    if (myClass != null) {
      try {
        Constructor constructor;
        Object instance = null;

        try {
          // the ComboBox is created through its (String, IPageContext) constructor
          if (myClass.equals(comboBoxClass == null ? (comboBoxClass = loadClass("com.torberel.htmlb.ComboBox")) : comboBoxClass)) {
            constructor = myClass.getConstructor(new Class[] { stringClass = stringClass == null ? loadClass("java.lang.String") : stringClass, pageContextClass == null ? (pageContextClass = loadClass("com.torberel.htmlb.rendering.IPageContext")) : pageContextClass });
            // The page context argument is passed as null because the instance is built before it
            // is attached to any page.
            if (constructor != null) instance = constructor.newInstance(new Object[] { originalId, null });
          }
          else {
            constructor = myClass.getConstructor(new Class[] { stringClass = stringClass == null ? loadClass("java.lang.String") : stringClass });
            if (constructor != null) instance = constructor.newInstance(new Object[] { originalId });
          }
        } catch (InstantiationException e) {
          Log.getLogLocation(false).debugT("(String) constructor not found for class " + myClass.getName(), "InstantiationException");
        } catch (IllegalAccessException e) {
          Log.getLogLocation(false).debugT("initializeFromID for class " + myClass.getName(), "IllegalAccessException");
        } catch (NoSuchMethodException e) {
          Log.getLogLocation(false).debugT("Should not happen (class" + myClass.getName() + ")", "NoSuchMethodException");
          // could not find constructor
        } catch (InvocationTargetException e) {
          Log.getLogLocation(false).debugT("Should not happen (class " + myClass.getName() + ")", "InvocationTargetException");
        }

        // If no String constructor produced an instance, the no-argument constructor is tried. Its
        // failures are caught by the outer handlers and lead to null.
        if (instance == null) instance = myClass.newInstance();
        // Classes registered in the form that do not extend Component yield null rather than a
        // cast failure.
        if (instance instanceof Component) {
          Component c = (Component) instance;
          // The id is set first so that the two init hooks below can rely on it. The hooks run in
          // a fixed order: first the short id, then the form data.
          c.setId(originalId);
          c.initFromShortId(pc, id);
          c.initFromPageContext(pc, idInPage);
          return c;
        } else {
          return null;
        }
      } catch (java.lang.InstantiationException e) {
        Log.getLogLocation(false).debugT("Should not happen (class " + myClass.getName() + ")", "InstantiationException");
      } catch (java.lang.IllegalAccessException e) {
        Log.getLogLocation(false).debugT("Should not happen (class" + myClass.getName() + ")", "IllegalAccessException");
      }
    }

    return null;
  }

  /**
   * Hook for subclasses. It receives the full submitted id, including any underscore suffix.
   */
  protected void initFromShortId(IPageContext pc, String id) {
    // overwrite this
  }

  /**
   * Hook for subclasses to read their submitted form parameters, using baseId as the prefix.
   */
  protected void initFromPageContext(IPageContext pc, String baseId) {
// overwrite this
  }

  /**
   * By default every component needs an enclosing form. Subclasses may relax this.
   */
  public boolean requiresForm() {
    return true;
  }

  /**
   * Returns true if a javascript object has to be created for this component.
   *
   */
  public boolean isJsObjectNeeded() {
    return jsObjectNeeded;
  }

  /**
   * Sets whether a javascript object has to be created for this component.
   *
   */
  public void setJsObjectNeeded(boolean jsObjectNeeded) {
    this.jsObjectNeeded = jsObjectNeeded;
  }

  /**
   * This method is called immediately before the render method is called.
   * 
   * @param pc
   *            current page context
   */
  public void preRender(IPageContext pc) {
  };

  // loads a class by name, wrapping a missing class in a NoClassDefFoundError
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // A missing class is rethrown as an Error, with the ClassNotFoundException kept as its
      // cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
