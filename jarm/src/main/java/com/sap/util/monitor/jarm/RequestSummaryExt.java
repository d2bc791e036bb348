package com.sap.util.monitor.jarm;

import java.io.Serializable;

/* Klasse: RequestSummaryExt
 *--------------------------
 *Erweiterte Version der RequestSummary */
public class RequestSummaryExt extends RequestSummary implements Serializable {
	/**
	 * Requests and components are reset separately, so the two timestamps can differ.
	 */
	public long resetReqTS;           //Zeitstempel der letzen Rueckstellung
                                       //der Requests
    public long resetCompTS;          //Zeitstempel der letzen Rueckstellung
                                       //der Components
}
