/*
 * Exposes the monitor to remote callers over Java RMI: the constructor exports the object, and
 * each remote method delegates to the static methods of OverviewMonitor or ConfMonitor and passes
 * their results on. The thread overview is the only result changed in between, since its thread
 * reference is removed before it leaves the virtual machine.
 */
package com.sap.util.monitor.jarm;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

/* Klasse: RmiMonitor
 *---------------------*/
class RmiMonitor extends UnicastRemoteObject implements IRmiMonitor {

    /**
     * Calling the UnicastRemoteObject constructor exports this object, so it can accept remote
     * calls once construction completes; export failures surface as RemoteException.
     */
    public RmiMonitor() throws RemoteException {
        super();
    }
    
    /**
     * The overview array from OverviewMonitor is altered in place before it is returned.
     */
    public ApplThreadOverview[] getApplThreads() throws RemoteException {
        ApplThreadOverview[] applOverview;
        
        applOverview = OverviewMonitor.getApplThreads();
        return applOverviewMakeSerializable(applOverview);
    }
    
    public RequestOverview[] getTopRequests(int retOverview, int criterion,
            String namePattern, int maxResults) throws RemoteException {
        return OverviewMonitor.getTopRequests(retOverview, criterion,
            namePattern, maxResults);
    }
    
    public RequestOverviewExt[] getTopRequestsExt(int retOverview,
            int criterion, String namePattern, int maxResults)
            throws RemoteException {
        return OverviewMonitor.getTopRequestsExt(retOverview, criterion,
            namePattern, maxResults);
    }
    
    public RequestSummary getSummaryOfRequests() throws RemoteException {
        return OverviewMonitor.getSummaryOfRequests();
    }
    
    public RequestSummaryExt getSummaryOfRequestsExt() throws RemoteException {
        return OverviewMonitor.getSummaryOfRequestsExt();
    }
    
    public RequestSummaryExt2 getSummaryOfRequestsExt2() throws RemoteException {
        return OverviewMonitor.getSummaryOfRequestsExt2();
    }

    public ComponentOverview[] getTopComponents(int criterion,
            String namePattern, int maxResults) throws RemoteException {
        return OverviewMonitor.getTopComponents(criterion, namePattern,
                                                maxResults);
    }

    public ComponentOverviewExt[] getTopComponentsExt(int criterion,
            String namePattern, int maxResults) throws RemoteException {
        return OverviewMonitor.getTopComponentsExt(criterion, namePattern,
                                                maxResults);
    }

    public ComponentOverview[]
                getComponents(String namePattern, int maxResults)
                throws RemoteException {
        return OverviewMonitor.getComponents(namePattern, maxResults);
    }

    public ComponentOverviewExt[]
                getComponentsExt(String namePattern, int maxResults)
                throws RemoteException {
        return OverviewMonitor.getComponentsExt(namePattern, maxResults);
    }

    /**
     * Uses the criteria of ReqMonitor.resetMonitorData: 0 resets both components and requests, 1
     * requests only, 2 components only.
     */
    public void resetMonitorData(int criterion) throws RemoteException {
        OverviewMonitor.resetMonitorData(criterion);
    }

    public void setMonitorOn() throws RemoteException {
        ConfMonitor.setMonitorOn();
    }

    public void setMonitorOff() throws RemoteException {
        ConfMonitor.setMonitorOff();
    }

    public boolean getMonitorSwitch() throws RemoteException {
        return ConfMonitor.getMonitorSwitch();
    }

    public Properties getProperties() throws RemoteException {
        return ConfMonitor.getProperties();
    }

    /**
     * Besides RemoteException, a MonitorException raised by ConfMonitor.setProperties reaches the
     * remote caller.
     */
    public void setProperties(Properties props) throws MonitorException,
                                                        RemoteException {
        ConfMonitor.setProperties(props);
    }
    
    /**
     * Null passes through; otherwise each element's myThread is set to null on the same objects,
     * so every element must be non-null.
     */
    private ApplThreadOverview[] applOverviewMakeSerializable(
                                        ApplThreadOverview[] applOverview) {
        int arrayCount;
        
        if (applOverview == null)
        	return null;
        else {
                                             //Die Information fuer die lokale
                                             //VM, von welchem Thread diese
                                             //Struktur ausgegeben wurde, ist
                                             //ueber RMI ohne Bedeutung
        	arrayCount = applOverview.length;
            for (int i = 0; i < arrayCount; i++)
            	applOverview[i].myThread = null;
            return applOverview;
        }
    }    
}
