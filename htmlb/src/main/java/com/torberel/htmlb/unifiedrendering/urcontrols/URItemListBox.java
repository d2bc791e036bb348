package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;

/**
 * Bean of ItemListBox settings. Every setter stores its argument as given, with no checking,
 * copying or null test, so later readers see exactly what was passed in.
 */
public class URItemListBox implements com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBox {
		
	public static String description = "Use the ItemListBox control for displaying a list of text items in a box of fixed size, which may be scrolled or not. This control can have one or two columns for values as well as an icon column before the value column(s).";
		
	public URItemListBox () {
	}

	/**
	 * Identifier of the ItemListBox control in the current HTML document context. 
	 * The Id of any control should be unique within the document.
	 */	
	public static String Id_description = "Identifier of the ItemListBox control in the current HTML document context. The Id of any control should be unique within the document.";
	/**
	 * String defaults here hold the quote characters themselves. A fresh instance returns the
	 * two-character text '' from getId(), not an empty string, so callers that replace it should
	 * keep the same quoted form if the value is written out literally.
	 */
	private String pId = "''";
	public void setId (String lId) {
		pId = lId;
	}
	public String getId () {
		return pId;
	}

	/**
	 * Unique name of the ItemListBox control for identification on the server side after sending data to the server
	 */	
	public static String Name_description = "Unique name of the ItemListBox control for identification on the server side after sending data to the server";
	private String pName = "''";
	public void setName (String lName) {
		pName = lName;
	}
	public String getName () {
		return pName;
	}

	/**
	 * Width of the ItemListBox control.
	 * Default is '0'.
	 */	
	public static String Width_description = "Width of the ItemListBox control. Default is '0'.";
	/**
	 * Width and height default to the three-character quoted text '0', not a number. Callers may
	 * pass any string.
	 */
	private String pWidth = "'0'";
	public void setWidth (String lWidth) {
		pWidth = lWidth;
	}
	public String getWidth () {
		return pWidth;
	}

	/**
	 * Sets the number of visible items for the ItemListBox control.
	 * Default is 10.
	 */	
	public static String VisibleItems_description = "Sets the number of visible items for the ItemListBox control. Default is 0.";
	/**
	 * The number of visible items is an unchecked int. Zero and negative values are stored as they
	 * are.
	 */
	private int pVisibleItems = 10;
	public void setVisibleItems (int lVisibleItems) {
		pVisibleItems = lVisibleItems;
	}
	public int getVisibleItems () {
		return pVisibleItems;
	}

	/**
	 * Height of the ItemListBox control.
	 * Default is '0'.
	 */	
	public static String Height_description = "Height of the ItemListBox control. Default is '0'.";
	private String pHeight = "'0'";
	public void setHeight (String lHeight) {
		pHeight = lHeight;
	}
	public String getHeight () {
		return pHeight;
	}

	/**
	 * Specifies whether the ItemListBox control is invalid or not.
	 * Default is 'valid' (FALSE).
	 */	
	public static String Invalid_description = "Specifies whether the ItemListBox control is invalid or not. Default is 'valid' (FALSE).";
	private boolean pInvalid = false;
	public void setInvalid (boolean lInvalid) {
		pInvalid = lInvalid;
	}
	public boolean getInvalid () {
		return pInvalid;
	}

	/**
	 * Enables or disables the ItemListBox control.
	 * Default is 'enabled' (TRUE).
	 * Disabled item lists have a different color (depending on customer settings) and behavior.
	 */	
	public static String Enabled_description = "Enables or disables the ItemListBox control. Default is 'enabled' (TRUE). Disabled item lists have a different color (depending on customer settings) and behavior.";
	private boolean pEnabled = true;
	public void setEnabled (boolean lEnabled) {
		pEnabled = lEnabled;
	}
	public boolean getEnabled () {
		return pEnabled;
	}

	/**
	 * Specifies whether the ItemListBox control is read-only or not.
	 * Default is 'editable' (FALSE).
	 */	
	public static String Readonly_description = "Specifies whether the ItemListBox control is read-only or not. Default is 'editable' (FALSE).";
	private boolean pReadonly = false;
	public void setReadonly (boolean lReadonly) {
		pReadonly = lReadonly;
	}
	public boolean getReadonly () {
		return pReadonly;
	}

