package com.sap.util.monitor.jarm;

/**
* This class allows to collect monitoring data for a single component
*/
class CompSingleMonitor
{
  /** predecessor component in monitor stack */
  protected CompSingleMonitor pred;
  /** successor component in monitor stack */
  protected CompSingleMonitor succ;
  /** internal sequence number of a component */
  protected long    sequenceNumber;
  /** monitor object to which this component is attached */
  protected TaskMonitor mon;
  /** parent component of the component */
  protected CompSingleMonitor parentComp;
  /** first complete component on next level of the request to which this component is attached */
  protected CompSingleMonitor nextMainComp;
  /** name of the component */
  protected String  compName;
  /** is complete after all child components are closed? */
  protected boolean childComplete;
  /** is this a "foreign" component, that is already monitored by an outer request? */
  protected boolean foreignComp;
  /** start time of the component in milliseconds */
  protected long    startElapsedTS;
  /** CPU start time of the component in nanoseconds (optional) */
  protected long    startCpuTS;
  /** sum of elapsed times of all subcomponents */
  protected long    subTime;
  /** sum of CPU times of all subcomponents (optional) */
  protected long    subCpuTime;
  /** elapsed time of the component in milliseconds */
  protected long    grossTime;
  /** CPU time of the component in nanoseconds (optional) */
  protected long    grossCpuTime;
  /** data provide at the end of the component */
  protected int     compOutData;

// specific for requests subcomponents
  private long      startTS;
  /**
   * level is 0 for a component with no open predecessor and one more than its nearest open
   * predecessor otherwise; checkSubComponents relies on this to find direct children as succ
   * entries exactly one level deeper.
   */
  private int       level;
  private boolean   closed;
  private boolean   complete;
  private long      endElapsedTS;
  private long      endCpuTS;
  private int       actionCount;
  private ActionOverview actionList;
  private ActionOverview actionEndOfList;

  /**
  * Constructor for a single component monitor object
  *
  * @param seqNumber component sequence number
  */
  protected CompSingleMonitor(long seqNumber) {
    sequenceNumber = seqNumber;
  }

  /**
  * Informs the component that an embedded inner task completes
  *
  * @return is the inner call correct
  */
  protected boolean endRequest() {
    // if no innner calls are open, end this call 
    CompSingleMonitor hlpComp = this;
    // all predecessor components are open because of nested calls
    // Therefore all predecessors have to be closed as whell as this component
    // is left open to be able to change successor component which could follow
    // because this is a nested call and not sequential
    boolean complete = true;

    // Walks this component and then every following main component; any one left open is closed
    // here, marked incomplete and reported, so the result is true only when all of them had been
    // closed properly before.
    do {
      if (!hlpComp.closed) {
        hlpComp.checkSubComponents();
        hlpComp.closed = true;
        // subcomponent wasn't closed properly
        hlpComp.complete = false;
        // A negative partnersSize means no partners are informed; zero or more triggers the
        // notification.
        if(mon.partnersSize >= 0) {
          mon.informPartners(IRmiMonitor.REQCOMPNOTCLOSED, mon.reqNameLocal, hlpComp.compName, true);
        }
      }
      if (complete && !hlpComp.complete) { complete = false; }
 
      hlpComp = hlpComp.nextMainComp;
    } while (hlpComp != null);

    return complete;
  }

  /**
  * Activates component monitor <br>
  * Component monitor is created once but a component object is
  * allocated for every individual mnonitor task
  *
  * @param monParam pointer to monitor
  * @param compNameParam name of component
  * @param foreign is it a foreign component
  * @param currentTS timestamp to measure monitor overhead
  * @param elapsedTS elapsed time to measure monitor overhead
  * @param cpuTS CPU time to measure monitor overhead
  *
  * @return level of the created component
  */
  protected int startComponent(TaskMonitor monParam, String compNameParam, boolean foreign, long currentTS, long elapsedTS, long cpuTS)
  {
    CompSingleMonitor hlpComp;

    // The parent is the nearest predecessor still open; closed predecessors are finished siblings,
    // not parents. Example: open A (level 0), closed B, then starting C gives C level 1 under A.
    hlpComp = this.pred;
    while (hlpComp != null && hlpComp.closed)
    {
      hlpComp = hlpComp.pred;
    }
    // set level in hierarchy
    if (hlpComp != null)
    {
      level = hlpComp.level + 1;
      parentComp = hlpComp;
    }
    else
    {
      parentComp = null;
      level = 0;
    }
    // standard component initialization
    complete = false;
    closed = false;
    childComplete = true;
    foreignComp = foreign;

    this.compName = compNameParam;
    startTS = currentTS;
    startElapsedTS = elapsedTS;
    startCpuTS = cpuTS;
    // -1 marks each time, sum and data field as not yet measured; updateParentComponent and
    // getCompOverview test for exactly -1 and never treat it as a real value.
    grossTime = -1L;
    subTime = -1L;
    endElapsedTS = -1L;
    grossCpuTime = -1L;
    subCpuTime = -1L;
    endCpuTS = -1L;
    compOutData = -1;

    nextMainComp = null;

    // optional: List of all actions of the component
    actionCount = 0;
    actionEndOfList = null;
    actionList = null;

    mon = monParam;
    return (level);
  }

