package com.sap.util.monitor.jarm;

import java.io.Serializable;

/* Klasse: RequestOverviewExt
 *---------------------------
 *Erweiterte Version der RequestOverview (mit CPU-Zeiten) */
public class RequestOverviewExt extends RequestOverview implements Serializable {
    /**
     * compNetCpuTime and compNetCpuTimeName describe the same component, so a change to one should
     * go with the other.
     */
    public long reqCpuTime;               //CPU-Laufzeit des gesamten Requests
    public long compNetCpuTime;           //CPU-Zeit der Component mit der
                                          //laengsten Netto-CPU-Zeit
    public String compNetCpuTimeName;     //Name dieser Component
    public TaskOverviewExt[] taskOverviewExt; //Feld mit Composite-Informationen
                                          //(dasselbe Feld wie taskOverview)
}
