package com.sap.util.monitor.jarm;

/**
* This interface provides methods for all entry points which could be monitored
* by the monitor instance
* The methods of this interface can also be used as local methods.
*/

public interface IMonitor {

  /**
  * Informs monitor that request monitoring is finished<br>
  * Monitoring result of a request, which is aggregated in a monitor instance
  * is irrecoverable lost 
  *
  * @param  reqName name of the request <br>
  */
  public abstract void endRequest(String reqName);

  /**
  * Informs monitor that request monitoring is finished<br>
  * Monitoring result of a request, which is aggregated in a monitor instance
  * is irrecoverable lost 
  *
  * @param  reqName name of the request <br>
  * @param  dataLength characterizes length of response of request
  */
  public abstract void endRequest(String reqName, int dataLength);

  /**
  * Informs monitor that request monitoring is finished<br>
  * Monitoring result provides an overview object with information of the request  
  *
  * @param retOverview defines the kind of details for overview data, if a result should be given back
  * @param  reqName name of the request <br>
  *
  * @return overview object for monitored request
  */
  public abstract RequestOverview endRequest(int retOverview, String reqName);

  /**
  * Informs monitor that request monitoring is finished<br>
  * Monitoring result provides an overview object with information of the request  
  *
  * @param retOverview defines the kind of details for overview data, if a result should be given back
  * @param  reqName name of the request <br>
  * @param  dataLength characterizes length of response of request
  *
  * @return overview object for monitored request
  */
  public abstract RequestOverview endRequest(int retOverview, String reqName, int dataLength);

  /**
  * Starts monitoring of an internal component of a request
  *
  * If no request monitoring is activated, the component monitoring is ignored
  *
  * @param  compName name to reference the component
  */
  public abstract void startComponent(String compName);

  /**
  * Terminates timer and stops calculating BSH index of application<br>
  * Creates an entry of the component if necessary and adds actual data
  * in this component
  *
  * @param  compName name to reference the component
  */
  public abstract void endComponent(String compName);

  /**
  * Terminates timer and stops calculating BSH index of application<br>
  * Creates an entry of the component if necessary and adds actual data
  * in this component
  *
  * @param  compName name to reference the component
  * @param  dataLength characterizes length of response of component
  */
  public abstract void endComponent(String compName, int dataLength);

  /**
  * Traces an action of a component
  *
  * @param  compName name to reference the component
  * @param  action name of the action to be traced
  */
  public abstract void compAction(String compName, String action);

  /**
  * Check if monitoring for request is active.
  *
  * @return monitoring is switched on for current request
  */
  public abstract boolean isJarmActiveForRequest();

  /**
  * Check if the monitor is switched on
  * 
  * @return if the monitor is switched on
  */
  public abstract boolean getMonitorSwitch();

  /**
  * Check if the trace information has to be generated
  * 
  * @return if the trace information has to be generated
  */
  public abstract boolean getTraceSwitch();

}
