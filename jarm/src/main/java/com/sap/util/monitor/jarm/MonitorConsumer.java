package com.sap.util.monitor.jarm;

/**
* This class collects data for monitor consumers
*/
class MonitorConsumer {
  // Hint: This list is read and written by all threads without synchronization.
  protected static MonitorConsumer firstConsumer = null;
  /**
   * The list is read and written by several threads without synchronization, so a reader can see a
   * partly linked list.
   */
  protected static MonitorConsumer lastConsumer  = null;

  /** Switch for consumer */
  protected int    consumerSwitch; // 1 == on:  consumer is active
  // 0 == off: consumer is not active
  /** Name of consumer */
  protected String name;
  /** Class name of the consumer thread */
  protected String className;
  /** Restart time of consumer in seconds */
  protected int    restart; // 0: don't restart consumer automatically
  // >0: predfined waiting time before restart
  // ever consumer is performed in different thread
  /** Last start timestamp of consumer */
  protected long   lastStart; // timestamp of last start
  /** Successor of consumer in consumer list */
  protected MonitorConsumer succ;

  /** Constructor to create an empty object with default values
  * These values could be replaced if properties are added during
  * configuration of the new consumer
  */
  protected MonitorConsumer(String consName) {
    // Switch 0 and no class name keep this consumer from ever starting until configuration fills
    // them in.
    this(ConfMonitor.SWITCHOFF, consName, null, 0);
  }
  
  /** Constructor to create a consumer */
  protected MonitorConsumer(int consSwitch, String consName, String consClass, int consRestart) {
    consumerSwitch = consSwitch;
    name = consName;
    className = consClass;
    restart = consRestart;
  }

  /** Starts the consumer thread if it is switched on and due
  * This methods are called for every thread. All activities should consider
  * this fact when changing data
  *
  * @param currentTS current timestamp for checking, if another consumer thread should be started
  *
  * @return consumer is started
  */
  protected boolean checkAndStart(long currentTS) {
    boolean consumerStarted = false;
    // check, if consumer is started
    if(consumerSwitch == ConfMonitor.SWITCHON) {
      if(className != null) {
        // consumer was not started at all or restart set and timer expired => start thread
        if(lastStart == 0 || ( restart > 0 && (lastStart + (restart * 1000) < currentTS))) {
          consumerStarted = true;
          // Set before the start attempt, so a failed start still waits one restart interval
          // before the next try.
          lastStart = currentTS;
          try {
            Class consumerClass = Class.forName(className);
            // The class needs a public no-argument constructor and must implement Runnable; any
            // failure is swallowed and reported only as false.
            Thread consumerThread = new Thread((Runnable)consumerClass.newInstance(), ConfMonitor.threadPrefix + name);
            consumerThread.start();
          } catch (Exception exp) {
            consumerStarted = false;
          }          
        }
      }
    }
    return consumerStarted;
  }

}
