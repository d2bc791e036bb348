package com.sap.util.monitor.jarm;

import java.io.Serializable;

/* Klasse: RequestOverview
 *------------------------
 *In dieser Klasse werden die Daten, die Kunden ueber das Interface in RequestMonitor
 *erhalten, gespeichert. Dabei handelt es sich um eine vereinfachte Variante der
 *Klasse RequestOverviewExt */
 
public class RequestOverview implements Serializable { 
	/**
	 * Public fields with no accessors. Instances are serialized to clients, so renaming, retyping
	 * or removing a field changes what those clients receive.
	 */
	public String userName;          //Name des Benutzers
    public String reqName;                  //Name der Aktion
    /**
     * Status 0 counts as reqAccStatusOk, 1 as reqAccStatusCompNotClosed, and both 2 and 3 as
     * reqAccStatusEndForced in RequestSummary.
     */
    public int reqStatus;                //Requeststatus
    /*  0 => Processrequest fehlerfrei beendet
        1 => keine Komponente zum Abschluss des Requests gefunden
        2 => Ausfuehrung des Requests abgebrochen, da zu viele innerhalb
             des Requests zu fuellende Components gefuellt wurden
        3 => Ausfuehrung des Requests abgebrochen, da das Ergebnis des
             Requests zu gross wurde                                     */
    public long reqTS;                      //Zeitstempel, an dem der Request
                             //gestartet wurde, in mSek. seit 1.1.1970
    public long reqTime;                    //Reaktionszeit des gesamten Requests
    public int reqOutData;                //Ausgangsdatenmenge des gesamten
                                          //Requests in Byte
    public int reqComp;                   //Anzahl der Components innerhalb des
                                          //Requests
    public String compNetTimeName;        //Name der Component, die die
                                          //laengste Verweilzeit besitzt
    public long compNetTime;              //Verweilzeit in mSek. der Komponente
                                          //mit der laengsten Verweilzeit
    public String compOutDataName;        //Name der Component, die innerhalb des
                                          //Requests die grosste Outputdatenmenge
                                          //erzeugt hat
    public long compOutData;              //Outputdatenmenge in Byte der oben
                                          //beschriebenen Komponente
    public TaskOverview[] taskOverview;   //Feld mit Composite-Informationen
}
