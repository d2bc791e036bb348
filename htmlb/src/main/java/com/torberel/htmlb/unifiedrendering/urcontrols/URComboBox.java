package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.IComboBox;
import com.torberel.htmlb.unifiedrendering.enums.ComboBoxBehavior;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Holds the ComboBox settings as plain fields, each with a getter and a setter. No setter
 * validates, normalizes or cross-checks its argument, so rules such as "Enabled='FALSE' overrides
 * Readonly='TRUE'" or "only available if behavior=FREETEXT" are described in the texts but never
 * enforced here. Both flags are stored exactly as given. The static *_description fields are
 * public and not final, so assigning one changes the text seen by every instance.
 */
public class URComboBox implements IComboBox {
	
	/* Class attribute to store description of the control and its parameters or events */
	public static String description = "You can use the ComboBox control as combo box or dropdown list box. Use the control as combo box for offering usersa fixed set of predefined choices as well as the opportunity of entering an arbitrary choice and use the control as dropdown listbox for offering only a fixed set of predefined choices."; 
	/** Description of the parameter Id, which you can find at Id. */
    public static String Id_description = "Identifier of the ComboBox control in the current HTML document context. The Id of any control should be unique within the document.";
	/* Definition for the parameter Id */
	private String pId="''";
	/**
	 * @param lId Identifier
	 */
	public void setId(String lId) {
	    // The default of pId is the two-character text of two single quote marks, not an empty
	    // string. Code that tests for "unset" must compare against that literal. isEmpty() and
	    // length() == 0 are both false for it. A null argument is stored as is, and getId then
	    // returns null.
	    pId = lId;
	}
	/**
	 * @return String Identifier
	 */
	public String getId() {
	    // Returns the stored reference unchanged. Before any setId call, this is the quoted
	    // literal from the field initializer.
	    return pId;
	}
/** Description of the parameter Name, which you can find at Name. */
    public static String Name_description = "Unique name of the ComboBox for identification on the server side after sending data to the server";
	/* Definition for the parameter Name */
	private String pName="''";
	/**
	 * @param lName Name of the ComboBox.
	 */
	public void setName(String lName) {
	    // Stored without any uniqueness check, even though the description asks for a unique name.
	    // Two instances may hold the same name, and nothing here detects it.
	    pName = lName;
	}
	/**
	 * @return String Name of the ComboBox.
	 */
	public String getName() {
	    // Before setName, this returns the two-quote default, not an empty string.
	    return pName;
	}
	/** Description of the parameter Width, which you can find at Width. */
    public static String Width_description = "Width of the ComboBox control. If you do not set the width, the ComboBox control is as wide as the widest entry. If you use the InputField within a SapTable cell, you must set the width to 100%.";
	/* Definition for the parameter Width */
	private String pWidth="''";
	/**
	 * @param lWidth Width of the ComboBox control.
	 */
	public void setWidth(String lWidth) {
	    // The value is kept as free text, such as "100%" or "200px", and is never parsed. The
	    // SapTable rule in the description is not tied to pUsedInSapTable by this class.
	    pWidth = lWidth;
	}
	/**
	 * @return String Width of the ComboBox control.
	 */
	public String getWidth() {
	    // Before setWidth, this returns the two-quote default. Per the description, an unset width
	    // means the rendered control sizes to its widest entry.
	    return pWidth;
	}
	/** Description of the parameter Enabled, which you can find at Enabled. */
    public static String Enabled_description = "Enables or disables the ComboBox control. Default is 'enabled' (TRUE). Disabled controls have different colors (depending on customer settings) and behavior.";
	/* Definition for the parameter Enabled */
	private boolean pEnabled=true;
	/**
	 * @param lEnabled Enables or disables the ComboBox control. Default is 'enabled' (TRUE). Disabled controls have different colors (depending on customer settings) and behavior.
	 */
	public void setEnabled(boolean lEnabled) {
	    // Independent of pReadonly. Setting false here leaves pReadonly as it was. Any precedence
	    // between the two must be applied by whoever reads both values.
	    pEnabled = lEnabled;
	}
	/**
	 * @return boolean Enables or disables the ComboBox control. Default is 'enabled' (TRUE). Disabled controls have different colors (depending on customer settings) and behavior.
	 */
	public boolean getEnabled() {
	    return pEnabled;
	}
	/** Description of the parameter Readonly, which you can find at Readonly. */
    public static String Readonly_description = "Specifies whether the ComboBox control is in read-only mode or not. Default is 'editable' (FALSE). Enabled='FALSE' overrides Readonly='TRUE'.";
	/* Definition for the parameter Readonly */
	private boolean pReadonly=false;
	/**
	 * @param lReadonly Specifies whether the ComboBox control is in read-only mode or not. Default is 'editable' (FALSE). Enabled='FALSE' overrides Readonly='TRUE'.
	 */
	public void setReadonly(boolean lReadonly) {
	    // Stored independently of pEnabled. getReadonly can return true while getEnabled returns
	    // false; the description says the disabled state wins.
	    pReadonly = lReadonly;
	}
	/**
	 * @return boolean Specifies whether the ComboBox control is in read-only mode or not. Default is 'editable' (FALSE). Enabled='FALSE' overrides Readonly='TRUE'.
	 */
	public boolean getReadonly() {
	    return pReadonly;
	}
	/** Description of the parameter Invalid, which you can find at Invalid. */
    public static String Invalid_description = "Specifies whether the ComboBox control is invalid or not. Default is 'valid' (FALSE).";
	/* Definition for the parameter Invalid */
	private boolean pInvalid=false;
	/**
	 * @param lInvalid Specifies whether the ComboBox control is invalid or not. Default is 'valid' (FALSE).
	 */
	public void setInvalid(boolean lInvalid) {
	    // Kept alongside pInputState, which the InputState description says replaces this flag.
	    // Neither setter updates the other, so the two values can disagree.
	    pInvalid = lInvalid;
	}
	/**
	 * @return boolean Specifies whether the ComboBox control is invalid or not. Default is 'valid' (FALSE).
	 */
	public boolean getInvalid() {
	    return pInvalid;
	}
	/** Description of the parameter Required, which you can find at Required. */
    public static String Required_description = "Specifies whether the ComboBox control is required or not. Default is 'not required' (FALSE).";
	/* Definition for the parameter Required */
	private boolean pRequired=false;
	/**
	 * @param lRequired Specifies whether the ComboBox control is required or not. Default is 'not required' (FALSE).
	 */
	public void setRequired(boolean lRequired) {
	    pRequired = lRequired;
	}
	/**
	 * @return boolean Specifies whether the ComboBox control is required or not. Default is 'not required' (FALSE).
	 */
	public boolean getRequired() {
	    return pRequired;
	}
	/** Description of the parameter Behavior, which you can find at Behavior. */
    public static String Behavior_description = "Sets the behavior of the ComboBox control. For the parameter values see enumeration 'ComboBoxBehavior'. Default is 'DROPDOWNSELECT'.";
	/* Definition for the parameter Behavior */
	private ComboBoxBehavior pBehavior=ComboBoxBehavior.DROPDOWNSELECT;
	/**
	 * @param lBehavior Sets the behavior of the ComboBox control. For the parameter values see enumeration 'ComboBoxBehavior'. Default is 'DROPDOWNSELECT'.
	 */
	public void setBehavior(ComboBoxBehavior lBehavior) {
	    // Defaults to DROPDOWNSELECT. IMEMode and MaxLength are described as FREETEXT-only, but
	    // changing the behavior here does not reset or check them.
	    pBehavior = lBehavior;
	}
	/**
	 * @return ComboBoxBehavior Sets the behavior of the ComboBox control. For the parameter values see enumeration 'ComboBoxBehavior'. Default is 'DROPDOWNSELECT'.
	 */
	public ComboBoxBehavior getBehavior() {
	    return pBehavior;
	}
	/** Description of the parameter AllowVirtualTyping, which you can find at AllowVirtualTyping. */
    public static String AllowVirtualTyping_description = "Specifies whether the ComboBox control allows virtual typing of more than one letter to jump to an item in the list. Default is 'yes' (TRUE).";
	/* Definition for the parameter AllowVirtualTyping */
	private boolean pAllowVirtualTyping=true;
	/**
	 * @param lAllowVirtualTyping Specifies whether the ComboBox control allows virtual typing of more than one letter to jump to an item in the list. Default is 'yes' (TRUE).
	 */
	public void setAllowVirtualTyping(boolean lAllowVirtualTyping) {
	    pAllowVirtualTyping = lAllowVirtualTyping;
	}
	/**
	 * @return boolean Specifies whether the ComboBox control allows virtual typing of more than one letter to jump to an item in the list. Default is 'yes' (TRUE).
	 */
	public boolean getAllowVirtualTyping() {
	    return pAllowVirtualTyping;
	}
	/** Description of the parameter ItemListBoxId, which you can find at ItemListBoxId. */
    public static String ItemListBoxId_description = "Sets the identifier of the ItemListBox of the ComboBox that contains the values. You can reuse ItemListBoxs containing same values by passing their Id to different ComboBoxes.";
	/* Definition for the parameter ItemListBoxId */
	private String pItemListBoxId="''";
	/**
	 * @param lItemListBoxId Sets the identifier of the ItemListBox of the ComboBox that contains the values. You can reuse ItemListBoxs containing same values by passing their Id to different ComboBoxes.
	 */
	public void setItemListBoxId(String lItemListBoxId) {
	    // Only the identifier is stored, never the list itself. Per the description, several combo
	    // boxes may share one ItemListBox by holding the same Id.
	    pItemListBoxId = lItemListBoxId;
	}
	/**
	 * @return String Sets the identifier of the ItemListBox of the ComboBox that contains the values. You can reuse ItemListBoxs containing same values by passing their Id to different ComboBoxes.
	 */
	public String getItemListBoxId() {
	    return pItemListBoxId;
	}
	/** Description of the parameter Key, which you can find at Key. */
    public static String Key_description = "Key of the ComboBox control that will be passed in events";
	/* Definition for the parameter Key */
	private String pKey="''";
	/**
	 * @param lKey Key of the ComboBox control that will be passed in events
	 */
	public void setKey(String lKey) {
	    // Stored as given. The description says this key is passed along in events; this class
	    // only holds it.
	    pKey = lKey;
	}
	/**
	 * @return String Key of the ComboBox control that will be passed in events
	 */
	public String getKey() {
	    return pKey;
	}
	/** Description of the parameter HasIconColumn, which you can find at HasIconColumn. */
    public static String HasIconColumn_description = "Specifies whether the ComboBox control shows icons in front of the text labels or not. Default is 'no icon' (FALSE).";
	/* Definition for the parameter HasIconColumn */
	private boolean pHasIconColumn=false;
	/**
	 * @param lHasIconColumn Specifies whether the ComboBox control shows icons in front of the text labels or not. Default is 'no icon' (FALSE).
	 */
	public void setHasIconColumn(boolean lHasIconColumn) {
	    // Only a flag. IconSrc and DisabledIconSrc keep their own values whether this is true or
	    // false.
	    pHasIconColumn = lHasIconColumn;
	}
	/**
	 * @return boolean Specifies whether the ComboBox control shows icons in front of the text labels or not. Default is 'no icon' (FALSE).
	 */
	public boolean getHasIconColumn() {
	    return pHasIconColumn;
	}
	/** Description of the parameter IconSrc, which you can find at IconSrc. */
    public static String IconSrc_description = "Specifies the source file (URL) for the 'enabled' state icon in the ComboBox control. If attribute HasIconColumn is set to 'TRUE' this icon is shown in front of an enabled ComboBox control (Enabled='TRUE').";
	/* Definition for the parameter IconSrc */
	private String pIconSrc="''";
	/**
	 * @param lIconSrc Specifies the source file (URL) for the 'enabled' state icon in the ComboBox control. If attribute HasIconColumn is set to 'TRUE' this icon is shown in front of an enabled ComboBox control (Enabled='TRUE').
	 */
	public void setIconSrc(String lIconSrc) {
	    // Both icon sources are kept at once. Per the descriptions, which one shows depends on
	    // pEnabled, and that choice is not made here.
	    pIconSrc = lIconSrc;
	}
	/**
	 * @return String Specifies the source file (URL) for the 'enabled' state icon in the ComboBox control. If attribute HasIconColumn is set to 'TRUE' this icon is shown in front of an enabled ComboBox control (Enabled='TRUE').
	 */
	public String getIconSrc() {
	    return pIconSrc;
	}
	/** Description of the parameter DisabledIconSrc, which you can find at DisabledIconSrc. */
    public static String DisabledIconSrc_description = "Specifies the source file (URL) for the 'disabled' state icon in the ComboBox control. If attribute HasIconColumn is set to 'TRUE' this icon is shown in front of a disabled ComboBox control (Enabled='FALSE').";
	/* Definition for the parameter DisabledIconSrc */
	private String pDisabledIconSrc="''";
	/**
	 * @param lDisabledIconSrc Specifies the source file (URL) for the 'disabled' state icon in the ComboBox control. If attribute HasIconColumn is set to 'TRUE' this icon is shown in front of a disabled ComboBox control (Enabled='FALSE').
	 */
	public void setDisabledIconSrc(String lDisabledIconSrc) {
	    pDisabledIconSrc = lDisabledIconSrc;
	}
	/**
	 * @return String Specifies the source file (URL) for the 'disabled' state icon in the ComboBox control. If attribute HasIconColumn is set to 'TRUE' this icon is shown in front of a disabled ComboBox control (Enabled='FALSE').
	 */
	public String getDisabledIconSrc() {
	    return pDisabledIconSrc;
	}
	/** Description of the parameter Value, which you can find at Value. */
    public static String Value_description = "Sets the value of the input field of the ComboBox control.";
	/* Definition for the parameter Value */
	private String pValue="''";
	/**
	 * @param lValue Sets the value of the input field of the ComboBox control.
	 */
	public void setValue(String lValue) {
	    // Stored without comparing it to the ItemListBox entries, whatever pBehavior is.
	    pValue = lValue;
	}
	/**
	 * @return String Sets the value of the input field of the ComboBox control.
	 */
	public String getValue() {
	    return pValue;
	}
	/** Description of the parameter ItemCount, which you can find at ItemCount. */
    public static String ItemCount_description = "Sets the number of items in the ComboBox control. Default is '-1'.";
	/* Definition for the parameter ItemCount */
	private int pItemCount=-1;
	/**
	 * @param lItemCount Sets the number of items in the ComboBox control. Default is '-1'.
	 */
	public void setItemCount(int lItemCount) {
	    // The default is -1, not 0. A caller that treats 0 as "no items" must not mistake the
	    // untouched default for a count. Negative values are accepted without a check.
	    pItemCount = lItemCount;
	}
	/**
	 * @return int Sets the number of items in the ComboBox control. Default is '-1'.
	 */
	public int getItemCount() {
	    // Returns -1 until setItemCount is called.
	    return pItemCount;
	}
	/** Description of the parameter TextDirection, which you can find at TextDirection. */
    public static String TextDirection_description = "Sets the text direction in the ComboBox control. Refers to parameter 'Value'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
	/* Definition for the parameter TextDirection */
	private ForcedTextDirection pTextDirection=ForcedTextDirection.INHERIT;
	/**
	 * @param lTextDirection Sets the text direction in the ComboBox control. Refers to parameter 'Value'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.
	 */
	public void setTextDirection(ForcedTextDirection lTextDirection) {
	    // Defaults to INHERIT. Per its description, it applies to the Value text.
	    pTextDirection = lTextDirection;
	}
	/**
	 * @return ForcedTextDirection Sets the text direction in the ComboBox control. Refers to parameter 'Value'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.
	 */
	public ForcedTextDirection getTextDirection() {
	    return pTextDirection;
	}
	/** Description of the parameter Visibility, which you can find at Visibility. */
    public static String Visibility_description = "Sets the visibility of the ComboBox control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
	/* Definition for the parameter Visibility */
	private Visibility pVisibility=Visibility.VISIBLE;
	/**
	 * @param lVisibility Sets the visibility of the ComboBox control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
	 */
	public void setVisibility(Visibility lVisibility) {
	    pVisibility = lVisibility;
	}
	/**
	 * @return Visibility Sets the visibility of the ComboBox control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
	 */
	public Visibility getVisibility() {
	    return pVisibility;
	}
	/** Description of the parameter Tooltip, which you can find at Tooltip. */
    public static String Tooltip_description = "Tooltip text for the ComboBox control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
	/* Definition for the parameter Tooltip */
	private String pTooltip="''";
	/**
	 * @param lTooltip Tooltip text for the ComboBox control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.
	 */
	public void setTooltip(String lTooltip) {
	    // Stored as given. The text for screen reader support, per the description, is added when
	    // rendering, not here; so this getter returns only what was set.
	    pTooltip = lTooltip;
	}
	/**
	 * @return String Tooltip text for the ComboBox control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.
	 */
	public String getTooltip() {
	    return pTooltip;
	}
	/** Description of the parameter ContainerWidthSet, which you can find at ContainerWidthSet. */
    public static String ContainerWidthSet_description = "This parameter is only neccessary if you set the width of the InputField to 100%. It specifies if the InputField is within a container with specified width. Default is FALSE";
	/* Definition for the parameter ContainerWidthSet */
	private boolean pContainerWidthSet=false;
	/**
	 * @param lContainerWidthSet This parameter is only neccessary if you set the width of the InputField to 100%. It specifies if the InputField is within a container with specified width. Default is FALSE
	 */
	public void setContainerWidthSet(boolean lContainerWidthSet) {
	    // Per the description, this only matters with a 100% width. Nothing here checks pWidth.
	    pContainerWidthSet = lContainerWidthSet;
	}
	/**
	 * @return boolean This parameter is only neccessary if you set the width of the InputField to 100%. It specifies if the InputField is within a container with specified width. Default is FALSE
	 */
	public boolean getContainerWidthSet() {
	    return pContainerWidthSet;
	}
	/** Description of the parameter UsedInSapTable, which you can find at UsedInSapTable. */
    public static String UsedInSapTable_description = "Specifies wheter the ComboBox is used in a SapTable cell (TRUE) or not (FALSE). Default is FALSE";
	/* Definition for the parameter UsedInSapTable */
	private boolean pUsedInSapTable=false;
	/**
	 * @param lUsedInSapTable Specifies wheter the ComboBox is used in a SapTable cell (TRUE) or not (FALSE). Default is FALSE
	 */
	public void setUsedInSapTable(boolean lUsedInSapTable) {
	    pUsedInSapTable = lUsedInSapTable;
	}
	/**
	 * @return boolean Specifies wheter the ComboBox is used in a SapTable cell (TRUE) or not (FALSE). Default is FALSE
	 */
	public boolean getUsedInSapTable() {
	    return pUsedInSapTable;
	}
	/** Description of the parameter LabelText, which you can find at LabelText. */
    public static String LabelText_description = "Sets the text for the Label control that is connected to the InputField control in case the label is not a label control but for example a dropdown listbox.";
	/* Definition for the parameter LabelText */
	private String pLabelText="''";
	/**
	 * @param lLabelText Sets the text for the Label control that is connected to the InputField control in case the label is not a label control but for example a dropdown listbox.
	 */
	public void setLabelText(String lLabelText) {
	    pLabelText = lLabelText;
	}
	/**
	 * @return String Sets the text for the Label control that is connected to the InputField control in case the label is not a label control but for example a dropdown listbox.
	 */
	public String getLabelText() {
	    return pLabelText;
	}
	/** Description of the parameter LabelFor, which you can find at LabelFor. */
    public static String LabelFor_description = "Specifies the associated control if the CombBox control is used as Label.";
	/* Definition for the parameter LabelFor */
	private String pLabelFor="''";
	/**
	 * @param lLabelFor Specifies the associated control if the CombBox control is used as Label.
	 */
	public void setLabelFor(String lLabelFor) {
	    pLabelFor = lLabelFor;
	}
	/**
	 * @return String Specifies the associated control if the CombBox control is used as Label.
	 */
	public String getLabelFor() {
	    return pLabelFor;
	}
	/** Description of the parameter IMEMode, which you can find at IMEMode. */
    public static String IMEMode_description = "Sets the state of an Input Method Editor for Chinese, Japanese or Korean languages. IME Mode is only available if behavior=FREETEXT";
	/* Definition for the parameter IMEMode */
	private IMEMode pIMEMode=IMEMode.AUTO;
	/**
	 * @param lIMEMode Sets the state of an Input Method Editor for Chinese, Japanese or Korean languages. IME Mode is only available if behavior=FREETEXT
	 */
	public void setIMEMode(IMEMode lIMEMode) {
	    // Defaults to AUTO. It is stored even when pBehavior is not FREETEXT.
	    pIMEMode = lIMEMode;
	}
	/**
	 * @return IMEMode Sets the state of an Input Method Editor for Chinese, Japanese or Korean languages. IME Mode is only available if behavior=FREETEXT
	 */
	public IMEMode getIMEMode() {
	    return pIMEMode;
	}
	/** Description of the parameter InputState, which you can find at InputState. */
    public static String InputState_description = "Sets the State of the input element. Replaces the Invalid parameter.";
	/* Definition for the parameter InputState */
	private InputState pInputState=InputState.NONE;
	/**
	 * @param lInputState Sets the State of the input element. Replaces the Invalid parameter.
	 */
	public void setInputState(InputState lInputState) {
	    // Defaults to NONE. Setting it leaves pInvalid unchanged.
	    pInputState = lInputState;
	}
	/**
	 * @return InputState Sets the State of the input element. Replaces the Invalid parameter.
	 */
	public InputState getInputState() {
	    return pInputState;
	}
	/** Description of the parameter MaxLength, which you can find at MaxLength. */
    public static String MaxLength_description = "Maximum length of the ComboBox control specified in number of characters. MaxLength is only available if behavior=FREETEXT";
	/* Definition for the parameter MaxLength */
	private int pMaxLength=0;
	/**
	 * @param lMaxLength Maximum length of the ComboBox control specified in number of characters. MaxLength is only available if behavior=FREETEXT
	 */
	public void setMaxLength(int lMaxLength) {
	    // The default is 0, and negative values are accepted. How 0 is read is left to the code
	    // that uses this value. Per the description, it only applies with FREETEXT behavior.
	    pMaxLength = lMaxLength;
	}
	/**
	 * @return int Maximum length of the ComboBox control specified in number of characters. MaxLength is only available if behavior=FREETEXT
	 */
	public int getMaxLength() {
	    return pMaxLength;
	}
	/** Description of the parameter Align, which you can find at Align. */
    public static String Align_description = "Sets the horizontal alignment for the ComboBox control. For the parameter values see enumeration 'HorizontalAlign'. Default is 'LEFT'.";
	/* Definition for the parameter Align */
	private HorizontalAlign pAlign=HorizontalAlign.LEFT;
	/**
	 * @param lAlign Sets the horizontal alignment for the ComboBox control. For the parameter values see enumeration 'HorizontalAlign'. Default is 'LEFT'.
	 */
	public void setAlign(HorizontalAlign lAlign) {
	    pAlign = lAlign;
	}
	/**
	 * @return HorizontalAlign Sets the horizontal alignment for the ComboBox control. For the parameter values see enumeration 'HorizontalAlign'. Default is 'LEFT'.
	 */
	public HorizontalAlign getAlign() {
	    return pAlign;
	}
	/** Description of the parameter Type, which you can find at Type. */
    public static String Type_description = "Sets the data type for the ComboBox control. For the parameter values see enumeration 'InputFieldType'. Default is 'STRING'.";
	/* Definition for the parameter Type */
	private InputFieldType pType=InputFieldType.STRING;
	/**
	 * @param lType Sets the data type for the ComboBox control. For the parameter values see enumeration 'InputFieldType'. Default is 'STRING'.
	 */
	public void setType(InputFieldType lType) {
	    // Defaults to STRING. The stored type does not validate pValue.
	    pType = lType;
	}
	/**
	 * @return InputFieldType Sets the data type for the ComboBox control. For the parameter values see enumeration 'InputFieldType'. Default is 'STRING'.
	 */
	public InputFieldType getType() {
	    return pType;
	}
	/** Description of the parameter ShowHelpButtonAlways, which you can find at ShowHelpButtonAlways. */
    public static String ShowHelpButtonAlways_description = "Specifies whether the fieldhelp button is schown if the input field is read only or disabled. Default is 'do not show' (FALSE).";
	/* Definition for the parameter ShowHelpButtonAlways */
	private boolean pShowHelpButtonAlways=false;
	/**
	 * @param lShowHelpButtonAlways Specifies whether the fieldhelp button is schown if the input field is read only or disabled. Default is 'do not show' (FALSE).
	 */
	public void setShowHelpButtonAlways(boolean lShowHelpButtonAlways) {
	    // Defaults to false. Per the description, it controls the help button only while the field
	    // is read-only or disabled.
	    pShowHelpButtonAlways = lShowHelpButtonAlways;
	}
	/**
	 * @return boolean Specifies whether the fieldhelp button is schown if the input field is read only or disabled. Default is 'do not show' (FALSE).
	 */
	public boolean getShowHelpButtonAlways() {
	    return pShowHelpButtonAlways;
	}
	
