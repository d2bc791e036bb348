/*
 * Drives the profiler's MonitorState and Monitor from plain code. The first test switches JARM
 * monitoring on, records one request with one component through TaskMonitor, switches it off, then
 * reads the Methods view's table. The second builds two pages on separate session maps, using
 * dynamic proxies for HttpSession, HttpServletRequest and IPageContext. It checks that one page's
 * file selection lands in its own session's MonitorState.
 */
package com.sap.portals.runtime.profiler;

import static org.junit.Assert.assertEquals;

import com.sap.util.monitor.jarm.IMonitor;
import com.sap.util.monitor.jarm.TaskMonitor;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.rendering.IPageContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * The Monitor's state with the native library (the stand-in stubs/src/main/c/sherlok.c): after
 * Enable JARM, a request that jarm monitors shows in the Methods view with its component.
 */
public class MonitorJarmTest {

	@Test
	public void methodsShowARequestMonitoredByJarm() {
		MonitorState state = new MonitorState();
		// The toggle text offers the opposite action, so "Disable JARM" shows that monitoring is
		// now on.
		state.doToggleJarm();
		assertEquals("Disable JARM", state.getTextToggleJarm());
		IMonitor mon = TaskMonitor.getRequestMonitor("user", "/htmlb/servlet/Sample");
		mon.startComponent("/servlet/Sample");
		mon.endComponent("/servlet/Sample");
		// The component and the request are both ended while monitoring is on, before the second
		// toggle.
		mon.endRequest("/htmlb/servlet/Sample");
		state.doToggleJarm();

		// A minimum CPU time of 0 keeps the short request from being filtered out. selectMain is
		// called again after setSortColumn(3) so that the table read below follows that sort.
		state.setMinCpuTime("0");
		state.setOptions(MonitorState.VIEW_METHODS);
		state.selectMain();
		state.setSortColumn(3);
		state.selectMain();
		SherlokTable methods = (SherlokTable) state.getMainModel();
		assertEquals(2, methods.getRowNr());
		assertEquals("/htmlb/servlet/Sample", methods.getValueAt(2, "Context").getValueAsString());
		assertEquals("/servlet/Sample", methods.getValueAt(2, "Component").getValueAsString());
		assertEquals("1", methods.getValueAt(2, "Calls").getValueAsString());
		assertEquals("x2", methods.getRowID(1));

		// a larger page after a select
		methods.setVisibleRowCount(20);
		// After the page size grows, another select must still leave the request at row 2.
		state.selectMain();
		assertEquals("/servlet/Sample", methods.getValueAt(2, "Component").getValueAsString());
	}

	@Test
	public void eachRequestWorksOnItsOwnSessionsState() {
		Monitor monitor = new Monitor();
		Map firstSession = new HashMap();
		// Both pages share one Monitor. Only the first page's session map is kept, so its
		// MonitorState can be read back afterwards.
		Monitor.MyDynPage first = page(monitor, firstSession, "files/a.log");
		Monitor.MyDynPage second = page(monitor, new HashMap(), "files/b.log");
		first.doInitialization();
		second.doInitialization();
		// Both pages are initialized before the first acts, so the second session's initialization
		// must not replace the first page's state.
		first.onSelectFile(null);
		assertEquals("files/a.log", ((MonitorState) firstSession.get(MonitorState.ContextName)).getSelectedFile());
	}

	/** A page of the monitor for a request of the session whose values are given; its file list selects the file. */
	private static Monitor.MyDynPage page(Monitor monitor, final Map sessionValues, String file) {
		// The session proxy stores attributes in the given map: getAttribute reads from it,
		// setAttribute writes to it, and any other call returns null.
		final HttpSession session = (HttpSession) proxy(HttpSession.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				if (m.getName().equals("getAttribute")) return sessionValues.get(args[0]);
				if (m.getName().equals("setAttribute")) sessionValues.put(args[0], args[1]);
				return null;
			}
		});
		final DropdownListBox files = new DropdownListBox("aFileList");
		files.setSelection(file);
		Monitor.MyDynPage page = new Monitor.MyDynPage(monitor);
		page.setRequest(proxy(HttpServletRequest.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				// Only getSession and getContextPath are answered; every other request method
				// returns null.
				return m.getName().equals("getSession") ? session : m.getName().equals("getContextPath") ? "/htmlb" : null;
			}
		}));
		page.setPageContext((IPageContext) proxy(IPageContext.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				// Only the id "aFileList" returns the dropdown, so the page finds the file list
				// already set to the file given.
				return m.getName().equals("getComponentForId") && "aFileList".equals(args[0]) ? files : null;
			}
		}));
		return page;
	}

	private static Object proxy(Class type, InvocationHandler handler) {
		// Each proxy implements the one interface, loaded through that interface's class loader.
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
	}
}
