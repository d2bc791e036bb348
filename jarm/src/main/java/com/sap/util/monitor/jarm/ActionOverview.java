package com.sap.util.monitor.jarm;

import java.io.Serializable;

/**
* Trace information about an action of a component
*/
public class ActionOverview implements Serializable {
  /** text of the action */
  public String actionText;
  /** name of the component that reported the action */
  public String actionCompName;
  /** timestamp of the action in milliseconds since 1.1.1970 */
  public long   actionTS;

  /**
   * Links the actions of a component while they are collected.
   */
  protected ActionOverview next;
}