	/**
	 * Specifies whether the ItemListBox control allows multiple selection or not.
	 * Default is 'no' (FALSE).
	 */	
	public static String MultipleSelection_description = "Specifies whether the ItemListBox control allows multiple selection or not. Default is 'no' (FALSE).";
	private boolean pMultipleSelection = false;
	public void setMultipleSelection (boolean lMultipleSelection) {
		pMultipleSelection = lMultipleSelection;
	}
	public boolean getMultipleSelection () {
		return pMultipleSelection;
	}

	/**
	 * Specifies whether the ItemListBox control is required or not.
	 * Default is 'not required' (FALSE).
	 */	
	public static String Required_description = "Specifies whether the ItemListBox control is required or not. Default is 'not required' (FALSE).";
	private boolean pRequired = false;
	public void setRequired (boolean lRequired) {
		pRequired = lRequired;
	}
	public boolean getRequired () {
		return pRequired;
	}

	/**
	 * Specifies whether the ItemListBox control is a popup list or not.
	 * Default is 'no' (FALSE).
	 */	
	public static String IsPopup_description = "Specifies whether the ItemListBox control is a popup list or not. Default is 'no' (FALSE).";
	private boolean pIsPopup = false;
	public void setIsPopup (boolean lIsPopup) {
		pIsPopup = lIsPopup;
	}
	public boolean getIsPopup () {
		return pIsPopup;
	}

	/**
	 * Specifies whether the ItemListBox control  is used in the document flow (inline) or as single element (block).
	 * Default is 'block' (FALSE).
	 */	
	public static String DisplayInline_description = "Specifies whether the ItemListBox control  is used in the document flow (inline) or as single element (block). Default is 'inline' (TRUE).";
	/**
	 * Block layout is the default (false). The inline case applies only after
	 * setDisplayInline(true).
	 */
	private boolean pDisplayInline = false;
	public void setDisplayInline (boolean lDisplayInline) {
		pDisplayInline = lDisplayInline;
	}
	public boolean getDisplayInline () {
		return pDisplayInline;
	}

	/**
	 * Items added through addHistoryItems are kept here in call order. The list accepts null and
	 * the same item more than once.
	 */
	private java.util.Collection HistoryItems = new java.util.ArrayList();
	private IURCollection iteratorHistoryItems = null;
	
	/**
	 * The collection is created on first call, and every later call returns that same instance.
	 */
	public IURCollection getHistoryItems() {
		if (iteratorHistoryItems == null) {
			iteratorHistoryItems = new URCollection(HistoryItems);			
		}
		return iteratorHistoryItems;
	}
	
	public void addHistoryItems(com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBoxItem item) {
		HistoryItems.add(item);
	}

	/**
	 * Items added through addItems are kept here in call order. Null and repeated items are
	 * accepted as they are.
	 */
	private java.util.Collection Items = new java.util.ArrayList();
	private IURCollection iteratorItems = null;
	
	/**
	 * Created lazily on first call. Every later call returns the same URCollection instance, so
	 * changes made through it stay visible to later callers.
	 */
	public IURCollection getItems() {
		if (iteratorItems == null) {
			iteratorItems = new URCollection(Items);			
		}
		return iteratorItems;
	}
	
	public void addItems(com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBoxItem item) {
		Items.add(item);
	}

	/**
	 * Sets the visibility of icons in the ItemListBox control.
	 * The icons are displayed as a column in front of the value column(s).
	 * For the parameter values see enumeration 'ItemListBoxVisibility'.
	 * Default is 'NONE'.
	 */	
	public static String IconVisibility_description = "Sets the visibility of icons in the ItemListBox control. The icons are displayed as a column in front of the value column(s). For the parameter values see enumeration 'ItemListBoxVisibility'. Default is 'NONE'.";
	/**
	 * The icon column is hidden by default (NONE). Each item's IconSrc only matters once this is
	 * changed.
	 */
	private com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility pIconVisibility = com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility.NONE;
	public void setIconVisibility (com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility lIconVisibility) {
		pIconVisibility = lIconVisibility;
	}
	public com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility getIconVisibility () {
		return pIconVisibility;
	}

