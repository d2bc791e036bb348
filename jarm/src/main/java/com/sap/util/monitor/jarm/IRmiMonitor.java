package com.sap.util.monitor.jarm;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
* Remote interface to access monitoring data
*/

public interface IRmiMonitor extends Remote
{
  /** Constants for monitor (undefined time for components) */
  public static final long UNDEFTIME = -1L;
  /** Constants for monitor (undefined data for components) */
  public static final int UNDEFDATA = -1;
  /** Constants for monitor (undefined request name) */
  public static final String UNDEFNAME = "nameNotDefined";
  /** Constants for monitor (request name not set) */
  public static final String NAMENOTSET = " ";
  /** Constants for monitor (undefined number (used in request-local initializing)) */
  public static final int NUMBERNOTSET = 0;
  /** Constants for monitor (no component active) */
  public static final String NOCOMPACTIVE = "noComponentActive";

  /** Constants for getRequestsTop criterions */
  public static final int TOPGROSSTIME = 0;
  /** Constants for getRequestsTop criterions */
  public static final int TOPNETTIME = 1;
  /** Constants for getRequestsTop criterions */
  public static final int TOPOUTDATA = 2;
  /** Constants for getRequestsTop criterions */
  public static final int TOPCALLNUM = 3;
  /** Constants for resetMonitor methods */
  public static final int RESETALL = 0;
  /** Constants for resetMonitor methods */
  public static final int RESETREQUESTS = 1;
  /** Constants for resetMonitor methods */
  public static final int RESETCOMPONENTS = 2;

  /** Constants for partners */
  public static final int REQOK = 0;
  /** Constants for partners */
  public static final int REQCOMPNOTCLOSED = 1;
  /** Constants for partners */
  public static final int REQCOMPTOOMANYLOW = 2;
  /** Constants for partners */
  public static final int REQCOMPTOOMANYHIGH = 3;

  /** Constants for request-overview method (retOverview) */
  public static final int REQOVERVIEWNONE = 0;
  /** Constants for request-overview method (retOverview) */
  public static final int REQOVERVIEWALL = 1;
  
  /** Prefix of parameters to define ofr jarm */
  public static final String MONITORPREFIX = "jarm/";
  /** Constants for user-defined monitoring consumers */
  public static final String CONSUMERPREFIX = "jarm/consumer/";
  /** Constants for user-defined monitoring consumers */
  public static final String CONSUMERSWITCH = "/switch";
  /** Constants for user-defined monitoring consumers */
  public static final String CONSUMERCLASS = "/class";
  /** Constants for user-defined monitoring consumers */
  public static final String CONSUMERRESTART = "/restart";

  /** Constants for configuration data */
  public static final String KEYMONITOR = "jarm/switch";
  /** Constants for configuration data */
  public static final String KEYMAXREQCOMPLOW = "jarm/maxreqcomplow";
  /** Constants for configuration data */
  public static final String KEYMAXREQCOMPHIGH = "jarm/maxreqcomphigh";
  /** Constants for configuration data */
  public static final String RMIPREFIX = "jarm/rmi/";
  /** Constants for configuration data */
  public static final String RMISWITCH = "jarm/rmi/switch";
  /** Constants for configuration data */
  public static final String RMISTARTREGISTRY = "jarm/rmi/startregistry";
  /** Constants for configuration data */
  public static final String RMIPORT = "jarm/rmi/port";
  /** Constants for configuration data */
  public static final String VALUEON = "on";
  /** Constants for configuration data */
  public static final String VALUEOFF = "off";


  /** 
  * Returns all application threads, for which monitoring was activated<br>
  * 
  * @return array of application threads
  */
  public abstract ApplThreadOverview[] getApplThreads()
    throws RemoteException;

