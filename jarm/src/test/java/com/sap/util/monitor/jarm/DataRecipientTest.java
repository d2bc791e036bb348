/*
 * Registers IJarmDataRecipient implementations with ConfMonitor and runs requests to check when
 * each recipient is asked and notified. A recipient is asked once when a request starts, by name,
 * and once when it ends, by duration and output size. Only a yes at both points led to
 * notifyAtRequestEnd in these tests. Recipients a test registers are deregistered in tearDown, and
 * the monitor is reset around every test because its state is static.
 */
package com.sap.util.monitor.jarm;

import static com.sap.util.monitor.jarm.JarmTestSupport.awaitCondensed;
import static com.sap.util.monitor.jarm.JarmTestSupport.runRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DataRecipientTest {

  /** Traces the requests whose name starts with a prefix and that return at least minOutData bytes. */
  static class Recipient implements IJarmDataRecipient {
    final String prefix;
    final int type;
    final int minOutData;
    final List received = new ArrayList();
    /**
     * Starts at -2, so a value of zero or more proves the end-of-request question was asked.
     */
    long lastDuration = -2;

    Recipient(String prefix, int type, int minOutData) {
      this.prefix = prefix;
      this.type = type;
      this.minOutData = minOutData;
    }

    public boolean isTraceOn(String userName, String reqName) {
      return reqName.startsWith(prefix);
    }

    public boolean isTraceOn(String userName, String reqName, long duration, int outData) {
      lastDuration = duration;
      return outData >= minOutData;
    }

    public int getRecipientType() {
      return type;
    }

    public void notifyAtRequestEnd(RequestOverviewExt reqOverview) {
      received.add(reqOverview);
    }
  }

  /**
   * Recipients this test registered, removed again in tearDown so that none outlives its test.
   */
  private final List registered = new ArrayList();

  private Recipient register(Recipient recip) {
    assertTrue(ConfMonitor.registerDataRecipient(recip));
    registered.add(recip);
    return recip;
  }

  @Before
  public void setUp() throws Exception {
    JarmTestSupport.resetJarm();
  }

  @After
  public void tearDown() throws Exception {
    for (int i = 0; i < registered.size(); i++) {
      ConfMonitor.deRegisterDataRecipient((IJarmDataRecipient)registered.get(i));
    }
    JarmTestSupport.resetJarm();
  }

  @Test
  public void recipientIsNotifiedAtRequestEnd() {
    Recipient recip = register(new Recipient("traced", 1, 0));
    IMonitor mon = TaskMonitor.getRequestMonitor("bob", "traced");
    // The request is traced because the recipient's prefix matches its name at the start.
    assertTrue(mon.getTraceSwitch());
    mon.startComponent("c");
    mon.compAction("c", "load");
    mon.endComponent("c", 5);
    mon.endRequest("traced", 20);
    // This name does not match the prefix, so it adds nothing to the received list.
    runRequest("plain", "c", 0, 20);

    assertEquals(1, recip.received.size());
    RequestOverviewExt ov = (RequestOverviewExt)recip.received.get(0);
    assertEquals("bob", ov.userName);
    assertEquals("traced", ov.reqName);
    assertEquals(20, ov.reqOutData);
    assertTrue(recip.lastDuration >= 0);
    // Traced components come back as CompSingleOverviewSat, which carries the actions reported
    // with compAction, each tagged with its component name.
    CompSingleOverviewSat comp = (CompSingleOverviewSat)ov.taskOverviewExt[0].compOverviewExt[0];
    assertEquals("c", comp.compName);
    assertEquals(1, comp.actionOverview.length);
    assertEquals("load", comp.actionOverview[0].actionText);
    assertEquals("c", comp.actionOverview[0].actionCompName);

    assertTrue(ConfMonitor.deRegisterDataRecipient(recip));
    // After deregistration, a matching request no longer reaches the recipient.
    runRequest("traced", "c", 0, 20);
    assertEquals(1, recip.received.size());
  }

  @Test
  public void recipientDecidesAgainAtRequestEnd() {
    Recipient recip = register(new Recipient("r", 1, 1000));
    // Both names match the prefix, but only rBig meets the 1000 bytes that the end-time check asks
    // for: 10 fails and 2000 passes.
    runRequest("rSmall", "c", 0, 10);
    runRequest("rBig", "c", 0, 2000);
    assertEquals(1, recip.received.size());
    assertEquals("rBig", ((RequestOverviewExt)recip.received.get(0)).reqName);
  }

  @Test
  public void onlyOneRecipientPerType() {
    Recipient first = register(new Recipient("r", 7, 0));
    Recipient sameType = register(new Recipient("r", 7, 0));
    Recipient otherType = register(new Recipient("r", 8, 0));
    // Of the two type 7 recipients, only the first one registered receives the request; the type 8
    // recipient receives it as well.
    runRequest("req", "c", 0, 1);
    assertEquals(1, first.received.size());
    assertEquals(0, sameType.received.size());
    assertEquals(1, otherType.received.size());
  }

  @Test
  public void registrationRules() {
    Recipient recip = register(new Recipient("r", 1, 0));
    // Registering the same recipient again fails. Deregistering a different object with equal
    // fields also fails, because Recipient keeps Object's identity equality.
    assertFalse(ConfMonitor.registerDataRecipient(recip));
    assertFalse(ConfMonitor.deRegisterDataRecipient(new Recipient("r", 1, 0)));
    Recipient second = register(new Recipient("r", 2, 0));
    // removing the first slot moves the second one up
    assertTrue(ConfMonitor.deRegisterDataRecipient(recip));
    runRequest("req", "c", 0, 1);
    assertEquals(0, recip.received.size());
    assertEquals(1, second.received.size());
  }

  @Test
  public void tracedRequestIsMonitoredWhileTheMonitorIsOff() throws Exception {
    Recipient recip = register(new Recipient("traced", 1, 0));
    ConfMonitor.setMonitorOff();
    IMonitor mon = TaskMonitor.getRequestMonitor("u", "traced");
    // A traced request stays active with the monitor off: the monitor switch is off, the trace
    // switch is on, and the recipient still gets its data.
    assertTrue(mon.isJarmActiveForRequest());
    assertFalse(mon.getMonitorSwitch());
    assertTrue(mon.getTraceSwitch());
    mon.endRequest("traced", 0);
    assertEquals(1, recip.received.size());
    // Without a matching prefix, the same situation yields an inactive request.
    assertFalse(TaskMonitor.getRequestMonitor("u", "notTraced").isJarmActiveForRequest());

    // a trace-only request does not reach the monitor data
    ConfMonitor.setMonitorOn();
    runRequest("monitored", "c", 0, 1);
    awaitCondensed(1);
    // awaitCondensed(1) is enough because the trace-only request was not counted, so the top list
    // holds only the monitored request.
    RequestOverview[] tops = OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "*", 10);
    assertEquals(1, tops.length);
    assertEquals("monitored", tops[0].reqName);
  }
}
