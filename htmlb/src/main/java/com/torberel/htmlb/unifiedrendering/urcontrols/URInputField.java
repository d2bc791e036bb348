/*
 * Holds the settings of one input field control as plain mutable fields, each with a default, a
 * setter that stores its argument as given and a getter that returns it. Alongside each attribute
 * sits a public static description string, shared by all instances, that explains the attribute in
 * prose. Event attributes keep the name of a handler as a string that can be read and replaced. No
 * method reads or changes any attribute other than its own, so calls may come in any order and
 * related settings are never reconciled against each other.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.IInputField;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * The InputField control lets users enter data.
 */
public class URInputField implements IInputField {

    /**
     * Takes no arguments and does no work: every attribute starts from the default given at its
     * field declaration, so a new instance reports, for example, length 20, enabled true and type
     * STRING.
     */
    public URInputField() {
    }

    /**
     * Static and not final, so one string is shared by all instances and an assignment to it from
     * anywhere changes what every caller reads; every _description string in this class is
     * declared the same way.
     */
    public static String description = "Use the InputField control for providing users with the possibility to enter data.";
    public static String Id_description = "Identifier of the InputField control in the current HTML document context. The " +
            "Id of any control should be unique within the document.";
    /**
     * Defaults to the two-character text of two apostrophes rather than an empty string, so
     * isEmpty() on a never-set id returns false; the name, tooltip, value, width and label text
     * fields start the same way.
     */
    private String pId = "''";

    /**
     * Stores the argument as given, with no null check and no comparison against the ids of other
     * controls, so uniqueness within a document rests with whoever assigns the ids.
     */
    public void setId(String lId) {
        this.pId = lId;
    }

    /**
     * Identifier of the InputField in the current HTML document.
     *
     * @return the identifier
     */
    public String getId() {
        return this.pId;
    }

    public static String Name_description = "Unique name of the InputField control for identification on the server" +
            " side after sending data to the server";
    private String pName = "''";

    public void setName(String lName) {
        this.pName = lName;
    }

    /**
     * This attribute is used to access its corresponding parameter on the
     * server side after the request was sent.
     *
     * @return the name
     */
    public String getName() {
        return this.pName;
    }

    public static String Tooltip_description = "Tooltip text for the InputField control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, " +
            "text will automatically be added to the tooltip to support 508 features.";
    /**
     * Stored verbatim: the screen-reader text that the description mentions is not added in this
     * class, so getTooltip returns exactly what was last set.
     */
    private String pTooltip = "''";

    public void setTooltip(String lTooltip) {
        this.pTooltip = lTooltip;
    }

    /**
     * The text that appears if the user hovers over a control with the mouse.
     *
     * @return the tooltip text
     */
    public String getTooltip() {
        return this.pTooltip;
    }

    public static String Value_description = "Sets the initial value that is displayed in the InputField control";
    /**
     * Holds only the initial value to display; it is never checked against pMaxLength or pType, so
     * a 30-character value is kept even when the maximum length is 10.
     */
    private String pValue = "''";

    public void setValue(String lValue) {
        this.pValue = lValue;
    }

    /**
     * The value displayed in the InputField.
     *
     * @return the value
     */
    public String getValue() {
        return this.pValue;
    }

    public static String Length_description = "Length of the InputField control specified in number of characters";
    /**
     * Defaults to 20 characters and is stored apart from pMaxLength, so a length of 20 together
     * with a maximum of 5 is kept exactly as given.
     */
    private int pLength = 20;

    /**
     * No range check: a zero or negative length is stored and returned unchanged.
     */
    public void setLength(int lLength) {
        this.pLength = lLength;
    }

    /**
     * Length of the InputField in characters.
     *
     * @return the length
     */
    public int getLength() {
        return this.pLength;
    }

    public static String MaxLength_description = "Maximum length of the InputField control specified in number of " +
            "characters";
    /**
     * Starts at 0; this class gives that number no meaning of its own and never compares it with
     * pLength or with the length of pValue.
     */
    private int pMaxLength = 0;

    public void setMaxLength(int lMaxLength) {
        this.pMaxLength = lMaxLength;
    }

