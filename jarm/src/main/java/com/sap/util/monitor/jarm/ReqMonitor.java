/*
 * Measures single requests and folds their results into process-wide statistics and two top-N
 * lists, one ranked by response time and one by output data. A request is created with its start
 * timestamps, and endRequest computes its elapsed and CPU time. When monitoring is on, endRequest
 * appends the request to a static FIFO ready list and may start a condense thread; getReadyList
 * takes entries back off that list. updComponents and updTopRequests add a request's values to the
 * static counters and the top lists, and freeRequest releases its task once no list holds it. The
 * summary and top-list getters read this shared static state, and resetMonitorData clears it.
 */
package com.sap.util.monitor.jarm;

/* Klasse: ReqMonitor
 *---------------------*/
class ReqMonitor {
    //Felder, die speziell fuer die Verwaltung des Monitors benoetigt werden:
    private static TopList topReqTime= null;//TopN der zeitlich
                                               //laengsten Requests
    private static TopList topReqOutData= null;//TopN der Requests mit den
                                                  //meisten Ausgangsdaten
    private static ReqMonitor headReadyRequestList = null;//Kopf der
                                                 //"ReadyRequestList", Anker
                                                 //fuer zu verdichtende Satzdaten
    private static ReqMonitor tailReadyRequestList = null;//Ende der Liste
    /**
     * Running total of reqComp over requests queued since the last wake-up; it is set back to 0
     * when the condense thread is notified and whenever getReadyListSync runs.
     */
    private static int readyListCompCount = 0;//Anzahl der Components, die mit dem
                                              //letzten Eintrag in der
                                              //ReadyRequestList hinzugekommen
                                              //sind, die jedoch noch nicht
                                              //verdichtet wurden
    protected static Object wakeUpObj = new Object();//Synchronisierungsobjekt
                                              //zum Aufwecken des Verdichtungsthreads
    private static long reqFirstTS =  0;//Zeitstempel des ersten ProcessRequests
    /**
     * Zero means no request reset has happened yet, and privSummaryOfRequests then measures the
     * request rate from reqFirstTS instead.
     */
    private static long resetReqTS = 0;//Zeitstempel des Resets der Request-Daten
    /**
     * Set together with resetReqTS when resetMonitorData runs with criterion 0, but alone with
     * criterion 2.
     */
    private static long resetCompTS = 0;//Zeitstempel des Resets der Component-Daten
    private static long reqAccNr = 0;//Anzahl der bearbeiteten Requests
    /**
     * The summaries never copy this counter; they derive the OK count as reqAccNr minus the two
     * other status counters.
     */
    private static long reqAccStatusOk = 0;
    private static long reqAccStatusCompNotClosed = 0;
    private static long reqAccStatusEndForced = 0;
    private static long reqAccComp = 0;
    private static long reqAccTime = 0;
    private static long reqAccCpuTime = 0;
    private static long reqAccInDataFilled = 0;
    private static long reqAccOutDataFilled = 0;
    private static long reqAccInData = 0;
    private static long reqAccOutData = 0;
    /**
     * Throttles startCondenseThread; it is updated on every call that passes the interval check,
     * even when no new thread is started.
     */
    private static long lastCondenseThreadCallTS = 0;//Zeitstempel des letzten Aufrufs
                                              //des CondenseThreads
    private static Object resetLockObj = new Object();//Objekt, das sicherstellt,
                                              //dass nur ein Reset-Aufruf
                                              //gleichzeitig bearbeitet wird
    