	/**
	 * Sets the visibility of the first value column in the ItemListBox control.
	 * For the parameter values see enumeration 'ItemListBoxVisibility'.
	 * Default is 'VISIBLE'.
	 */	
	public static String FirstValueVisibility_description = "Sets the visibility of the first value column in the ItemListBox control. For the parameter values see enumeration 'ItemListBoxVisibility'. Default is 'VISIBLE'.";
	/**
	 * Only the first value column is visible by default. The second column starts as NONE.
	 */
	private com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility pFirstValueVisibility = com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility.VISIBLE;
	public void setFirstValueVisibility (com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility lFirstValueVisibility) {
		pFirstValueVisibility = lFirstValueVisibility;
	}
	public com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility getFirstValueVisibility () {
		return pFirstValueVisibility;
	}

	/**
	 * Sets the visibility of the second value column in the ItemListBox control.
	 * For the parameter values see enumeration 'ItemListBoxVisibility'.
	 * Default is 'NONE'.
	 */	
	public static String SecondValueVisibility_description = "Sets the visibility of the second value column in the ItemListBox control. For the parameter values see enumeration 'ItemListBoxVisibility'. Default is 'NONE'.";
	private com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility pSecondValueVisibility = com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility.NONE;
	public void setSecondValueVisibility (com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility lSecondValueVisibility) {
		pSecondValueVisibility = lSecondValueVisibility;
	}
	public com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility getSecondValueVisibility () {
		return pSecondValueVisibility;
	}

	/**
	 * Sets the direction of the text in the ItemListBox control.
	 * Refers to parameter 'Value1' of the ItemListBoxItem control.
	 * For the parameter values see enumeration 'ForcedTextDirection'.
	 * Default is 'INHERIT'.
	 */	
	public static String FirstValueTextDirection_description = "Sets the direction of the text in the ItemListBox control. Refers to parameter 'Value1' of the ItemListBoxItem control. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
	private com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pFirstValueTextDirection = com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.INHERIT;
	public void setFirstValueTextDirection (com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection lFirstValueTextDirection) {
		pFirstValueTextDirection = lFirstValueTextDirection;
	}
	public com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getFirstValueTextDirection () {
		return pFirstValueTextDirection;
	}

	/**
	 * Sets the direction of the text in the ItemListBox control.
	 * Refers to parameter 'Value2' of the ItemListBoxItem control.
	 * For the parameter values see enumeration 'ForcedTextDirection'.
	 * Default is 'INHERIT'.
	 */	
	public static String SecondValueTextDirection_description = "Sets the direction of the text in the ItemListBox control. Refers to parameter 'Value2' of the ItemListBoxItem control. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
	private com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pSecondValueTextDirection = com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.INHERIT;
	public void setSecondValueTextDirection (com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection lSecondValueTextDirection) {
		pSecondValueTextDirection = lSecondValueTextDirection;
	}
	public com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getSecondValueTextDirection () {
		return pSecondValueTextDirection;
	}

	/**
	 * Sets the visibility of the ItemListBox control.
	 * For the parameter values see enumeration 'Visibility'.
	 * Default is 'VISIBLE'.
	 */	
	public static String Visibility_description = "Sets the visibility of the ItemListBox control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
	private com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility = com.torberel.htmlb.unifiedrendering.enums.Visibility.VISIBLE;
	public void setVisibility (com.torberel.htmlb.unifiedrendering.enums.Visibility lVisibility) {
		pVisibility = lVisibility;
	}
	public com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility () {
		return pVisibility;
	}

	/**
	 * Label of the ItemListBox control.
	 * Used for 508 tooltip.
	 */	
	public static String LabelText_description = "Label of the ItemListBox control. Used for 508 tooltip.";
	private String pLabelText = "''";
	public void setLabelText (String lLabelText) {
		pLabelText = lLabelText;
	}
	public String getLabelText () {
		return pLabelText;
	}

	/**
	 * Tool tip of the ItemListBox control.
	 */	
	public static String Tooltip_description = "Tool tip of the ItemListBox control.";
	private String pTooltip = "''";
	public void setTooltip (String lTooltip) {
		pTooltip = lTooltip;
	}
	public String getTooltip () {
		return pTooltip;
	}

