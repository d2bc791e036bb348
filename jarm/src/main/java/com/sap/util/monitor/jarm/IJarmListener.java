package com.sap.util.monitor.jarm;

/**
* A partner that mirrors requests and components into another tool.
* It is registered with JarmRegistration.registerPartner.
*/
public interface IJarmListener {

  /**
  * Called when a request starts
  *
  * @param  monitor monitor of the request
  * @param  reqName name of the request
  * @param  type type of the request
  *
  * @return state object, handed back to this listener on every later call for this request
  */
  public abstract Object startRequest(IMonitor monitor, String reqName, int type);

  /**
  * Called when a request ends
  *
  * @param  state object returned by startRequest
  * @param  reqName name of the request
  */
  public abstract Object endRequest(Object state, String reqName);

  /**
  * Called when a component starts
  *
  * @param  state object returned by startRequest
  * @param  reqName name of the request
  * @param  compName name of the component
  */
  public abstract void startComponent(Object state, String reqName, String compName);

  /**
  * Called when a component ends
  *
  * @param  state object returned by startRequest
  * @param  reqName name of the request
  * @param  compName name of the component
  * @param  placeholder true, if the component was not closed by its own endComponent
  *                     but closed by the monitor
  */
  public abstract Object endComponent(Object state, String reqName, String compName, boolean placeholder);
}
