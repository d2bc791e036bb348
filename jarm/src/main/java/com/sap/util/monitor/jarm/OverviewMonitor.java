package com.sap.util.monitor.jarm;

/**
* This class allows to collect monitoring data for tasks<br>
* This class as well as the internal objects ensure, that no RMI communication is necessary
* to get overview data.
*/

public class OverviewMonitor
{
  /**
  * Returns all application threads, for which monitoring was activated<br>
  *
  * @return array of application threads
  */
  public static ApplThreadOverview[] getApplThreads()
  {
    // false asks for the current application thread mapping without a refresh; only the condense
    // thread calls it with true.
    return (ApplThreadMonitor.getApplThreads(false));
  }

  /**
  * Returns an array with the top requests which have been monitored
  *
  * @param retOverview defines the kind of details for overview data
  * @param criterion defines the type of criterion for top requests list (gross time, net time, ...)
  * @param namePattern defines a name pattern for the requests to find
  * @param maxResults defines the number of requests to be returned
  * 
  * @return array of request overview objects
  */
  public static RequestOverview[] getTopRequests(int retOverview, int criterion, String namePattern, int maxResults)
  {
    // All methods here delegate directly to the local monitors, so overview data is read inside
    // the same JVM with no RMI call.
    return (ReqMonitor.getTopRequests(retOverview, criterion, namePattern, maxResults));
  }

  /**
  * Returns an array with the top requests which have been monitored
  *
  * @param retOverview defines the kind of details for overview data
  * @param criterion defines the type of criterion for top requests list (gross time, net time, ...)
  * @param namePattern defines a name pattern for the requests to find
  * @param maxResults defines the number of requests to be returned
  * 
  * @return array of request overview objects
  */
  public static RequestOverviewExt[] getTopRequestsExt(int retOverview, int criterion, String namePattern, int maxResults)
  {
    return (ReqMonitor.getTopRequestsExt(retOverview, criterion, namePattern, maxResults));
  }

  /**
  * Get a summary of all finished and still running requests<br>
  * Corresponding operation data summary is summary of finished requests and still active requests
  * 
  * @return summarized information object
  */
  public static RequestSummary getSummaryOfRequests()
  {
    return(ReqMonitor.getSummaryOfRequests());
  }

  /**
  * Get a summary of all finished and still running requests<br>
  * Corresponding operation data summary is summary of finished requests and still active requests
  * 
  * @return summarized information object
  */
  public static RequestSummaryExt getSummaryOfRequestsExt()
  {
    return(ReqMonitor.getSummaryOfRequestsExt());
  }

  /**
  * Returns a summary of all per second based accumulations for running and finished requests
  * 
  * @return summary data for internal monitoring data
  */
  public static RequestSummaryExt2 getSummaryOfRequestsExt2()
  {
    return(ReqMonitor.getSummaryOfRequestsExt2());
  }

  /**
  * Returns an array with the top components which have been monitored
  *
  * @param criterion defines the type of criterion for top requests list (gross time, net time, ...)
  * @param namePattern defines a name pattern for the components to find
  * @param maxResults defines the number of requests to be returned
  * 
  * @return array of component objects
  */
  public static ComponentOverview[] getTopComponents(int criterion, String namePattern, int maxResults)
  {
    return (CompMonitor.getTopComponents(criterion, namePattern, maxResults));
  }

  /**
  * Returns an array with the TopComponentOverviewExt Objects
  *
  * @param criterion defines the type of criterion for top requests list (gross time, net time, ...)
  * @param namePattern defines a name pattern for the components to find
  * @param maxResults defines the number of requests to be returned
  * 
  * @return array of component objects
  */
  public static ComponentOverviewExt[] getTopComponentsExt(int criterion, String namePattern, int maxResults)
  {
    return (CompMonitor.getTopComponentsExt(criterion, namePattern, maxResults));
  }

  /**
  * Returns an array with the all components which have been monitored<br>
  *
  * @param namePattern defines a filter pattern for the requests to find<br>
  * @param maxResults number of max. Results in the overview list
  *
  * @return array of stored top component objects
  */
  public static ComponentOverview[] getComponents(String namePattern, int maxResults)
  {
    return (CompMonitor.getComponents(namePattern, maxResults));
  }

  /**
  * Returns an array with the all components which have been monitored
  *
  * @param namePattern defines a filter pattern for the requests to find<br>
  * @param maxResults number of max. Results in the overview list
  * 
  * @return array of stored top component objects
  */
  public static ComponentOverviewExt[] getComponentsExt(String namePattern, int maxResults)
  {
    return (CompMonitor.getComponentsExt(namePattern, maxResults));
  }

  /**
  * Initiates internal counter and timers as well as statistical monitor data
  *
  * @param criterion defines which monitoring counter should be reset (stored requests (top list),
  *                  aggregated requests, components (only statistical data), all counters...)
  */
  public static void resetMonitorData(int criterion)
  {
    // The criterion takes the RESET constants of IRmiMonitor: RESETALL, RESETREQUESTS or
    // RESETCOMPONENTS.
    ReqMonitor.resetMonitorData(criterion);
  }
}
