package com.sap.util.monitor.jarm;

/**
* A recipient of trace data: registered with ConfMonitor.registerDataRecipient, it decides for
* each request whether it wants the request's data and receives it at the end of the request.
*/
public interface IJarmDataRecipient {

  /**
  * Asked at the start of a request whether its data should be traced
  *
  * @param  userName name of the user (may be null)
  * @param  reqName name of the request (may be null)
  *
  * @return true, if the request should be traced
  */
  public abstract boolean isTraceOn(String userName, String reqName);

  /**
  * Asked at the end of a traced request whether its data is wanted
  *
  * @param  userName name of the user (null if not defined)
  * @param  reqName name of the request (null if not defined)
  * @param  duration elapsed time of the request in milliseconds
  * @param  outData number of bytes returned by the request
  *
  * @return true, if notifyAtRequestEnd should be called for this request
  */
  public abstract boolean isTraceOn(String userName, String reqName, long duration, int outData);

  /**
  * Only one recipient per type gets the data of a request
  *
  * @return type of this recipient
  */
  public abstract int getRecipientType();

  /**
  * Receives the data of a traced request at its end
  *
  * @param  reqOverview overview of the request, with the actions of its components
  */
  public abstract void notifyAtRequestEnd(RequestOverviewExt reqOverview);
}