    /**
     * Maximum number of characters that can be entered.
     *
     * @return the maximum length
     */
    public int getMaxLength() {
        return this.pMaxLength;
    }

    public static String Invalid_description = "Specifies whether the InputField control is invalid or not. Default" +
            " is 'valid' (FALSE).";
    /**
     * Separate from pInputState, even though that attribute's description says it replaces this
     * flag: setInvalid(true) leaves getInputState() at NONE until setInputState is called as well,
     * and the reverse holds too.
     */
    private boolean pInvalid = false;

    public void setInvalid(boolean lInvalid) {
        this.pInvalid = lInvalid;
    }

    /**
     * Specifies whether the InputField is invalid or not.
     *
     * @return true if invalid
     */
    public boolean getInvalid() {
        return this.pInvalid;
    }

    public static String Required_description = "Specifies whether the InputField control is required or not. Default" +
            " is 'not required' (FALSE).";
    private boolean pRequired = false;

    public void setRequired(boolean lRequired) {
        this.pRequired = lRequired;
    }

    /**
     * Specifies whether the InputField is required or not.
     *
     * @return true if required
     */
    public boolean getRequired() {
        return this.pRequired;
    }

    public static String Enabled_description = "Enables or disables the InputField control.  Default is 'enabled'" +
            " (TRUE). Disabled fields have different " +
            "colors (depending on customer settings) and behavior.";
    /**
     * The only boolean attribute here that defaults to true; every other flag in this class starts
     * false.
     */
    private boolean pEnabled = true;

    public void setEnabled(boolean lEnabled) {
        this.pEnabled = lEnabled;
    }

    /**
     * Specifies whether the InputField is enabled or not.
     *
     * @return true if enabled
     */
    public boolean getEnabled() {
        return this.pEnabled;
    }

    public static String Readonly_description = "Specifies whether the InputField control is read-only or not." +
            " Default is 'editable' (FALSE).";
    /**
     * Kept apart from pEnabled, so a field may be stored as read-only and disabled at once, or as
     * neither; any combined meaning is left to whoever reads both values.
     */
    private boolean pReadonly = false;

    public void setReadonly(boolean lReadonly) {
        this.pReadonly = lReadonly;
    }

    /**
     * Specifies whether the InputField is in read mode or not.
     *
     * @return true if read-only
     */
    public boolean getReadonly() {
        return this.pReadonly;
    }

    public static String ShowHelpButton_description = "Specifies whether the InputField control has a field help " +
            "associated with it or not. Default is 'no field help' " +
            "(FALSE).";
    /**
     * Independent of pFieldHelp, pHideFieldHelp and pShowHelpButtonAlways: the help type stays
     * F4LOOKUP even while this flag is false, so getFieldHelp alone does not tell whether a help
     * button is wanted.
     */
    private boolean pShowHelpButton = false;

    public void setShowHelpButton(boolean lShowHelpButton) {
        this.pShowHelpButton = lShowHelpButton;
    }

    /**
     * Specifies whether the InputField has a field help or not.
     *
     * @return true if a field help is shown
     */
    public boolean getShowHelpButton() {
        return this.pShowHelpButton;
    }

    public static String PasswordField_description = "Specifies whether the InputField control is a password field or" +
            " not. Default is 'no' (FALSE).";
    /**
     * Independent of pType, so a field marked as a password field can still carry any data type.
     */
    private boolean pPasswordField = false;

    public void setPasswordField(boolean lPasswordField) {
        this.pPasswordField = lPasswordField;
    }

    /**
     * Specifies whether the InputField is a password field or not.
     *
     * @return true if it is a password field
     */
    public boolean getPasswordField() {
        return this.pPasswordField;
    }

    public static String Size_description = "Sets the font size of the InputField control. For the parameter values" +
            " see enumeration 'InputFieldSize'. Default is 'DEFAULT'.";
    /**
     * Like the other enum-typed attributes, this one accepts null through its setter, after which
     * the getter returns null instead of the default.
     */
    private InputFieldSize pSize = InputFieldSize.DEFAULT;

