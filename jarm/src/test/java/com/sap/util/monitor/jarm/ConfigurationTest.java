/*
 * Drives ConfMonitor's configuration through its property interface and its on and off switches,
 * and checks what requests see afterwards. Each test starts and ends with resetJarm, because
 * configuration and monitor data live in static fields. Results that depend on the condense thread
 * are read only after awaitCondensed. Rejected properties surface as a MonitorException, whose
 * message the rejected helper returns.
 */
package com.sap.util.monitor.jarm;

import static com.sap.util.monitor.jarm.JarmTestSupport.awaitCondensed;
import static com.sap.util.monitor.jarm.JarmTestSupport.runRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConfigurationTest {

  @Before
  public void setUp() throws Exception {
    JarmTestSupport.resetJarm();
  }

  @After
  public void tearDown() throws Exception {
    JarmTestSupport.resetJarm();
  }

  private static Properties props(String key, String value) {
    Properties props = new Properties();
    props.setProperty(key, value);
    return props;
  }

  /**
   * Returns the message of the MonitorException that setProperties throws and fails the test if
   * the properties are accepted. The final return is never reached, because fail throws.
   */
  private static String rejected(Properties props) {
    try {
      ConfMonitor.setProperties(props);
    } catch (MonitorException exc) {
      return exc.getMessage();
    }
    fail("accepted " + props);
    return null;
  }

  @Test
  public void switchOffAndOn() throws Exception {
    ConfMonitor.setMonitorOff();
    assertFalse(ConfMonitor.getMonitorSwitch());
    assertEquals("off", ConfMonitor.getProperties().getProperty("jarm/switch"));
    // While switched off, a request monitor is inactive, yet component calls on it are accepted
    // and endRequest hands back no overview.
    IMonitor mon = TaskMonitor.getRequestMonitor("u", "unseen");
    assertFalse(mon.isJarmActiveForRequest());
    mon.startComponent("c");
    mon.endComponent("c");
    assertNull(mon.endRequest(ConfMonitor.REQOVERVIEWALL, "unseen"));

    ConfMonitor.setMonitorOn();
    assertTrue(ConfMonitor.getMonitorSwitch());
    mon = TaskMonitor.getRequestMonitor("u", "seen");
    assertTrue(mon.isJarmActiveForRequest());
    assertTrue(mon.getMonitorSwitch());
    // No data recipient is registered in this test, and the trace switch reads off.
    assertFalse(mon.getTraceSwitch());
    mon.endRequest("seen");
    // A request reaches the top lists only after the condense thread takes it over, hence the
    // wait.
    awaitCondensed(1);
    assertEquals("seen", OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "*", 10)[0].reqName);
  }

  @Test
  public void propertiesAreAppliedAndReadBack() throws Exception {
    Properties props = new Properties();
    // Keys and values are matched without regard to case, and 0x32 is read as hexadecimal, giving
    // 50. Keys outside jarm/ are ignored.
    props.setProperty("JARM/Switch", "OFF");
    props.setProperty("jarm/maxreqcomplow", "0x32");
    props.setProperty("jarm/maxreqcomphigh", "60");
    props.setProperty("other/key", "ignored");
    ConfMonitor.setProperties(props);

    Properties read = ConfMonitor.getProperties();
    assertEquals("off", read.getProperty("jarm/switch"));
    // Keys absent from this call keep and report their current values.
    assertEquals("on", read.getProperty("jarm/tracemode/switch"));
    assertEquals("none", read.getProperty("jarm/partner/exclude"));
    assertEquals("50", read.getProperty("jarm/maxreqcomplow"));
    assertEquals("60", read.getProperty("jarm/maxreqcomphigh"));
    assertEquals("off", read.getProperty("jarm/rmi/switch"));
    assertFalse(ConfMonitor.getMonitorSwitch());
    // a null argument changes nothing
    ConfMonitor.setProperties(null);
    assertEquals("50", ConfMonitor.getProperties().getProperty("jarm/maxreqcomplow"));
  }

  @Test
  public void badPropertiesAreRejected() throws Exception {
    Properties props = props("jarm/switch", "maybe");
    props.setProperty("jarm/maxreqcomplow", "100");
    // One bad value rejects the call with a message naming the key and the value.
    assertEquals("Parameter: jarm/switch Wrong value: maybe", rejected(props));
    // the valid keys of the same call are applied
    assertEquals("100", ConfMonitor.getProperties().getProperty("jarm/maxreqcomplow"));
    assertTrue(ConfMonitor.getMonitorSwitch());

    // An unknown key under jarm/ is rejected, unlike the ignored foreign key in the test above.
    assertEquals("Wrong parameter: jarm/unknown", rejected(props("jarm/unknown", "on")));
    assertEquals("Parameter: jarm/maxreqcomphigh Wrong value: many", rejected(props("jarm/maxreqcomphigh", "many")));
    assertEquals("Parameter: jarm/partner/exclude Wrong value: some", rejected(props("jarm/partner/exclude", "some")));
    assertEquals("Parameter: jarm/rmi/switch Wrong value: yes", rejected(props("jarm/rmi/switch", "yes")));
    // The rejected value leaves the RMI switch as it was.
    assertEquals("off", ConfMonitor.getProperties().getProperty("jarm/rmi/switch"));
    // the low limit must not exceed the high one: neither is changed
    assertEquals("Parameter: jarm/maxreqcomplow Wrong value: 700", rejected(props("jarm/maxreqcomplow", "700")));
    // 700 exceeds the high limit of 600 set by resetJarm, so the low limit stays at the 100
    // accepted above.
    assertEquals("100", ConfMonitor.getProperties().getProperty("jarm/maxreqcomplow"));
    assertEquals("600", ConfMonitor.getProperties().getProperty("jarm/maxreqcomphigh"));
  }

  /**
   * Consumer class named in the configuration. It records the name of the thread that runs it and
   * releases the latch the test waits on; its fields are static because the test never holds the
   * instance.
   */
  public static class ProbeConsumer implements Runnable {
    static CountDownLatch started = new CountDownLatch(1);
    static String threadName;

    public void run() {
      threadName = Thread.currentThread().getName();
      started.countDown();
    }
  }

  @Test
  public void configuredConsumerIsStartedByTheCondenseThread() throws Exception {
    // A consumer is configured by class, switch and restart keys under jarm/consumer/ followed by
    // its name, here probe.
    Properties props = props("jarm/consumer/probe/class", ProbeConsumer.class.getName());
    props.setProperty("jarm/consumer/probe/switch", "on");
    props.setProperty("jarm/consumer/probe/restart", "0");
    ConfMonitor.setProperties(props);
    try {
      assertEquals("on", ConfMonitor.getProperties().getProperty("jarm/consumer/probe/switch"));
      // the condense thread runs from the first ended request on
      runRequest("wake", "c", 0, 0);
      assertTrue(ProbeConsumer.started.await(20, TimeUnit.SECONDS));
      // The consumer's thread is named Jarm followed by the consumer name.
      assertEquals("Jarmprobe", ProbeConsumer.threadName);
    } finally {
      // Switching the consumer off keeps it out of later tests, since resetJarm sets no consumer
      // keys.
      ConfMonitor.setProperties(props("jarm/consumer/probe/switch", "off"));
    }
  }
}