	/** Description of the URComboBox event COMBOBOXCREATE, which you can find at COMBOBOXCREATE */
    public static String COMBOBOXCREATE_description = "Event fires when a new ComboBox control is created.";
	/* Name of the event COMBOBOXCREATE */
	private String COMBOBOXCREATE = "sapUrMapi_ComboBox_registerCreate";
	/**
	 * @return null, there is no default event definition for the COMBOBOXCREATE event.
	 */
	public IEvent getCOMBOBOXCREATEEvent() {
		// Always returns null. Every get...Event method in this class does the same, so callers
		// must handle null and use the matching name getter instead.
		return null;
	}
	/**
	 * @return String Name of the event for COMBOBOXCREATE.
	 */
	public String getCOMBOBOXCREATE() {
	    // Returns the event name. It defaults to a handler name, unlike the events whose defaults
	    // are empty strings.
	    return COMBOBOXCREATE;
	}
	/**
	 * @param COMBOBOXCREATE String Defines a new event name for the COMBOBOXCREATE event
	 */
	public void setCOMBOBOXCREATE(String COMBOBOXCREATE) {
	    // Replaces the name outright, with no check. An empty string or null is stored as given.
	    this.COMBOBOXCREATE = COMBOBOXCREATE;
	}
	/** Description of the URComboBox event COMBOBOXCLICK, which you can find at COMBOBOXCLICK */
    public static String COMBOBOXCLICK_description = "Event fires when the user clicks the ComboBox control.";
	/* Name of the event COMBOBOXCLICK */
	private String COMBOBOXCLICK = "sapUrMapi_ComboBox_click";
	/**
	 * @return null, there is no default event definition for the COMBOBOXCLICK event.
	 */
	public IEvent getCOMBOBOXCLICKEvent() {
		return null;
	}
	/**
	 * @return String Name of the event for COMBOBOXCLICK.
	 */
	public String getCOMBOBOXCLICK() {
	    return COMBOBOXCLICK;
	}
	/**
	 * @param COMBOBOXCLICK String Defines a new event name for the COMBOBOXCLICK event
	 */
	public void setCOMBOBOXCLICK(String COMBOBOXCLICK) {
	    this.COMBOBOXCLICK = COMBOBOXCLICK;
	}
	/** Description of the URComboBox event COMBOBOXDBLCLICK, which you can find at COMBOBOXDBLCLICK */
    public static String COMBOBOXDBLCLICK_description = "Event fires when the user double-clicks the ComboBox control.";
	/* Name of the event COMBOBOXDBLCLICK */
	private String COMBOBOXDBLCLICK = "";
	/**
	 * @return null, there is no default event definition for the COMBOBOXDBLCLICK event.
	 */
	public IEvent getCOMBOBOXDBLCLICKEvent() {
		// Always returns null. The DBLCLICK name itself defaults to an empty string.
		return null;
	}
	/**
	 * @return String Name of the event for COMBOBOXDBLCLICK.
	 */
	public String getCOMBOBOXDBLCLICK() {
	    // Returns the empty string until setCOMBOBOXDBLCLICK is called. Note that, unlike the
	    // property defaults, event-name defaults are truly empty, not the two-quote literal.
	    return COMBOBOXDBLCLICK;
	}
	/**
	 * @param COMBOBOXDBLCLICK String Defines a new event name for the COMBOBOXDBLCLICK event
	 */
	public void setCOMBOBOXDBLCLICK(String COMBOBOXDBLCLICK) {
	    this.COMBOBOXDBLCLICK = COMBOBOXDBLCLICK;
	}
	/** Description of the URComboBox event COMBOBOXMOUSEDOWN, which you can find at COMBOBOXMOUSEDOWN */
    public static String COMBOBOXMOUSEDOWN_description = "Event fires when the user clicks the ComboBox control.";
	/* Name of the event COMBOBOXMOUSEDOWN */
	private String COMBOBOXMOUSEDOWN = "sapUrMapi_ComboBox_mousedown";
	/**
	 * @return null, there is no default event definition for the COMBOBOXMOUSEDOWN event.
	 */
	public IEvent getCOMBOBOXMOUSEDOWNEvent() {
		// Always returns null. MOUSEDOWN has the same description text as CLICK, but it has its
		// own default name and can be set separately.
		return null;
	}
	/**
	 * @return String Name of the event for COMBOBOXMOUSEDOWN.
	 */
	public String getCOMBOBOXMOUSEDOWN() {
	    return COMBOBOXMOUSEDOWN;
	}
	/**
	 * @param COMBOBOXMOUSEDOWN String Defines a new event name for the COMBOBOXMOUSEDOWN event
	 */
	public void setCOMBOBOXMOUSEDOWN(String COMBOBOXMOUSEDOWN) {
	    this.COMBOBOXMOUSEDOWN = COMBOBOXMOUSEDOWN;
	}
	/** Description of the URComboBox event COMBOBOXSELECTIONCHANGE, which you can find at COMBOBOXSELECTIONCHANGE */
    public static String COMBOBOXSELECTIONCHANGE_description = "Event fires when the user changes the selection in the ComboBox control.";
	/* Name of the event COMBOBOXSELECTIONCHANGE */
	private String COMBOBOXSELECTIONCHANGE = "";
	/**
	 * @return null, there is no default event definition for the COMBOBOXSELECTIONCHANGE event.
	 */
	public IEvent getCOMBOBOXSELECTIONCHANGEEvent() {
		// Always returns null. The SELECTIONCHANGE name defaults to an empty string.
		return null;
	}
	/**
	 * @return String Name of the event for COMBOBOXSELECTIONCHANGE.
	 */
	public String getCOMBOBOXSELECTIONCHANGE() {
	    return COMBOBOXSELECTIONCHANGE;
	}
	/**
	 * @param COMBOBOXSELECTIONCHANGE String Defines a new event name for the COMBOBOXSELECTIONCHANGE event
	 */
	public void setCOMBOBOXSELECTIONCHANGE(String COMBOBOXSELECTIONCHANGE) {
	    this.COMBOBOXSELECTIONCHANGE = COMBOBOXSELECTIONCHANGE;
	}
	/** Description of the URComboBox event COMBOBOXBEFORELISTLOAD, which you can find at COMBOBOXBEFORELISTLOAD */
    public static String COMBOBOXBEFORELISTLOAD_description = "Event fires when the ComboBox control accesses the item list. For example when the user clicks on the ComboBox control. Use this event to update the item list dynamically before the item list is used.";
	/* Name of the event COMBOBOXBEFORELISTLOAD */
	private String COMBOBOXBEFORELISTLOAD = "";
	/**
	 * @return null, there is no default event definition for the COMBOBOXBEFORELISTLOAD event.
	 */
	public IEvent getCOMBOBOXBEFORELISTLOADEvent() {
		// Always returns null. The BEFORELISTLOAD name defaults to an empty string, so no
		// list-refresh handler is named unless one is set.
		return null;
	}
	/**
	 * @return String Name of the event for COMBOBOXBEFORELISTLOAD.
	 */
	public String getCOMBOBOXBEFORELISTLOAD() {
	    return COMBOBOXBEFORELISTLOAD;
	}
	/**
	 * @param COMBOBOXBEFORELISTLOAD String Defines a new event name for the COMBOBOXBEFORELISTLOAD event
	 */
	public void setCOMBOBOXBEFORELISTLOAD(String COMBOBOXBEFORELISTLOAD) {
	    this.COMBOBOXBEFORELISTLOAD = COMBOBOXBEFORELISTLOAD;
	}
	/** Description of the URComboBox event COMBOBOXSELECT, which you can find at COMBOBOXSELECT */
    public static String COMBOBOXSELECT_description = "Event fires when the user selects the text in the ComboBox control.";
	/* Name of the event COMBOBOXSELECT */
	private String COMBOBOXSELECT = "";
	/**
	 * @return null, there is no default event definition for the COMBOBOXSELECT event.
	 */
	public IEvent getCOMBOBOXSELECTEvent() {
		// Always returns null. The SELECT name defaults to an empty string.
		return null;
	}
	/**
	 * @return String Name of the event for COMBOBOXSELECT.
	 */
	public String getCOMBOBOXSELECT() {
	    return COMBOBOXSELECT;
	}
	/**
	 * @param COMBOBOXSELECT String Defines a new event name for the COMBOBOXSELECT event
	 */
	public void setCOMBOBOXSELECT(String COMBOBOXSELECT) {
	    this.COMBOBOXSELECT = COMBOBOXSELECT;
	}
	/** Description of the URComboBox event COMBOBOXSELECTSTARTDDLB, which you can find at COMBOBOXSELECTSTARTDDLB */
    public static String COMBOBOXSELECTSTARTDDLB_description = "Event fires when the user selects the text in the ComboBox control.";
	/* Name of the event COMBOBOXSELECTSTARTDDLB */
	private String COMBOBOXSELECTSTARTDDLB = "ur_EVT_cancel";
	/**
	 * @return null, there is no default event definition for the COMBOBOXSELECTSTARTDDLB event.
	 */
	public IEvent getCOMBOBOXSELECTSTARTDDLBEvent() {
		// Always returns null. SELECTSTARTDDLB shares its description text with SELECT but
		// defaults to a non-empty name, "ur_EVT_cancel", while SELECT defaults to an empty one.
		return null;
	}
	/**
	 * @return String Name of the event for COMBOBOXSELECTSTARTDDLB.
	 */
	public String getCOMBOBOXSELECTSTARTDDLB() {
	    return COMBOBOXSELECTSTARTDDLB;
	}
	/**
	 * @param COMBOBOXSELECTSTARTDDLB String Defines a new event name for the COMBOBOXSELECTSTARTDDLB event
	 */
	public void setCOMBOBOXSELECTSTARTDDLB(String COMBOBOXSELECTSTARTDDLB) {
	    this.COMBOBOXSELECTSTARTDDLB = COMBOBOXSELECTSTARTDDLB;
	}
	/** Description of the URComboBox event COMBOBOXKEYDOWN, which you can find at COMBOBOXKEYDOWN */
    public static String COMBOBOXKEYDOWN_description = "Event fires when the user presses a key down in the input field of the ComboBox control.";
	/* Name of the event COMBOBOXKEYDOWN */
	private String COMBOBOXKEYDOWN = "sapUrMapi_ComboBox_keydown";
	/**
	 * @return null, there is no default event definition for the COMBOBOXKEYDOWN event.
	 */
	public IEvent getCOMBOBOXKEYDOWNEvent() {
		// Always returns null. KEYDOWN and KEYPRESS have separate default handler names and are
		// set independently.
		return null;
	}
	/**
	 * @return String Name of the event for COMBOBOXKEYDOWN.
	 */
	public String getCOMBOBOXKEYDOWN() {
	    return COMBOBOXKEYDOWN;
	}
	/**
	 * @param COMBOBOXKEYDOWN String Defines a new event name for the COMBOBOXKEYDOWN event
	 */
	public void setCOMBOBOXKEYDOWN(String COMBOBOXKEYDOWN) {
	    this.COMBOBOXKEYDOWN = COMBOBOXKEYDOWN;
	}
	/** Description of the URComboBox event COMBOBOXKEYPRESS, which you can find at COMBOBOXKEYPRESS */
    public static String COMBOBOXKEYPRESS_description = "Event fires when the user presses a alphanumeric key in the input field of the ComboBox control.";
	/* Name of the event COMBOBOXKEYPRESS */
	private String COMBOBOXKEYPRESS = "sapUrMapi_ComboBox_keypress";
	/**
	 * @return null, there is no default event definition for the COMBOBOXKEYPRESS event.
	 */
	public IEvent getCOMBOBOXKEYPRESSEvent() {
		return null;
	}
	/**
	 * @return String Name of the event for COMBOBOXKEYPRESS.
	 */
	public String getCOMBOBOXKEYPRESS() {
	    return COMBOBOXKEYPRESS;
	}
	/**
	 * @param COMBOBOXKEYPRESS String Defines a new event name for the COMBOBOXKEYPRESS event
	 */
	public void setCOMBOBOXKEYPRESS(String COMBOBOXKEYPRESS) {
	    this.COMBOBOXKEYPRESS = COMBOBOXKEYPRESS;
	}
	/** Description of the URComboBox event COMBOBOXFOCUS, which you can find at COMBOBOXFOCUS */
    public static String COMBOBOXFOCUS_description = "Event fires when the ComboBox control gets the focus.";
	/* Name of the event COMBOBOXFOCUS */
	private String COMBOBOXFOCUS = "sapUrMapi_ComboBox_focusDdlb";
	/**
	 * @return null, there is no default event definition for the COMBOBOXFOCUS event.
	 */
	public IEvent getCOMBOBOXFOCUSEvent() {
		// Always returns null. FOCUS and BLUR default to a matching pair of handler names;
		// replacing only one leaves the other at its default.
		return null;
	}
	/**
	 * @return String Name of the event for COMBOBOXFOCUS.
	 */
	public String getCOMBOBOXFOCUS() {
	    return COMBOBOXFOCUS;
	}
	/**
	 * @param COMBOBOXFOCUS String Defines a new event name for the COMBOBOXFOCUS event
	 */
	public void setCOMBOBOXFOCUS(String COMBOBOXFOCUS) {
	    this.COMBOBOXFOCUS = COMBOBOXFOCUS;
	}
	/** Description of the URComboBox event COMBOBOXBLUR, which you can find at COMBOBOXBLUR */
    public static String COMBOBOXBLUR_description = "Event fires when the ComboBox control loses the focus.";
	/* Name of the event COMBOBOXBLUR */
	private String COMBOBOXBLUR = "sapUrMapi_ComboBox_blurDdlb";
	/**
	 * @return null, there is no default event definition for the COMBOBOXBLUR event.
	 */
	public IEvent getCOMBOBOXBLUREvent() {
		return null;
	}
	/**
	 * @return String Name of the event for COMBOBOXBLUR.
	 */
	public String getCOMBOBOXBLUR() {
	    return COMBOBOXBLUR;
	}
	/**
	 * @param COMBOBOXBLUR String Defines a new event name for the COMBOBOXBLUR event
	 */
	public void setCOMBOBOXBLUR(String COMBOBOXBLUR) {
	    this.COMBOBOXBLUR = COMBOBOXBLUR;
	}
}