    public void setSize(InputFieldSize lSize) {
        this.pSize = lSize;
    }

    /**
     * Font size of the InputField.
     *
     * @return the size
     */
    public InputFieldSize getSize() {
        return this.pSize;
    }

    public static String Type_description = "Sets the data type for the InputField control. For the parameter values " +
            "see enumeration 'InputFieldType'. Default is 'STRING'.";
    /**
     * The IME mode description limits that mode to the STRING, DATE and TIME types, but setType
     * and setIMEMode never consult each other, so any pairing is stored.
     */
    private InputFieldType pType = InputFieldType.STRING;

    public void setType(InputFieldType lType) {
        this.pType = lType;
    }

    /**
     * Data type of the InputField.
     *
     * @return the data type
     */
    public InputFieldType getType() {
        return this.pType;
    }

    public static String FieldHelp_description = "Sets the type of the field help for the InputField control. For " +
            "the parameter values see enumeration 'InputFieldFieldHelp'." +
            " Default is 'F4LOOKUP'.";
    private InputFieldFieldHelp pFieldHelp = InputFieldFieldHelp.F4LOOKUP;

    public void setFieldHelp(InputFieldFieldHelp lFieldHelp) {
        this.pFieldHelp = lFieldHelp;
    }

    /**
     * Type of the field help of the InputField.
     *
     * @return the field help type
     */
    public InputFieldFieldHelp getFieldHelp() {
        return this.pFieldHelp;
    }

    public static String Hidden_description = "Specifies whether the InputField control is hidden or not. Default " +
            "is 'visible' (FALSE).";
    /**
     * Stored separately from pVisibility: setHidden(true) leaves getVisibility() at VISIBLE, and
     * setting the visibility does not change this flag.
     */
    private boolean pHidden = false;

    public void setHidden(boolean lHidden) {
        this.pHidden = lHidden;
    }

    /**
     * Specifies whether the InputField is hidden or not.
     *
     * @return true if hidden
     */
    public boolean getHidden() {
        return this.pHidden;
    }

    public static String Width_description = "Width of the InputField control. If you use the InputField within a " +
            "SapTable cell, you must set the width to 100%.";
    /**
     * Free text rather than a number, so a percentage such as 100% or any other unit string is
     * kept verbatim; nothing here sets it to 100% when the table-cell or container-width flags are
     * turned on.
     */
    private String pWidth = "''";

    public void setWidth(String lWidth) {
        this.pWidth = lWidth;
    }

    /**
     * Width of the InputField.
     *
     * @return the width
     */
    public String getWidth() {
        return this.pWidth;
    }

    public static String Align_description = "Sets the horizontal alignment for the InputField control. For the " +
            "parameter values see enumeration 'HorizontalAlign'. Default" +
            " is 'LEFT'.";
    private HorizontalAlign pAlign = HorizontalAlign.LEFT;

    public void setAlign(HorizontalAlign lAlign) {
        this.pAlign = lAlign;
    }

    /**
     * Horizontal alignment of the InputField.
     *
     * @return the alignment
     */
    public HorizontalAlign getAlign() {
        return this.pAlign;
    }

    public static String ShowInputLength_description = "Specifies whether the InputField indicates the allowed input" +
            " length or not. Default is 'no' (FALSE).";
    /**
     * Reads neither pMaxLength nor pLength, so this flag can be true while the maximum length is
     * still at its default of 0.
     */
    private boolean pShowInputLength = false;

    public void setShowInputLength(boolean lShowInputLength) {
        this.pShowInputLength = lShowInputLength;
    }

    /**
     * Specifies whether the allowed input length is indicated.
     *
     * @return true if the input length is indicated
     */
    public boolean getShowInputLength() {
        return this.pShowInputLength;
    }

    public static String TextDirection_description = "Sets the text direction in the InputField control. Refers to" +
            " parameter 'Value'. For the parameter values " +
            "see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
    /**
     * Stored only: pValue is neither altered nor checked according to this direction.
     */
    private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;

    public void setTextDirection(ForcedTextDirection lTextDirection) {
        this.pTextDirection = lTextDirection;
    }