    //Felder innerhalb der ReqMonitor-Daten:
    protected ReqMonitor nextReqMonitor;//Querverweis zum naechsten Request in der
                                     //"ReadyRequestList" zur spaeteren
                                     //(verzoegerten) Verdichtung der Satzdaten
    protected boolean monitorIsOn;
    /**
     * Requested by the caller at construction; trace data is delivered only if mainTask.checkTrace
     * also agrees at end time.
     */
    protected boolean traceIsOn;
    protected String userName;
    protected String reqName;  //Requestname
    protected long reqTime;  //Laufzeit des ProcessRequests
    protected long reqCpuTime;  //CPU-Laufzeit des Requests
    protected int reqOutData;  //Outputdatenmenge
    /**
     * Set true by the constructor and cleared by endRequest.
     */
    private boolean active;       //Anzeige, ob aktuelles Objekt gerade verwendet wird
    private TaskMonitor mainTask;  //Referenz auf zugehoerige TaskMonitor-Daten
    private int reqStatus;  //Requeststatus
    /**
     * Bounds the loop over compOverview in getRequestOverview and is added to readyListCompCount
     * when the request is queued.
     */
    private int reqComp;  //Anzahl der innerhalb des Requests hinzugekommenen
                          //Components
    private long reqTS;  /*Zeitstempel des Requestbeginns (in mSek. seit 1.1.1970),
                         //d.h. nach der Initialisierung und dem Starten eines
                         //Requests, aber VOR dem Aufruf des ProcessRequests*/
    private long reqElapsedTS;/*(zeitliche) Startposition des Requestbeginns,
                          //teilweise plattformabhaengiger Wert, muss weiter
                          //gehende Methoden-Aufrufe bestehen!*/
    private long reqCpuTS;  /*CPU-Startposition innerhalb des Requests,
                          //plattformabhaengiger Wert, muss weiter gehende
                          //Methoden-Aufrufe bestehen!*/
    private int topListNr; /*Anzahl von eingefuegten Request in den
                           Top-Listen (Wert kann groesser als 2 sein)*/
    
    
   /*-----------------------------------------------------------------
    * Konstruktor
    *---------------------------------------------------------------*/
    protected ReqMonitor(TaskMonitor taskParam, String userParam,
                         String reqParam, long currentTS, long elapsedTS,
                         long cpuTS, boolean startTrace) {
        // The start values are stored unchanged; endRequest later pairs reqElapsedTS and reqCpuTS
        // with the end values in ConfMonitor.getTimeDifference.
        userName = userParam;
        reqName = reqParam;
        mainTask = taskParam;
        reqTS = currentTS;
        reqElapsedTS = elapsedTS;
        reqCpuTS = cpuTS;
        active = true;
        traceIsOn = startTrace;
        // Monitoring follows the global switch, but a request is never left with both monitor and
        // trace off: with the switch off and startTrace false, monitorIsOn still ends up true.
        monitorIsOn = (ConfMonitor.initMonitorSwitch == ConfMonitor.SWITCHON);
        if (!traceIsOn && !monitorIsOn)  //Wenn sowohl Monitor als auch Trace
                                         //ausgeschaltet, dann wird der
                                         //Monitor trotzdem eingeschaltet!
        	monitorIsOn = true;
    }
    
    
   /*-----------------------------------------------------------------
    * Zugriff auf die Daten der Verwaltungsklasse
    *---------------------------------------------------------------*/
    protected static RequestSummary getSummaryOfRequests() {
    	// The static counters are read without a lock, so a summary can mix values from before and
    	// after a concurrent update.
    	RequestSummary reqSum = new RequestSummary();
        
        privSummaryOfRequests(reqSum);
        return reqSum;
    }
    
    /**
     * Same figures as getSummaryOfRequests plus the two reset timestamps.
     */
    protected static RequestSummaryExt getSummaryOfRequestsExt() {
    	RequestSummaryExt reqSum = new RequestSummaryExt();
        
        privSummaryOfRequests(reqSum);
        reqSum.resetReqTS = resetReqTS;
        reqSum.resetCompTS = resetCompTS;
        return reqSum;
    }
    
    protected static RequestSummaryExt2 getSummaryOfRequestsExt2() {
    	// initTiming runs here, if not yet ready, before availCpuTime is consulted below.
    	if (!ConfMonitor.initTimingReady)    //Wenn Timing-Daten noch nicht
            ConfMonitor.initTiming();        //gesetzt wurden, dann passiert das
                                             //jetzt
    	
    	RequestSummaryExt2 reqSum = new RequestSummaryExt2();
        
        privSummaryOfRequests(reqSum);
        reqSum.resetReqTS = resetReqTS;
        reqSum.resetCompTS = resetCompTS;
        if (ConfMonitor.availCpuTime) {      //Wenn CPU-Zeiten verfuegbar,
                                             //dann werden die Felder gefuellt
        	reqSum.reqAccCpuTime = reqAccCpuTime;
            // Integer division that truncates, e.g. 1000 ms of CPU over 3 requests gives 333; with
            // no requests the average is 0 rather than a division by zero.
            if (reqAccNr > 0)
            	reqSum.reqAvgCpuTime = reqAccCpuTime / reqAccNr;
            else
            	reqSum.reqAvgCpuTime = 0;
        }
        else {                               //Ansonsten werden sie auf -1
                             //gesetzt, damit die Verfuegbarkeit angezeigt wird
        	reqSum.reqAccCpuTime = -1;
            // -1 in both fields tells the caller that CPU times are not available at all, as
            // distinct from a measured 0.
            reqSum.reqAvgCpuTime = -1;
        }
        return reqSum;
    }

