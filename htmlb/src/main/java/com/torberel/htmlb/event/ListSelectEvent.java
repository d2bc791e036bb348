package com.torberel.htmlb.event;

import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.ToolbarDropDownListBox;

/**
 * Represents a ListSelectEvent event and event handler.
 */
public class ListSelectEvent extends Event {

  /** Name used for event tracking */
  private final static String EVENT_TYPE = "slct";

  /**
   * Empty constructor.
   */
  public ListSelectEvent() {
    super();
  }

  /**
   * Constructor that sets the name.
   *
   * @param name The name of the event.
   */
  public ListSelectEvent(String name) {
    super(name);
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.event.Event#setParams(java.lang.String[])
   */
  protected void setParams(String[] params) {
  }

  /**
   * Adds tracking fragment to server-side onSelect event.
   *
   * @param pc   The page context.
   * @param ddlb The list Box object.
   */
  public static String renderEventCall(IPageContext pc, DropdownListBox ddlb) {
    String onSelectScript = ddlb.getOnSelect();
    String onClientSelectScript = ddlb.getOnClientSelect();
    // Passes no parameters; the client script is handed to the event call as well as to
    // renderJSFunction.
    return EventManager.renderEventCall(pc, listSelectEventClass == null ? (listSelectEventClass = loadClass("com.torberel.htmlb.event.ListSelectEvent")) : listSelectEventClass, EVENT_TYPE, ddlb, onSelectScript, onClientSelectScript, null);
  }

  /**
   * Generates code for client-side event.
   *
   * @param pc   The page context.
   * @param ddlb The list Box object.
   * @return String java script fragment.
   */
  public static String renderJSFunction(IPageContext pc, DropdownListBox ddlb) {
    String clientScript = ddlb.getOnClientSelect();
    // Without a client script no JavaScript fragment is written and the empty string is returned.
    if (clientScript != null) {
      return EventManager.renderJavaScriptFragment(pc, ddlb, EVENT_TYPE, clientScript);
    } else
      return "";
  }

  /**
   * Adds tracking fragment to server-side onSelect event.
   *
   * @param pc The page context.
   * @param lb The list Box object.
   */
  public static String renderEventCall(IPageContext pc, ListBox lb) {
    String onSelectScript = lb.getOnSelect();
    String onClientSelectScript = lb.getOnClientSelect();
    return EventManager.renderEventCall(pc, listSelectEventClass == null ? (listSelectEventClass = loadClass("com.torberel.htmlb.event.ListSelectEvent")) : listSelectEventClass, EVENT_TYPE, lb, onSelectScript, onClientSelectScript, null);
  }

  /**
   * Generates code for client-side event.
   *
   * @param pc The page context.
   * @param lb The list Box object.
   * @return String java script fragment.
   */
  public static String renderJSFunction(IPageContext pc, ListBox lb) {
    String clientScript = lb.getOnClientSelect();
    if (clientScript != null) {
      return EventManager.renderJavaScriptFragment(pc, lb, EVENT_TYPE, clientScript);
    } else
      return "";
  }

  /**
   * Same rendering as for the other list types, with the same event type and cached class.
   */
  public static String renderEventCall(IPageContext pc, ToolbarDropDownListBox ddlb) {
    String onSelectScript = ddlb.getOnSelect();
    String onClientSelectScript = ddlb.getOnClientSelect();
    return EventManager.renderEventCall(pc, listSelectEventClass == null ? (listSelectEventClass = loadClass("com.torberel.htmlb.event.ListSelectEvent")) : listSelectEventClass, EVENT_TYPE, ddlb, onSelectScript, onClientSelectScript, null);
  }

  public static String renderJSFunction(IPageContext pc, ToolbarDropDownListBox ddlb) {
    String clientScript = ddlb.getOnClientSelect();
    if (clientScript != null) {
      return EventManager.renderJavaScriptFragment(pc, ddlb, EVENT_TYPE, clientScript);
    } else
      return "";
  }

  /**
   * Cached on first use by the renderEventCall overloads; unsynchronized, so concurrent first
   * calls may each load it, with the same result.
   */
  static Class listSelectEventClass;

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
