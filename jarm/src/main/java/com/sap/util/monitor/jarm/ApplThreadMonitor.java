/*
 * Tracks what one application thread is doing for monitoring: its current request, task, component
 * and action, with timestamps and a per-thread pool of CompSingleMonitor elements. The monitored
 * thread updates this state through startRequest, startComponent, compAction, endComponent and
 * endRequest. Each of these sets callActive during its writes and increments callCount. A reader
 * builds an ApplThreadOverview through getApplThread, retrying until no update overlapped its
 * reads. getApplThreads walks the list from TaskMonitor, snapshots the live threads and unlinks
 * every node. getCompElem and putCompElemList take elements from the free list and return them to
 * it.
 */
package com.sap.util.monitor.jarm;

class ApplThreadMonitor {

  protected Thread myThread;
  protected String threadName;
  protected TaskMonitor myMonitor;
  protected long firstTaskTS;
  /**
   * Links monitors into the list returned by TaskMonitor.getApplThreadList; getApplThreads sets it
   * to null on every node it visits.
   */
  protected ApplThreadMonitor nextAppl;

  private boolean active;
  private boolean foreignCompActive;
  private String userName;
  private String reqName;
  private String taskName;
  private String compName;
  private String action;
  private long sumTaskTime;
  private long reqTS;
  private long taskTS;
  private long compTS;
  /**
   * Incremented once per update call, so a reader can tell whether any update ran between two of
   * its reads.
   */
  private long callCount;
  /**
   * True only while an update method is writing fields, telling getApplThread that its snapshot
   * may be torn.
   */
  private boolean callActive;
  /**
   * Free list linked through succ; the head is taken from the front and returned chains are
   * appended at the tail.
   */
  private CompSingleMonitor headCompSingleList;
  private CompSingleMonitor tailCompSingleList;

  protected ApplThreadMonitor() {
  }

  /**
   * With clearOnly true, this only removes dead threads and unlinks nodes, then returns null. It
   * also returns null when there is no list or no live thread. For example, three nodes with one
   * dead thread yield an array of two overviews in list order.
   */
  protected static ApplThreadOverview[] getApplThreads(boolean clearOnly) {
    ApplThreadOverview headOverview = null;
    ApplThreadOverview tailOverview = null;
    ApplThreadOverview[] resultOverviews;
    ApplThreadOverview hlpOverview;
    ApplThreadMonitor hlpAppl, hlpAppl2;
    int arrayCount = 0;

    // Timing must be initialized before getApplThread reads elapsed times.
    if (!ConfMonitor.initTimingReady)
      ConfMonitor.initTiming();

    hlpAppl = TaskMonitor.getApplThreadList();
    if (hlpAppl == null)
      return null;

    do {
      if (hlpAppl.myThread.isAlive()) {
        if (!clearOnly) {
          hlpOverview = hlpAppl.getApplThread();
          if (headOverview != null) {
            tailOverview.nextOverview = hlpOverview;
            tailOverview = hlpOverview;
          } else {
            tailOverview = hlpOverview;
            headOverview = hlpOverview;
          }
          arrayCount++;
        }
      } else {
        // Dead threads are removed from TaskMonitor and lose their Thread reference.
        TaskMonitor.removeThread(hlpAppl.myThread);
        hlpAppl.myThread = null;
      }
      hlpAppl2 = hlpAppl;
      hlpAppl = hlpAppl.nextAppl;
      // Advancing before clearing nextAppl keeps the walk going while detaching each node, so the
      // list is consumed by the call.
      hlpAppl2.nextAppl = null;
    } while (hlpAppl != null);

    // Overviews were chained through nextOverview; arrayCount sizes the array they are copied
    // into.
    if (arrayCount != 0 && !clearOnly) {
      resultOverviews = new ApplThreadOverview[arrayCount];
      hlpOverview = headOverview;
      for (int i = 0; i < arrayCount; i++) {
        resultOverviews[i] = hlpOverview;
        hlpOverview = hlpOverview.nextOverview;
      }
      return resultOverviews;
    }

    return null;

  }

  protected void startRequest(TaskMonitor monitor, String userNameParam, String reqNameParam, long currentTS) {

    callActive = true;
    active = true;
    foreignCompActive = false;
    myMonitor = monitor;
    userName = userNameParam;
    reqName = reqNameParam;
    taskName = reqNameParam;
    compName = "noComponentActive";
    action = " ";
    // All three start timestamps are the same, so request, task and component times start at zero
    // together.
    compTS = taskTS = reqTS = currentTS;
    callCount++;
    callActive = false;

  }

  protected void endRequest(long currentTS) {

    callActive = true;
    active = false;
    foreignCompActive = false;
    myMonitor = null;
    action = null;
    compName = null;
    taskName = null;
    reqName = null;
    userName = null;
    // Adds the elapsed time from taskTS to currentTS, as ConfMonitor.getTimeDifference measures
    // it, to the thread's running total.
    sumTaskTime += ConfMonitor.getTimeDifference(true, taskTS, currentTS);
    compTS = taskTS = reqTS = 0;
    callCount++;
    callActive = false;

  }

  protected void startComponent(String compNameParam, boolean foreign, long currentTS) {

    callActive = true;
    compTS = currentTS;
    foreignCompActive = foreign;
    compName = compNameParam;
    action = " ";
    callCount++;
    callActive = false;

  }

  /**
   * The caller supplies the parent component's name, foreign flag and start time, because this
   * class keeps no component stack.
   */
  protected void endComponent(String parentCompName, boolean parentForeignComp, long parentCompTS) {

    callActive = true;
    compTS = parentCompTS;
    compName = parentCompName;
    foreignCompActive = parentForeignComp;
    action = " ";
    callCount++;
    callActive = false;

  }

