package com.sap.util.monitor.jarm;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.Properties;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Shared set-up for the jarm tests: jarm keeps its configuration and data in static fields, so
 * every test starts from the defaults with empty monitor data.
 */
final class JarmTestSupport {

  private JarmTestSupport() {
  }

  /** Default configuration, monitor on, no data; the condense thread polls often. */
  static void resetJarm() throws MonitorException {
    // the condense thread waits this long between passes (10 s by default)
    ConfMonitor.initCondenseSleep = 20;
    Properties props = new Properties();
    props.setProperty("jarm/switch", "on");
    props.setProperty("jarm/tracemode/switch", "on");
    props.setProperty("jarm/partner/exclude", "none");
    props.setProperty("jarm/maxreqcomplow", "500");
    props.setProperty("jarm/maxreqcomphigh", "600");
    ConfMonitor.setProperties(props);
    OverviewMonitor.resetMonitorData(ConfMonitor.RESETALL);
  }

  /** Waits until the condense thread has taken over the given number of ended requests. */
  static void awaitCondensed(long requests) throws InterruptedException {
    // Give up after 20 s so a stuck condense thread fails the test instead of hanging it.
    long end = System.currentTimeMillis() + 20000;
    while (OverviewMonitor.getSummaryOfRequests().reqAccNr < requests) {
      if (System.currentTimeMillis() > end) {
        fail("condense thread did not take over " + requests + " requests");
      }
      Thread.sleep(10);
    }
    // the pass that counted the last request also puts it in the top lists: wait for its end
    CondenseThread.pause();
    CondenseThread.resume();
  }

  /** Uses at least the given CPU time in the current thread. */
  static void spinCpu(long millis) {
    ThreadMXBean bean = ManagementFactory.getThreadMXBean();
    // Thread CPU time is in nanoseconds: 20 ms gives 20 * 1000000 = 20000000 ns.
    long end = bean.getCurrentThreadCpuTime() + millis * 1000000L;
    long x = 0;
    while (bean.getCurrentThreadCpuTime() < end) {
      // The loop does real work, and the assertion below keeps x in use.
      x += System.nanoTime() % 7;
    }
    assertTrue(x >= 0);
  }

  static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      // Wrapped so callers need no throws clause.
      throw new RuntimeException(e);
    }
  }

  /** Runs a request with one component that sleeps, ended with the given out data. */
  static void runRequest(String reqName, String compName, long sleepMillis, int outData) {
    IMonitor mon = TaskMonitor.getRequestMonitor("user", reqName);
    mon.startComponent(compName);
    sleep(sleepMillis);
    mon.endComponent(compName, outData);
    mon.endRequest(reqName, outData);
  }

  /**
   * Position of the component with the given name, or -1 if none has it.
   */
  static int indexOf(ComponentOverview[] comps, String name) {
    for (int i = 0; i < comps.length; i++) {
      if (comps[i].compName.equals(name)) {
        return i;
      }
    }
    return -1;
  }
}