	/**
	 * Sets the State of the input element. Replaces the Invalid parameter.
	 */	
	public static String InputState_description = "Sets the State of the input element. Replaces the Invalid parameter.";
	/**
	 * Defaults to NONE. This is kept apart from pInvalid, and neither setter changes the other.
	 */
	private com.torberel.htmlb.unifiedrendering.enums.InputState pInputState = com.torberel.htmlb.unifiedrendering.enums.InputState.NONE;
	public void setInputState (com.torberel.htmlb.unifiedrendering.enums.InputState lInputState) {
		pInputState = lInputState;
	}
	public com.torberel.htmlb.unifiedrendering.enums.InputState getInputState () {
		return pInputState;
	}

	/**
	 * Sets the horizontal alignment for the first value of the ItemListBox control.
	 * For the parameter values see enumeration 'HorizontalAlign'.
	 * Default is 'LEFT'.
	 */	
	public static String FirstValueAlign_description = "Sets the horizontal alignment for the first value of the ItemListBox control. For the parameter values see enumeration 'HorizontalAlign'. Default is 'LEFT'.";
	private com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign pFirstValueAlign = com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign.LEFT;
	public void setFirstValueAlign (com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign lFirstValueAlign) {
		pFirstValueAlign = lFirstValueAlign;
	}
	public com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign getFirstValueAlign () {
		return pFirstValueAlign;
	}

	/**
	 * Sets the horizontal alignment for the second value of the ItemListBox control.
	 * For the parameter values see enumeration 'HorizontalAlign'.
	 * Default is 'LEFT'.
	 */	
	public static String SecondValueAlign_description = "Sets the horizontal alignment for the second value of the ItemListBox control. For the parameter values see enumeration 'HorizontalAlign'. Default is 'LEFT'.";
	private com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign pSecondValueAlign = com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign.LEFT;
	public void setSecondValueAlign (com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign lSecondValueAlign) {
		pSecondValueAlign = lSecondValueAlign;
	}
	public com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign getSecondValueAlign () {
		return pSecondValueAlign;
	}

	/**
	 * Event fires when a new ItemListBox control is created.
	 */	
	public static String ITEMLISTBOXCREATE_description = "Event fires when a new ItemListBox control is created.";
	/**
	 * Each event field holds the name of a client-side handler function that is emitted as is. A
	 * setter replaces the name with no check, and null is accepted.
	 */
	private String ITEMLISTBOXCREATE = "sapUrMapi_ItemListBox_registerCreate";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXCREATEEvent() {
		return null;
	}
	public String getITEMLISTBOXCREATE() {
		return ITEMLISTBOXCREATE;
	}
	public void setITEMLISTBOXCREATE(String ITEMLISTBOXCREATE) {
		this.ITEMLISTBOXCREATE = ITEMLISTBOXCREATE; 
	}

	/**
	 * Event fires when the user presses a key down in the ItemListBox control.
	 */	
	public static String ITEMLISTBOXKEYDOWN_description = "Event fires when the user presses a key down in the ItemListBox control.";
	private String ITEMLISTBOXKEYDOWN = "sapUrMapi_ItemListBox_keydown";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXKEYDOWNEvent() {
		return null;
	}
	public String getITEMLISTBOXKEYDOWN() {
		return ITEMLISTBOXKEYDOWN;
	}
	public void setITEMLISTBOXKEYDOWN(String ITEMLISTBOXKEYDOWN) {
		this.ITEMLISTBOXKEYDOWN = ITEMLISTBOXKEYDOWN; 
	}

	/**
	 * Event fires when the user clicks the ItemListBox control.
	 */	
	public static String ITEMLISTBOXCLICK_description = "Event fires when the user clicks the ItemListBox control.";
	private String ITEMLISTBOXCLICK = "sapUrMapi_ItemListBox_click";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXCLICKEvent() {
		return null;
	}
	public String getITEMLISTBOXCLICK() {
		return ITEMLISTBOXCLICK;
	}
	public void setITEMLISTBOXCLICK(String ITEMLISTBOXCLICK) {
		this.ITEMLISTBOXCLICK = ITEMLISTBOXCLICK; 
	}

