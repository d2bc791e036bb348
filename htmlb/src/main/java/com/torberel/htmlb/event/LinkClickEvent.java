package com.torberel.htmlb.event;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * Represents a linkclick event and event handler.
 */
public class LinkClickEvent extends Event {

  /** Name used for event tracking */
  private final static String EVENT_TYPE = "click";
  /**
   * Holds the reference sent back from the client; null or empty means the link carried no
   * reference.
   */
  private String ref;

  /**
   * Empty constructor.
   */
  public LinkClickEvent() {
    super();
  }

  /**
   * Constructor that sets the name.
   *
   * @param name The name of the event.
   */
  public LinkClickEvent(String name) {
    super(name);
  }

  /**
   * Adds tracking fragment to server-side onClick event.
   *
   * @param pc      The page context.
   * @param theLink The Link object.
   */

  public static String renderEventCall(IPageContext pc, Link theLink) {
    String onClickScript = theLink.getOnClick();
    String ref = theLink.getReference();

    Object[] params = null;

    // An empty reference is sent as no parameters at all, so setParams then receives null and the
    // reference stays null.
    if (ref != null && !ref.equals("")) {
      params = new Object[1];
      params[0] = ref;
    }

    // The event class is resolved once by name and cached in a static field; the link's
    // client-side script is passed along with the server-side one.
    return EventManager.renderEventCall(pc, linkClickEventClass == null ? (linkClickEventClass = loadClass("com.torberel.htmlb.event.LinkClickEvent")) : linkClickEventClass, EVENT_TYPE, theLink, onClickScript, theLink.getOnClientClick(), params);
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.event.Event#setParams(java.lang.String[])
   */
  protected void setParams(String[] params) {
    // Accepts either no parameters or exactly one reference; any other count is rejected.
    if (params != null) {
      if (params.length == 1) {
        setRef(params[0]);
      } else {
        throw new IllegalArgumentException("Wrong number of parameters in LinkClickEvent.setParams()");
      }
    } else {
      setRef(null);
    }

  }

  /**
   * Returns the parameter with which the view requires the event handler.
   *
   * @return String[] event handler parameters
   */
  public String[] getParams() {
    String[] params = null;

    String ref = getRef();

    // Mirrors renderEventCall, so an empty reference produces no parameter array.
    if (ref != null && !ref.equals("")) {
      params = new String[1];
      params[0] = ref;
    }

    return params;
  }

  /**
   * Returns the parameter with which the view requires the event handler.
   *
   * @return String[] event handler parameters
   */
  public String[] getParams(Component comp) {
    String[] params = null;

    String ref = getRef();

    if (ref != null && !ref.equals("")) {
      params = new String[1];
      params[0] = ref;
    }
    return params;
  }

  /**
   * Returns the reference.
   *
   * @return Value of ref.
   */
  public String getRef() {
    return ref;
  }

  /**
   * Sets the reference.
   *
   * @param ref Value of ref.
   */
  public void setRef(String ref) {
    this.ref = ref;
  }

  /**
   * Returns the string representation.
   *
   * @return theString
   */
  public String toString() {
    StringBuffer theString = new StringBuffer();
    theString.append(super.toString());
    theString.append(" ref:'");
    theString.append(getRef());
    theString.append("'");
    return theString.toString();
  }

  /**
   * Renders javascript only  for a link
   *
   * @param pc      The page context.
   * @param theLink the link to write the package javascript
   * @return String java script fragment.
   */
  public static String renderJSFunction(IPageContext pc, Link theLink) {
    String clientScript = theLink.getOnClientClick();
    return EventManager.renderJavaScriptFragment(pc, theLink, EVENT_TYPE, clientScript);
  }

  static Class linkClickEventClass;

  /**
   * Turns a missing class into an error, since the event classes are expected to be on the
   * classpath.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
