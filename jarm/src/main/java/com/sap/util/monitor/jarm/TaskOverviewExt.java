package com.sap.util.monitor.jarm;

import java.io.Serializable;

/**
* Overview information about a task of a request, with CPU times
*/
public class TaskOverviewExt extends TaskOverview implements Serializable {
  /** CPU time of the task, -1 if not available */
  public long   taskCpuTime;
  /** components of the task in start order (the same objects as compOverview) */
  public CompSingleOverviewExt[] compOverviewExt;
}
