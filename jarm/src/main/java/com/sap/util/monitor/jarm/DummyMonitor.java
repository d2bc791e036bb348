package com.sap.util.monitor.jarm;

/**
* This class is a dummy implementation of IMonitor which does not collect any monitoring data
*/

class DummyMonitor implements IMonitor
{
  /**
  * Constructor for calling class
  */
  protected DummyMonitor()
  {
  }

  /**
  * Informs monitor that request monitoring is finished<br>
  * Monitoring result of a request, which is aggregated in a monitor instance
  * is irrecoverable lost 
  *
  * @param  reqName name of the request <br>
  */
  public void endRequest(String reqName)
  {
    // All overloads route to the four-argument form, so each end of request still starts the
    // condense thread to process data that is already collected.
    endRequest(IRmiMonitor.REQOVERVIEWNONE, reqName, IRmiMonitor.UNDEFDATA);
  }

  /**
  * Informs monitor that request monitoring is finished<br>
  * Monitoring result of a request, which is aggregated in a monitor instance
  * is irrecoverable lost 
  *
  * @param  reqName name of the request <br>
  * @param  dataLength characterizes length of response of request
  */
  public void endRequest(String reqName, int dataLength)
  {
    endRequest(IRmiMonitor.REQOVERVIEWNONE, reqName, dataLength);
  }

  /**
  * Informs monitor that request monitoring is finished<br>
  * Monitoring result provides an overview object with information of the request  
  *
  * @param retOverview defines the kind of details for overview data
  * @param  reqName name of the request <br>
  *
  * @return overview object for monitored request
  */
  public RequestOverview endRequest(int retOverview, String reqName)
  {
    return(endRequest(retOverview, reqName, IRmiMonitor.UNDEFDATA));
  }

  /**
  * Informs monitor that request monitoring is finished<br>
  * No overview is provided by this implementation
  *
  * @param retOverview defines the kind of details for overview data
  * @param  reqName name of the request <br>
  * @param  dataLength characterizes length of response of request
  *
  * @return always null
  */
  public RequestOverview endRequest(int retOverview, String reqName, int dataLength)
  {
    // the condense thread is started to work on already collected monitoring data
    ReqMonitor.startCondenseThread(System.currentTimeMillis());
    // This implementation never returns an overview, even when retOverview asks for one.
    return(null);
  }

  /**
  * Starts monitoring of an internal component of a request
  *
  * If no request monitoring is activated, the component monitoring is ignored
  *
  * @param  compName name to reference the component
  */
  public void startComponent(String compName)
  {
  }

  /**
  * Terminates timer and stops calculating BSH index of application<br>
  * Creates an entry of the component if necessary and adds actual data
  * in this component
  *
  * @param  compName name to reference the component
  */
  public void endComponent(String compName)
  {
  }

  /**
  * Terminates timer and stops calculating BSH index of application<br>
  * Creates an entry of the component if necessary and adds actual data
  * in this component
  *
  * @param  compName name to reference the component
  * @param  dataLength characterizes length of response of component
  */
  public void endComponent(String compName, int dataLength)
  {
  }

  /**
  * Traces an action of a component
  *
  * @param  compName name to reference the component
  * @param  action name of the action to be traced
  */
  public void compAction(String compName, String action)
  {
  }

  public boolean isJarmActiveForRequest()
  {
    // Always false, so callers treat monitoring and tracing as switched off.
    return false;
  }

  public boolean getMonitorSwitch()
  {
    return false;
  }

  public boolean getTraceSwitch()
  {
    return false;
  }

}
