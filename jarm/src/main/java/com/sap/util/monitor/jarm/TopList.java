package com.sap.util.monitor.jarm;

/**
 * Fixed-size container that keeps the elements with the greatest values.
 * <br>
 * Each stored element carries a rank (1 = greatest value). When the container is full,
 * inserting an element with a greater value than the current minimum displaces the
 * element with the lowest rank.
 */
class TopList {

	/**
	 * Protected array containing all objects of this container
	 */
	protected TopStruct [] topList;

	/**
	 * Internal storage area for results of search, indexed by rank
	 */
	private Object [] resultList;

	/**
	 * Value an element must exceed to be inserted in the TopList at any point in time.
	 * Initially one below the minimum value passed to the constructor;
	 * once the list is full, the value of the lowest ranked entry.
	 */
	private long minValue;
	/**
	 * Original min value for table
	 */
	private long minValueOrig;

	/**
	 * Maximum number of elements in this container
	 */
	private int size;

	/**
	 * Index of next, free entry in list
	 */
	private int nextEntry;

    /**
     * Constructor
     * @param nrOfElem Number of objects to be stored in this container
     *  The number of elements to be returned at search is limited by this number
     * @param initValue min value of an element to be inserted in container
     */
    protected TopList(int nrOfElem, long initValue) {
    	this.topList = new TopStruct[nrOfElem];
    	this.size = nrOfElem;
    	this.nextEntry = 0;
    	// Subtracting one lets an element whose value equals initValue pass the strict
    	// greater-than test in insertElem.
    	this.minValueOrig = this.minValue = initValue -1;
    	// Ranks run from 1 to size and index this array directly, so slot 0 stays unused and the
    	// array needs one extra entry.
    	resultList = new Object[nrOfElem+1];
    }

   /**
    * Insert the given object into the container, if its value is greater than the current minimum.
    * @param newObj the object to be inserted in the container
    * @return null if the object was not inserted; otherwise an element whose obj is the
    *  object removed from the container, or null if none was removed
    */
	protected TopStruct insertElem(TopStruct newObj){
		long inValue;
		int lNextFree, i;
		int oldRank;

		inValue = newObj.value;
		TopStruct returnElem = null;

		lNextFree = nextEntry;

		if (inValue > minValue){
			// Start with the rank after the last filled one; any stored element with a smaller
			// value gives up its rank to the new one and moves down.
			oldRank = nextEntry+1;
			for (i = 0; (i < nextEntry); i++) {
				// Rank 0 marks a free slot; the first one found is reused before the array grows.
				if (topList[i].rank == 0) {
					if (lNextFree==nextEntry) lNextFree = i;
				} else {
			 		if (inValue > topList[i].value) {
						if (oldRank > topList[i].rank) oldRank = topList[i].rank;
						// The element ranked size-1 is about to become last, so its value becomes
						// the new threshold.
						if (topList[i].rank == (size - 1)) minValue = topList[i].value;
						// The element pushed beyond rank size is displaced; its slot gets reused
						// for the new element.
						if (topList[i].rank == size) lNextFree = i;
						topList[i].rank++;
					 }
				}
			}

			returnElem = new TopStruct();
			// A full list with an occupied target slot means an element is displaced, and its
			// object is handed back to the caller.
			if ((nextEntry == size) && (topList[lNextFree].obj != null)) {
				returnElem.obj = topList[lNextFree].obj;
			} else {
				returnElem.obj = null;
				if (lNextFree == nextEntry) {
					topList[lNextFree] = new TopStruct();
					nextEntry++;
				}
			}
			topList[lNextFree].rank = oldRank;
			topList[lNextFree].value = inValue;

			topList[lNextFree].objName = newObj.objName;
			topList[lNextFree].obj = newObj.obj;
			// A new element ranked last defines the threshold itself.
			if (oldRank == size) minValue = inValue;
		}

		return returnElem;
	}

	/**
	 * Searches for objects registered in this container.
	 * @param pattern String search pattern.
	 * The search pattern supports the following format:<br>
	 *   - null or "*" = returns all objects with no restriction on elements name<br>
	 *   - Exact String = returns only elements with identical names<br>
	 *   - "prefix*" = returns all objects of container with name prefix<br>
	 *         The elements are returned in descending rank order (greatest first)
	 * @param maxRet max number of objects to return
	 * @return Array of found (maxRet) objects or null if none found
	 */
	@SuppressWarnings("null")
	protected Object [] searchElems(String pattern, int maxRet){
		boolean wildAtEnd,   doAll;
		String prefix     = null;
		int anz = 0,ii;

		// analyse search pattern
		    doAll       = ((pattern == null) || (pattern.compareTo("*") == 0));

		wildAtEnd = (pattern != null) && pattern.endsWith("*");

		// determine prefix part for elements name if wildcard @ end
		if (wildAtEnd && (doAll == false)) prefix = pattern.substring(0, pattern.length()-1);

		// Run through list and find
		for (ii=0; ii < nextEntry; ii++) {
			if (topList[ii].obj != null) {
				if (doAll) {
					anz++;
					// Each hit is stored under its rank, so reading resultList from index 1 upward
					// yields descending value order.
					resultList[topList[ii].rank] = topList[ii].obj;
				} else {
					if (wildAtEnd) {
			  			if (topList[ii].objName.startsWith(prefix)) {
							anz++;
							resultList[topList[ii].rank] = topList[ii].obj;
						}
			  		}
			  	    else if (topList[ii].objName.compareTo(pattern)==0) {
						anz++;
						resultList[topList[ii].rank] = topList[ii].obj;
			  	    }
		  		}
			}
		}

		// Limiting anz to maxRet keeps the highest-ranked hits, because the copy below walks ranks
		// in ascending order.
		if ((anz) > maxRet) anz = maxRet;
		if (anz > 0) {
			Object [] returnObjs = new Object[anz];
			int j = 0;
			// Every hit is cleared, even beyond maxRet, so the next search starts from an empty
			// resultList.
			for (int i=1; i <= nextEntry; i++) {
				if (resultList[i] != null) {
					if (j < anz) {
						returnObjs[j] = resultList[i];
						j++;
					}
					resultList[i] = null;
				}
			}
			return returnObjs;
		} else return null;
	}

	/**
	 * Free all elements of this container.<br>
	 * <b>All</b> elements are removed from the container. Their reference is <b>removed</b>!
	 */
	protected void resetAll(){
		int i;

		for (i = 0; i < nextEntry; i++) {
			topList[i].obj = null;
			topList[i] = null;
		}
		nextEntry = 0;
		// Restoring the original threshold lets values as low as initValue be accepted again.
		minValue = minValueOrig;

	}

	/**
	 * Get the element at the given index of this container, or null if the index is out of range
	 */
	protected TopStruct getElem(int getIndex){
		if ((getIndex >= nextEntry) || (getIndex < 0)) return null;

		return topList[getIndex];
	}
}
