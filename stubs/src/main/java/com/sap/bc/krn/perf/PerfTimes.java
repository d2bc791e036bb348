/*
 * Replaces com.sap.bc.krn.perf.PerfTimes, the native timer of the kernel performance library
 * (no registry serves it). This small replacement reads the clocks of the JVM instead: elapsed
 * time from System.nanoTime and the CPU time of the current thread from the ThreadMXBean.
 * Only the members jarm's ConfMonitor calls are here.
 */
package com.sap.bc.krn.perf;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

public class PerfTimes {

  private ThreadMXBean threadBean;

  public PerfTimes() {
    threadBean = ManagementFactory.getThreadMXBean();
  }

  /**
   * @return true if the CPU time of the current thread can be measured (it is switched on here
   *         when the JVM supports it)
   */
  public boolean cpuTimePerThread() {
    if (!threadBean.isCurrentThreadCpuTimeSupported()) {
      return false;
    }
    if (!threadBean.isThreadCpuTimeEnabled()) {
      try {
        threadBean.setThreadCpuTimeEnabled(true);
      } catch (UnsupportedOperationException exc) {
        return false;
      } catch (SecurityException exc) {
        return false;
      }
    }
    return true;
  }

  /**
   * @return CPU time used so far by the current thread, in microseconds
   */
  public long cpuTimeUs() {
    return threadBean.getCurrentThreadCpuTime() / 1000;
  }

  /**
   * @return an elapsed time stamp in microseconds (only differences are meaningful)
   */
  public long elapsed() {
    return System.nanoTime() / 1000;
  }

  /**
   * @return the difference between two stamps of elapsed() or of cpuTimeUs(), in microseconds
   */
  public long getDelta2Us(long start, long end) {
    return end - start;
  }
}
