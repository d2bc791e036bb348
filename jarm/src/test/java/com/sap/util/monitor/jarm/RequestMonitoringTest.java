/*
 * Tests the lifecycle of a TaskMonitor request and the RequestOverview its end returns: user and
 * request name, status, out data, component count and the component tree with levels and gross and
 * net times. After a request ends, awaitCondensed waits until the given number of requests has
 * reached OverviewMonitor, whose top lists and summary are then checked against the returned
 * values. Further tests cover nested getRequestMonitor calls, ends under a foreign name,
 * components left open, a request with no components, and the low and high component limits set
 * through ConfMonitor properties.
 */
package com.sap.util.monitor.jarm;

import static com.sap.util.monitor.jarm.JarmTestSupport.awaitCondensed;
import static com.sap.util.monitor.jarm.JarmTestSupport.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RequestMonitoringTest {

  @Before
  public void setUp() throws Exception {
    JarmTestSupport.resetJarm();
  }

  @After
  public void tearDown() throws Exception {
    JarmTestSupport.resetJarm();
  }

  @Test
  public void requestWithComponentsIsReadBackAsOverview() throws Exception {
    IMonitor mon = TaskMonitor.getRequestMonitor("anna", "order");
    assertTrue(mon.isJarmActiveForRequest());
    mon.startComponent("page");
    // The sleeps give db a gross time of at least 40 ms and the request at least 50 ms, the lower
    // bounds asserted below.
    sleep(10);
    mon.startComponent("db");
    sleep(40);
    // The second argument is the component's out data, read back later as compOutData.
    mon.endComponent("db", 100);
    mon.startComponent("render");
    mon.endComponent("render", 300);
    mon.endComponent("page", 400);
    // Ending with REQOVERVIEWALL returns the full overview, and from then on the monitor reports
    // no active request.
    RequestOverview ov = mon.endRequest(ConfMonitor.REQOVERVIEWALL, "order", 500);
    assertFalse(mon.isJarmActiveForRequest());

    assertEquals("anna", ov.userName);
    assertEquals("order", ov.reqName);
    assertEquals(ConfMonitor.REQOK, ov.reqStatus);
    assertEquals(500, ov.reqOutData);
    assertEquals(3, ov.reqComp);
    assertTrue(ov.reqTime >= 50);
    assertEquals("order", ov.taskOverview[0].taskName);
    CompSingleOverview[] comps = ov.taskOverview[0].compOverview;
    assertEquals(3, comps.length);
    assertEquals("page", comps[0].compName);
    assertEquals("db", comps[1].compName);
    assertEquals("render", comps[2].compName);
    // page is the top component at level 0; db and render, both opened inside it, are at level 1.
    assertEquals(0, comps[0].level);
    assertEquals(1, comps[1].level);
    assertEquals(1, comps[2].level);
    assertTrue(comps[1].compGrossTime >= 40);
    // net time of a component is its gross time minus that of its children
    assertEquals(comps[0].compGrossTime - comps[1].compGrossTime - comps[2].compGrossTime, comps[0].compNetTime);
    // db holds the 40 ms sleep, against about 10 ms of page's own time and almost none for render.
    assertEquals("db", ov.compNetTimeName);
    // the largest out data of a subcomponent (level 0 is left out)
    assertEquals("render", ov.compOutDataName);
    // page's 400 would be larger but sits at level 0; of the rest, render's 300 beats db's 100.
    assertEquals(300, ov.compOutData);

    // the same request from the monitor's top list
    awaitCondensed(1);
    // The top list by gross time is filtered by the request name "order" and limited to one entry.
    RequestOverview[] tops = OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "order", 1);
    assertEquals(1, tops.length);
    assertEquals("anna", tops[0].userName);
    assertEquals(ov.reqTime, tops[0].reqTime);
    assertEquals("db", tops[0].taskOverview[0].compOverview[1].compName);
    assertEquals(100, tops[0].taskOverview[0].compOverview[1].compOutData);
  }

  @Test
  public void nestedCallsShareTheRequestAndAForeignEndIsIgnored() {
    IMonitor outer = TaskMonitor.getRequestMonitor("u", "outer");
    IMonitor inner = TaskMonitor.getRequestMonitor("u", "inner");
    // A second getRequestMonitor while a request is open returns the same monitor, and ending it
    // under the inner name returns null and keeps the request active; only the outer name ends it,
    // and a repeated end returns null.
    assertSame(outer, inner);
    assertNull(inner.endRequest(ConfMonitor.REQOVERVIEWALL, "inner"));
    assertTrue(outer.isJarmActiveForRequest());
    RequestOverview ov = outer.endRequest(ConfMonitor.REQOVERVIEWALL, "outer");
    assertEquals("outer", ov.reqName);
    assertNull(outer.endRequest(ConfMonitor.REQOVERVIEWALL, "outer"));
  }

  @Test
  public void componentsLeftOpenAreClosedAndMarked() {
    IMonitor mon = TaskMonitor.getRequestMonitor("u", "open");
    mon.startComponent("a");
    mon.startComponent("b");
    // An unknown name closes nothing, so b is still open when a is closed with out data 10.
    mon.endComponent("unknown");
    mon.endComponent("a", 10);
    RequestOverview ov = mon.endRequest(ConfMonitor.REQOVERVIEWALL, "open");
    assertEquals(ConfMonitor.REQCOMPNOTCLOSED, ov.reqStatus);
    CompSingleOverview[] comps = ov.taskOverview[0].compOverview;
    assertEquals(10, comps[0].compOutData);
    // With b's gross time undefined, a's net time, its gross time minus its children's, is
    // undefined as well.
    assertEquals(ConfMonitor.UNDEFTIME, comps[0].compNetTime);
    assertEquals(ConfMonitor.UNDEFTIME, comps[1].compGrossTime);
    assertEquals(ConfMonitor.UNDEFDATA, comps[1].compOutData);

    // A component that is never closed at all gives the same status.
    mon = TaskMonitor.getRequestMonitor("u", "neverClosed");
    mon.startComponent("x");
    ov = mon.endRequest(ConfMonitor.REQOVERVIEWALL, "neverClosed");
    assertEquals(ConfMonitor.REQCOMPNOTCLOSED, ov.reqStatus);
  }

  @Test
  public void requestWithoutComponents() throws Exception {
    IMonitor mon = TaskMonitor.getRequestMonitor("u", "empty");
    RequestOverview ov = mon.endRequest(ConfMonitor.REQOVERVIEWALL, "empty", 7);
    assertEquals(0, ov.reqComp);
    assertEquals(7, ov.reqOutData);
    // With no components the net time name is a single space and the component array is empty.
    assertEquals(" ", ov.compNetTimeName);
    assertEquals(0, ov.taskOverview[0].compOverview.length);
    awaitCondensed(1);
    // The pattern "*" matches any request name, so the only stored request comes first.
    assertEquals("empty", OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPOUTDATA, "*", 5)[0].reqName);
  }

  @Test
  public void componentLimitsEndTheRequest() throws Exception {
    Properties props = new Properties();
    // Low limit 2 and high limit 3 components per request.
    props.setProperty("jarm/maxreqcomplow", "2");
    props.setProperty("jarm/maxreqcomphigh", "3");
    ConfMonitor.setProperties(props);

    // at the low limit a request ends even under another name
    IMonitor mon = TaskMonitor.getRequestMonitor("u", "low");
    for (int i = 0; i < 2; i++) {
      mon.startComponent("c" + i);
      mon.endComponent("c" + i);
    }
    // Two components reach the low limit, so endRequest under a different name still ends "low",
    // with the low-limit status.
    RequestOverview ov = mon.endRequest(ConfMonitor.REQOVERVIEWALL, "otherName");
    assertEquals("low", ov.reqName);
    assertEquals(ConfMonitor.REQCOMPTOOMANYLOW, ov.reqStatus);

    // at the high limit the next component ends the request
    mon = TaskMonitor.getRequestMonitor("u", "high");
    // With a high limit of 3, the fourth startComponent ends the request, so the monitor is
    // inactive when the loop finishes.
    for (int i = 0; i < 4; i++) {
      mon.startComponent("c" + i);
      mon.endComponent("c" + i);
    }
    assertFalse(mon.isJarmActiveForRequest());
    // Two requests, "low" and "high", have to be condensed before reading the top list and the
    // summary.
    awaitCondensed(2);
    RequestOverview high = OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "high", 1)[0];
    assertEquals(ConfMonitor.REQCOMPTOOMANYHIGH, high.reqStatus);
    // Only the three components before the forced end are counted.
    assertEquals(3, high.reqComp);
    // Both forced ends, at the low and at the high limit, are counted.
    assertEquals(2, OverviewMonitor.getSummaryOfRequests().reqAccStatusEndForced);
  }
}