	/**
	 * Event fires when the ItemListBox control gets the focus.
	 */	
	public static String ITEMLISTBOXFOCUS_description = "Event fires when the ItemListBox control gets the focus.";
	private String ITEMLISTBOXFOCUS = "sapUrMapi_ItemListBox_focus";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXFOCUSEvent() {
		return null;
	}
	public String getITEMLISTBOXFOCUS() {
		return ITEMLISTBOXFOCUS;
	}
	public void setITEMLISTBOXFOCUS(String ITEMLISTBOXFOCUS) {
		this.ITEMLISTBOXFOCUS = ITEMLISTBOXFOCUS; 
	}

	public static String ITEMLISTBOXKEYPRESS_description = "";
	private String ITEMLISTBOXKEYPRESS = "sapUrMapi_ItemListBox_keypress";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXKEYPRESSEvent() {
		return null;
	}
	public String getITEMLISTBOXKEYPRESS() {
		return ITEMLISTBOXKEYPRESS;
	}
	public void setITEMLISTBOXKEYPRESS(String ITEMLISTBOXKEYPRESS) {
		this.ITEMLISTBOXKEYPRESS = ITEMLISTBOXKEYPRESS; 
	}

	public static String ITEMLISTBOXBLUR_description = "";
	private String ITEMLISTBOXBLUR = "sapUrMapi_ItemListBox_blur";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXBLUREvent() {
		return null;
	}
	public String getITEMLISTBOXBLUR() {
		return ITEMLISTBOXBLUR;
	}
	public void setITEMLISTBOXBLUR(String ITEMLISTBOXBLUR) {
		this.ITEMLISTBOXBLUR = ITEMLISTBOXBLUR; 
	}

	public static String ITEMLISTBOXMOUSEDOWN_description = "";
	/**
	 * Mouse-down, select-start and the popup key-press events default to ur_EVT_cancel instead of
	 * an ItemListBox handler.
	 */
	private String ITEMLISTBOXMOUSEDOWN = "ur_EVT_cancel";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXMOUSEDOWNEvent() {
		return null;
	}
	public String getITEMLISTBOXMOUSEDOWN() {
		return ITEMLISTBOXMOUSEDOWN;
	}
	public void setITEMLISTBOXMOUSEDOWN(String ITEMLISTBOXMOUSEDOWN) {
		this.ITEMLISTBOXMOUSEDOWN = ITEMLISTBOXMOUSEDOWN; 
	}

	public static String ITEMLISTBOXSELECTSTART_description = "";
	private String ITEMLISTBOXSELECTSTART = "ur_EVT_cancel";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXSELECTSTARTEvent() {
		return null;
	}
	public String getITEMLISTBOXSELECTSTART() {
		return ITEMLISTBOXSELECTSTART;
	}
	public void setITEMLISTBOXSELECTSTART(String ITEMLISTBOXSELECTSTART) {
		this.ITEMLISTBOXSELECTSTART = ITEMLISTBOXSELECTSTART; 
	}

	/**
	 * Event fires when the mouse cursor is over the popup of the ItemListBox control.
	 */	
	public static String ITEMLISTBOXMOUSEOVERPOPUP_description = "Event fires when the mouse cursor is over the popup of the ItemListBox control.";
	private String ITEMLISTBOXMOUSEOVERPOPUP = "sapUrMapi_ItemListBox_mouseover";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXMOUSEOVERPOPUPEvent() {
		return null;
	}
	public String getITEMLISTBOXMOUSEOVERPOPUP() {
		return ITEMLISTBOXMOUSEOVERPOPUP;
	}
	public void setITEMLISTBOXMOUSEOVERPOPUP(String ITEMLISTBOXMOUSEOVERPOPUP) {
		this.ITEMLISTBOXMOUSEOVERPOPUP = ITEMLISTBOXMOUSEOVERPOPUP; 
	}

