/*
 * Tests that a listener registered under a name through JarmRegistration gets the start and end
 * calls of each request and component that a TaskMonitor monitor records, in nesting order, and
 * that every later call hands back the state object its startRequest returned. The nested Partner
 * logs each callback as a string, and the tests compare that log as a whole. Each test starts and
 * ends with JarmTestSupport.resetJarm, and tearDown also deregisters both names used here, so a
 * failing test leaves no partner for the next. A configuration test shows that the exclude
 * property "all" silences partners until it is set back to "none".
 */
package com.sap.util.monitor.jarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PartnerTest {

  /** Records every call; each request gets its own state object. */
  static class Partner implements IJarmListener {
    /**
     * Each callback appends one string, so the tests can compare the whole sequence through
     * toString.
     */
    final List events = new ArrayList();
    IMonitor monitor;
    Object state;
    /**
     * Starts true and is ANDed with every identity check, so a single wrong state object keeps it
     * false for the rest of the test.
     */
    boolean sameState = true;

    public Object startRequest(IMonitor mon, String reqName, int type) {
      monitor = mon;
      // A new object per request lets the tests tell this request's state apart from any other.
      state = new Object();
      events.add("startRequest " + reqName);
      return state;
    }

    public Object endRequest(Object stateParam, String reqName) {
      sameState &= (stateParam == state);
      events.add("endRequest " + reqName);
      return null;
    }

    public void startComponent(Object stateParam, String reqName, String compName) {
      sameState &= (stateParam == state);
      events.add("startComponent " + reqName + " " + compName);
    }

    public Object endComponent(Object stateParam, String reqName, String compName, boolean placeholder) {
      sameState &= (stateParam == state);
      events.add("endComponent " + reqName + " " + compName + " " + placeholder);
      return null;
    }
  }

  @Before
  public void setUp() throws Exception {
    JarmTestSupport.resetJarm();
  }

  @After
  public void tearDown() throws Exception {
    JarmRegistration.deRegisterPartner("probe");
    JarmRegistration.deRegisterPartner("second");
    JarmTestSupport.resetJarm();
  }

  /**
   * Opens B inside A, closes them innermost first and ends the request, so a registered partner
   * sees exactly six callbacks.
   */
  private static IMonitor runNested(String reqName) {
    IMonitor mon = TaskMonitor.getRequestMonitor("u", reqName);
    mon.startComponent("A");
    mon.startComponent("B");
    mon.endComponent("B");
    mon.endComponent("A");
    mon.endRequest(reqName);
    return mon;
  }

  @Test
  public void partnerSeesRequestsAndComponents() {
    Partner partner = new Partner();
    assertTrue(JarmRegistration.registerPartner("probe", partner));
    IMonitor mon = runNested("preq");
    assertEquals("[startRequest preq, startComponent preq A, startComponent preq B, endComponent preq B false, "
        + "endComponent preq A false, endRequest preq]", partner.events.toString());
    // The monitor passed to startRequest is the very instance the caller got from
    // getRequestMonitor.
    assertSame(mon, partner.monitor);
    assertTrue(partner.sameState);

    // After deregistering, a further request adds nothing, so the log stays at six entries.
    assertTrue(JarmRegistration.deRegisterPartner("probe"));
    runNested("after");
    assertEquals(6, partner.events.size());
  }

  @Test
  public void componentsClosedByTheMonitorArePlaceholders() {
    Partner partner = new Partner();
    JarmRegistration.registerPartner("probe", partner);
    IMonitor mon = TaskMonitor.getRequestMonitor("u", "open");
    mon.startComponent("A");
    mon.startComponent("B");
    // Ending the request with A and B still open makes the monitor close B and then A itself, each
    // reported with placeholder true.
    mon.endRequest("open");
    assertEquals("[startRequest open, startComponent open A, startComponent open B, endComponent open B true, "
        + "endComponent open A true, endRequest open]", partner.events.toString());
  }

  @Test
  public void severalPartnersEachKeepTheirState() {
    Partner first = new Partner();
    Partner second = new Partner();
    assertTrue(JarmRegistration.registerPartner("probe", first));
    assertTrue(JarmRegistration.registerPartner("second", second));
    // A taken name is refused and the first partner stays registered; deregistering a name never
    // registered reports false.
    assertFalse(JarmRegistration.registerPartner("probe", new Partner()));
    assertFalse(JarmRegistration.deRegisterPartner("unknown"));
    runNested("both");
    assertEquals(6, first.events.size());
    // Both partners see the same sequence, while sameState shows each one got its own state object
    // back.
    assertEquals(first.events, second.events);
    assertTrue(first.sameState);
    assertTrue(second.sameState);
  }

  @Test
  public void partnersCanBeExcluded() throws Exception {
    Partner partner = new Partner();
    JarmRegistration.registerPartner("probe", partner);
    Properties props = new Properties();
    props.setProperty("jarm/partner/exclude", "all");
    ConfMonitor.setProperties(props);
    assertEquals("all", ConfMonitor.getProperties().getProperty("jarm/partner/exclude"));
    runNested("excluded");
    assertEquals(0, partner.events.size());

    // Switching the exclusion to "none" restores delivery: the same six callbacks arrive.
    props.setProperty("jarm/partner/exclude", "none");
    ConfMonitor.setProperties(props);
    runNested("included");
    assertEquals(6, partner.events.size());
  }
}
