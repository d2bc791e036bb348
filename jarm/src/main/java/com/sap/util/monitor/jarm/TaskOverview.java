package com.sap.util.monitor.jarm;

import java.io.Serializable;

/**
* Overview information about a task of a request
*/
public class TaskOverview implements Serializable {
  /** name of task */
  public String taskName;
  /** status of task (same values as the request status) */
  public int    taskStatus;
  /** start timestamp in milliseconds since 1.1.1970 */
  public long   taskTS;
  /** elapsed time in milliseconds */
  public long   taskTime;
  /** number of bytes provided by the task */
  public int    taskOutData;
  /** components of the task in start order */
  public CompSingleOverview[] compOverview;
}
