package com.sap.util.monitor.jarm;

import java.util.Collection;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
The class accumulates the monitoring information of all component instances with the same
component name. The accumulated data are stored per component name and can be queried as
component overviews, either for all components, for a name prefix or as a top list.
*/

class CompMonitor {

    private String compName;            // component name
    private boolean foreignComp;        // at least one instance was marked as foreign
    // following are totals over all instances of the component
    private long compAccNr;
    private long compAccGrossTime;
    private long compAccNetTime;
    private long compAccGrossCpuTime;
    private long compAccNetCpuTime;
    private long compAccGrossTimeFilled;
    private long compAccNetTimeFilled;
    private long compAccInDataFilled;
    private long compAccOutDataFilled;
    private long compAccInData;
    private long compAccOutData;

    private static TreeMap compByName;  // TreeMap with existing components (sorted by key name)

    protected CompMonitor() {
        if (!ConfMonitor.availCpuTime) {    // fill default value for not available CpuTime
            compAccNetCpuTime = -1L;        // net CpuTime
            compAccGrossCpuTime = -1L;      // gross CpuTime
        }
    }

    protected CompMonitor(CompSingleMonitor compSingle) { // called only in synchronized method
        this();
        this.compName = compSingle.compName;
        updateInstance(compSingle);
    }

    protected static synchronized ComponentOverview[] getTopComponents(int criterion, String namePattern, int maxResults) {
        if (criterion != 0 && criterion != 1 && criterion != 2 && criterion != 3)
            return null;    // invalid criterion
        ComponentOverviewExt[] hlpOverviewExt = getTopComponentsExt(criterion, namePattern, maxResults);
            // copy overviews in public fields
        return copyCompFromExt(hlpOverviewExt);
    }