  /*-----------------------------------------------------------------
   * getTopRequests
   *---------------------------------------------------------------*/
    protected static RequestOverview[]
                getTopRequests(int retOverview, int criterion,
                               String namePattern, int maxResults) {
        // Builds the Ext result first and copies each entry down to the plain type; a null Ext
        // result is passed through as null.
        RequestOverviewExt[] reqOverExt;
        RequestOverview[] reqOver;
        int reqNum;
        
        reqOverExt = getTopRequestsExt(retOverview, criterion, namePattern,
                                       maxResults);
        if (reqOverExt == null)
        	return null;
        
        reqNum = reqOverExt.length;
        reqOver = new RequestOverview[reqNum];
        for (int i = 0; i < reqNum; i++)
        	reqOver[i] = copyReqOverviewExtToReqOverview(reqOverExt[i]);
        
        return reqOver;
    }
    
  /*-----------------------------------------------------------------
   * getTopRequestsExt
   *---------------------------------------------------------------*/
    protected static RequestOverviewExt[]
                getTopRequestsExt(int retOverview, int criterion,
                               String namePattern, int maxResults) {
        // Returns null when no overview is wanted, maxResults is below 1, the criterion is neither
        // 0 (response time) nor 2 (output data), or no request has reached updTopRequests yet,
        // since the lists are created there.
        if (!ConfMonitor.initTimingReady)    //Wenn Timing-Daten noch nicht
            ConfMonitor.initTiming();        //gesetzt wurden, dann passiert das
                                             //jetzt!
        if (retOverview == 0 || maxResults < 1)
            return null;
        
        if (criterion == 0) {       //nach Reaktionszeit:
            if (topReqTime == null)
            	return null;
            // Holding the list's lock keeps updTopRequests and resetReqData from replacing entries
            // while the matches are searched and turned into overviews.
            synchronized(topReqTime) {
            	Object[] objs;
                objs = topReqTime.searchElems(namePattern, maxResults);
                return buildRequestOverview(objs);
            }
        }
        else if (criterion == 2) {  //nach Datenmenge:
            if (topReqOutData == null)
            	return null;
            synchronized(topReqOutData) {
            	Object[] objs;
                objs = topReqOutData.searchElems(namePattern, maxResults);
                return buildRequestOverview(objs);
            }
        }
        return null;
    }

  /*-----------------------------------------------------------------
   * copyReqOverviewExtToReqOverview
   *---------------------------------------------------------------*/
    protected static
            RequestOverview copyReqOverviewExtToReqOverview(
                                                RequestOverviewExt reqOverExt) {
        
        // Copies only the first task entry and drops the CPU-time fields; a non-null argument must
        // carry a taskOverviewExt array with at least one element, as getRequestOverview always
        // builds.
        if (reqOverExt == null)
        	return null;
        
        RequestOverview reqOver = new RequestOverview();
        reqOver.userName = reqOverExt.userName;
        reqOver.reqName = reqOverExt.reqName;
        reqOver.reqStatus = reqOverExt.reqStatus;
        reqOver.reqTS = reqOverExt.reqTS;
        reqOver.reqTime = reqOverExt.reqTime;
        reqOver.reqOutData = reqOverExt.reqOutData;
        reqOver.reqComp = reqOverExt.reqComp;
        reqOver.compNetTimeName = reqOverExt.compNetTimeName;
        reqOver.compNetTime = reqOverExt.compNetTime;
        reqOver.compOutDataName = reqOverExt.compOutDataName;
        reqOver.compOutData = reqOverExt.compOutData;
        
        reqOver.taskOverview = new TaskOverview[1];
        TaskOverview task = new TaskOverview();
        reqOver.taskOverview[0] = task;
        TaskOverviewExt taskExt = reqOverExt.taskOverviewExt[0];
        task.taskName = taskExt.taskName;
        task.taskStatus = taskExt.taskStatus;
        task.taskTS = taskExt.taskTS;
        task.taskTime = taskExt.taskTime;
        task.taskOutData = taskExt.taskOutData;
        
        // A null component array becomes an empty array, so callers of the plain type never see
        // null here.
        int compNum = (taskExt.compOverviewExt == null) ? 0 : taskExt.compOverviewExt.length;
        task.compOverview = new CompSingleOverview[compNum];
        for (int i = 0; i < compNum; i++) {
            CompSingleOverview comp = new CompSingleOverview();
            task.compOverview[i] = comp;
            CompSingleOverviewExt compExt = taskExt.compOverviewExt[i];
            comp.compName = compExt.compName;
            comp.level = compExt.level;
            comp.compStartTS = compExt.compStartTS;
            comp.compGrossTime = compExt.compGrossTime;
            comp.compNetTime = compExt.compNetTime;
            comp.compOutData = compExt.compOutData;
        }
        
        return reqOver;
    }

