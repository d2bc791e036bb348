package com.sap.util.monitor.jarm;

import java.io.Serializable;

/**
* Overview information about a component in a request-tree, with CPU times
*/
public class CompSingleOverviewExt extends CompSingleOverview implements Serializable {
  /** CPU time of the component, -1 if not available */
  public long   compGrossCpuTime;
  /** CPU time minus CPU time of subcomponents, -1 if not available */
  public long   compNetCpuTime;
}
