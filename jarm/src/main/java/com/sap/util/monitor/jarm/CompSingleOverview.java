package com.sap.util.monitor.jarm;

import java.io.Serializable;

/**
* Overview information about a component in a request-tree
*/
public class CompSingleOverview implements Serializable {
  /** name of component */
  public String compName;
  /** level in hierarchy */
  public int    level;
  /** start timestamp */
  public long   compStartTS;
  /** elapsed time in milliseconds */
  public long   compGrossTime;
  /** elapsed time minus elapsed time of subcomponents */
  public long   compNetTime;
  /** number of bytes provided in this component */
  public long   compOutData;
}
