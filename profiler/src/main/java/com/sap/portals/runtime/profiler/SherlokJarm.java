/*
 * Forwards JARM monitoring callbacks to native enter and exit context calls. register lazily
 * creates one shared listener and registers or deregisters it under a fixed partner name,
 * returning the registry's result. Request callbacks pass no detail, while component callbacks
 * pass theirs. Every callback that returns a value returns null, and the exit result is discarded.
 */
package com.sap.portals.runtime.profiler;

import com.sap.util.monitor.jarm.IJarmListener;
import com.sap.util.monitor.jarm.IMonitor;
import com.sap.util.monitor.jarm.JarmRegistration;

public class SherlokJarm implements IJarmListener {
	private static SherlokJarm mListener = null;

	public static native void enterContext(String actionName, String detailInfo);
	public static native long exitContext(String actionName, String detailInfo);
	
	public static boolean register(boolean doReg) {
		if (mListener == null) mListener = new SherlokJarm();
		if (doReg)
			return JarmRegistration.registerPartner("Sherlok", mListener);
		else
			return JarmRegistration.deRegisterPartner("Sherlok");
		}
	

	public Object startRequest(IMonitor mon, String actionName, int type) {
		enterContext(actionName, null);
		return null;
		} //startRequest

	public Object endRequest(Object state, String actionName) {
		exitContext(actionName, null);
		return null;
		} //endRequest
	


	public void startComponent(Object state, String actionName, String detail) {
		enterContext(actionName, detail);
		} //startComponent
	

	public Object endComponent(Object state, String actionName, String detail, boolean error) {
		exitContext(actionName, detail);
		return null;
		} //endComponent
	
} // class SherlokJarm
