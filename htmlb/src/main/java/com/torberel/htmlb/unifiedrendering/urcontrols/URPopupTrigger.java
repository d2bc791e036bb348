/*
 * Holds the configuration of a control that opens a popup menu: id, tooltip, interactivity, an
 * optional content element, the id of the menu to open, an indicator style, user data, and handler
 * names for seven client events. The trigger names its menu by id text only and holds no reference
 * to a URPopupMenu object. As in the menu class, each event has a handler-name getter and setter
 * plus an Event getter that always returns null. Every setter stores its argument unchanged, and
 * flags such as HasContent and HasPopupMenu are kept apart from the values they govern.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger;
import com.torberel.htmlb.unifiedrendering.enums.PopUpTriggerIndicator;

public class URPopupTrigger implements IPopupTrigger {
	public static String description = "Use the PopupTrigger control to allow users to call a PopupMenu control. The trigger can be an icon alone or an icon with text. it can also have content that triggers the menu.";
	public static String Id_description = "Identifier of the PopupTrigger control in the current HTML document context. The Id of any control should be unique within the document.";
	private String pId = "''";

	public void setId(String lId) {
		pId = lId;
	}

	public String getId() {
		return pId;
	}

	public static String Tooltip_description = "Tooltip text for the PopupTrigger control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
	private String pTooltip = "''";

	public void setTooltip(String lTooltip) {
		pTooltip = lTooltip;
	}

	public String getTooltip() {
		return pTooltip;
	}

	/**
	 * Starts false and has no description string, unlike the tooltip and id above.
	 */
	private boolean pIsInteractive = false;

	public void setIsInteractive(boolean lIsInteractive) {
		pIsInteractive = lIsInteractive;
	}

	public boolean getIsInteractive() {
		return pIsInteractive;
	}

	public static String HasContent_description = "Specifies whether the PopupTrigger control has content associated with it or not. Default is 'no content' (FALSE).";
	/**
	 * Defaults to false, as the description states the default is no content.
	 */
	private boolean pHasContent = false;

	public void setHasContent(boolean lHasContent) {
		pHasContent = lHasContent;
	}

	public boolean getHasContent() {
		return pHasContent;
	}

	public static String Content_description = "Reference to the control that provides the content for the PopupTrigger control. Attribute HasContent has to be set to 'TRUE'.";
	/**
	 * Has no initializer, so it is null until setContent is called; it does not follow
	 * pHasContent, which has to be set on its own.
	 */
	private IUIElement pContent;

	public void setContent(IUIElement lContent) {
		pContent = lContent;
	}

	public IUIElement getContent() {
		return pContent;
	}

	public static String HasPopupMenu_description = "Specifies whether the PopupTrigger control has a popup menu or not. Default is 'no' (FALSE).";
	/**
	 * Setting this flag does not touch pPopupMenuId, and the id is kept even while the flag is
	 * false.
	 */
	private boolean pHasPopupMenu = false;

	public void setHasPopupMenu(boolean lHasPopupMenu) {
		pHasPopupMenu = lHasPopupMenu;
	}

	public boolean getHasPopupMenu() {
		return pHasPopupMenu;
	}

	public static String PopupMenuId_description = "Identifier of the popup menu that is called by the PopupTrigger control. Attribute HasPopupMenu has to be set to 'TRUE'.";
	/**
	 * Plain id text; nothing here resolves it to a menu object or checks that a menu with this id
	 * exists.
	 */
	private String pPopupMenuId = "''";

	public void setPopupMenuId(String lPopupMenuId) {
		pPopupMenuId = lPopupMenuId;
	}

	public String getPopupMenuId() {
		return pPopupMenuId;
	}

	public static String TriggerIndicator_description = "";
	/**
	 * Starts as PERMANENT; its description string above is empty.
	 */
	private PopUpTriggerIndicator pTriggerIndicator = PopUpTriggerIndicator.PERMANENT;

	public void setTriggerIndicator(PopUpTriggerIndicator lTriggerIndicator) {
		pTriggerIndicator = lTriggerIndicator;
	}

	public PopUpTriggerIndicator getTriggerIndicator() {
		return pTriggerIndicator;
	}

	public static String UserData_description = "Adds user data to the PopupTrigger that can be read using the Modification API mf_PopupMenu_getTriggeredUserData() after an POPUPMENUITEMSELECT event was fired. ";
	/**
	 * Stored as given; by its description it is read on the client after an item-select event, so
	 * this class only carries the value.
	 */
	private String pUserData = "''";

	public void setUserData(String lUserData) {
		pUserData = lUserData;
	}

	public String getUserData() {
		return pUserData;
	}

	public static String POPUPTRIGGERHOVER_description = "Event fires when the PopupTrigger control hovers.";
	private String POPUPTRIGGERHOVER = "sapUrMapi_PopupTrigger_hover";

	public IEvent getPOPUPTRIGGERHOVEREvent() {
		return null;
	}

	public String getPOPUPTRIGGERHOVER() {
		return POPUPTRIGGERHOVER;
	}

	public void setPOPUPTRIGGERHOVER(String POPUPTRIGGERHOVER) {
		this.POPUPTRIGGERHOVER = POPUPTRIGGERHOVER;
	}

	public static String POPUPTRIGGEROPENMENU_description = "Event fires when the left mouse button is pressed";
	/**
	 * Open-menu, right-click and key-press all start with this same handler name, so the three
	 * events call one function until a setter changes one of them.
	 */
	private String POPUPTRIGGEROPENMENU = "sapUrMapi_PopupTrigger_openMenu";

	public IEvent getPOPUPTRIGGEROPENMENUEvent() {
		return null;
	}

	public String getPOPUPTRIGGEROPENMENU() {
		return POPUPTRIGGEROPENMENU;
	}

	public void setPOPUPTRIGGEROPENMENU(String POPUPTRIGGEROPENMENU) {
		this.POPUPTRIGGEROPENMENU = POPUPTRIGGEROPENMENU;
	}

	public static String POPUPTRIGGERRIGHTCLICK_description = "Event fires when right mouse button is pressed.";
	private String POPUPTRIGGERRIGHTCLICK = "sapUrMapi_PopupTrigger_openMenu";

	public IEvent getPOPUPTRIGGERRIGHTCLICKEvent() {
		return null;
	}

	public String getPOPUPTRIGGERRIGHTCLICK() {
		return POPUPTRIGGERRIGHTCLICK;
	}

	public void setPOPUPTRIGGERRIGHTCLICK(String POPUPTRIGGERRIGHTCLICK) {
		this.POPUPTRIGGERRIGHTCLICK = POPUPTRIGGERRIGHTCLICK;
	}

	public static String POPUPTRIGGERKEYPRESS_description = "Event fires when a key is pressed.";
	private String POPUPTRIGGERKEYPRESS = "sapUrMapi_PopupTrigger_openMenu";

	public IEvent getPOPUPTRIGGERKEYPRESSEvent() {
		return null;
	}

	public String getPOPUPTRIGGERKEYPRESS() {
		return POPUPTRIGGERKEYPRESS;
	}

	public void setPOPUPTRIGGERKEYPRESS(String POPUPTRIGGERKEYPRESS) {
		this.POPUPTRIGGERKEYPRESS = POPUPTRIGGERKEYPRESS;
	}

	public static String POPUPTRIGGERFOCUS_description = "";
	/**
	 * Has a preset handler name even though its description string is empty.
	 */
	private String POPUPTRIGGERFOCUS = "sapUrMapi_PopupTrigger_focus";

	public IEvent getPOPUPTRIGGERFOCUSEvent() {
		return null;
	}

	public String getPOPUPTRIGGERFOCUS() {
		return POPUPTRIGGERFOCUS;
	}

	public void setPOPUPTRIGGERFOCUS(String POPUPTRIGGERFOCUS) {
		this.POPUPTRIGGERFOCUS = POPUPTRIGGERFOCUS;
	}

	public static String POPUPTRIGGERCREATE_description = "Event fires when a new PopupTrigger control is created.";
	private String POPUPTRIGGERCREATE = "sapUrMapi_PopupTrigger_RegisterCreate";

	public IEvent getPOPUPTRIGGERCREATEEvent() {
		return null;
	}

	public String getPOPUPTRIGGERCREATE() {
		return POPUPTRIGGERCREATE;
	}

	public void setPOPUPTRIGGERCREATE(String POPUPTRIGGERCREATE) {
		this.POPUPTRIGGERCREATE = POPUPTRIGGERCREATE;
	}

	public static String POPUPTRIGGERREQUESTMENU_description = "External event. Fires onclick. Can be used to call pop up menu from server. When page is rendered with menu use mf_PopupTrigger_openOnRequest to open it.";
	/**
	 * Starts as an empty string, so unlike the other six events here it has no preset function
	 * name.
	 */
	private String POPUPTRIGGERREQUESTMENU = "";

	public IEvent getPOPUPTRIGGERREQUESTMENUEvent() {
		return null;
	}

	public String getPOPUPTRIGGERREQUESTMENU() {
		return POPUPTRIGGERREQUESTMENU;
	}

	public void setPOPUPTRIGGERREQUESTMENU(String POPUPTRIGGERREQUESTMENU) {
		this.POPUPTRIGGERREQUESTMENU = POPUPTRIGGERREQUESTMENU;
	}

} // end class URPopupTrigger