    /**
     * Text direction of the InputField value.
     *
     * @return the text direction
     */
    public ForcedTextDirection getTextDirection() {
        return this.pTextDirection;
    }


    public static String Visibility_description = "Sets the visibility of the InputField control. For the parameter" +
            " values see enumeration 'Visibility'. Default is 'VISIBLE'.";
    private Visibility pVisibility = Visibility.VISIBLE;

    public void setVisibility(Visibility lVisibility) {
        this.pVisibility = lVisibility;
    }

    /**
     * Visibility of the InputField.
     *
     * @return Visibility
     */
    public Visibility getVisibility() {
        return this.pVisibility;
    }

    public static String LabelText_description = "Sets the text for the Label control that is connected to the InputField" +
            " control in case the label is not a label control but for " +
            "example a dropdown listbox.";
    /**
     * Kept apart from pTooltip and pName; nothing in this class copies one of these texts into
     * another.
     */
    private String pLabelText = "''";

    public void setLabelText(String lLabelText) {
        this.pLabelText = lLabelText;
    }

    /**
     * Text for the Label of the InputField.
     *
     * @return the label text
     */
    public String getLabelText() {
        return this.pLabelText;
    }

    public static String HideFieldHelp_description = "Specifies whether the field help is always visible (FALSE) or " +
            "the field help ist only visible when you focus the inputfield" +
            " (TRUE). Default is FALSE";
    /**
     * Defaults to false, which by its description keeps the field help visible without focus; it
     * does not change pShowHelpButton, so setting it true on a field with no help button is stored
     * as given.
     */
    private boolean pHideFieldHelp = false;

    public void setHideFieldHelp(boolean lHideFieldHelp) {
        this.pHideFieldHelp = lHideFieldHelp;
    }

    /**
     * Specifies whether the field help is only visible when the InputField has the focus.
     *
     * @return true if the field help is hidden without focus
     */
    public boolean getHideFieldHelp() {
        return this.pHideFieldHelp;
    }

    public static String ContainerWidthSet_description = "This parameter is only neccessary if you set the width of" +
            " the InputField to 100%. It specifies if the InputField" +
            " is within a container with specified width. Default is FALSE";
    /**
     * Does not read pWidth, so it can be true while the width is something other than 100%, the
     * only case its description says it matters for.
     */
    private boolean pContainerWidthSet = false;

    public void setContainerWidthSet(boolean lContainerWidthSet) {
        this.pContainerWidthSet = lContainerWidthSet;
    }

    /**
     * Specifies whether the InputField is in a container with a specified width.
     *
     * @return true if the container width is set
     */
    public boolean getContainerWidthSet() {
        return this.pContainerWidthSet;
    }

    public static String UsedInSapTable_description = "Specifies wheter the InputField is used in a SapTable cell " +
            "(TRUE) or not (FALSE). Default is FALSE";
    /**
     * Set on its own: turning it on does not change pWidth to 100%, which the width description
     * asks for in a table cell.
     */
    private boolean pUsedInSapTable = false;

    public void setUsedInSapTable(boolean lUsedInSapTable) {
        this.pUsedInSapTable = lUsedInSapTable;
    }

    /**
     * Specifies whether the InputField is used in a SapTable cell.
     *
     * @return true if used in a SapTable
     */
    public boolean getUsedInSapTable() {
        return this.pUsedInSapTable;
    }

    public static String IMEMode_description = "Sets the state of an Input Method Editor for Chinese, Japanese or " +
            "Korean languages. IME Mode is only available for Input Fields" +
            " wiht Type=STRING,DATE,TIME";
    /**
     * Starts at AUTO whatever pType is, including types outside those the description allows for
     * IME mode.
     */
    private IMEMode pIMEMode = IMEMode.AUTO;

    public void setIMEMode(IMEMode lIMEMode) {
        this.pIMEMode = lIMEMode;
    }

    /**
     * State of the Input Method Editor.
     *
     * @return the IME mode
     */
    public IMEMode getIMEMode() {
        return this.pIMEMode;
    }

