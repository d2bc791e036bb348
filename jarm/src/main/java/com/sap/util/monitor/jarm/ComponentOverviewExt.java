package com.sap.util.monitor.jarm;

import java.io.Serializable;

/**
* Component Overview data structure with CPU times
*/
public class ComponentOverviewExt extends ComponentOverview implements Serializable {
  /** total gross CPU time of component (all requests), -1 if not available */
  public long   compAccGrossCpuTime;
  /** total net CPU time of component (all requests), -1 if not available */
  public long   compAccNetCpuTime;
  /** average gross CPU time of component (all requests), -1 if not available */
  public long   compAvgGrossCpuTime;
  /** average net CPU time of component (all requests), -1 if not available */
  public long   compAvgNetCpuTime;
}
