package com.torberel.htmlb;

import java.util.HashMap;

/**
 * A container whose content is wrapped in an element that carries client event handlers, such as
 * <code>onmouseover="myFunction()"</code>.
 */
public class ClientEventContainer extends Container {

  public static final String UI_ID = "EventContainer";

  /** Event attribute name to client script. */
  private HashMap events = new HashMap();

  public ClientEventContainer() {
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Binds client script to an event; an event added again gets the new script.
   *
   * @param eventName - the name of the event attribute, e.g. onclick
   * @param clientFunction - the script to run
   */
  public void addEvent(String eventName, String clientFunction) {
    // Adding a second script under the same event name replaces the first. Names are used as
    // given, so onclick and onClick are two separate entries.
    events.put(eventName, clientFunction);
  }

  /**
   * Returns the event attribute names mapped to their client script.
   */
  public HashMap getEvents() {
    // The map itself is returned, not a copy, so changes made through it change the events of this
    // container.
    return events;
  }
}
