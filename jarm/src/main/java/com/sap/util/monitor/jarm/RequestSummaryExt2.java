package com.sap.util.monitor.jarm;

import java.io.Serializable;

/* Klasse: RequestSummaryExt2
 *---------------------------
 *Erweiterte Version der RequestSummaryExt */
public class RequestSummaryExt2 extends RequestSummaryExt
                                                    implements Serializable {
    /**
     * Each extension only adds fields, so an Ext2 instance also serves wherever a RequestSummary
     * is expected.
     */
    public long reqAccCpuTime;              //globale CPU-Laufzeit
    public long reqAvgCpuTime;              //durchschnittliche CPU-Zeit eines
                                            //Requests
}