    protected static synchronized ComponentOverviewExt[] getTopComponentsExt(int criterion, String namePattern, int maxResults) {
        Collection hlpColl = null;          // collection of elements corresponding to namePattern
        Iterator hlpIter = null;            // iterator defined over hlpColl
        CompMonitor compMon = null;         // single component from hlpColl
        TopStruct topStruct = null;         // modified if entry should be inserted into top
        TopStruct retTopStruct = null;      // entry returned by insert, its obj may be reused
        TopList topCompGrossTime = null;
        TopList topCompNetTime = null;
        TopList topCompGrossCpuTime = null;
        TopList topCompNetCpuTime = null;
        TopList topCompOutData = null;
        TopList topCompCallNum = null;
        Object[] objs = null;
        ComponentOverviewExt compOverview = null;

        if (!ConfMonitor.initTimingReady) {
            ConfMonitor.initTiming();
        }
        compOverview = new ComponentOverviewExt();
        if (!(compByName == null) && maxResults >= 1) {
            boolean noRestrict = (namePattern == null || namePattern.compareTo("*") == 0);
            boolean wildcard = (namePattern != null && namePattern.endsWith("*"));
            if (noRestrict || wildcard) {
                hlpColl = getCompCollection(namePattern, noRestrict, wildcard); // get the list of components corresponding to namePattern
                if (!(hlpColl == null)) {
                    hlpIter = hlpColl.iterator();
                }
            } else {    // context matching component name - do not search in TopList
                compMon = (CompMonitor) compByName.get(namePattern);    // get the component that matched the standard name
                if (!(compMon == null)) {
                    if (compMon.compAccNr > 0) {
                        ComponentOverviewExt[] retComp = new ComponentOverviewExt[1];
                        compMon.getCompOverview(compOverview);   // get total data of that one component
                        retComp[0] = compOverview;              // copy object reference
                        return retComp;
                    }
                }
            }
            if ((noRestrict || wildcard) && !(hlpIter == null)) {
                // create a local topStruct as a holder for copying entries with even higher ranking into top
                topStruct = new TopStruct();

                int nrOfResults = hlpColl.size();
                if (nrOfResults > maxResults) {
                    nrOfResults = maxResults;
                }
                if (nrOfResults > ConfMonitor.initMaxCompRet) { // do not return more than possible
                    nrOfResults = ConfMonitor.initMaxCompRet;
                }
                switch (criterion) {  // create TopList object
                    case 0:     // gross time
                        topCompGrossTime = new TopList(nrOfResults, 0L);  // create the nrOfResults table
                        break;
                    case 1:     // net time
                        topCompNetTime = new TopList(nrOfResults, 0L);
                        break;
                    case 2:     // outgoing data
                        topCompOutData = new TopList(nrOfResults, 0L);
                        break;
                    case 3:     // number of calls
                        topCompCallNum = new TopList(nrOfResults, 1L);
                        break;
                    case 4:     // gross CpuTime
                        topCompGrossCpuTime = new TopList(nrOfResults, 0L);  // create the nrOfResults table
                        break;
                    case 5:     // net CpuTime
                        topCompNetCpuTime = new TopList(nrOfResults, 0L);
                        break;
                    default:                    // do not create TopList, forget it
                        return null;
                }
                // collect (in a TopStruct object) and insert the component data into TopList
                while (hlpIter.hasNext()) {
                    compMon = (CompMonitor) hlpIter.next();          // get the next component
                    if (compMon.compAccNr == 0) {
                        continue;
                    }
                    compMon.getCompOverview(compOverview);   // get total data of that one component
                    topStruct.obj = compOverview;           // copy the reference
                    topStruct.objName = compOverview.compName;
                    switch (criterion) {
                        case 0:
                            topStruct.value = compOverview.compAvgGrossTime;
                            retTopStruct = topCompGrossTime.insertElem(topStruct);
                            break;
                        case 1:
                            topStruct.value = compOverview.compAvgNetTime;
                            retTopStruct = topCompNetTime.insertElem(topStruct);
                            break;
                        case 2:
                            topStruct.value = compOverview.compAvgOutData;
                            retTopStruct = topCompOutData.insertElem(topStruct);
                            break;
                        case 3:
                            topStruct.value = compOverview.compAccNr;
                            retTopStruct = topCompCallNum.insertElem(topStruct);
                            break;
                        case 4:
                            topStruct.value = compOverview.compAvgGrossCpuTime;
                            retTopStruct = topCompGrossCpuTime.insertElem(topStruct);
                            break;
                        case 5:
                            topStruct.value = compOverview.compAvgNetCpuTime;
                            retTopStruct = topCompNetCpuTime.insertElem(topStruct);
                            break;
                    }
                    if (!(retTopStruct == null)) {  // insert was successful
                        if (retTopStruct.obj == null) {  // new object required for next call
                            compOverview = new ComponentOverviewExt(); // no reuse possible (key has been inserted)
                        } else {        // a previously inserted object was removed from the list
                            compOverview = (ComponentOverviewExt) retTopStruct.obj; // get the object back (no new one)
                        }
                    } 
                }
                // prepare the return object array
                switch (criterion) {
                    case 0:
                        objs = topCompGrossTime.searchElems(null, nrOfResults);
                        break;
                    case 1:
                        objs = topCompNetTime.searchElems(null, nrOfResults);
                        break;
                    case 2:
                        objs = topCompOutData.searchElems(null, nrOfResults);
                        break;
                    case 3:
                        objs = topCompCallNum.searchElems(null, nrOfResults);
                        break;
                    case 4:
                        objs = topCompGrossCpuTime.searchElems(null, nrOfResults);
                        break;
                    case 5:
                        objs = topCompNetCpuTime.searchElems(null, nrOfResults);
                        break;
                }
                return buildComponentOverview(objs);
            }
        }
        return null;
    }

    protected static synchronized ComponentOverview[] getComponents(String namePattern, int maxResults) {
        ComponentOverviewExt[] hlpOverviewExt = getComponentsExt(namePattern, maxResults);
            // copy overviews in public fields
        return copyCompFromExt(hlpOverviewExt);
    }