	/**
	 * Event fires when the user clicks the popup of the ItemListBox control.
	 */	
	public static String ITEMLISTBOXCLICKPOPUP_description = "Event fires when the user clicks the popup of the ItemListBox control.";
	/**
	 * This uses the same handler name as ITEMLISTBOXCLICK, so the list and its popup share one
	 * click routine unless one of them is reset.
	 */
	private String ITEMLISTBOXCLICKPOPUP = "sapUrMapi_ItemListBox_click";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXCLICKPOPUPEvent() {
		return null;
	}
	public String getITEMLISTBOXCLICKPOPUP() {
		return ITEMLISTBOXCLICKPOPUP;
	}
	public void setITEMLISTBOXCLICKPOPUP(String ITEMLISTBOXCLICKPOPUP) {
		this.ITEMLISTBOXCLICKPOPUP = ITEMLISTBOXCLICKPOPUP; 
	}

	/**
	 * Event fires when the ItemListBox control gets the focus.
	 */	
	public static String ITEMLISTBOXFOCUSPOPUP_description = "Event fires when the ItemListBox control gets the focus.";
	/**
	 * This uses the same handler name as ITEMLISTBOXFOCUS. Changing one field does not change the
	 * other.
	 */
	private String ITEMLISTBOXFOCUSPOPUP = "sapUrMapi_ItemListBox_focus";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXFOCUSPOPUPEvent() {
		return null;
	}
	public String getITEMLISTBOXFOCUSPOPUP() {
		return ITEMLISTBOXFOCUSPOPUP;
	}
	public void setITEMLISTBOXFOCUSPOPUP(String ITEMLISTBOXFOCUSPOPUP) {
		this.ITEMLISTBOXFOCUSPOPUP = ITEMLISTBOXFOCUSPOPUP; 
	}

	public static String ITEMLISTBOXKEYPRESSPOPUP_description = "";
	private String ITEMLISTBOXKEYPRESSPOPUP = "ur_EVT_cancel";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXKEYPRESSPOPUPEvent() {
		return null;
	}
	public String getITEMLISTBOXKEYPRESSPOPUP() {
		return ITEMLISTBOXKEYPRESSPOPUP;
	}
	public void setITEMLISTBOXKEYPRESSPOPUP(String ITEMLISTBOXKEYPRESSPOPUP) {
		this.ITEMLISTBOXKEYPRESSPOPUP = ITEMLISTBOXKEYPRESSPOPUP; 
	}

	public static String ITEMLISTBOXBLURPOPUP_description = "";
	/**
	 * This shares its handler name with ITEMLISTBOXBLUR, and each field is set on its own.
	 */
	private String ITEMLISTBOXBLURPOPUP = "sapUrMapi_ItemListBox_blur";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXBLURPOPUPEvent() {
		return null;
	}
	public String getITEMLISTBOXBLURPOPUP() {
		return ITEMLISTBOXBLURPOPUP;
	}
	public void setITEMLISTBOXBLURPOPUP(String ITEMLISTBOXBLURPOPUP) {
		this.ITEMLISTBOXBLURPOPUP = ITEMLISTBOXBLURPOPUP; 
	}

	public static String ITEMLISTBOXMOUSEDOWNPOPUP_description = "";
	private String ITEMLISTBOXMOUSEDOWNPOPUP = "ur_EVT_cancel";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXMOUSEDOWNPOPUPEvent() {
		return null;
	}
	public String getITEMLISTBOXMOUSEDOWNPOPUP() {
		return ITEMLISTBOXMOUSEDOWNPOPUP;
	}
	public void setITEMLISTBOXMOUSEDOWNPOPUP(String ITEMLISTBOXMOUSEDOWNPOPUP) {
		this.ITEMLISTBOXMOUSEDOWNPOPUP = ITEMLISTBOXMOUSEDOWNPOPUP; 
	}

	public static String ITEMLISTBOXSELECTSTARTPOPUP_description = "";
	private String ITEMLISTBOXSELECTSTARTPOPUP = "ur_EVT_cancel";
	public com.torberel.htmlb.unifiedrendering.IEvent getITEMLISTBOXSELECTSTARTPOPUPEvent() {
		return null;
	}
	public String getITEMLISTBOXSELECTSTARTPOPUP() {
		return ITEMLISTBOXSELECTSTARTPOPUP;
	}
	public void setITEMLISTBOXSELECTSTARTPOPUP(String ITEMLISTBOXSELECTSTARTPOPUP) {
		this.ITEMLISTBOXSELECTSTARTPOPUP = ITEMLISTBOXSELECTSTARTPOPUP; 
	}

}