  /*-----------------------------------------------------------------
   * startCondenseThread
   *---------------------------------------------------------------
    *Aufruf des Threads, der die aufgelaufenen Daten innerhalb der Verwaltungs-
    *daten nach bestimmten Kriterien verdichtet.*/
protected static void startCondenseThread(long currentTS) {
    // A thread is considered only if more than ConfMonitor.initCondenseStart has passed since the
    // last call that passed this check, in the same unit as currentTS; with an interval of 1000,
    // calls at 5000 and 5800 lead to one check, the next is at 6001 or later.
    if ((currentTS - lastCondenseThreadCallTS) > ConfMonitor.initCondenseStart) {
    	lastCondenseThreadCallTS = currentTS;
        // At most one condense thread is started here: if CondenseThread reports one active, the
        // call only advances the timestamp.
        if (!CondenseThread.condenseThreadActive()) {
    		CondenseThread condThreadRunner = new CondenseThread();
            Thread condThread = new Thread(condThreadRunner,
                ConfMonitor.threadPrefix + ConfMonitor.threadCondenseSuffix);
            condThread.start();
        }
    }
}

/*-----------------------------------------------------------------
 * putReadyList
 *---------------------------------------------------------------*/
protected static synchronized void putReadyList(ReqMonitor reqMonitor) {
    // Synchronized on the class, the same lock as getReadyListSync, so appending and removing the
    // last entry cannot interleave; entries leave in the order they were added.
    if (tailReadyRequestList != null)
    	tailReadyRequestList.nextReqMonitor = reqMonitor;
    else
    	headReadyRequestList = reqMonitor;
    tailReadyRequestList = reqMonitor;
    readyListCompCount = readyListCompCount + reqMonitor.reqComp;
    // With a limit of 100 and requests of 40 components each, the third append brings the count to
    // 120 and wakes the thread once instead of once per request.
    if (readyListCompCount >= ConfMonitor.initCondenseCompLimit) {
        // notify must be called while holding wakeUpObj's monitor, otherwise Java throws
        // IllegalMonitorStateException.
        synchronized(wakeUpObj) {                  //Wecken des Threads, falls
            wakeUpObj.notify();                    //die Anzahl der Components
            readyListCompCount = 0;    //ueber dem Limit liegt. Es werden viele
        }                      //Threadsignale vermieden, wenn viele Requests in
    }                          //kurzer Zeit mit vielen Component ausgefuehrt
}                              //werden.

/*-----------------------------------------------------------------
 * getReadyList
 *---------------------------------------------------------------*/
protected static ReqMonitor getReadyList() {
    ReqMonitor hlpMonitor;

    // Reads head and tail without the class lock, and only as long as at least two entries remain,
    // since removing the head then never touches the tail that putReadyList updates.
    if (headReadyRequestList == null)
    	return null;

    // With one entry left, or while the tail is cleared, removal must also reset the tail, so it
    // goes through the synchronized variant.
    if ((headReadyRequestList == tailReadyRequestList) ||
        (tailReadyRequestList == null))
        return getReadyListSync();
    else {
    	hlpMonitor = headReadyRequestList;
        headReadyRequestList = hlpMonitor.nextReqMonitor;
        // Cuts the link so the returned request no longer points into the list.
        hlpMonitor.nextReqMonitor = null;
        return hlpMonitor;
    }
}

/*-----------------------------------------------------------------
 * resetMonitorData
 *---------------------------------------------------------------*/
protected static void resetMonitorData(int criterion) {
    // resetLockObj lets only one reset run at a time, and the condense thread is paused so it does
    // not consume or fold in data while the counters and lists are being cleared.
    synchronized (resetLockObj) {
        long resetTS = System.currentTimeMillis();

        try {
        	CondenseThread.pause();    //Verdichtungsthread wird "eingefroren"
            // Criterion 2 resets components only, 1 resets requests only, and 0 falls through from
            // the component case into the request case to reset both; any other value resets
            // nothing but still pauses and resumes the thread.
            switch (criterion) {                      //Monitordaten werden nach
                case 2 :                              //dem Kriterium zurueck
                case 0 :                              //gesetzt
                	CompMonitor.resetCompData();
                    resetCompTS = resetTS;
                    if (criterion == 2)
                    	break;
                case 1 :
                	resetReqData();
                    // Queued requests have not yet been counted or ranked, so they are dropped
                    // here instead of being folded in later.
                    resetReadyList();
                    resetReqTS = resetTS;
                    break;
            }
        }
        finally {
        	// In finally so the condense thread resumes even if a reset step throws.
        	CondenseThread.resume();       //Verdichtungsthread wird
        }                                  //wieder aufgetaut
    }
}

/**
 * Resetting the pending count here restarts the wake-up threshold each time the list is drained
 * down to its last entry.
 */
private static synchronized ReqMonitor getReadyListSync() {
    ReqMonitor hlpMonitor;

    //Zaehler der noch nicht verdichteten Components zuruecksetzen:
    readyListCompCount = 0;
    // Null when the list was emptied between the unsynchronized check in getReadyList and
    // acquiring this lock.
    if (headReadyRequestList == null) {    //Wenn Verdichtungsthread gerade die
    	    return null;                          //letzten Daten bearbeitet hat..
    }

    hlpMonitor = headReadyRequestList;
    headReadyRequestList = hlpMonitor.nextReqMonitor;
    // Removing the last entry clears the tail too, so the next putReadyList starts a new list at
    // the head.
    if (headReadyRequestList == null)
        tailReadyRequestList = null;
    else
        hlpMonitor.nextReqMonitor = null;
    return hlpMonitor;
}

/*-----------------------------------------------------------------
 * buildRequestOverview
 *---------------------------------------------------------------*/
private static RequestOverviewExt[] buildRequestOverview(Object[] reqArr) {
    // Every element must be a ReqMonitor; overviews are built without trace data.
    int nrOfRequests;
    RequestOverviewExt[] resultReqs;

    if (reqArr == null) {
        return null;
    }
    nrOfRequests = reqArr.length;
    resultReqs = new RequestOverviewExt[nrOfRequests];
    for (int i = 0; i < nrOfRequests; i++) {
        resultReqs[i]= ((ReqMonitor) reqArr[i]).getRequestOverview(false);
    }
    return resultReqs;
}

/*-----------------------------------------------------------------
 * privSummaryOfRequests
 *---------------------------------------------------------------*/
private static void privSummaryOfRequests(RequestSummary reqSum) {
    // Takes the current time once, so the rate below is measured against a single instant.
    long currentTS = System.currentTimeMillis();

    reqSum.reqAccStatusCompNotClosed = reqAccStatusCompNotClosed;
    reqSum.reqAccStatusEndForced = reqAccStatusEndForced;
    reqSum.reqAccNr = reqAccNr;
    reqSum.reqFirstTS = reqFirstTS;
    reqSum.reqAccOutDataFilled = reqAccOutDataFilled;
    reqSum.reqAccTime = reqAccTime;
    reqSum.reqAccOutData = reqAccOutData;
    // Every request whose status was neither 1 nor 2/3 counts as OK here, including status values
    // updComponents does not recognize.
    reqSum.reqAccStatusOk = 
        reqSum.reqAccNr -  //Berechnung reqAccStatusOk
        reqSum.reqAccStatusCompNotClosed -
        reqSum.reqAccStatusEndForced;
    if (reqSum.reqAccNr > 0) {
    	// With no requests, reqAccComp is not copied and stays at the default 0 of the new summary
    	// object.
    	reqSum.reqAccComp = reqAccComp;
        reqSum.reqAvgTime = reqSum.reqAccTime / reqSum.reqAccNr;
        reqSum.reqAvgComp = reqSum.reqAccComp / reqSum.reqAccNr;
    }
    else {
    	reqSum.reqAvgTime = 0;
        reqSum.reqAvgComp = 0;
    }
    // Measured from the last request reset, or from the first request if none happened; 90
    // requests over 30.5 s gives 30 whole seconds and a rate of 3, and any interval under one
    // second gives 0.
    long nrOfSeconds = (currentTS - (resetReqTS == 0 ? reqFirstTS :
                     resetReqTS)) / 1000;  //Berechnung von reqPerSec
    if (nrOfSeconds > 0)
    	reqSum.reqPerSec = reqSum.reqAccNr / nrOfSeconds;
    else
    	reqSum.reqPerSec = 0;
    // Averaged only over requests that produced output: outputs of 500 and 1500 plus one request
    // with none give 2000 / 2 = 1000.
    if (reqSum.reqAccOutDataFilled > 0) {
        reqSum.reqAvgOutData =              //Berechnung von reqAvgOutData
                    reqSum.reqAccOutData / reqSum.reqAccOutDataFilled;
    }
    else
    	reqSum.reqAvgOutData = 0;
}

/*-----------------------------------------------------------------
 * resetReqData
 *---------------------------------------------------------------*/
private static void resetReqData() {
    // Each top-list entry releases one membership through freeRequest(1); a request held by both
    // lists is released twice and its task freed once the count reaches 0.
    TopStruct currElem;
    int i;
    
    if (topReqTime != null) {
    	synchronized(topReqTime) {
    		// getElem returns null past the last filled slot, which ends the loop.
    		for (i = 0; ; i++) {
        		if ((currElem = topReqTime.getElem(i)) != null)
        			((ReqMonitor)(currElem.obj)).freeRequest(1);
        		else
        			break;
        	}
        	// Cleared only after the walk, so every entry is released before the list forgets it.
        	topReqTime.resetAll();
    	}
    }
    if (topReqOutData != null) {
    	synchronized(topReqOutData) {
    		for (i = 0; ; i++) {
        		if ((currElem = topReqOutData.getElem(i)) != null)
        			((ReqMonitor)(currElem.obj)).freeRequest(1);
        		else
        			break;
        	}
        	topReqOutData.resetAll();
    	}
    }
    
    // reqFirstTS is left as it is, since rates after a reset are taken from resetReqTS instead.
    reqAccOutData = 0;  //Globale Zaehler werden auf 0 gesetzt
    reqAccInData = 0;
    reqAccOutDataFilled = 0;
    reqAccInDataFilled = 0;
    reqAccTime = 0;
    reqAccComp = 0;
    reqAccStatusEndForced = 0;
    reqAccStatusCompNotClosed = 0;
    reqAccStatusOk = 0;
    reqAccNr = 0;
    // The CPU total is cleared only when CPU time is available, the same condition under which
    // updComponents adds to it.
    if (ConfMonitor.availCpuTime)
    	reqAccCpuTime = 0;
}

/*-----------------------------------------------------------------
 * resetReadyList
 *---------------------------------------------------------------*/
private static void resetReadyList() {
    // Each drained request is released with freeRequest(0), which frees its task only when
    // topListNr is already 0 or below.
    ReqMonitor readyList;

    while ((readyList = getReadyList()) != null) {
    	readyList.freeRequest(0);
    }
    return;
}


/*-----------------------------------------------------------------
 * endRequest
 *---------------------------------------------------------------*/
protected RequestOverviewExt endRequest(int retOverview, int reqStatusParam,
                            int dataLength, int reqCompParam, long currentTS,
                            long elapsedTS, long cpuTS) {
    // Elapsed and CPU time are taken as differences to the start values, using
    // ConfMonitor.getTimeDifference with true for elapsed time and false for CPU time.
    RequestOverviewExt reqOverview = null;

    active = false;        //Das Objekt wird als nicht mehr aktiv gesetzt
    reqTime = ConfMonitor.getTimeDifference(true, reqElapsedTS, elapsedTS);
    reqCpuTime = ConfMonitor.getTimeDifference(false, reqCpuTS, cpuTS);
    reqOutData = dataLength;
    reqComp = reqCompParam;

    reqStatus = reqStatusParam;   //Eintragen des Status

    // A single overview serves both uses, and component trace details are requested from the task
    // only when trace data is delivered.
    boolean provideTrace = (traceIsOn && mainTask.checkTrace(false));
    boolean returnOverview = (monitorIsOn && retOverview != 0);
    if (provideTrace || returnOverview)
        reqOverview = getRequestOverview(provideTrace);

    if (provideTrace) {
    	mainTask.provideTraceData(reqOverview);
    }

    // A monitored request stays referenced by the ready list, so its task is released later by
    // freeRequest.
    if (monitorIsOn) {
        putReadyList(this);
        startCondenseThread(currentTS);
    }
    else if (traceIsOn) {
        //Dann ist der Monitor ausgeschaltet und es wird der
        //Taskeintrag freigegeben:
    	mainTask.freeTask();
    }

    // A trace-only request returns null even when the caller asked for an overview.
    if (returnOverview)
    	return reqOverview;
    else
        return null;
}

/*-----------------------------------------------------------------
 * updComponents
 *---------------------------------------------------------------*/
protected void updComponents() {
    // Not synchronized; it folds one finished request into the static totals, taking its component
    // count from the task.
    reqAccComp = reqAccComp + mainTask.updComponents();//Eintragen der 
                                        //zum Task gehoerenden Components

    if (reqFirstTS == 0) {                    //Eintrag Zeitpunkt Erstrequest
    	reqFirstTS = reqTS;
    }
    reqAccNr ++;                              //Eintrag der Verwaltungswerte
    reqAccTime = reqAccTime + reqTime;
    if (ConfMonitor.availCpuTime)
    	reqAccCpuTime = reqAccCpuTime + reqCpuTime;

    // Requests with output 0 or less count toward neither the filled count nor the data total.
    if (reqOutData > 0) {
    	reqAccOutDataFilled ++;
        reqAccOutData = reqAccOutData + reqOutData;
    }

    // Statuses 2 and 3 are both forced ends (too many components or too large a result); other
    // values increase reqAccNr only.
    switch (reqStatus) {    //Das Statusfeld wird gemaess dem uebergebenen
        case 0 :            //Status erhoeht
        	reqAccStatusOk ++;
            break;
        case 1 :
        	reqAccStatusCompNotClosed ++;
            break;
        case 2 :
        case 3 :
        	reqAccStatusEndForced ++;
            break;
    }
}

/*-----------------------------------------------------------------
 * updTopRequests
 *---------------------------------------------------------------*/
 protected boolean updTopRequests() {
     TopStruct newElem = new TopStruct();
     boolean inserted = false;
     TopStruct replacedElem;

    
     // Both lists are created lazily together, sized by ConfMonitor.initNrTops, and only
     // topReqTime is checked as the marker.
     if (topReqTime == null) {
    	 topReqTime = new TopList(ConfMonitor.initNrTops, 0);
    	 topReqOutData = new TopList(ConfMonitor.initNrTops, 0);
     }

     synchronized(topReqTime) {
         newElem.value = reqTime;
         newElem.objName = reqName;
         newElem.obj = this;
         // A non-null result counts as an insertion; if it carries a displaced request, that
         // request loses one list membership.
         replacedElem = topReqTime.insertElem(newElem);
         if (replacedElem != null) {
             inserted = true;
             // topListNr counts the lists holding this request, so it ends at 0, 1 or 2 after both
             // inserts.
             topListNr ++;
             if (replacedElem.obj != null)
                 ((ReqMonitor) replacedElem.obj).freeRequest(1);
         }
     }
     
     synchronized(topReqOutData) {
         newElem.value = reqOutData;
         // The same element is ranked again, this time by output data.
         replacedElem = topReqOutData.insertElem(newElem);
         if (replacedElem != null) {
             inserted = true;
             topListNr ++;
             if (replacedElem.obj != null)
                 ((ReqMonitor) replacedElem.obj).freeRequest(1);
         }
     }

     // True if the request entered at least one of the two lists.
     return inserted;
 }

/*-----------------------------------------------------------------
 * freeRequest
 *---------------------------------------------------------------*/
protected void freeRequest(int topListSubtract) {
    // A request in both lists has topListNr 2; being displaced from one gives 1 and its task is
    // kept, losing the second gives 0 and freeTask runs.
    topListNr -= topListSubtract;
    if (topListNr <= 0) {
    	mainTask.freeTask();
    }
}

/*-----------------------------------------------------------------
 * getRequestOverview
 *---------------------------------------------------------------*/
private RequestOverviewExt getRequestOverview(boolean provideTrace) {
    // The overview holds a single task entry named after the request, and taskOverview and
    // taskOverviewExt point to the same array, so the component array is stored once on that
    // shared task object.
    RequestOverviewExt reqOver = new RequestOverviewExt();

    reqOver.userName = userName;
    reqOver.reqName = reqName;
    reqOver.reqStatus = reqStatus;
    reqOver.reqTS = reqTS;
    reqOver.reqTime = reqTime;
    reqOver.reqCpuTime = reqCpuTime;
    reqOver.reqOutData = reqOutData;

    reqOver.taskOverviewExt = new TaskOverviewExt[1];
    reqOver.taskOverview = reqOver.taskOverviewExt;
    reqOver.taskOverviewExt[0] = new TaskOverviewExt();
    reqOver.taskOverviewExt[0].taskName = reqName;
    reqOver.taskOverviewExt[0].taskStatus = reqStatus;
    reqOver.taskOverviewExt[0].taskTS = reqTS;
    reqOver.taskOverviewExt[0].taskTime = reqTime;
    reqOver.taskOverviewExt[0].taskOutData = reqOutData;
    reqOver.taskOverviewExt[0].taskCpuTime = reqCpuTime;
    CompSingleOverviewExt[] compOverview = mainTask.getCompOverview(provideTrace);
    reqOver.taskOverviewExt[0].compOverviewExt = compOverview;
    reqOver.taskOverview[0].compOverview = compOverview;
    reqOver.reqComp = reqComp;

    reqOver.compNetCpuTime = 0;
    reqOver.compNetCpuTimeName = " ";
    
    // A non-null component array is read at index 0 and then up to reqComp, so it must hold at
    // least reqComp entries and at least one.
    if (compOverview != null) {
        // Output starts at -1 so that any level-above-0 component with output 0 or more wins the
        // first comparison.
        reqOver.compOutData = -1;
        reqOver.compNetTime = compOverview[0].compNetTime;
        reqOver.compNetTimeName = compOverview[0].compName;
        if (ConfMonitor.availCpuTime) {
            reqOver.compNetCpuTime = compOverview[0].compNetCpuTime;
            reqOver.compNetCpuTimeName = compOverview[0].compName;
        }
        
        // Components (level 0, 500 bytes), (level 1, 200) and (level 1, 300) give compOutData 300,
        // because level-0 entries are skipped for output.
        for (int i = 0; i < reqComp; i++) {  //Bestimmung der Daten des
            if (compOverview[i].compNetTime > reqOver.compNetTime) {   //
                reqOver.compNetTime = compOverview[i].compNetTime;     //Component
                reqOver.compNetTimeName = compOverview[i].compName;//mit der
            }                                                 //laengsten Netto-
            if (ConfMonitor.availCpuTime &&               //laufzeit usw.
                compOverview[i].compNetCpuTime > reqOver.compNetCpuTime) {
                reqOver.compNetCpuTime = compOverview[i].compNetCpuTime;
                reqOver.compNetCpuTimeName = compOverview[i].compName;
            }
            if (compOverview[i].compOutData > reqOver.compOutData    //Component
                && compOverview[i].level > 0) {                      //nicht
            	reqOver.compOutData = compOverview[i].compOutData;    //beachten
                reqOver.compOutDataName = compOverview[i].compName;
            }
        }

        // If no component qualified, only the name is blanked and compOutData remains -1.
        if (reqOver.compOutData == -1)
            reqOver.compOutDataName = " ";

        return reqOver;
    }
    else {           //Wenn keine Request-Components aufgelaufen sind,
        // Without component data every maximum falls back to 0 and a single blank name.
        reqOver.compNetTime = 0;       //werden die Werte auf folgende Defaults
        reqOver.compNetTimeName = " ";//gesetzt
        reqOver.compOutData = 0;
        reqOver.compOutDataName = " ";
        return reqOver;
    }
}

}