    protected static synchronized ComponentOverviewExt[] getComponentsExt(String namePattern, int maxResults) {
        Collection hlpColl = null;          // collection of elements corresponding to namePattern
        Iterator hlpIter = null;            // iterator defined over hlpColl
        CompMonitor compMon = null;         // single component from hlpColl
        int nrOfResults = 0;                // number of returned results
        int nrOfResultsWith0 = 0;           // number of considered results (including 0 invocation for nrOfResults)
        int nrOfFoundResults = 0;           // number of results in case that not all nrOfResults were met
        ComponentOverviewExt[] retCompWith0 = null;
        ComponentOverviewExt[] retComp = null;

        if (!ConfMonitor.initTimingReady) {
            ConfMonitor.initTiming();
        }
        if (!(compByName == null) && maxResults >= 1) {
            boolean noRestrict = (namePattern == null || namePattern.compareTo("*") == 0);
            boolean wildcard = (namePattern != null && namePattern.endsWith("*"));
            if (noRestrict || wildcard) {
                hlpColl = getCompCollection(namePattern, noRestrict, wildcard);
                if (!(hlpColl == null)) {
                    hlpIter = hlpColl.iterator();
                }
            } else {    // context matching component name
                compMon = (CompMonitor) compByName.get(namePattern);
                if (!(compMon == null)) {
                    if (compMon.compAccNr > 0) {
                        ComponentOverviewExt compOverview = new ComponentOverviewExt(); // no reuse possible
                        retComp = new ComponentOverviewExt[1];
                        compMon.getCompOverview(compOverview);   // get total data of that one component
                        retComp[0] = compOverview;           // copy the reference
                    }
                }
                return retComp;                 // one found or none found
            }
            if ((noRestrict || wildcard) && !(hlpIter == null)) {
                nrOfResults = hlpColl.size();
                nrOfResultsWith0 = nrOfResults;
                if (nrOfResults > maxResults) {
                    nrOfResults = maxResults;
                }
                if (nrOfResults > ConfMonitor.initMaxCompRet) { // do not return more than possible
                    nrOfResults = ConfMonitor.initMaxCompRet;
                }
                if (nrOfResultsWith0 <= 0) {         // nothing found
                    return null;
                }
                retCompWith0 = new ComponentOverviewExt[nrOfResultsWith0];  // size retComp with 0 component invocations
                ComponentOverviewExt compOverview = null;
                for (int i = 0; i < nrOfResultsWith0; i++) {
                    if (!hlpIter.hasNext()) break;
                    compMon = (CompMonitor) hlpIter.next();
                    if (compMon.compAccNr == 0) {
                        continue;
                    } else {
                        compOverview = new ComponentOverviewExt(); // create this way as it may be copied in the return value
                        compMon.getCompOverview(compOverview);   // get total data of that one component
                        retCompWith0[nrOfFoundResults++] = compOverview;
                        if (nrOfFoundResults == nrOfResults) {
                            break;
                        }
                    }
                }
                if (nrOfFoundResults == nrOfResultsWith0) {
                    return retCompWith0;
                } else if (nrOfFoundResults > 0) {
                    retComp = new ComponentOverviewExt[nrOfFoundResults];
                    for (int i = 0; i < nrOfFoundResults; i++) {
                        retComp[i] = retCompWith0[i];
                    }
                    return retComp;
                } else {
                    return retComp;
                }
            }
        }
        return null;
    }

    protected static synchronized void updComponent(CompSingleMonitor compSingle) {
        if (compByName == null) {                              // tree must be created
            compByName = new TreeMap();              // not yet exists
        }
        CompMonitor compAcc = (CompMonitor) compByName.get(compSingle.compName); // get the component stored under that name
        if (!(compAcc == null)) {       // not the first component with that name
            compAcc.updateInstance(compSingle); // only update total data
        } else {                        // no component stored - create and store it
            compAcc = new CompMonitor (compSingle);         // constructor for new component and store values
            compByName.put(compSingle.compName, compAcc);       // store accumulated values for all components of same name
        }
    }

    protected static synchronized void resetCompData() {
        Collection hlpColl = null;                                      // collection of elements corresponding to compNames
        Iterator hlpIter = null;                                        // iterator defined over hlpColl
        // get collection and iterator of all components
        hlpColl = getCompCollection(null, true, false);   // search for all components, no prefix needed
        if (!(hlpColl == null)) {
            hlpIter = hlpColl.iterator();
        } else {
            return;
        }
        if (!(hlpIter == null)) {
            while (hlpIter.hasNext()) {
                CompMonitor compMon = (CompMonitor) hlpIter.next(); // get the next component
                compMon.resetInstance();
            }
        } else {
            return;
        }
    }

