package com.sap.util.monitor.jarm;

import java.io.Serializable;

/**
* Component Overview data structure
*/
public class ComponentOverview implements Serializable { 
  /** name of component */
  public String compName;
  /** total count of this component in all requests */
  public long   compAccNr;
  /** count of compAccGrossTime */
  public long   compAccGrossTimeFilled;
  /** count of compAccNetTime */
  public long   compAccNetTimeFilled;
  /** total gross time of component (all requests) in milliseconds */
  public long   compAccGrossTime;
  /** total net elapsed time of component (all requests) in milliseconds */
  public long   compAccNetTime;
  /** average gross elapsed time of component (all requests) in microseconds */
  public long   compAvgGrossTime;
  /** average net elapsed time of component (all requests) in microseconds */
  public long   compAvgNetTime;
  /** count of compAccOutData */
  public long   compAccOutDataFilled;
  /** total number of provided data in the component (all requests) */
  public long   compAccOutData;
  /** average number data provided in the component (all requests) */
  public long   compAvgOutData;
}