  /**
  * Finishes a component and calculates component data<br>
  * Determines pointer to monitoring object of the component
  * because a monitoring task was completed
  *
  * @param compNameParam name of pointer
  * @param dataLength characterizes length of response of component
  * @param elapsedTS timestamp to measure monitor overhead
  * @param cpuTS CPU time to measure monitor overhead
  *
  * @return pointer to component of monitor task<br>
  *         calling method don't need to look up component again
  */
  protected CompSingleMonitor endComponent(String compNameParam, int dataLength, long elapsedTS, long cpuTS)
  {
    CompSingleMonitor hlpComp = this;

    // Returns null when no open component carries the name; then nothing is updated and no parent
    // is charged.
    hlpComp = this.findComponent(compNameParam);
    if (hlpComp != null) {
      hlpComp.updateComponent(dataLength, elapsedTS, cpuTS);
      // The child's gross times are added to the parent's sub times so the parent's net time later
      // excludes them.
      if (hlpComp.parentComp != null) {
        hlpComp.parentComp.updateParentComponent(hlpComp.grossTime, hlpComp.grossCpuTime);
      }
    }
    return hlpComp;
  }
  
  /**
  * Search component in compStack with a specific name<br>
  * The search starts at the parameter and look further to the predecessors<br>
  * Closed components with a matching name are skipped
  *
  * @param compNameParam name of component 
  *
  * @return pointer to component if found<br>
  *         null if not found<br>
  */
  protected CompSingleMonitor findComponent(String compNameParam)
  {
    CompSingleMonitor hlpComp = this;
    boolean compFound = false;

    while (true)
    {
      // Only this component moves to its parent on a miss; every other step goes back through
      // pred, so the search never runs forward.
      while (hlpComp != null && (hlpComp.compName.compareTo(compNameParam) != 0))
      {
        if ((hlpComp.parentComp != null) && (hlpComp == this))
        {
          // name of component is not part of own monitoring entries => continue with parent component
          hlpComp = hlpComp.parentComp;
        }
        else
        {
          hlpComp = hlpComp.pred;
        }
      }

      // check current status of component pointer
      if (hlpComp != null)
      {
        // A closed match is a finished earlier call of the same name; the search goes on before it
        // so that only an open component is returned.
        if (!hlpComp.closed)
        {
          compFound = true;
        }
        else
        {
          // already closed => continue search with the predecessor
          hlpComp = hlpComp.pred;
        }
      }

      if (compFound || hlpComp == null)
      {
        return hlpComp;
      }
    }
  }
  
  /**
  * Finishes a component and calculates component data
  *
  * @param dataLength characterizes length of response of component
  * @param elapsedTS timestamp to measure monitor overhead
  * @param cpuTS CPU time to measure monitor overhead
  */
  protected void updateComponent(int dataLength, long elapsedTS, long cpuTS)
  {
    // Unclosed children are closed first, so their failure counts against this component's
    // complete flag before this component is marked closed.
    complete = checkSubComponents();
    closed = true;
    // Reports this component with the final flag false, unlike the forced closes elsewhere, which
    // pass true.
    if(mon.partnersSize >= 0) {
      mon.informPartners(IRmiMonitor.REQCOMPNOTCLOSED, mon.reqNameLocal, compName, false);
    }

    endElapsedTS = elapsedTS;
    grossTime = ConfMonitor.getTimeDifference(true, startElapsedTS, endElapsedTS);

    endCpuTS = cpuTS;
    grossCpuTime = ConfMonitor.getTimeDifference(false, startCpuTS, endCpuTS);

    compOutData = dataLength;
  }
  
