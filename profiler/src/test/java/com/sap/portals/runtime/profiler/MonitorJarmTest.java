package com.sap.portals.runtime.profiler;

import static org.junit.Assert.assertEquals;

import com.sap.util.monitor.jarm.IMonitor;
import com.sap.util.monitor.jarm.TaskMonitor;

import org.junit.Test;

/**
 * The Monitor's state with the native library (the stand-in stubs/src/main/c/sherlok.c): after
 * Enable JARM, a request that jarm monitors shows in the Methods view with its component.
 */
public class MonitorJarmTest {

	@Test
	public void methodsShowARequestMonitoredByJarm() {
		MonitorState state = new MonitorState();
		// The first toggle enables JARM, and the label then offers to disable it.
		state.doToggleJarm();
		assertEquals("Disable JARM", state.getTextToggleJarm());
		IMonitor mon = TaskMonitor.getRequestMonitor("user", "/htmlb/servlet/Sample");
		mon.startComponent("/servlet/Sample");
		mon.endComponent("/servlet/Sample");
		mon.endRequest("/htmlb/servlet/Sample");
		// The second toggle disables JARM before the view is read.
		state.doToggleJarm();

		state.setMinCpuTime("0");
		state.setOptions(MonitorState.VIEW_METHODS);
		state.selectMain();
		// Sorting by column 3 and selecting again fixes the row order that the checks below rely
		// on.
		state.setSortColumn(3);
		state.selectMain();
		SherlokTable methods = (SherlokTable) state.getMainModel();
		assertEquals(2, methods.getRowNr());
		assertEquals("/htmlb/servlet/Sample", methods.getValueAt(2, "Context").getValueAsString());
		assertEquals("/servlet/Sample", methods.getValueAt(2, "Component").getValueAsString());
		assertEquals("1", methods.getValueAt(2, "Calls").getValueAsString());
		// getValueAt takes a 1-based row and getRowID a 0-based one, so both refer to the second
		// row.
		assertEquals("x2", methods.getRowID(1));

		// a larger page after a select
		methods.setVisibleRowCount(20);
		state.selectMain();
		assertEquals("/servlet/Sample", methods.getValueAt(2, "Component").getValueAsString());
	}
}
