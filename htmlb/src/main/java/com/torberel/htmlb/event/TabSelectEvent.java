/*
 * Carries the index of the tab strip item the user selected. renderEventCall puts the item's index
 * into the client call as its only parameter, and setParams parses that string back into
 * selectedIndex when the event returns. The event class is looked up by name once, then reused
 * from the static field tabSelectEventClass.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.rendering.IPageContext;

public class TabSelectEvent extends Event {

  int selectedIndex;

  /**
   * @return The selected index
   */
  public int getSelectedIndex() {
    return selectedIndex;
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.event.Event#setParams(java.lang.String[])
   */
  protected void setParams(String[] params) {
    if (params.length == 1) {
      // Reset first, so a failed parse leaves -1 in the field while the IllegalArgumentException
      // propagates.
      selectedIndex = -1;
      try {
        selectedIndex = Integer.parseInt(params[0]);
      } catch (NumberFormatException ex) {
        throw new IllegalArgumentException("Wrong parameter type in TabSelectEvent.setParams()");
      }
    } else {
      throw new IllegalArgumentException("Wrong number of parameters in TabSelectEvent.setParams()");
    }
  }

  /**
   * Provides event handler code and the callback Javascript in
   * order to call the server.
   *
   * @param pc
   * @param theTabStrip
   * @param theTabStripItem
   */
  public static String renderEventCall(IPageContext pc, TabStrip theTabStrip, TabStripItem theTabStripItem) {
    String onSelectScript = theTabStripItem.getOnSelect();

    Object[] params = new Object[1];
    // The index goes out as a decimal string, e.g. item index 2 becomes "2", which setParams turns
    // back into 2.
    params[0] = Integer.toString(theTabStripItem.getIndex());
    // No client-side script is passed, only the item's server-side onSelect handler.
    return EventManager.renderEventCall(pc, tabSelectEventClass == null ? (tabSelectEventClass = loadClass("com.torberel.htmlb.event.TabSelectEvent")) : tabSelectEventClass, EVENT_TYPE, theTabStrip, onSelectScript, null, params);
  }

  /**
   * Returns the string representation.
   *
   * @return theString
   */
  public String toString() {
    StringBuffer theString = new StringBuffer();
    theString.append(super.toString());
    theString.append(" selectedIndex:'");
    theString.append(getSelectedIndex());
    theString.append("'");
    return theString.toString();
  }

  /** Name used for event tracking */
  private final static String EVENT_TYPE = "slct";
  /**
   * Stays null until the first renderEventCall, which fills it through loadClass.
   */
  static Class tabSelectEventClass;

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      // Turns the checked exception into an Error, so callers of renderEventCall need no try
      // block.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
