package com.sap.util.monitor.jarm;

/**
* Exception thrown when the monitor configuration cannot be applied
*/
public class MonitorException extends Exception {

  /**
   * Carries only a message; no cause is attached.
   */
  public MonitorException(String message) {
    super(message);
  }
}
