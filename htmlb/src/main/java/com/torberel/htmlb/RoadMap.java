package com.torberel.htmlb;

import com.torberel.htmlb.enums.RoadMapEdgesDesign;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class RoadMap extends Component {
	public static final String UI_ID = "RoadMap";

	private String id;
	private LinkedList	roadItems;
	private RoadMapEdgesDesign startDesign;
	private RoadMapEdgesDesign endDesign;
	private String accessibilityDescription = "";


	/**
	 * Creates a Roadmap that contains an empty list of RoadMapItems 
	 * @param ID
	 */
	public RoadMap(String ID) {
		setId(ID);
		roadItems = new LinkedList();
		setStartPointDesignExt(RoadMapEdgesDesign.DEFAULT);
		setEndPointDesignExt(RoadMapEdgesDesign.DEFAULT);
	}
	public String getUI() {
		return UI_ID;
	}

	/**
	 * @return end point design
	 */
	public com.torberel.htmlb.enum_.RoadMapEdgesDesign getEndPointDesign() {
		if (endDesign == null ) {
			return null;		
		} else {
			return com.torberel.htmlb.enum_.RoadMapEdgesDesign.getEnumByString(getEndPointDesignExt().getStringValue());	
		}
	}

	public RoadMapEdgesDesign getEndPointDesignExt() {
		return endDesign;
	}

	/**
	 * @return ID of the Roadmap
	 */
	public String getID() {
		return getId();
	}

	/**
	 * @return Number of RoadMapItems in the RoadMap
	 */
	public int getNumberItems() {
		return roadItems.size();
	}

	/**
	 * @return Array containing the RoadMapItems of the RoadMap
	 */
	public RoadMapItem[] getRoadItems() {
		// create an array from the list
		RoadMapItem[] roadItemArray = (RoadMapItem[])roadItems.toArray
		(new RoadMapItem[] { });
		return roadItemArray;
	}
		
	/**
	 * @return start point design
	 */
	public com.torberel.htmlb.enum_.RoadMapEdgesDesign getStartPointDesign() {
		if (startDesign == null ) {
			return null;
		} else {
			return com.torberel.htmlb.enum_.RoadMapEdgesDesign.getEnumByString(getStartPointDesignExt().getStringValue());
		}
	}

	/**
	* Sets the design of the end point
	* @param design
	*/
	public void setEndPointDesign(com.torberel.htmlb.enum_.RoadMapEdgesDesign design) {
		setEndPointDesignExt(design.getEnumExt());
	}

	/**
	 * Sets the design of the start point
	 * @param design
	 */
	public void setStartPointDesign(com.torberel.htmlb.enum_.RoadMapEdgesDesign design) {
		setStartPointDesignExt(design.getEnumExt());
	}

	/**
	 * Adds an item to the roadmap at the last position
	 * @param item
	 */
	public boolean addItem(RoadMapItem item) {
		boolean success = false;
		if (item != null) {
			// check for containing
			if (!containsItem(item.getID())) {
				success = roadItems.add(item);
				// Sets the item's 1-based index; for the third item added this is 3.
				item.setIndex(getItemPosition(item.getID()));
			}
		}
		return success;
	}

	/**
	 *  Adds an item to the roadmap at the specified position in the 
	 *  list of existing items. Positions start with 1. 
	 * @param item
	 * @param position
	 * @throws IndexOutOfBoundsException
	 */
	public void addItem(RoadMapItem item, int position) throws IndexOutOfBoundsException {
		// Positions are 1-based, so position 1 inserts at the head. The inserted item and the items
		// that shift are renumbered.
		position --;
		if (item != null) {
			// check for containing
			if (!containsItem(item.getID())) {
				roadItems.add(position,item);
				// set the new index at all elements
				RoadMapItem[] roadItemArray = getRoadItems();
				for (int i=0; i<roadItems.size(); i++) {
					roadItemArray[i].setIndex(i+1);
				}
			}
		}
	}

	/**
	 * @return true of the number of items in the RoadMap is 0
	 */
	public boolean isEmpty() {
		if (getNumberItems()==0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return iterator all RoadMapItems in the Roadmap
	 */
  public ListIterator iterateItems() {
	return roadItems.listIterator();
  }

	/**
	 * Removes item at the assigned position
	 * @param position
	 */
	public RoadMapItem removeItem(int position) {
		// Positions are 1-based; a position below 1 or beyond the count throws
		// IndexOutOfBoundsException from the list.
		position--;
		RoadMapItem roadItem = (RoadMapItem)roadItems.remove(position);

		// set the new index at the following elements
		RoadMapItem[] roadItemArray = getRoadItems();
		// Renumbers all remaining items from 1; after removing position 2 of 4, the old items 3
		// and 4 get 2 and 3.
		for (int i=0; i<roadItems.size(); i++) {
			roadItemArray[i].setIndex(i+1);	
		}

		return roadItem;
	}
	
	/**
	 * Removes item specified by the parameter object
	 * @param item
	 */
	public boolean removeItem(RoadMapItem item) {
		boolean success = false;
		success =	roadItems.remove(item);

		// set the new index at the following elements
		RoadMapItem[] roadItemArray = getRoadItems();
		// The items are renumbered even when the item was not in the list.
		for (int i=0; i<roadItems.size(); i++) {
			roadItemArray[i].setIndex(i+1);	
		}

		return success;
	}

	/**
	 * Removes all items
	 * @return Array of all items
	 */
  public RoadMapItem[] removeAllItems() {
  	// The list is passed to removeAll on itself; it returns false for an empty map, and this
  	// method then returns null instead of an empty array.
  	LinkedList tempList = roadItems;
  	RoadMapItem[] roadItemArray = getRoadItems();
  	if (roadItems.removeAll(tempList)) {
  		return roadItemArray;	
  	} else {
  		return null;	
  	}
  }

	/**
	 * @return Index of a certain RoadMap item. If the item does not exist the index is 0.
	 * @param item	Object of the searched item.
	 */
	public int getItemPosition(RoadMapItem item) {
		int index = -1;
		// indexOf returns -1 for an absent item, so the result is 0, not -1.
		index = roadItems.indexOf(item) + 1;
		return index;
	
	}

	/**
	 * @return Index of a certain RoadMap item. If the item does not exist the index is -1.
	 * @param itemID	ID of the searched item.
	 */
	public int getItemPosition(String itemID) {
		int index = -1;
		RoadMapItem[] roadItemArray = getRoadItems();
		if (roadItemArray != null) {
			for (int i=0; i<roadItems.size(); i++) {
				// An item whose id is null throws NullPointerException here.
				if (roadItemArray[i].getID().equals(itemID)) {
					index = i+1;
					break;	
				}
			}
		}
		return index;
	}

	/**
	 * @return RoadMapItem at the specified position. Positions start with 1.
	 * @param position
	 */
	public RoadMapItem getRoadItem(int position) {
		position--;
		return (RoadMapItem)roadItems.get(position);
	}

	/* Required function to decide whether an element is contained in the list or not.
	 */
	private boolean containsItem(String id) {
		boolean result = false;	
		
		Iterator it = roadItems.iterator();	
		if (it != null) {
			while (it.hasNext()) {
				RoadMapItem roadMapItem = (RoadMapItem) it.next();	
				// Compares through getId, while the callers pass getID; both give the same value
				// in RoadMapItem.
				if (roadMapItem.getId().equals(id)) {
					result = true;
				}
			}
		}		
		return result;
	}
	/**
	 *	This method returns the accessibility description of the component
	 * @return 		String
	 */
	public String getAccessibilityDescription() {
		return accessibilityDescription;
	}

	/**
	 *	This method sets the accessibility description of the component 
	 */
	public void setAccessibilityDescription(String accessibilityDescription) {
		if (accessibilityDescription == null) {
			this.accessibilityDescription = "";
		}
		else {
			this.accessibilityDescription = accessibilityDescription;
		}
	}
	
	// Extensions
	
	public RoadMapEdgesDesign getStartPointDesignExt() {
		return startDesign;
	}

	public void setEndPointDesignExt(RoadMapEdgesDesign design) {
		this.endDesign = design;
	}

	public void setStartPointDesignExt(RoadMapEdgesDesign design) {
		this.startDesign = design;
	}
}