    private static Collection getCompCollection(String namePattern, boolean noRestrict, boolean wildcard) {
        SortedMap hlpMap = null;        // temporary map according to wildcard specification (or ALL)
        Collection hlpColl = null;      // references matching to search criterion
        String namePrefix = null;       // prefix of standard name
        String nameUpperValue = null;   // first rel name not containing standard name as prefix

        if (compByName == null) {
            return null;
        }
        if (noRestrict) {       // return all components
            hlpColl = compByName.values();  // all components, they contain component names
        } else if (wildcard) {  // determine sub(tail)Map
            namePrefix = namePattern.substring(0, namePattern.length()-1); // cut away last wildcard character (*)
            nameUpperValue = upperValue(namePrefix);     // get the upper bound, null if no upper bound exists
                // get sub(tail)Map, specification of all chars as prefix can thus be included
            if (!(nameUpperValue == null)) {
                hlpMap = compByName.subMap(namePrefix, nameUpperValue);  // restrict to subMap with nameUpperValue
            } else {
                hlpMap = compByName.tailMap(namePrefix);  // restrict only to upper values
            }
            if (!(hlpMap == null)) { // may be empty
                hlpColl = hlpMap.values();  // still references, the names are contained in the component structures
            }
        }
        return hlpColl;
    }

    private static ComponentOverviewExt[] buildComponentOverview(Object[] compArr) { // convert object array to component overview
        if (compArr == null || compArr.length == 0) {
            return null;
        }
        int nrOfRequests = compArr.length;
        ComponentOverviewExt[] resultComps = new ComponentOverviewExt[nrOfRequests];
        for (int i = 0; i < nrOfRequests; i++) {
            resultComps[i] = (ComponentOverviewExt) compArr[i];
        }
        return resultComps;
    }

    private static ComponentOverview[] copyCompFromExt(ComponentOverviewExt[] overviewExt) {
        ComponentOverview[] resultOverviews = null;
        if (overviewExt != null) {
            int arrayCount = overviewExt.length;
            resultOverviews = new ComponentOverview[arrayCount];
            for (int i = 0; i < arrayCount; i++) {
                resultOverviews[i] = new ComponentOverview();   // object for returning public fields
                resultOverviews[i].compName = overviewExt[i].compName;
                resultOverviews[i].compAccNr = overviewExt[i].compAccNr;
                resultOverviews[i].compAccGrossTimeFilled = overviewExt[i].compAccGrossTimeFilled;
                resultOverviews[i].compAccNetTimeFilled = overviewExt[i].compAccNetTimeFilled;
                resultOverviews[i].compAccGrossTime = overviewExt[i].compAccGrossTime;
                resultOverviews[i].compAccNetTime = overviewExt[i].compAccNetTime;
                resultOverviews[i].compAvgGrossTime= overviewExt[i].compAvgGrossTime;
                resultOverviews[i].compAvgNetTime = overviewExt[i].compAvgNetTime;
                resultOverviews[i].compAccOutDataFilled = overviewExt[i].compAccOutDataFilled;
                resultOverviews[i].compAccOutData = overviewExt[i].compAccOutData;
                resultOverviews[i].compAvgOutData = overviewExt[i].compAvgOutData;
            }
        }
        return resultOverviews;
    }

    private static String upperValue(String lowerValue) {
            // smallest string greater than all strings with lowerValue as prefix
        int len = lowerValue.length();
        char[] chrArray = new char[len];
        lowerValue.getChars(0, len, chrArray, 0);

        int ind = len - 1;
        do {
            if (chrArray[ind] < 65535) {
                chrArray[ind]++;
                break;
            }
            chrArray[ind] = '\u0000';
        } while (--ind >= 0);
        if (ind < 0) {
                // all chars in lowerValue were \uffff, thus no upper value
            return null;
        }

            // generate string from chars again
        String hlpStr = "";
        for (int j = 0; j <= ind; j++) {
            hlpStr += chrArray[j];
        }
        return hlpStr;
    }

