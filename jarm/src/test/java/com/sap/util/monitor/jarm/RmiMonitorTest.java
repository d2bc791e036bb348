/*
 * Runs one request, then switches on the RMI monitor with its own registry on a free port through
 * ConfMonitor properties, and checks that the IRmiMonitor bound as "RmiMonitor" returns the same
 * top request, summary, components, switch and properties as the local OverviewMonitor. It also
 * checks that a bad value sent remotely is refused with a MonitorException, that the port cannot
 * change while the RMI monitor is on, and that switching it off unbinds the object.
 */
package com.sap.util.monitor.jarm;

import static com.sap.util.monitor.jarm.JarmTestSupport.awaitCondensed;
import static com.sap.util.monitor.jarm.JarmTestSupport.runRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.rmi.NotBoundException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RmiMonitorTest {

  @Before
  public void setUp() throws Exception {
    JarmTestSupport.resetJarm();
  }

  @After
  public void tearDown() throws Exception {
    JarmTestSupport.resetJarm();
  }

  @Test
  public void rmiMonitorAnswersTheOverviewOnLocalhost() throws Exception {
    // The last argument is the request's out data, asserted as 77 on the remote copy.
    runRequest("remote", "comp", 20, 77);
    awaitCondensed(1);

    // Binding port 0 picks a free port; closing the socket again leaves the port for the registry
    // started below.
    ServerSocket socket = new ServerSocket(0);
    int port = socket.getLocalPort();
    socket.close();
    Properties props = new Properties();
    props.setProperty("jarm/rmi/switch", "on");
    props.setProperty("jarm/rmi/startregistry", "on");
    props.setProperty("jarm/rmi/port", Integer.toString(port));
    ConfMonitor.setProperties(props);

    Registry registry = LocateRegistry.getRegistry("localhost", port);
    IRmiMonitor rmi = (IRmiMonitor)registry.lookup("RmiMonitor");
    RequestOverview local = OverviewMonitor.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "remote", 1)[0];
    RequestOverview remote = rmi.getTopRequests(ConfMonitor.REQOVERVIEWALL, ConfMonitor.TOPGROSSTIME, "remote", 1)[0];
    assertEquals("remote", remote.reqName);
    assertEquals(local.reqTime, remote.reqTime);
    assertEquals(77, remote.reqOutData);
    assertEquals("comp", remote.taskOverview[0].compOverview[0].compName);
    assertEquals(1, rmi.getSummaryOfRequests().reqAccNr);
    assertEquals("comp", rmi.getComponents("*", 10)[0].compName);
    assertTrue(rmi.getMonitorSwitch());
    assertEquals("on", rmi.getProperties().getProperty("jarm/rmi/switch"));
    try {
      // "maybe" is no accepted value for jarm/switch; the exception message names both the
      // parameter and the value.
      rmi.setProperties(props("jarm/switch", "maybe"));
      fail("bad value accepted");
    } catch (MonitorException exc) {
      assertEquals("Parameter: jarm/switch Wrong value: maybe", exc.getMessage());
    }

    // switched off, the object is unbound; the port cannot change any more
    try {
      ConfMonitor.setProperties(props("jarm/rmi/port", Integer.toString(port + 1)));
      fail("port changed");
    } catch (MonitorException exc) {
      assertEquals("Wrong parameter: jarm/rmi/port", exc.getMessage());
    }
    // After switching off, the lookup has to throw NotBoundException, so the empty catch is the
    // passing path.
    ConfMonitor.setProperties(props("jarm/rmi/switch", "off"));
    try {
      registry.lookup("RmiMonitor");
      fail("still bound");
    } catch (NotBoundException exc) {
    }
  }

  /**
   * Builds a one-key Properties object for a single setProperties call.
   */
  private static Properties props(String key, String value) {
    Properties props = new Properties();
    props.setProperty(key, value);
    return props;
  }
}