  /**
  * Updates component overview data after child component was updated
  *
  * @param childGrossTime gross time of child component
  * @param childGrossCpuTime gross CPU time of child component
  */
  protected void updateParentComponent(long childGrossTime, long childGrossCpuTime)
  {
    // Calculate internal timestamp, store size and other data for every task in its monitor object
    // In addition calculated data from sub-tasks is added to parent task
    if (childComplete)
    {
      // A child with unknown gross time (-1) poisons the elapsed sum for good: childComplete
      // becomes false and no later child is added. Example: children of 5 and 7 ms give subTime
      // 12; a third child with -1 sets it back to -1.
      if(childGrossTime != -1) {
        if(subTime == -1) {
          subTime = childGrossTime;
        } else {
          subTime += childGrossTime;
        }
      } else {
        childComplete = false;
        subTime = -1;
      }
      if(childGrossCpuTime != -1) {
        if(subCpuTime == -1) {
          subCpuTime = childGrossCpuTime;
        } else {
          subCpuTime += childGrossCpuTime;
        }
      } else {
        // An unknown CPU time only resets subCpuTime; it leaves childComplete unchanged, so a
        // later child restarts the CPU sum from its own value.
        subCpuTime = -1;
      }
    }
  }
  
  /**
  * Checks, whether all subcomponents are finished
  *
  * @return all subcomponents are completed
  */
  protected boolean checkSubComponents()
  {
    // if not all inner components are correctly closed, the current component is ended with an error
    CompSingleMonitor hlpComp = succ;
    boolean ok = true;

    // Scans successors while they are deeper than this component; the first one at the same level
    // or higher ends the subtree.
    while ((hlpComp != null) && (hlpComp.level > level))
    {
      if (level == (hlpComp.level - 1))
      {
        if (!hlpComp.closed)
        {
          // at least one component could not be closed correctly => set this to false
          ok = false;
          // Charges an unknown time to this component before the child is force closed, which
          // turns off net time for it.
          updateParentComponent(-1, -1);
          hlpComp.checkSubComponents();
          hlpComp.closed = true;
          hlpComp.complete = false;
          if(mon.partnersSize >= 0) {
            mon.informPartners(IRmiMonitor.REQCOMPNOTCLOSED, mon.reqNameLocal, hlpComp.compName, true);
          }
        }
        else if (!hlpComp.complete)
        {
          ok = false;
        }
      }
      hlpComp = hlpComp.succ;
    }

    return ok;
  }

  /**
  * Generates an overview object with summary data of component
  *
  * @param provideTrace provide trace data
  */
  protected CompSingleOverviewExt getCompOverview(boolean provideTrace)
  {
    CompSingleOverviewSat compOver = new CompSingleOverviewSat();
    compOver.compName = compName;
    compOver.level = level;
    compOver.compStartTS = startTS;
    compOver.compGrossTime = grossTime;
    compOver.compGrossCpuTime = grossCpuTime;
    // Net time is gross minus the children's sum, or the whole gross time when no child added
    // time. Example: gross 20 ms, subTime 12 gives net 8; unknown gross or an unknown child time
    // gives -1.
    if(grossTime != -1 && childComplete) {
      if (subTime != -1) {
        compOver.compNetTime = grossTime - subTime;
      } else {
        compOver.compNetTime = grossTime;
      }
      if (grossCpuTime != -1 && subCpuTime != -1) {
        compOver.compNetCpuTime = grossCpuTime - subCpuTime;
      } else if(grossCpuTime != -1) {
        compOver.compNetCpuTime = grossCpuTime;
      } else {
        compOver.compNetCpuTime = -1;
      }
    } else {
      compOver.compNetCpuTime = -1;
      compOver.compNetTime    = -1;
    }
    compOver.compOutData = compOutData;

    // Trace actions are handed over only once; the list is emptied afterwards, so a second call
    // gets no actions.
    if (provideTrace && actionCount > 0)
    {
      ActionOverview hlpAction = actionList;
      compOver.actionOverview = new ActionOverview[actionCount];
      for (int i = 0; i < actionCount; i++)
      {
        compOver.actionOverview[i] = hlpAction;
        hlpAction = hlpAction.next;
      }
      actionCount = 0;
      actionEndOfList = null;
      actionList = null;
    }
    else
    {
      compOver.actionOverview = null;
    }
    return (compOver);
  }

  /**
  * Prepares an action object and adds it to the list of all actions of the component
  *
  * @param  compNameParam name of pointer
  * @param  action description of action
  */
  protected void addAction(String compNameParam, String action)
  {
    long actTS = System.currentTimeMillis();
    // now add this action to the end of action list
    ActionOverview actOverview = new ActionOverview();
    // actionCount decides whether the list is empty, so it must stay in step with actionList and
    // actionEndOfList.
    if (actionCount == 0)
    {
      actionEndOfList = actOverview;
      actionList = actOverview;
    }
    else
    {
      actionEndOfList.next = actOverview;
      actionEndOfList = actOverview;
    }
    actOverview.actionText = action;
    actOverview.actionCompName = compNameParam;
    actOverview.actionTS = actTS;
    actionCount++;
  }

}
