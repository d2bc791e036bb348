/*
 * Holds the settings of a popup menu control as plain mutable properties: an id, a scroll window
 * (first visible index and maximum visible count), a first-level flag, an ordered list of item
 * objects, and one handler-name string per client event. Items go in one at a time through
 * addItems and come out through getItems, which wraps the backing list in a collection object
 * built on the first call. Each event has a getter and setter for its handler name, which starts
 * as a preset function name or empty, plus an Event getter that always returns null. No setter
 * validates its argument.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenu;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenuItem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Every static *_description field holds documentation text for the property or event with the
 * same prefix; no instance method here reads them, and they are not final.
 */
public class URPopupMenu implements IPopupMenu {
	public static String description = "Use the PopupMenu control for displaying a popup menu, for example, a context menu. Can also be used by other controls.";
	public static String Id_description = "Identifier of the PopupMenu control in the current HTML document context. The Id of any control should be unique within the document.";
	/**
	 * Starts as the two-character text of a pair of single quotes rather than an empty string or
	 * null; setId stores whatever it receives, null included.
	 */
	private String pId = "''";

	public void setId(String lId) {
		pId = lId;
	}

	public String getId() {
		return pId;
	}

	public static String FirstVisibleItemIdx_description = "Sets the index (number) of the first visible item in the PopupMenu control. Default is '1'.";
	/**
	 * Starts at 0, and the setter takes any int, negatives included, without checking it against
	 * the number of items added.
	 */
	private int pFirstVisibleItemIdx = 0;

	public void setFirstVisibleItemIdx(int lFirstVisibleItemIdx) {
		pFirstVisibleItemIdx = lFirstVisibleItemIdx;
	}

	public int getFirstVisibleItemIdx() {
		return pFirstVisibleItemIdx;
	}

	public static String MaxVisibleItems_description = "Sets the maximum number of visible items for the PopupMenu control. Default is '0'.";
	/**
	 * Starts at 0 and, like the index above, is stored exactly as given with no bounds check.
	 */
	private int pMaxVisibleItems = 0;

	public void setMaxVisibleItems(int lMaxVisibleItems) {
		pMaxVisibleItems = lMaxVisibleItems;
	}

	public int getMaxVisibleItems() {
		return pMaxVisibleItems;
	}

	/**
	 * Starts true and, unlike the other properties here, has no description string.
	 */
	private boolean pFirstLevelVisible = true;

	public void setFirstLevelVisible(boolean lFirstLevelVisible) {
		pFirstLevelVisible = lFirstLevelVisible;
	}

	public boolean getFirstLevelVisible() {
		return pFirstLevelVisible;
	}

	/**
	 * Items added through addItems are kept here and exposed through getItems.
	 */
	private Collection Items = new ArrayList();
	// collection iterator
	private IURCollection iteratorItems = null;

	/**
	 * Creates the collection lazily on first call and returns the same instance afterwards; it
	 * is built over the items passed to addItems.
	 */
	public IURCollection getItems() {
		if (iteratorItems == null) {
			// Passes the Items list itself to the wrapper; this class keeps no separate snapshot
			// of it.
			iteratorItems = new URCollection(Items);
		}
		return iteratorItems;
	}

	public void addItems(IPopupMenuItem item) {
		// ArrayList keeps insertion order and accepts duplicates and null, so adding the same item
		// twice lists it twice.
		Items.add(item);
	}

	public static String POPUPMENUKEYDOWN_description = "Event fires when the user presses a key down in the PopupMenu control.";
	/**
	 * Handler name for the key-down event; starts as a preset function name and can be replaced
	 * through the setter below.
	 */
	private String POPUPMENUKEYDOWN = "sapUrMapi_PopupMenu_keyDown";

	public IEvent getPOPUPMENUKEYDOWNEvent() {
		// Returns null on every call; the event is carried only by the handler-name string in the
		// field above.
		return null;
	}

	public String getPOPUPMENUKEYDOWN() {
		return POPUPMENUKEYDOWN;
	}

	public void setPOPUPMENUKEYDOWN(String POPUPMENUKEYDOWN) {
		this.POPUPMENUKEYDOWN = POPUPMENUKEYDOWN;
	}

	public static String POPUPMENUCLICK_description = "Event fires when the user presses a key down in the PopupMenu control.";
	private String POPUPMENUCLICK = "ur_PopupMenu_click";

	public IEvent getPOPUPMENUCLICKEvent() {
		return null;
	}

	public String getPOPUPMENUCLICK() {
		return POPUPMENUCLICK;
	}

	public void setPOPUPMENUCLICK(String POPUPMENUCLICK) {
		this.POPUPMENUCLICK = POPUPMENUCLICK;
	}

	public static String POPUPMENUITEMMOUSEOVER_description = "Event fires when the mouse cursor is over an item in the PopupMenu control.";
	private String POPUPMENUITEMMOUSEOVER = "sapUrMapi_PopupMenu_hoverItem";

	public IEvent getPOPUPMENUITEMMOUSEOVEREvent() {
		return null;
	}

	public String getPOPUPMENUITEMMOUSEOVER() {
		return POPUPMENUITEMMOUSEOVER;
	}

	public void setPOPUPMENUITEMMOUSEOVER(String POPUPMENUITEMMOUSEOVER) {
		this.POPUPMENUITEMMOUSEOVER = POPUPMENUITEMMOUSEOVER;
	}

	public static String POPUPMENUITEMSELECT_description = "Event fires when the user selects an item in the PopupMenu control.";
	private String POPUPMENUITEMSELECT = "sapUrMapi_PopupMenu_selectItem";

	public IEvent getPOPUPMENUITEMSELECTEvent() {
		return null;
	}

	public String getPOPUPMENUITEMSELECT() {
		return POPUPMENUITEMSELECT;
	}

	public void setPOPUPMENUITEMSELECT(String POPUPMENUITEMSELECT) {
		this.POPUPMENUITEMSELECT = POPUPMENUITEMSELECT;
	}

	public static String POPUPMENUITEMLINKCLICK_description = "Event fires when the user clicks an item link in the PopupMenu control.";
	/**
	 * Starts as an empty string, the only event field in this class without a preset function
	 * name.
	 */
	private String POPUPMENUITEMLINKCLICK = "";

	public IEvent getPOPUPMENUITEMLINKCLICKEvent() {
		return null;
	}

	public String getPOPUPMENUITEMLINKCLICK() {
		return POPUPMENUITEMLINKCLICK;
	}

	public void setPOPUPMENUITEMLINKCLICK(String POPUPMENUITEMLINKCLICK) {
		this.POPUPMENUITEMLINKCLICK = POPUPMENUITEMLINKCLICK;
	}

	public static String POPUPMENUSCROLL_description = "Event fires when the PopupMenu control is scrolled.";
	private String POPUPMENUSCROLL = "sapUrMapi_PopupMenu_timeScroll";

	public IEvent getPOPUPMENUSCROLLEvent() {
		return null;
	}

	public String getPOPUPMENUSCROLL() {
		return POPUPMENUSCROLL;
	}

	public void setPOPUPMENUSCROLL(String POPUPMENUSCROLL) {
		this.POPUPMENUSCROLL = POPUPMENUSCROLL;
	}

} // end class URPopupMenu
