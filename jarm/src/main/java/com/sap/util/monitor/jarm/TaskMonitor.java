package com.sap.util.monitor.jarm;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TaskMonitor implements IMonitor {

    private static boolean firstCallDone = false;     

	// hash table with information about threads
    private static Hashtable threadInfo = new Hashtable(ConfMonitor.initThreadNum);
    
    private static DummyMonitor dummyMonitor = new DummyMonitor(); 
    
	// status: 1 - started(active)
	//         2 - request completed (i.e. endRequest() called)
	//         3 - components data updated 
	//         4 - task object free (ready for use by another request)
	protected int status;
    
    // partnersSize: 0 - no partner defined
	//               1 - only one partner defined
	//               2 - more than one partner defined
	protected int partnersSize;
	protected PartnerItem partner;		       	            	    
	protected ArrayList partnersList; 		
   
    private Object partnerObj;
    private ArrayList partnersObjList;
     
	
	// recipCount: 0 - no recipients defined for this task
	//             1 - only one recipient defined
	//             2 - two recipients defined
	//             3 - three recipients defined
	//             4 - more than three recipient defined
	protected int recipCount;	 	
	protected IJarmDataRecipient recip_1;
    protected IJarmDataRecipient recip_2;
    protected IJarmDataRecipient recip_3;
    protected Vector recipVector;
	
	// only for temporary use  		  	  
	protected String reqNameLocal;
	
	// array for recipientType,
	// only used if recipient is defined for more than one recipient type		
	private int recipTypeCount;
	private int recipType;
	private int[] recipTypeArr;
		
	private ReqMonitor reqMonitor;
	private TaskMonitor parentTaskMonitor;
	
	// taskEndStatus: 0 - normal end
	//                1 - end forced, too many active components
	//                2 - end forced, too many components (active+completed)
	//                3 - end forced, started components ignored
	private int taskEndStatus;
 
	private String origUserName;
	private String origReqName;
	private int compCount;
	private CompSingleMonitor firstCompElem; 
	private CompSingleMonitor lastCompElem;
	private CompSingleMonitor currCompElem;    	  
			  	
	private CompSingleMonitor lastMainComp;
			   		 
    private ApplThreadMonitor applThread;
    
    
	private TaskMonitor(String userName, String reqName, Thread myThreadParam, ApplThreadMonitor applThreadParam) {
		
		origUserName = userName;
		if (userName == null) {
			userName = "nameNotDefined";
		}
		origReqName = reqName;
		if (reqName == null) {
			reqName = "nameNotDefined";
		}
		
		boolean startTrace = false;
		if (ConfMonitor.initTraceSwitch == ConfMonitor.SWITCHON) {
			startTrace = this.checkTrace(true);		
		}
		// Trace recipients are asked even when monitoring is off, so one recipient returning true
		// is enough to monitor this request.
		if (!((ConfMonitor.initMonitorSwitch == ConfMonitor.SWITCHON) || startTrace)) {
			return;
		}
		
		TaskMonitor hlpMon;
		if (applThreadParam == null) {
		  // new thread
		  this.applThread = new ApplThreadMonitor();
		  TaskMonitor.threadInfo.put(myThreadParam, applThread);
		  this.applThread.myThread = myThreadParam;
		  this.applThread.threadName = myThreadParam.getName();
		  this.applThread.firstTaskTS = System.currentTimeMillis();
		} else {
		  // a previous request of this thread is still active: close it
		  this.applThread = applThreadParam;
		  // The thread's previous request is still in state 1, so it is closed here. Its component
		  // elements go back to the thread's pool and it is marked free (4). Only then does
		  // privStartRequest replace myMonitor.
		  if (this.applThread.myMonitor != null) {
			switch (this.applThread.myMonitor.status) {
			  case 1 :
				hlpMon = this.applThread.myMonitor;
				hlpMon.applThread.putCompElemList(hlpMon.firstCompElem);
				hlpMon.applThread.endRequest(ConfMonitor.getElapsedTime());
				hlpMon.status = 4;
				break;
			  default : 
				break;
			}
			// working on new request, data of old request not needed anymore
	      }	
	 	}
		
		this.privStartRequest(userName, reqName, startTrace);   
       	
	}
	

  
	/**
	 * @param userName User name that started the request.
	 * @param reqName Name of the request.
	 * 
	 * @return Instance of IMonitor
	 */
	public static IMonitor getRequestMonitor(String userName, String reqName) {
		
		TaskMonitor thisTask = null;
		
		// The flag is read without a lock, so two threads may both enter setStartupProperties.
		// That method is synchronized and checks the flag again, so the properties are loaded only
		// once.
		if (!TaskMonitor.firstCallDone) {
			TaskMonitor.setStartupProperties();
		}
		
		Thread myThread = Thread.currentThread();
		ApplThreadMonitor applThreadObj = (ApplThreadMonitor)TaskMonitor.threadInfo.get(myThread);
		// A thread that already holds a request object gets that same object back, so nested calls
		// share one request instead of starting a second one.
		if ((applThreadObj != null) && (applThreadObj.myMonitor != null)) {
		  // reentrance of getRequestMonitor
		  return applThreadObj.myMonitor;	
		}

		if ((ConfMonitor.initMonitorSwitch == ConfMonitor.SWITCHON) || (ConfMonitor.initTraceSwitch == ConfMonitor.SWITCHON)) {
			thisTask = new TaskMonitor(userName, reqName, myThread, applThreadObj);
		    // The constructor returns early without setting reqMonitor when monitoring is off and
		    // no recipient asks for a trace. Such an object is dropped and the shared dummy
		    // monitor is returned instead.
		    if (thisTask.reqMonitor != null) {
				return thisTask;		    	
		    }  
		}
		return TaskMonitor.dummyMonitor;
	}                    
  
  
  	protected static ApplThreadMonitor getApplThreadList() {
  		ApplThreadMonitor headAppl = null;
  		ApplThreadMonitor newAppl = null;
  		ApplThreadMonitor hlpAppl = null;
	  
  		if (!TaskMonitor.firstCallDone) {
  			TaskMonitor.setStartupProperties();
  		}
  		
  		if (ConfMonitor.initMonitorSwitch == ConfMonitor.SWITCHOFF) {
  			return null;
  		}
  		
		if (TaskMonitor.threadInfo == null) {
  		  return null;
  		}
	
		synchronized(TaskMonitor.threadInfo) {
  			Enumeration enumeration = TaskMonitor.threadInfo.elements();
			while (enumeration.hasMoreElements()) {		
				newAppl = (ApplThreadMonitor)enumeration.nextElement();							
				if (headAppl == null) {
					headAppl = newAppl;
					hlpAppl = newAppl;
				} else {
					// Hashtable.elements() order is unspecified, so the chain built here follows
					// no thread order. The list is threaded through each ApplThreadMonitor's
					// nextAppl field, so a later call relinks the same objects.
					hlpAppl.nextAppl = newAppl;
					hlpAppl = newAppl;
				}				
			}
			if (headAppl != null) {
		  	  // newAppl is the last element visited, so this ends the chain. With an empty table
		  	  // headAppl stays null and no field is touched.
		  	  newAppl.nextAppl = null;
			}
  		
			return headAppl;
		}	  
  }

 protected static void removeThread(Thread oldThread) {
  
 	ApplThreadMonitor applThreadObj = (ApplThreadMonitor)TaskMonitor.threadInfo.get(oldThread);
 	  
 	  if ((applThreadObj != null) && (applThreadObj.myMonitor != null)) {
 		// The lock is taken on the thread object, not on threadInfo, so the active request is
 		// freed without blocking other threads' lookups.
 		synchronized (oldThread) {
 		  TaskMonitor activeTask = applThreadObj.myMonitor;
 		  if (activeTask != null) {
		  	if (activeTask.reqMonitor != null) {
			  // When a ReqMonitor exists, freeing goes through it with argument 1. Otherwise the
			  // task is released directly.
			  activeTask.reqMonitor.freeRequest(1);
		  	} else {
			  activeTask.freeTask();		  	
		  	}
		  	applThreadObj.myMonitor = null;
 		  }
 		}
 	  }
 	  
 	  // The entry is removed even when no request was active, so a later call from this thread
 	  // starts a fresh ApplThreadMonitor.
 	  TaskMonitor.threadInfo.remove(oldThread);
 	
 	}
  
	private static synchronized void setStartupProperties() {
		
		if (!TaskMonitor.firstCallDone) {
			ConfMonitor.setPropertiesInternal();
			TaskMonitor.firstCallDone = true;
		}
	}

	/** 
	 * This method ends the current monitored request.
	 * <br><b>Note: the user must make sure, that all</b>
	 * <br><b>components are closed, before endRequest() is called.</b>
	 * 
	 * @param reqName Name of this request.
	 */
	public void endRequest(String reqName) {
		this.endRequest(0, reqName, -1);
	}
	
  	/**
	 * This method ends the current monitored request.
	 * <br><b>Note: the user must make sure, that all</b>
	 * <br><b>components are closed, before endRequest() is called.</b>
	 * 
  	 * @param reqName Name of this request.
  	 * @param dataLength Number of bytes to be returned to client.
  	 */
  	public void endRequest(String reqName, int dataLength) {
		this.endRequest(0, reqName, dataLength);
  	}
  
	/**
	 * This method ends the current monitored request.
	 * <br><b>Note: the user must make sure, that all</b>
	 * <br><b>components are closed, before endRequest() is called.</b>
	 * 
	 * @param dataToReturn Defines, if RequestOverview data is returned by this method, or not.
	 * @param reqName Name of this request.
	 * @return RequestOverview object, if requested.
	 */
	public RequestOverview endRequest(int dataToReturn, String reqName) {
		return this.endRequest(dataToReturn, reqName, -1);
	}

	/**
	 * This method ends the current monitored request.
	 * <br><b>Note: the user must make sure, that all</b>
	 * <br><b>components are closed, before endRequest() is called.</b>
	 * 
	 * @param dataToReturn Defines, if RequestOverview data is returned by this method, or not.
	 * @param reqName Name of this request.
	 * @param dataLength Number of bytes to be returned to client.
	 * @return RequestOverview object, if requested.
	 */
	public RequestOverview endRequest(int dataToReturn, String reqName, int dataLength) {
		switch (status) {
			case 1 : break;
			default : return null;
		}
			
		if (reqName == null) {
			reqName = "nameNotDefined";
		}				
		
		if (ConfMonitor.initInstrCheck == ConfMonitor.SWITCHON) {
			Thread locThread = Thread.currentThread();
			if (locThread != applThread.myThread) {
				ConfMonitor.logWriteError("Instrumentation Error: endRequest() in thread "
										+locThread.getName()+" but request object in thread "										
										+applThread.threadName);
				ConfMonitor.logWriteError("Request name: "+reqNameLocal+" endRequest name: "+reqName);
				return null;
			}
		}
				
		// A name mismatch is ignored only while the component count is below initMaxReqCompLow. At
		// or above that limit the request is ended anyway, so a runaway request still gets closed.
		if ((reqNameLocal.compareTo(reqName) != 0) &&
		    (compCount < ConfMonitor.initMaxReqCompLow)) {
			// not the right endRequest() method, ignore call at this point
			// normally, if endRequest is omitted at the end of a componentLevel2
			// the wrong endRequest is ignored and everthing works fine
			return null;			
		}
		
  		long currentTS = System.currentTimeMillis();
  		long currentElapsedTS = ConfMonitor.getElapsedTime();
  		long currentCpuTS = ConfMonitor.getCpuTime();
  			
  		boolean reqComplete;			  			
  		// The first element's endRequest result decides whether all components were closed. A
  		// false result gives taskEndStatus 1 unless a component limit already applies.
  		if (this.firstCompElem != null) {
  			reqComplete = this.firstCompElem.endRequest();
  		} else {
  			reqComplete = true;
  		}
 		
 		if (partnersSize > 0) {
  			this.informPartners(3, reqName, null, false);
  			// this is the end of a request, there is no need to explicitly get rid
  			// of the reference to the partner
			this.partner = null;
 			this.partnerObj = null;
 			this.partnersObjList = null;
 			this.partnersList = null;
 		}			  			
  			
  		// Status 2 makes a repeated endRequest, and every component call, return at once.
  		this.status = 2;
  		this.applThread.endRequest(currentElapsedTS);
  		
  		// The limits are checked from high to low, so a count over both limits reports 3, not 2.
  		// For example, with low 100 and high 200, a count of 150 gives 2 and a count of 250 gives
  		// 3.
  		if (this.compCount >= ConfMonitor.initMaxReqCompHigh) {
  			this.taskEndStatus = IRmiMonitor.REQCOMPTOOMANYHIGH;
  		} else if (this.compCount >= ConfMonitor.initMaxReqCompLow) {
  			this.taskEndStatus = IRmiMonitor.REQCOMPTOOMANYLOW;
  		} else if (!reqComplete) {
  			this.taskEndStatus = IRmiMonitor.REQCOMPNOTCLOSED;
  		} else {
  			this.taskEndStatus = IRmiMonitor.REQOK;
  		}
  		
  		RequestOverviewExt reqOverviewExt = this.reqMonitor.endRequest(dataToReturn,
  																		this.taskEndStatus,
																	    dataLength,
																		this.compCount,
																		currentTS,
																		currentElapsedTS,
																		currentCpuTS);								   				
		
		return ReqMonitor.copyReqOverviewExtToReqOverview(reqOverviewExt);
  	}
		
 
 	/**
 	 * Adds a new monitored component to the current monitored request.
 	 * Must be ended by a call to {@link TaskMonitor#endComponent(String)}.
 	 * 
 	 * @param compName Name of the new component
 	 */
	public void startComponent(String compName) {
	
		if (compName == null) {
			compName = "nameNotDefined";
		}		

		this.privStartComponent(compName, false);															
		
	}
	  
 	/**
 	 * Ends the currently active component and sets the active component
 	 * back to the last started component. 
 	 * Must correspond to the previous call of {@link TaskMonitor#startComponent(String)}.
 	 * 
 	 * @param compName Name of the component to end.
 	 */
	public void endComponent(String compName) {

		if (compName == null) {
			compName = "nameNotDefined";
		}		

		this.privEndComponent(compName, false, -1);
	}
 
	/**
 	 * Ends the currently active component and sets the active component
 	 * back to the last started component. 
 	 * Must correspond to the previous call of {@link TaskMonitor#startComponent(String)}.
 	 * 
 	 * @param compName Name of the component to end.
 	 * @param dataLength Number of bytes returned as result of this component.
 	 */
	public void endComponent(String compName, int dataLength) {

		if (compName == null) {
			compName = "nameNotDefined";
		}		

		this.privEndComponent(compName, false, dataLength);
	}
 
 
	/**
 	 * Notifies JARM about the action code of the currently active component.
 	 * Calls to this method are only valid, if a component is currently active.
 	 * 
 	 * @param compName Name of the component
 	 * @param action Action code (application specific)
 	 */
	public void compAction(String compName, String action) {
	
		String hlpCompName;
		String hlpAction;
		CompSingleMonitor actCompElem = null;
	
		switch (status) {
			case 1 : break;
			default : return;
		}	
	
		if (compName != null) {
			hlpCompName = compName;
		} else {
			hlpCompName = "nameNotDefined";
		}
		if (action != null) {
			hlpAction = action;
		} else {
			hlpAction = "nameNotDefined";
		}	
		
		if (ConfMonitor.initInstrCheck == ConfMonitor.SWITCHON) {
			Thread locThread = Thread.currentThread();
			if (locThread != applThread.myThread) {
				ConfMonitor.logWriteError("Instrumentation Error: compAction() in thread "
										+locThread.getName()+" but request object in thread "										
										+applThread.threadName);
				ConfMonitor.logWriteError("Request name: "+reqNameLocal+" Component name: "+hlpCompName+" Action: "+hlpAction);
				return;
			}
		}
				
		applThread.compAction(hlpCompName, hlpAction);
		
		if ((reqMonitor.traceIsOn) && (this.currCompElem != null)) {
			actCompElem = this.currCompElem.findComponent(hlpCompName);
			if (actCompElem != null) {
				actCompElem.addAction(compName, action);
			} else {
				this.currCompElem.addAction(compName, action);
			}
		}
	
		return;
	}

	/**
 	 * Returns true, if this class is used to monitor the current request.
 	 * 
 	 * @return true, if this class is used to monitor the current request
 	 */
	public boolean isJarmActiveForRequest() {
		switch (status) {
			case 1 : break;
			default : return false;
		}
		return true;
	}
	
  
	/**
 	 * Returns true, if monitoring is active for this request.
	 * 
 	 * @return true, if monitoring is active for this request
 	 */
	public boolean getMonitorSwitch() {
	
		switch (this.status) {		  
			case 1 : break;
			default : return false;
		}
		
		return this.reqMonitor.monitorIsOn;

	}
	
	/**
 	 * Returns true, if trace is active for this request.
	 * 
 	 * @return true, if trace is active for this request
 	 */
	public boolean getTraceSwitch() {
	
		switch (this.status) {		  
			case 1 : break;
			default : return false;
		}
		
		return this.reqMonitor.traceIsOn;

	}
	
	
	/** 
	 * @return number of components currently traced
	 */	
	protected int updComponents() { 		
		CompSingleMonitor compSingle = firstCompElem;
		
		// The loop walks compCount nodes along succ, so compCount must equal the length of the
		// list starting at firstCompElem. A shorter list would hit a null node.
		for (int i=0; i < compCount; i++) {
			CompMonitor.updComponent(compSingle);
			compSingle = compSingle.succ;
		}
					
		this.status = 3;
		return compCount;

	}


	/**
	 * Returns the component elements to the thread's pool and drops all references. Status 4 makes
	 * every public call on this object return at once.
	 */
	protected void freeTask() {		
	
		this.reqMonitor = null;
		this.parentTaskMonitor = null;		
		if (this.applThread != null) {
			this.applThread.putCompElemList(this.firstCompElem);
			this.applThread = null;
		}
		
		this.status = 4;
	}

  
	protected CompSingleOverviewExt[] getCompOverview(boolean provideTrace) {
	  
	  CompSingleOverviewExt[] compOver = null;

	  if (this.compCount > 0) {
		compOver = new CompSingleOverviewExt[this.compCount];
		// This reuses the currCompElem field as the loop cursor, so after the call it points past
		// the last element (null), not at the active component.
		currCompElem = this.firstCompElem;
		for (int i=0; i<this.compCount; i++) {
		  compOver[i] = currCompElem.getCompOverview(provideTrace);
		  currCompElem = currCompElem.succ;
		}		
	  } else {
		compOver = null;	  	
	  }

	  return compOver;
	  
	}

	/**
	 * With beginOfRequest true the raw names given by the caller are used, which may be null.
	 * Otherwise names equal to "nameNotDefined" are passed to recipients as null.
	 */
	protected boolean checkTrace(boolean beginOfRequest) {
		String userName;
		String reqName;
		boolean traceData = false;
				
		// if one EH returns true as result of this method, all EH are called at endRequest,
		// although they might not require the trace data (e.g. for requests with long duration)
		// we need to remove unused data recipients from the list of recipients here
		
		/**
		 * recipCount:
		 * 	 0 - no recipient for the current request
		 * 	 1 - one recipient for the current request
		 * 	 2 - two recipients
		 * 	 3 - three recipients
		 *   4 - more than three recipients 
		 **/
	  
		if (beginOfRequest) {
			userName = this.origUserName;
			reqName = this.origReqName;
		} else {
			if (!this.reqMonitor.userName.equals("nameNotDefined")) {		  
			  userName = this.reqMonitor.userName;
			} else {
			  userName = null;
			}
			if (!this.reqMonitor.reqName.equals("nameNotDefined")) {
			  reqName = this.reqMonitor.reqName;
			} else {
			  reqName = null;
			}	  	  		  
		}
		
		// This fills recipCount, recip_1..recip_3 and recipVector. recip_1..3 hold the first three
		// recipients and recipVector holds the rest, in the count ranges listed above.
		ConfMonitor.copyDataRecipients(this);
				
		if (beginOfRequest) {
			if (this.recipCount > 0) {				
				// At request begin the recipients are only asked whether to trace, and are all
				// released afterwards. Once one says yes the rest are not asked, since a single
				// true is enough.
				traceData = this.recip_1.isTraceOn(userName, reqName);
				this.recip_1 = null;
				if (this.recipCount > 1) {
					if (!traceData) {						   
						traceData = this.recip_2.isTraceOn(userName, reqName);
					}
					this.recip_2 = null;
					if (this.recipCount > 2) {
						if (!traceData) {						   
							traceData = this.recip_3.isTraceOn(userName, reqName);
						}
						this.recip_3 = null;
						// recipVector holds recipCount-3 entries. With recipCount 5 the loop runs
						// i=1,0 and walks backwards, so removing an entry does not shift the ones
						// still to be visited.
						for (int i=this.recipCount-3-1; i>=0; i--) {														
							if (!traceData) {						   
							  traceData = ((IJarmDataRecipient)this.recipVector.elementAt(i)).isTraceOn(userName, reqName);
							}
							this.recipVector.removeElementAt(i);						  			
						}
					}
				}
			}
			this.recipCount = 0;
		} else {
			long duration = this.reqMonitor.reqTime;
			int outData = this.reqMonitor.reqOutData;
			int vectorDelCount = 0;
			if (this.recipCount > 0) {				
				if (this.recip_1.isTraceOn(userName, reqName, duration, outData)) {
					addRecipType(this.recip_1.getRecipientType());
					traceData = true;
				} else {
					this.recip_1 = null;
				}				
				if (this.recipCount > 1) {
					// Only one recipient per recipient type is asked. A later recipient of a type
					// already accepted is dropped without being asked.
					if (!checkRecipType(this.recip_2.getRecipientType())) {
						if (this.recip_2.isTraceOn(userName, reqName, duration, outData)) {
							addRecipType(this.recip_2.getRecipientType());
							traceData = true;
						} else {
							this.recip_2 = null;
						}
					} else {
						this.recip_2 = null;
					}				
					if (this.recipCount > 2) {
						if (!checkRecipType(this.recip_3.getRecipientType())) {
							if (this.recip_3.isTraceOn(userName, reqName, duration, outData)) {
								addRecipType(this.recip_3.getRecipientType());
								traceData = true;
							} else {
								this.recip_3 = null;
							}
						} else {
							this.recip_3 = null;
						}
						IJarmDataRecipient recipHlp;
						for (int i=this.recipCount-3-1; i>=0; i--) {
							recipHlp = (IJarmDataRecipient)this.recipVector.elementAt(i);
							if (!checkRecipType(recipHlp.getRecipientType())) {
								if (recipHlp.isTraceOn(userName, reqName, duration, outData)) {
									addRecipType(recipHlp.getRecipientType());
									traceData = true;
								} else {
									this.recipVector.removeElementAt(i);
									vectorDelCount++;
								}
							} else {
								this.recipVector.removeElementAt(i);
								vectorDelCount++;
							}
						}
					}
				}
			}
			// Only removals from recipVector lower the count. recip_1..3 keep their slots and are
			// set to null, so provideTraceData has to check each of them for null.
			this.recipCount = this.recipCount - vectorDelCount;
			this.clearRecipType();
		}		
		
		return traceData;
	}

  
	protected void provideTraceData(RequestOverviewExt reqOverview) {
				  
	  if (this.recipCount > 0) {
		if (this.recip_1 != null) {
		  this.recip_1.notifyAtRequestEnd(reqOverview);
		  this.recip_1 = null;
		}
		if (this.recipCount > 1) {
		  if (this.recip_2 != null) {
			this.recip_2.notifyAtRequestEnd(reqOverview);
			this.recip_2 = null;
		  }
		  if (this.recipCount > 2) {
			if (this.recip_3 != null) {
			  this.recip_3.notifyAtRequestEnd(reqOverview);
			  this.recip_3 = null;
			}
			// At this point every remaining vector entry said yes, so all of them are notified and
			// then removed. This leaves the recipients empty for the next request.
			for (int i=this.recipCount-3-1; i>=0; i--) {														
			  ((IJarmDataRecipient)this.recipVector.elementAt(i)).notifyAtRequestEnd(reqOverview);
			  this.recipVector.removeElementAt(i);						  			
			}
		  }
		}
	  }
	  this.recipCount = 0;		
	}


	// event: 0 - startComponent, 1 - endComponent, 2 - startRequest, 3 - endRequest
	protected void informPartners(int event, String reqName, String compName, boolean placeholder) {
		switch (event) {
			case 0 :
					// partnersSize 1 uses the single partner and partnerObj. Any other value walks
					// partnersList by index, with partnersObjList filled in the same order by
					// event 2.
					if (this.partnersSize == 1) {
						this.partner.listener.startComponent(this.partnerObj, reqName, compName);
					} else {
						for (int i=0; i<this.partnersSize; i++) {
							((PartnerItem)this.partnersList.get(i)).listener.startComponent(this.partnersObjList.get(i),reqName,compName);
						}
					}
					break;
			case 1 :
					if (this.partnersSize == 1) {
						this.partner.listener.endComponent(this.partnerObj, reqName, compName, placeholder);
					} else {
						for (int i=0; i<this.partnersSize; i++) {
							((PartnerItem)this.partnersList.get(i)).listener.endComponent(this.partnersObjList.get(i),reqName,compName,placeholder);
						}
					}
					break;
			case 2 : 
					if (this.partnersSize == 1) {
						// The object returned by each listener's startRequest is stored and handed
						// back to that same listener on every later event for this request.
						this.partnerObj = this.partner.listener.startRequest(this, reqName, 0);
					} else {
						this.partnersObjList = new ArrayList(this.partnersSize);
						for (int i=0; i<this.partnersSize; i++) {
							this.partnerObj = ((PartnerItem)this.partnersList.get(i)).listener.startRequest(this, reqName, 0);
							this.partnersObjList.add(this.partnerObj);
						}
					}
					break;
			case 3 : 
					if (this.partnersSize == 1) {
						this.partner.listener.endRequest(this.partnerObj,reqName);
					} else {
						for (int i=0; i<this.partnersSize; i++) {
							((PartnerItem)this.partnersList.get(i)).listener.endRequest(this.partnersObjList.get(i),reqName);
						}
					}
					break;
			default : break;
		}
	}

  
  
/** 
 * private methods
 * 
 */  


	private void privStartRequest(String userName, String reqName, boolean startTrace) {
	  
		// called by constructor of TaskMonitor
		// reqName, userName and startTrace are already checked by constructor.
	  
		long currentTS = System.currentTimeMillis();
		long currentElapsedTS = ConfMonitor.getElapsedTime();
		long currentCpuTS = ConfMonitor.getCpuTime();    	
   	
		this.reqNameLocal = reqName;
		this.status = 1;
		this.parentTaskMonitor = null;
  
		JarmRegistration.copyPartners(this);
	
		this.reqMonitor = new ReqMonitor(this,
										 userName,
										 reqName,
										 currentTS,
										 currentElapsedTS,
										 currentCpuTS, 
										 startTrace);

		this.applThread.startRequest(this, userName, reqName, currentElapsedTS);  
		                                                                
		if (this.partnersSize > 0) {
			this.informPartners(2, reqName, null, false);
		}  

	}
  

	private void privStartComponent(String compName, boolean foreignComp) {
		long currentTS;
		long currentElapsedTS;
		long currentCpuTS;
	
		switch (this.status) {
			case 1 : break;
			default : return;
		}
		
		if (ConfMonitor.initInstrCheck == ConfMonitor.SWITCHON) {
			Thread locThread = Thread.currentThread();
			if (locThread != applThread.myThread) {
				ConfMonitor.logWriteError("Instrumentation Error: startComponent() in thread "
										+locThread.getName()+" but request object in thread "										
										+applThread.threadName);
				ConfMonitor.logWriteError("Request name: "+reqNameLocal+" Component name: "+compName);
				return;
			}
		}
		
		// Reaching initMaxReqCompHigh ends the whole request from here, and this component is not
		// recorded.
		if (this.compCount >= ConfMonitor.initMaxReqCompHigh) {
			// when maximum number of components is reached, the request is closed
			this.endRequest(0, this.reqNameLocal);
			return;
		}
	
		currentTS = System.currentTimeMillis();
		currentElapsedTS = ConfMonitor.getElapsedTime();
		currentCpuTS = ConfMonitor.getCpuTime();
    
		// The element comes from the thread's pool and is appended at the tail of the doubly
		// linked list, so the list keeps start order. compCount is raised before the append so it
		// always matches the list length.
		this.compCount++;
		this.currCompElem = this.applThread.getCompElem();
		this.currCompElem.pred = this.lastCompElem;
		this.currCompElem.succ = null;
		if (this.firstCompElem == null) {
			this.lastCompElem = this.firstCompElem = this.currCompElem;
		} else {
			this.lastCompElem.succ = this.currCompElem;
			this.lastCompElem = this.currCompElem;
		}
 	  
		// A return of 0 marks a main component, and main components are chained through
		// nextMainComp in start order.
		if (this.lastCompElem.startComponent(this, compName, foreignComp, currentTS, currentElapsedTS, currentCpuTS) == 0) {
			if (this.lastMainComp != null) {
				this.lastMainComp.nextMainComp = this.lastCompElem;
			}
			this.lastMainComp = this.lastCompElem;
		} 

		this.applThread.startComponent(compName, foreignComp, currentElapsedTS);
  
		if (this.partnersSize > 0) {
			this.informPartners(0, this.reqNameLocal, compName, false);
		}
		
	}
                           

	 
	/** 
	 * @param foreignComp foreign component (i.e. call from another logical process)
	 */	
	private void privEndComponent(String compName, boolean foreignComp, int dataLength) {	
		long currentTS;
		long currentCpuTS;	
    
		switch (status) {		  
			case 1 : break;
			default : return;
		}
 	
		if (ConfMonitor.initInstrCheck == ConfMonitor.SWITCHON) {
			Thread locThread = Thread.currentThread();
			if (locThread != this.applThread.myThread) {
				ConfMonitor.logWriteError("Instrumentation Error: endComponent() in thread "
										+locThread.getName()+" but request object in thread "										
										+this.applThread.threadName);
				ConfMonitor.logWriteError("Request name: "+reqNameLocal+" Component name: "+compName);
				return;
			}
		}
				
		currentTS = ConfMonitor.getElapsedTime();
		currentCpuTS = ConfMonitor.getCpuTime();
		
		if (this.currCompElem != null) {
			// The element's endComponent returns the component that becomes current. A null result
			// sets the current back to the last started element.
			this.currCompElem = this.currCompElem.endComponent(compName, dataLength, currentTS, currentCpuTS); 			
		}		
		if ((this.currCompElem != null) && (this.currCompElem.parentComp != null)) {
			// The thread view is told the parent is active again, with the parent's original start
			// time. With no parent it records "noComponentActive".
			this.applThread.endComponent(this.currCompElem.parentComp.compName, this.currCompElem.parentComp.foreignComp, this.currCompElem.parentComp.startElapsedTS);
		} else if (this.currCompElem == null) {
			this.currCompElem = this.lastCompElem;
		} else {
			this.applThread.endComponent("noComponentActive", false, currentTS);						
		}
	}           

	
    private void addRecipType(int recipTypeParam) {

	  if (this.recipTypeCount == 0) {
		this.recipType = recipTypeParam;
	  } else {
		if (this.recipTypeArr == null) {
		  // The array is sized to recipCount, which is enough because at most one type is added
		  // per recipient. The first type, held in recipType until now, is copied into slot 0.
		  this.recipTypeArr = new int[this.recipCount];
		  this.recipTypeArr[0] = this.recipType;
		}
		this.recipTypeArr[this.recipTypeCount] = recipTypeParam;
	  }
		this.recipTypeCount++;
    }

    private boolean checkRecipType(int recipTypeParam) {

	  if (this.recipTypeCount == 0) {
		return false;
	  } else if (this.recipTypeCount == 1) {
	    // With a single type the scalar field is used, and recipTypeArr may still be null here.
	    return (this.recipType == recipTypeParam);
	  } else {
		for (int i=0; i<this.recipTypeCount; i++) {	  	
		  if (recipTypeArr[i] == recipTypeParam) {
			return true;
		  }
		}
		return false;
	  }
    }
         
    private void clearRecipType() {
	
	  this.recipTypeCount =0;
	  this.recipTypeArr = null;
    }

  
}