  protected void compAction(String paramCompName, String paramAction) {

    callActive = true;
    compName = paramCompName;
    action = paramAction;
    callCount++;
    callActive = false;

  }

  protected CompSingleMonitor getCompElem() {
    CompSingleMonitor retComp = null;

    // With at least two elements, the head can be taken without locking: the tail, which
    // putCompElemList changes under the lock, stays untouched.
    if ((headCompSingleList != tailCompSingleList) && (headCompSingleList != null) && (tailCompSingleList != null)) {
      retComp = headCompSingleList;
      headCompSingleList = headCompSingleList.succ;
    } else {
      synchronized (this) {
        // With zero or one element, the single element, if any, is handed out and the list is
        // refilled with initFreeCompNum new elements numbered from 0.
        if (headCompSingleList == tailCompSingleList) {
          if (headCompSingleList != null) {
            retComp = headCompSingleList;
            headCompSingleList = tailCompSingleList = null;
          }
          CompSingleMonitor hlpComp;
          for (int i = 0; i < ConfMonitor.initFreeCompNum; i++) {
            hlpComp = new CompSingleMonitor(i);
            if (i > 0) {
              tailCompSingleList.succ = hlpComp;
              tailCompSingleList = hlpComp;
            } else
              headCompSingleList = tailCompSingleList = hlpComp;
          }
          if (retComp == null) {
            retComp = headCompSingleList;
            headCompSingleList = headCompSingleList.succ;
          }
        } else {
          retComp = headCompSingleList;
          headCompSingleList = headCompSingleList.succ;
        }
      }
    }
    return retComp;
  }

  protected synchronized void putCompElemList(CompSingleMonitor headOfList) {

    CompSingleMonitor tailOfList = headOfList;
    long firstSeqNumber, lastSeqNumber;

    if (headOfList == null)
      return;

    // The difference between the tail and head sequence numbers stands for the free list's size.
    // For example, head 5, tail 12 and initMaxFreeCompNum 7 give 7 >= 7, so the returned chain is
    // dropped.
    if (headCompSingleList != null) {
      firstSeqNumber = headCompSingleList.sequenceNumber;
      lastSeqNumber = tailCompSingleList.sequenceNumber;
    } else {
      firstSeqNumber = 0;
      if (tailCompSingleList != null) {
        lastSeqNumber = tailCompSingleList.sequenceNumber;
      } else {
        lastSeqNumber = 0;
      }
    }

    // free list is full: unlink the returned elements instead of keeping them
    if (lastSeqNumber - firstSeqNumber >= ConfMonitor.initMaxFreeCompNum) {
      // Each dropped element's links are cleared so the chain holds no references to the monitor
      // structures.
      do {
        if (tailOfList.pred != null)
          tailOfList.pred.succ = null;
        tailOfList.parentComp = null;
        tailOfList.pred = null;
        tailOfList.nextMainComp = null;
        tailOfList.mon = null;
        tailOfList = tailOfList.succ;
      } while (tailOfList != null);
      return;
    }

    // Returned elements continue the tail's numbering and have mon cleared, keeping the size
    // estimate valid.
    tailOfList.sequenceNumber = ++lastSeqNumber;
    while (tailOfList.succ != null) {
      tailOfList.mon = null;
      tailOfList = tailOfList.succ;
      tailOfList.sequenceNumber = ++lastSeqNumber;
    }
    tailOfList.mon = null;

    if (headCompSingleList == null)
      headCompSingleList = headOfList;
    else
      tailCompSingleList.succ = headOfList;

    tailCompSingleList = tailOfList;

  }

  protected ApplThreadOverview getApplThread() {
    ApplThreadOverview applOverview = new ApplThreadOverview();
    long currentTS, hlpCallCount;
    boolean ready = false;

    // An idle thread reports its identity and total time, with null names and zero current times.
    if (!active) {
      applOverview.myThread = myThread;
      applOverview.threadName = threadName;
      applOverview.firstTaskTS = firstTaskTS;
      applOverview.sumTaskTime = sumTaskTime;
      applOverview.active = false;
      applOverview.action = null;
      applOverview.compName = null;
      applOverview.taskName = null;
      applOverview.reqName = null;
      applOverview.userName = null;
      applOverview.compTime = 0;
      applOverview.taskTime = 0;
      applOverview.reqTime = 0;
    } else {
      // retry until a consistent snapshot is taken while no update call is running
      do {
        if (!callActive) {
          currentTS = ConfMonitor.getElapsedTime();
          hlpCallCount = callCount;
          applOverview.myThread = myThread;
          applOverview.threadName = threadName;
          applOverview.active = active;
          applOverview.userName = userName;
          applOverview.reqName = reqName;
          applOverview.taskName = taskName;
          applOverview.compName = compName;
          applOverview.action = action;
          applOverview.firstTaskTS = firstTaskTS;
          applOverview.reqTime = ConfMonitor.getTimeDifference(true, reqTS, currentTS);
          applOverview.taskTime = ConfMonitor.getTimeDifference(true, taskTS, currentTS);
          applOverview.compTime = ConfMonitor.getTimeDifference(true, compTS, currentTS);
          // The total includes the running request's elapsed time.
          applOverview.sumTaskTime = sumTaskTime + applOverview.reqTime;
          // The snapshot is accepted only if no update is running and callCount is unchanged;
          // otherwise the loop sleeps 5 ms and retries, ignoring interruption.
          if (!callActive) {
            if (hlpCallCount == callCount) {
              ready = true;
            }
          }
        }
        if (!ready) {
          try {
            Thread.sleep(5);
          } catch (InterruptedException e) {
          }
        }
      } while (!ready);
    }

    return applOverview;
  }
}
