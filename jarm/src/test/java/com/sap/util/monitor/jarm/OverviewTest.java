/*
 * Runs requests with known sleeps, CPU use and output sizes, waits for the condense thread to take
 * them over, and checks OverviewMonitor's top lists, name-sorted component lists, summaries and
 * resets. Queries take a criterion, a name pattern and a maximum count. A trailing star in the
 * pattern matches a prefix, and null acts like *. A query with no result returns null rather than
 * an empty array.
 */
package com.sap.util.monitor.jarm;

import static com.sap.util.monitor.jarm.JarmTestSupport.awaitCondensed;
import static com.sap.util.monitor.jarm.JarmTestSupport.indexOf;
import static com.sap.util.monitor.jarm.JarmTestSupport.runRequest;
import static com.sap.util.monitor.jarm.JarmTestSupport.sleep;
import static com.sap.util.monitor.jarm.JarmTestSupport.spinCpu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OverviewTest {

  /**
   * Taken before the reset, so the summary's reset timestamps can be checked to be no earlier.
   */
  private long resetTS;

  @Before
  public void setUp() throws Exception {
    resetTS = System.currentTimeMillis();
    JarmTestSupport.resetJarm();
  }

  @After
  public void tearDown() throws Exception {
    JarmTestSupport.resetJarm();
  }

  /**
   * Request names in list order, so that a top list can be compared as one string.
   */
  private static String[] names(RequestOverview[] reqs) {
    String[] names = new String[reqs.length];
    for (int i = 0; i < reqs.length; i++) {
      names[i] = reqs[i].reqName;
    }
    return names;
  }

  @Test
  public void topRequestsByTimeAndByOutData() throws Exception {
    // Sleeps of 120, 50 and 0 ms and outputs of 10, 100 and 5000 bytes give opposite orders for
    // gross time and output data.
    runRequest("slow", "s", 120, 10);
    runRequest("mid", "m", 50, 100);
    runRequest("big", "b", 0, 5000);
    awaitCondensed(3);

    RequestOverview[] byTime = OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "*", 10);
    assertEquals("[slow, mid, big]", java.util.Arrays.toString(names(byTime)));
    RequestOverview[] byData = OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPOUTDATA, null, 10);
    assertEquals("[big, mid, slow]", java.util.Arrays.toString(names(byData)));
    // The Ext variant adds CPU times and reaches the components through taskOverviewExt and
    // compOverviewExt.
    RequestOverviewExt[] ext = OverviewMonitor.getTopRequestsExt(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "*", 10);
    assertEquals("slow", ext[0].reqName);
    assertTrue(ext[0].reqCpuTime >= 0);
    assertEquals("s", ext[0].taskOverviewExt[0].compOverviewExt[0].compName);
  }

  @Test
  public void topRequestSearchRules() throws Exception {
    runRequest("slow", "s", 120, 10);
    runRequest("mid", "m", 50, 100);
    runRequest("big", "b", 0, 5000);
    awaitCondensed(3);

    // mi* matches by prefix, a pattern without a star matches the whole name, and a maximum of 2
    // keeps the two greatest.
    assertEquals("[mid]", java.util.Arrays.toString(names(
        OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "mi*", 10))));
    assertEquals("[big]", java.util.Arrays.toString(names(
        OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "big", 10))));
    assertEquals("[slow, mid]", java.util.Arrays.toString(names(
        OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "*", 2))));
    // No match, the net time criterion, the REQOVERVIEWNONE selection and a maximum of 0 each give
    // null.
    assertNull(OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "none*", 10));
    assertNull(OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPNETTIME, "*", 10));
    assertNull(OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWNONE, ConfMonitor.TOPGROSSTIME, "*", 10));
    assertNull(OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "*", 0));
  }

  /** outer { 10 ms, inner { 150 ms } }, data three times with 9999 bytes, busy with 20 ms CPU */
  private static void runComponentRequest() {
    IMonitor mon = TaskMonitor.getRequestMonitor("user", "work");
    mon.startComponent("outer");
    sleep(10);
    mon.startComponent("inner");
    sleep(150);
    mon.endComponent("inner");
    mon.endComponent("outer");
    // Three calls of one component make data lead by call count and by output: 3 calls, 9999 bytes
    // on average and 29997 in total.
    for (int i = 0; i < 3; i++) {
      mon.startComponent("data");
      mon.endComponent("data", 9999);
    }
    // busy burns CPU instead of sleeping, so it leads both CPU criteria.
    mon.startComponent("busy");
    spinCpu(20);
    mon.endComponent("busy");
    mon.endRequest("work");
  }

  @Test
  public void topComponentsByEachCriterion() throws Exception {
    assertTrue(ConfMonitor.isCpuMeasured());
    runComponentRequest();
    awaitCondensed(1);

    ComponentOverview[] gross = OverviewMonitor.getTopComponents(ConfMonitor.TOPGROSSTIME, "*", 10);
    // Four distinct names (outer, inner, data, busy): the repeated calls of data share one entry.
    assertEquals(4, gross.length);
    // outer's gross time includes inner's 150 ms, so outer ranks above inner. By net time inner
    // leads, since outer's own share is about 10 ms.
    assertTrue(indexOf(gross, "outer") < indexOf(gross, "inner"));
    assertEquals("inner", OverviewMonitor.getTopComponents(ConfMonitor.TOPNETTIME, "*", 10)[0].compName);
    ComponentOverview data = OverviewMonitor.getTopComponents(ConfMonitor.TOPOUTDATA, "*", 10)[0];
    assertEquals("data", data.compName);
    assertEquals(9999, data.compAvgOutData);
    assertEquals(3 * 9999, data.compAccOutData);
    data = OverviewMonitor.getTopComponents(ConfMonitor.TOPCALLNUM, "*", 10)[0];
    assertEquals("data", data.compName);
    assertEquals(3, data.compAccNr);
    ComponentOverviewExt busy = OverviewMonitor.getTopComponentsExt(ConfMonitor.TOPGROSSCPUTIME, "*", 10)[0];
    assertEquals("busy", busy.compName);
    assertTrue(busy.compAvgGrossCpuTime >= 15);
    assertEquals("busy", OverviewMonitor.getTopComponentsExt(ConfMonitor.TOPNETCPUTIME, "*", 10)[0].compName);
  }

  @Test
  public void componentSearchRules() throws Exception {
    runComponentRequest();
    awaitCondensed(1);

    // CPU criteria only for the Ext overviews
    assertNull(OverviewMonitor.getTopComponents(ConfMonitor.TOPGROSSCPUTIME, "*", 10));
    // An exact name returns only that component, a prefix pattern the matching ones, and the
    // maximum truncates the list.
    assertEquals(1, OverviewMonitor.getTopComponents(ConfMonitor.TOPGROSSTIME, "inner", 10).length);
    assertEquals("inner", OverviewMonitor.getTopComponents(ConfMonitor.TOPGROSSTIME, "in*", 10)[0].compName);
    assertEquals(2, OverviewMonitor.getTopComponents(ConfMonitor.TOPGROSSTIME, "*", 2).length);
    assertNull(OverviewMonitor.getTopComponents(ConfMonitor.TOPGROSSTIME, "*", 0));

    // all components are listed by name
    ComponentOverview[] all = OverviewMonitor.getComponents("*", 10);
    assertEquals(4, all.length);
    // Sorted by name: busy, data, inner, outer. With a maximum of 2, the list stops after data.
    assertEquals("busy", all[0].compName);
    assertEquals("outer", all[3].compName);
    assertEquals("data", OverviewMonitor.getComponents("d*", 10)[0].compName);
    assertEquals(1, OverviewMonitor.getComponents("d*", 10).length);
    ComponentOverviewExt[] two = OverviewMonitor.getComponentsExt(null, 2);
    assertEquals(2, two.length);
    assertEquals("data", two[1].compName);
    assertNull(OverviewMonitor.getComponents("none", 10));
  }

  @Test
  public void summariesAddUpTheRequests() throws Exception {
    // r1 ends with two closed components and 100 bytes, r2 with one component and 300 bytes, and
    // r3 leaves its component open and gives no output size.
    IMonitor mon = TaskMonitor.getRequestMonitor("u", "r1");
    mon.startComponent("a");
    mon.endComponent("a");
    mon.startComponent("b");
    mon.endComponent("b");
    mon.endRequest("r1", 100);
    runRequest("r2", "c", 0, 300);
    mon = TaskMonitor.getRequestMonitor("u", "r3");
    mon.startComponent("open");
    mon.endRequest("r3");
    awaitCondensed(3);

    RequestSummaryExt2 sum = OverviewMonitor.getSummaryOfRequestsExt2();
    assertEquals(3, sum.reqAccNr);
    assertEquals(2, sum.reqAccStatusOk);
    assertEquals(1, sum.reqAccStatusCompNotClosed);
    assertEquals(0, sum.reqAccStatusEndForced);
    // 2 + 1 + 1 = 4 components, and the average 4 / 3 is truncated to 1.
    assertEquals(4, sum.reqAccComp);
    assertEquals(1, sum.reqAvgComp);
    assertEquals(2, sum.reqAccOutDataFilled);
    assertEquals(400, sum.reqAccOutData);
    // The output average divides by the 2 requests that gave a size, 400 / 2 = 200, not by all 3.
    assertEquals(200, sum.reqAvgOutData);
    // Time and CPU averages divide by all 3 requests.
    assertEquals(sum.reqAccTime / 3, sum.reqAvgTime);
    assertTrue(sum.reqFirstTS > 0);
    assertTrue(sum.resetReqTS >= resetTS);
    assertTrue(sum.resetCompTS >= resetTS);
    assertTrue(sum.reqAccCpuTime >= 0);
    assertEquals(sum.reqAccCpuTime / 3, sum.reqAvgCpuTime);
    assertEquals(3, OverviewMonitor.getSummaryOfRequests().reqAccNr);
    assertEquals(sum.resetReqTS, OverviewMonitor.getSummaryOfRequestsExt().resetReqTS);
  }

  @Test
  public void resetByCriterion() throws Exception {
    runRequest("first", "c", 0, 1);
    awaitCondensed(1);

    // Resetting components leaves the request summary and the top lists in place.
    OverviewMonitor.resetMonitorData(ConfMonitor.RESETCOMPONENTS);
    assertNull(OverviewMonitor.getComponents("*", 10));
    assertEquals(1, OverviewMonitor.getSummaryOfRequests().reqAccNr);
    assertNotNull(OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "first", 1));

    runRequest("second", "c", 0, 1);
    // The request count still includes the first request, so the wait is for 2. The component's
    // call count restarted at 1 after the reset.
    awaitCondensed(2);
    assertEquals(1, OverviewMonitor.getComponents("*", 10)[0].compAccNr);

    // Resetting requests clears the summary and the top lists but keeps the component entry.
    OverviewMonitor.resetMonitorData(ConfMonitor.RESETREQUESTS);
    assertEquals(0, OverviewMonitor.getSummaryOfRequests().reqAccNr);
    assertNull(OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "*", 10));
    assertEquals(1, OverviewMonitor.getComponents("*", 10).length);

    runRequest("third", "c", 0, 1);
    // The request count restarted from 0, so a single request is awaited.
    awaitCondensed(1);
    OverviewMonitor.resetMonitorData(ConfMonitor.RESETALL);
    assertEquals(0, OverviewMonitor.getSummaryOfRequests().reqAccNr);
    assertNull(OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "*", 10));
    assertNull(OverviewMonitor.getComponents("*", 10));
  }
}