    public static String AutoComplete_description = "Specifies whether the InputField should auto complete input for " +
            "fields. The completion will suggest values for input fields with " +
            "the same name. Ensure the name value is set.";
    /**
     * Defaults to false and never checks pName, so it can be enabled while the name still holds
     * its two-apostrophe default, which every unnamed field shares.
     */
    private boolean pAutoComplete = false;

    public void setAutoComplete(boolean lAutoComplete) {
        this.pAutoComplete = lAutoComplete;
    }

    /*
     * URInputField AutoComplete-Attribute
     */
    public boolean getAutoComplete() {
        return this.pAutoComplete;
    }

    public static String InputState_description = "Sets the State of the input element. Replaces the Invalid parameter.";
    private InputState pInputState = InputState.NONE;

    public void setInputState(InputState lInputState) {
        this.pInputState = lInputState;
    }

    /**
     * State of the input element.
     *
     * @return the input state
     */
    public InputState getInputState() {
        return this.pInputState;
    }

    public static String ShowHelpButtonAlways_description = "Specifies whether the fieldhelp button is schown if the" +
            " input field is read only or disabled. Default is 'do not show'" +
            " (FALSE).";
    /**
     * Not combined here with pShowHelpButton, pReadonly or pEnabled; each of these is returned
     * exactly as stored, so whether a help button appears on a read-only or disabled field depends
     * on how a reader combines them.
     */
    private boolean pShowHelpButtonAlways = false;

    public void setShowHelpButtonAlways(boolean lShowHelpButtonAlways) {
        this.pShowHelpButtonAlways = lShowHelpButtonAlways;
    }

    /**
     * Specifies whether the field help button is shown when the
     * InputField is read-only or disabled.
     *
     * @return true if the help button is always shown
     */
    public boolean getShowHelpButtonAlways() {
        return this.pShowHelpButtonAlways;
    }

    public static String INPUTFIELDBLUR_description = "Event fires when the InputField control loses the focus.";
    /**
     * Holds the name of the handler for the blur event as a string, not a callable object; the
     * setter replaces it with any string, including null, and every event attribute below follows
     * the same pattern.
     */
    private String INPUTFIELDBLUR = "sapUrMapi_InputField_Blur";

    public IEvent getINPUTFIELDBLUREvent() {
        return null;
    }

    public String getINPUTFIELDBLUR() {
        return this.INPUTFIELDBLUR;
    }

    public void setINPUTFIELDBLUR(String INPUTFIELDBLUR) {
        this.INPUTFIELDBLUR = INPUTFIELDBLUR;
    }

    public static String INPUTFIELDCHANGE_description = "Event fires when the user changes the content of the InputField " +
            "control.";
    /**
     * The default handler names differ in letter case (Blur here, change and focus below), so any
     * lookup that compares names exactly must use these spellings as they stand.
     */
    private String INPUTFIELDCHANGE = "sapUrMapi_InputField_change";

    public IEvent getINPUTFIELDCHANGEEvent() {
        return null;
    }

    public String getINPUTFIELDCHANGE() {
        return this.INPUTFIELDCHANGE;
    }

    public void setINPUTFIELDCHANGE(String INPUTFIELDCHANGE) {
        this.INPUTFIELDCHANGE = INPUTFIELDCHANGE;
    }


    public static String INPUTFIELDFOCUS_description = "Event fires when the InputField control gets the focus.";
    private String INPUTFIELDFOCUS = "sapUrMapi_InputField_focus";

    public IEvent getINPUTFIELDFOCUSEvent() {
        return null;
    }

    public String getINPUTFIELDFOCUS() {
        return this.INPUTFIELDFOCUS;
    }

    public void setINPUTFIELDFOCUS(String INPUTFIELDFOCUS) {
        this.INPUTFIELDFOCUS = INPUTFIELDFOCUS;
    }


    public static String INPUTFIELDFIELDHELPCLICK_description = "Event fires when the user clicks the field help button " +
            "of the InputField control.";
    private String INPUTFIELDFIELDHELPCLICK = "sapUrMapi_InputFieldHelpClick";

    public IEvent getINPUTFIELDFIELDHELPCLICKEvent() {
        return null;
    }