  /**
  * Returns an array with the top requests which have been monitored
  * 
  * @param retOverview defines the kind of details for overview data
  * @param criterion defines the type of criterion for top requests list (gross time, net time, ...)
  * @param namePattern pattern to filter the request names 
  * @param maxResults defines the number of requests to be returned
  * 
  * @return array of request objects
  */
  public abstract RequestOverview[] getTopRequests(int retOverview, int criterion, String namePattern, int maxResults)
    throws RemoteException;

  /**
  * Returns an array with the top requests which have been monitored
  * 
  * @param retOverview defines the kind of details for overview data
  * @param criterion defines the type of criterion for top requests list (gross time, net time, ...)
  * @param namePattern pattern to filter the request names 
  * @param maxResults defines the number of requests to be returned
  * 
  * @return array of request objects
  */
  public abstract RequestOverviewExt[] getTopRequestsExt(int retOverview, int criterion, String namePattern, int maxResults)
    throws RemoteException;

  /**
  * Get a summary of all finished and still running requests
  * 
  * @return summarized information object
  */
  public abstract RequestSummary getSummaryOfRequests()
    throws RemoteException;

  /**
  * Get a summary of all finished and still running requests
  * 
  * @return summarized information object
  */
  public abstract RequestSummaryExt getSummaryOfRequestsExt()
    throws RemoteException;

  /**
  * Returns a summary of all per second based accumulations for running and finished requests
  * 
  * @return summary data for internal monitoring data
  */
  public abstract RequestSummaryExt2 getSummaryOfRequestsExt2()
    throws RemoteException;

  /**
  * Returns an array with the top components which have been monitored
  *
  * @param criterion defines the type of criterion for top requests list (gross time, net time, ...)
  * @param namePattern defines a name pattern for the components to find
  * @param maxResults defines the number of requests to be returned
  * 
  * @return array of component objects
  */
  public abstract ComponentOverview[] getTopComponents(int criterion, String namePattern, int maxResults)
    throws RemoteException;

  /**
  * Returns an array with the TopComponentOverviewExt Objects
  *
  * @param criterion defines the type of criterion for top requests list (gross time, net time, ...)
  * @param namePattern defines a name pattern for the components to find
  * @param maxResults defines the number of requests to be returned
  * 
  * @return array of component objects
  */
  public abstract ComponentOverviewExt[] getTopComponentsExt(int criterion, String namePattern, int maxResults)
    throws RemoteException;

  /**
  * Returns an array with the all components which have been monitored
  *
  * @param namePattern defines a filter pattern for the requests to find<br>
  * @param maxResults number of max. Results in the overview list
  *
  * @return array of component objects
  */
  public abstract ComponentOverview[] getComponents(String namePattern, int maxResults)
    throws RemoteException;

  /**
  * Returns an array with the all components which have been monitored
  *
  * @param namePattern defines a filter pattern for the requests to find<br>
  * @param maxResults number of max. Results in the overview list
  * 
  * @return array of component objects
  */
  public abstract ComponentOverviewExt[] getComponentsExt(String namePattern, int maxResults)
    throws RemoteException;

  /**
  * Initiates internal counter and timers as well as statistical monitor data
  *
  * @param criterion defines which monitoring counter should be reset (stored requests (top list),
  *                  aggregated requests, components (only statistical data), all counters...)
  */
  public abstract void resetMonitorData(int criterion)
    throws RemoteException;

  /**
  * Activates monitoring in the request monitor
  *
  */
  public abstract void setMonitorOn()
    throws RemoteException;

  /**
  * Deactivates monitoring
  *
  */
  public abstract void setMonitorOff()
    throws RemoteException;

  /**
  * Check if the monitor is switched on
  * 
  * @return if the monitor is switched on
  */
  public abstract boolean getMonitorSwitch()
    throws RemoteException;

  /**
  * Get Monitor properties
  *
  */
  public abstract Properties getProperties()
    throws RemoteException;

  /**
  * Set monitor properties
  *
  * @param props properties to be set
  */
  public abstract void setProperties(Properties props)
    throws MonitorException, RemoteException;
}
