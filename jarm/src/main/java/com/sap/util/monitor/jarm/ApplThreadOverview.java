package com.sap.util.monitor.jarm;

import java.io.Serializable;

/**
 *
 * Class ApplThreadOverview provides information from a single application thread,
 * which is currently monitored as part of providing monitoring information to a
 * client (for example, an administration tool).
 *
 */
public class ApplThreadOverview implements Serializable {

  /**
   * Java Thread object associated with this application thread
   * (instance of <code>java.lang.Thread</code>).
   */
  public Thread myThread;

  /**
   * Name of the application thread
   * (instance of <code>java.lang.String</code>).
   */
  public String threadName;

  /**
   * Internal numeral identifying when the application thread was first
   * seen by the monitoring system
   * (instance of primitive datatype <code>long</code>).
   */
  public long firstTaskTS;

  /**
   * Cumulative runtime of all user requests serviced by this application thread
   * (instance of primitive datatype <code>long</code>).
   * This is the sum of all already finished user requests and the elapsed time
   * for a currently active user request identified in <code>reqTime</code>.
   */
  public long sumTaskTime;

  /**
   * Flag set for an active application thread, which is currently monitored as
   * processing a user request
   * (instance of primitive datatype <code>boolean</code>).
   */
  public boolean active;

  /**
   * Name of user processing a request for an application thread currently
   * processing a user request
   * (instance of <code>java.lang.String</code>).
   */
  public String userName;

  /**
   * Name of (top) request currently processed by this application thread
   * (instance of <code>java.lang.String</code>).
   */
  public String reqName;

  /**
   * Name of the (top) task currently processed by this application thread
   * under the running (top) request
   * (instance of <code>java.lang.String</code>).
   */
  public String taskName;

  /**
   * Name of component currently processed by this application thread
   * (instance of <code>java.lang.String</code>).
   */
  public String compName;

  /**
   * Name of action component of the <code>compName</code> component processed
   * by this application thread
   * (instance of <code>java.lang.String</code>).
   */
  public String action;

  /**
   *
   * Elapsed time for current request if <code>active</code> flag
   * is set, otherwise 0
   * (instance of primitive datatype <code>long</code>).
   */
  public long reqTime;

  /**
   *
   * Elapsed time for current (top) task under a request if
   * <code>active</code> flag is set, otherwise 0
   * (instance of primitive datatype <code>long</code>).
   */
  public long taskTime;

  /**
   *
   * Elapsed time for current component if <code>active</code> flag
   * is set, otherwise 0
   * (instance of primitive datatype <code>long</code>).
   */
  public long compTime;

  /**
   * Links overviews while getApplThreads collects them before copying them into the returned
   * array.
   */
  protected ApplThreadOverview nextOverview;

}
