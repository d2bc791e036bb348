package com.sap.util.monitor.jarm;

import java.io.Serializable;

/* Klasse: RequestSummary
 *-----------------------
 *In dieser Klasse werden die globalen Requestdaten der aktuellen Monitor-Session
 *ueber das Interface in RequestMonitor bereitgestellt.*/
public class RequestSummary implements Serializable {
	/**
	 * Totals cover the current monitor session and are filled in by the monitor. Clients only read
	 * them.
	 */
	public long reqFirstTS;                //Zeitstempel des ersten Requests
    public long reqAccNr;                   //Anzahl der bisher ausgefuehrten
                                            //Requests
    public long reqAccTime;                 //gesamte Zeit, die mit der Ausfuehrung
                                            //aller Requests verbracht wurde
    public long reqAvgTime;                 //durchschnittliche Zeitdauer eines
                                            //Requests
    public long reqPerSec;                  //durchschnittliche Anzahl der Requests
                                            //pro Sekunde
    public long reqAccOutDataFilled;        //Anzahl der Requests, bei dem
                                            //im Rahmen des Requests Daten
                                            //erzeugt wurden
    public long reqAccOutData;              //in den bisherigen Requests
                                            //insgesamt erzeugte Datenmenge
    public long reqAvgOutData;              //durchschnittliche Datenausgangsmenge
                                            //pro Request bezogen auf die Requests,
                                            //bei denen Daten erzeugt wurden
    public long reqAccStatusOk;             //Anzahl der Fehlerfreibearbeitung
                                            //der Requests
    public long reqAccStatusCompNotClosed;  //Anzahl der Requests, bei denen
                                            //kein abschliessender Component
                                            //gefunden wurde
    public long reqAccStatusEndForced;      //Anzahl der Requests, die im Rahmen
                                            //einer Selbsterhaltungsmassnahme (zu 
                                            //viele innerhalb des Requests vollen
                                            //Components oder zu grosses Ergebnis)
                                            //abgebrochen wurden
    public long reqAccComp;                 //Anzahl der im Rahmen aller Requests
                                            //aufgelaufenen Components
    public long reqAvgComp;                 //durchschnittliche Anzahl der
                                            //Components pro Request
}