    public String getINPUTFIELDFIELDHELPCLICK() {
        return this.INPUTFIELDFIELDHELPCLICK;
    }

    public void setINPUTFIELDFIELDHELPCLICK(String INPUTFIELDFIELDHELPCLICK) {
        this.INPUTFIELDFIELDHELPCLICK = INPUTFIELDFIELDHELPCLICK;
    }


    public static String INPUTFIELDKEYDOWN_description = "Event fires when the user presses a key down in the InputField " +
            "control.";
    private String INPUTFIELDKEYDOWN = "sapUrMapi_InputField_keydown";

    public IEvent getINPUTFIELDKEYDOWNEvent() {
        return null;
    }

    public String getINPUTFIELDKEYDOWN() {
        return this.INPUTFIELDKEYDOWN;
    }

    public void setINPUTFIELDKEYDOWN(String INPUTFIELDKEYDOWN) {
        this.INPUTFIELDKEYDOWN = INPUTFIELDKEYDOWN;
    }


    public static String INPUTFIELDKEYPRESS_description = "Event fires when the user presses a key in the InputField " +
            "control.";
    /**
     * Starts empty, as do the mouse-up and double-click handlers, whereas the blur, change, focus,
     * help-click, key-down, key-up and select-start handlers start with a handler name.
     */
    private String INPUTFIELDKEYPRESS = "";

    public IEvent getINPUTFIELDKEYPRESSEvent() {
        return null;
    }

    public String getINPUTFIELDKEYPRESS() {
        return this.INPUTFIELDKEYPRESS;
    }

    public void setINPUTFIELDKEYPRESS(String INPUTFIELDKEYPRESS) {
        this.INPUTFIELDKEYPRESS = INPUTFIELDKEYPRESS;
    }


    public static String INPUTFIELDKEYUP_description = "Event fires when the user releases a key in the InputField " +
            "control.";
    private String INPUTFIELDKEYUP = "sapUrMapi_InputField_KeyUp";

    public IEvent getINPUTFIELDKEYUPEvent() {
        return null;
    }

    public String getINPUTFIELDKEYUP() {
        return this.INPUTFIELDKEYUP;
    }

    public void setINPUTFIELDKEYUP(String INPUTFIELDKEYUP) {
        this.INPUTFIELDKEYUP = INPUTFIELDKEYUP;
    }


    public static String INPUTFIELDSELECTSTART_description = "Event fires when the user starts a selection in the " +
            "InputField control.";
    private String INPUTFIELDSELECTSTART = "sapUrMapi_InputField_onselectstart";

    public IEvent getINPUTFIELDSELECTSTARTEvent() {
        return null;
    }

    public String getINPUTFIELDSELECTSTART() {
        return this.INPUTFIELDSELECTSTART;
    }

    public void setINPUTFIELDSELECTSTART(String INPUTFIELDSELECTSTART) {
        this.INPUTFIELDSELECTSTART = INPUTFIELDSELECTSTART;
    }


    public static String INPUTFIELDMOUSEUP_description = "Event fires when the user releases the mouse button in the" +
            " InputField control.";
    private String INPUTFIELDMOUSEUP = "";

    public IEvent getINPUTFIELDMOUSEUPEvent() {
        return null;
    }

    public String getINPUTFIELDMOUSEUP() {
        return this.INPUTFIELDMOUSEUP;
    }

    public void setINPUTFIELDMOUSEUP(String INPUTFIELDMOUSEUP) {
        this.INPUTFIELDMOUSEUP = INPUTFIELDMOUSEUP;
    }


    public static String INPUTFIELDDBLCLICK_description = "Event fires when the user double-clicks the InputField control.";
    private String INPUTFIELDDBLCLICK = "";

    public IEvent getINPUTFIELDDBLCLICKEvent() {
        return null;
    }

    public String getINPUTFIELDDBLCLICK() {
        return this.INPUTFIELDDBLCLICK;
    }

    public void setINPUTFIELDDBLCLICK(String INPUTFIELDDBLCLICK) {
        this.INPUTFIELDDBLCLICK = INPUTFIELDDBLCLICK;
    }


}
