package com.sap.util.monitor.jarm;

import java.io.Serializable;

/**
* Overview information about a component in a request-tree
*/
public class CompSingleOverviewSat extends CompSingleOverviewExt implements Serializable {
  /** Trace information */
  public ActionOverview[] actionOverview;
}