    private void updateInstance(CompSingleMonitor compSingle) {
        compAccNr++;
        if (compSingle.grossTime != -1L) {
            compAccGrossTimeFilled++;
            compAccGrossTime += compSingle.grossTime;
            if (ConfMonitor.availCpuTime) {
                compAccGrossCpuTime += compSingle.grossCpuTime;
            }
            if (compSingle.childComplete) {     // net time for component can only be computed if gross and subcomponent times available
                compAccNetTimeFilled++;
                    // subcomponent times may be -1
                if (compSingle.subTime != -1L) {
                    compAccNetTime += (compSingle.grossTime - compSingle.subTime);
                    if (ConfMonitor.availCpuTime) {
                        compAccNetCpuTime += (compSingle.grossCpuTime - compSingle.subCpuTime);
                    }
                } else {    // no subcomponent time - account gross time
                    compAccNetTime += compSingle.grossTime;
                    if (ConfMonitor.availCpuTime) {
                        compAccNetCpuTime += compSingle.grossCpuTime;
                    }
                }
            }
        }
        if (compSingle.compOutData >= 0) {
            compAccOutDataFilled++;
            compAccOutData += compSingle.compOutData;
            if (compAccOutData <0) {    // overflow occurred
                compAccOutData = Long.MAX_VALUE;
            }
        }
        if (compSingle.foreignComp) {
            foreignComp = true;
        }
    }

    private void resetInstance() {

        foreignComp = false;
        compAccOutData = 0;
        compAccInData = 0;
        compAccOutDataFilled = 0;
        compAccInDataFilled = 0;
        compAccNetTimeFilled = 0;
        compAccGrossTimeFilled = 0;
        compAccNetTime = 0;
        compAccGrossTime = 0;
        compAccNr = 0;
        if (ConfMonitor.availCpuTime) {
            compAccNetCpuTime = 0;
            compAccGrossCpuTime = 0;
        }
    }

    private void getCompOverview(ComponentOverviewExt compOverview) {
        compOverview.compName = compName;
        compOverview.compAccNr = compAccNr;
        compOverview.compAccGrossTimeFilled = compAccGrossTimeFilled;
        compOverview.compAccNetTimeFilled = compAccNetTimeFilled;
        compOverview.compAccGrossTime = compAccGrossTime;
        compOverview.compAccNetTime = compAccNetTime;
        compOverview.compAccGrossCpuTime = compAccGrossCpuTime;
        compOverview.compAccNetCpuTime = compAccNetCpuTime;
        if (compOverview.compAccGrossTimeFilled > 0) {
            compOverview.compAvgGrossTime = compOverview.compAccGrossTime / compOverview.compAccGrossTimeFilled;
        } else {
            compOverview.compAvgGrossTime = 0;
        }
        if (compOverview.compAccNetTimeFilled > 0) {
            compOverview.compAvgNetTime = compOverview.compAccNetTime / compOverview.compAccNetTimeFilled;
        } else {
            compOverview.compAvgNetTime = 0;
        }
        if (ConfMonitor.availCpuTime) {
            if (compOverview.compAccGrossTimeFilled > 0) {
                compOverview.compAvgGrossCpuTime = compOverview.compAccGrossCpuTime / compOverview.compAccGrossTimeFilled;    
            } else {
                compOverview.compAvgGrossCpuTime = 0;
            }
            if (compOverview.compAccNetTimeFilled > 0) {
                compOverview.compAvgNetCpuTime = compOverview.compAccNetCpuTime / compOverview.compAccNetTimeFilled;    
            } else {
                compOverview.compAvgNetCpuTime = 0;
            }
        } else {                            // fill default value for not available CpuTime (in compOverview always returned)
            compOverview.compAvgNetCpuTime = -1L;        // average net CpuTime
            compOverview.compAvgGrossCpuTime = -1L;      // average gross CpuTime
        }
        compOverview.compAccOutDataFilled = compAccOutDataFilled;
        compOverview.compAccOutData = compAccOutData;
        if (compOverview.compAccOutDataFilled > 0) {
            compOverview.compAvgOutData = compOverview.compAccOutData / compOverview.compAccOutDataFilled;
        } else {
            compOverview.compAvgOutData = 0;
        } 
    }
}
