package com.sap.util.monitor.jarm;

/**
* Thread to condense monitor data
*/
class CondenseThread implements Runnable
{
  private static Thread condenseThread = null;
  private static long   readyListStartTS;
  private static int    reqMonCount;
  private static boolean pause = false;
  /**
   * Held for a whole condense pass; pause() takes it once to wait until a running pass ends.
   */
  private static Object pauseLockObj = new Object();

  /**
  * Constructor
  */
  protected CondenseThread()
  {
  }

  /**
  * Check if condense thread is currently active
  *
  * @return condense thread is active
  */
  protected static synchronized boolean condenseThreadActive()
  {
    if(condenseThread == null || !(condenseThread.isAlive()) ) {
      return false;
    } 
    return true;
  }
  
  /**
  * Check if the current thread should start to act as condense-thread
  * 
  * @return current thread can start as condense thread
  */
  private static synchronized boolean thisThreadShouldStart()
  {
    // Only one thread at a time becomes the condense thread; a dead recorded thread is replaced by
    // the caller.
    if(condenseThread == null || !(condenseThread.isAlive())) {
      condenseThread = Thread.currentThread();
    } else {
      // some other thread is already running
      return false;
    }
    return true;
  }

  /**
  * Kills current thread as condense thread
  *
  */
  private static synchronized void thisThreadShouldStop()
  {
    condenseThread = null;
  }

  /**
  * Pause updating the condense thread
  */
  protected static void pause()
  {
    // The flag is set before the lock is taken, so the running pass stops taking ready requests
    // and releases the lock early.
    pause = true;
    // wait until a running condense pass has finished
    synchronized(pauseLockObj) {
    }
  }

  /**
  * Resume updating the condense thread (current sleep phase is finished before)
  */
  protected static void resume()
  {
    pause = false;
  }

  /**
  * Thread method
  *
  * Asks continuously for updates of components and requests.<br>
  * Checks all requests which do not have any activities anymore. Moves them to the requestTopList.<br>
  * Registers moved requests to the overall operation accumulation.<br>
  * When the last request in a monitor instance is freed, tries to free the monitors as well. 
  */
  public void run()
  {
    if(thisThreadShouldStart()) {
      do { 
        synchronized(pauseLockObj) {
          // start condense thread to work on monitoring data in the back
          // 1. for every request in requestReadyList the components have to be updated
          // 2. for every request in requestReadyList updOverallComp has to be executed
          // 3. free request monitor completely, if top list should not be changed

          ReqMonitor readyList;

          reqMonCount = 0;
          readyListStartTS = System.currentTimeMillis();

          // Requests are drained until the ready list is empty or a pause is requested; each
          // request is freed at once unless updTopRequests keeps it.
          while( (!pause) && ((readyList = ReqMonitor.getReadyList()) != null) ) {
            readyList.updComponents();

            if(!readyList.updTopRequests()) {
              readyList.freeRequest(0);
            }

            reqMonCount++;
          }

          if(!pause) {
            // Refresh all application thread mappings for getApplThreads() calls
            ApplThreadMonitor.getApplThreads(true);
          
            // triggers all consumers to start their work
            startConsumerThreads();
          }
        }
      } while ( threadShouldContinue() );

      thisThreadShouldStop();
    }
  }

  private boolean threadShouldContinue()
  { 
    // Now condense thread sleeps a little to give resources to other threads
    try {
      synchronized(ReqMonitor.wakeUpObj) {
        if(!pause) {
          // wait, not sleep, so a notify on wakeUpObj starts the next pass early; while paused the
          // pause interval is used instead.
          ReqMonitor.wakeUpObj.wait(ConfMonitor.initCondenseSleep);
        } else {
          ReqMonitor.wakeUpObj.wait(ConfMonitor.initCondensePauseSleep);
        }
      }
    } catch (java.lang.InterruptedException ex){
    }
    // Always true, so the loop never ends and thisThreadShouldStop is not reached from here; an
    // interrupt only cuts one wait short.
    return true;
  }

  private void startConsumerThreads()
  {
    if(MonitorConsumer.firstConsumer != null) {
      MonitorConsumer nextConsumer = MonitorConsumer.firstConsumer;
      // only get time, which could be used by all consumers (not different points of time)
      long currentTS = System.currentTimeMillis();
      do {
        nextConsumer.checkAndStart(currentTS);
      } while ((nextConsumer = nextConsumer.succ) != null);
    }
  }
}
