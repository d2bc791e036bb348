package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Holds the available properties of the RadioButton
 * control.
 */

public class URRadioButton implements IRadioButton {

  /**
    * Description : Use the RadioButton control when users can choose between alternative options. They can appear only in groups - single radiobuttons are not allowed.
    */

    public static String description = "Use the RadioButton control when users can choose between alternative options. They can appear only in groups - single radiobuttons are not allowed.";


  /**
    * name="Id"
    * type="String"
    * Description: The identifier is a unique string within the document.
    */

    public static String Id_description = "Identifier of the RadioButton control in the current HTML document context. The Id of any control should be unique within the document.";

    /**
     * The default is the two-character text of two single quotes, not an empty string. A control
     * whose Id was never set reports that text.
     */
    private String pId = "''";

    /**
     * Sets the Id property.
     * @param lId the identifier of the control
     */
    public void setId( String lId ) {
      // No check is made: null or duplicate Ids are stored as given, and uniqueness in the
      // document is left to the caller.
      pId = lId;
    }

    /**
     * Returns the identifier of the control.
       *
     * @return  identifier of control
     */
    public String getId() {
      return pId;
    }

  /**
    * name="Name"
    * type="String"
    * Description: RadioButtons are grouped using the Name attribute. Unique name of the RadioButton control for identification on the server side after sending data to the server. Only one RadioButton out of a group can be checked.
    */

    public static String Name_description = "RadioButtons are grouped using the Name attribute. Unique name of the RadioButton control for identification on the server side after sending data to the server. Only one RadioButton out of a group can be checked. ";

    /**
     * The default is the quoted-empty text, like the Id. Buttons left with this default all share
     * the same Name value and so fall into one group.
     */
    private String pName = "''";

    /**
     * Sets the Name property.
     * @param lName the name of the control
     */
    public void setName( String lName ) {
      // Grouping depends only on equal Name values. Nothing here keeps only one button in a group
      // checked; that is up to the caller.
      pName = lName;
    }

    /**
     * Returns the name of the control.
       *
     * @return  name of control
     */
    public String getName() {
      return pName;
    }

  /**
    * name="Key"
    * type="String"
    * Description: Key of the RadioButton which will be passed in events.
    */

    public static String Key_description = "Key of the RadioButton control that will be passed in events";

    /**
     * The default is the quoted-empty text, not null.
     */
    private String pKey = "''";

    /**
     * Sets the Key property.
     * @param lKey the key of the control
     */
    public void setKey( String lKey ) {
      pKey = lKey;
    }

    /**
     * Returns the key of the control.
       *
     * @return  key of control
     */
    public String getKey() {
      return pKey;
    }

  /**
    * name="Checked"
    * type="boolean"
    * Description: The Checked property enables you to check a radio button by default.
    */

    public static String Checked_description = "Checks or unchecks the RadioButton control. Default is 'unchecked' (FALSE).";

    /**
     * Unchecked by default. Setting true on several buttons with the same Name is not prevented
     * here.
     */
    private boolean pChecked = false;

    /**
     * Sets the Checked property.
     * @param lChecked   TRUE sets the Control to 'checked' , FALSE to not checked
     */
    public void setChecked( boolean lChecked ) {
      // Stored as given, with no effect on other buttons in the group.
      pChecked = lChecked;
    }

    /**
     * Returns true if the RadioButton is checked.
       *
     * @return  TRUE if the RadioButton is checked , FALSE if not checked
     */
    public boolean getChecked() {
      return pChecked;
    }

  /**
    * name="Enabled"
    * type="boolean"
    * Description: The enabled attribute enables/disables a radiobutton
    */

    public static String Enabled_description = "Enables or disables the RadioButton control. Default is 'enabled' (TRUE). Disabled radio buttons have a different color (depending on customer settings) and behavior.";

    /**
     * Enabled by default. This flag is independent of Readonly, so both can be set at once.
     */
    private boolean pEnabled = true;

    /**
     * Sets the Enabled property .
     * @param lEnabled  TRUE sets the Control to enabled , FALSE to disabled
     */
    public void setEnabled( boolean lEnabled ) {
      pEnabled = lEnabled;
    }

    /**
     * Returns true if enabled.
       *
     * @return  true if enabled, false if disabled
     */
    public boolean getEnabled() {
      return pEnabled;
    }

  /**
    * name="Readonly"
    * type="boolean"
    * Description: Specifies whether the RadioButton is read-only.
    */

    public static String Readonly_description = "Specifies whether the RadioButton control is read-only or not. Default is 'editable' (FALSE).";

    /**
     * Editable by default. This flag is kept apart from Enabled and is not derived from it.
     */
    private boolean pReadonly = false;

    /**
     * Sets the Readonly property.
     * @param lReadonly TRUE sets the Control to Readonly , FALSE to editable
     */
    public void setReadonly( boolean lReadonly ) {
      pReadonly = lReadonly;
    }

    /**
     * Returns true if Readonly is on.
       *
     * @return  true if Readonly is on
     */
    public boolean getReadonly() {
      return pReadonly;
    }

  /**
    * name="Text"
    * type="String"
    * Description: The Text attribute is used for the label of the radio button if no associated label element is used.
    */

    public static String Text_description = "Sets the text label of the RadioButton control. Use this attribute if no Label control is directly connected to the checkbox.";

    /**
     * The default is the quoted-empty text. A caller testing for "no text" must compare against
     * that text, not against an empty string or null.
     */
    private String pText = "''";

    /**
     * Sets the Text property.
     * @param lText the label of the control
     */
    public void setText( String lText ) {
      pText = lText;
    }

    /**
     * Returns the text label of the control.
       *
     * @return  label of control
     */
    public String getText() {
      return pText;
    }

  /**
    * name="IsTextTitle"
    * type="boolean"
    * Description: IsTextTitle attribute determines whether a Label is directly connected to this control.
    */

    public static String IsTextTitle_description = "Specifies whether the RadioButton control has an associated text label or not. Default is 'yes' (TRUE).";

    /**
     * Defaults to true, while LabelContent starts as null. A fresh button therefore claims a label
     * but holds no reference to one.
     */
    private boolean pIsTextTitle = true;

    /**
     * Sets the IsTextTitle property.
     * @param lIsTextTitle   TRUE sets the Control to have a labeltext, FALSE to nolabeltext
     */
    public void setIsTextTitle( boolean lIsTextTitle ) {
      pIsTextTitle = lIsTextTitle;
    }

    /**
     * Returns true if the RadioButton has the IsTextTitle set
       *
     * @return  TRUE if the RadioButton has IsTextTitle set , FALSE if not set
     */
    public boolean getIsTextTitle() {
      return pIsTextTitle;
    }

  /**
    * name="LabelContent"
    * type="Element"
    * Description: LabelContent attribute contains the reference to the label control that is connected to this control.
    */

    public static String LabelContent_description = "Reference to the associated Label control. Attribute IsTextTitle has to be set to 'TRUE'.";

    /**
     * Starts as null until setLabelContent is called. Its description ties it to IsTextTitle being
     * true, but that pairing is not enforced here.
     */
    private IUIElement pLabelContent;

    /**
     * Sets the LabelContent property.
     * @param lLabelContent the label
     */
    public void setLabelContent( IUIElement lLabelContent ) {
      // A null argument is accepted and clears the reference.
      pLabelContent = lLabelContent;
    }

    /**
     * Returns the label.
       *
     * @return  label
     */
    public IUIElement getLabelContent() {
      return pLabelContent;
    }

  /**
    * name="Tooltip"
    * type="String"
    * Description: The Tooltip attribute will be shown if the mouse hovers over the control.
    */

    public static String Tooltip_description = "Tooltip text for the RadioButton control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";

    /**
     * The default is the quoted-empty text. Any text added for screenreaders is not added by this
     * class.
     */
    private String pTooltip = "''";

    /**
     * Sets the Tooltip property.
     * @param lTooltip the Tooltip of the control
     */
    public void setTooltip( String lTooltip ) {
      pTooltip = lTooltip;
    }

    /**
     * Returns the Tooltip of the control.
       *
     * @return  Tooltip of control
     */
    public String getTooltip() {
      return pTooltip;
    }

  /**
    * name="Invalid"
    * type="boolean"
    * Description: Invalid attribute indicates if a radiobutton contains valid data.
    */

    public static String Invalid_description = "Specifies whether the RadioButton control is invalid or not. Default is 'valid' (FALSE).";

    /**
     * Kept alongside InputState. The two are stored separately and are never synchronised here.
     */
    private boolean pInvalid = false;

    /**
     * Sets the Invalid property.
     * @param lInvalid   TRUE sets the Control to Invalid , FALSE to valid
     */
    public void setInvalid( boolean lInvalid ) {
      pInvalid = lInvalid;
    }

    /**
     * Returns true if the Invalid is set
       *
     * @return TRUE if the RadioButton is invalid , FALSE if valid
     */
    public boolean getInvalid() {
      return pInvalid;
    }

  /**
    * name="TextDirection"
    * type="ForcedTextDirection"
    * Description: The text direction is used to enforce left-to-right text flow or vice versa.
    */

    public static String TextDirection_description = "Sets the text direction in the RadioButton control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";

    /**
     * INHERIT by default. A null argument to the setter replaces the default with null.
     */
    private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;

    /**
     * Sets the TextDirection property.
     * @param lTextDirection text direction of the text
     */
    public void setTextDirection( ForcedTextDirection lTextDirection ) {
      // Stored as given, null included.
      pTextDirection = lTextDirection;
    }

    /**
     * Returns the TextDirection of the element.
       *
     * @return  TextDirection of element
     */
    public ForcedTextDirection getTextDirection() {
      return pTextDirection;
    }

  /**
    * name="Visibility"
    * type="Visibility"
    * Description: Sets the visibility of the control.
    */

    public static String Visibility_description = "Sets the visibility of the RadioButton control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";

    /**
     * VISIBLE by default. The setter stores null unchecked.
     */
    private Visibility pVisibility = Visibility.VISIBLE;

    /**
     * Sets the visibility property.
     * @param lVisibility visibility of the element
     */
    public void setVisibility( Visibility lVisibility ) {
      pVisibility = lVisibility;
    }

    /**
     * Returns the visibility of the element.
       *
     * @return  visibility of element
     */
    public Visibility getVisibility() {
      return pVisibility;
    }

  /**
    * name="ShowHelp"
    * type="boolean"
    * Description: The show help flag indicates if the data tip help should be shown.
    */

    public static String ShowHelp_description = "Switch on when control is to appear in helping mode. Renders the label with a dashed underline and shows the cursor with a question mark to indicate that the control carries additional helping text. Use this flag in association with the data tip. The data tip's connected control id must be that of the radio button.";

    /**
     * Off by default. Its description pairs it with LABELMOUSEMOVE and LABELMOUSELEAVE, which show
     * and hide the data tip.
     */
    private boolean pShowHelp = false;

    /**
     * Sets the ShowHelp property.
     * @param lShowHelp flag controls data tip behaviour
     */
    public void setShowHelp( boolean lShowHelp ) {
      pShowHelp = lShowHelp;
    }

    /**
     * Returns true if the radiobutton has the show help flag set.
       *
     * @return  TRUE if show help flag is set , FALSE if not
     */
    public boolean getShowHelp() {
      return pShowHelp;
    }

  /**
    * name="InputState"
    * type="InputState"
    * Description: This attribute sets the State of the input element.
    */

    public static String InputState_description = "Sets the State of the input element. Replaces the Invalid parameter.";

    /**
     * NONE by default. Described as replacing Invalid, yet both fields remain settable.
     */
    private InputState pInputState = InputState.NONE;

    /**
     * Sets the InputState property.
     * @param lInputState the State of the input element
     */
    public void setInputState( InputState lInputState ) {
      pInputState = lInputState;
    }

    /**
     * Returns the InputState of the element.
       *
     * @return  InputState of element
     */
    public InputState getInputState() {
      return pInputState;
    }

  /**
    * name="UsedInSapTable"
    * type="boolean"
    * Description: Specifies wheter the RadioButton is used in a SapTable-cell (TRUE) or not (FALSE)
    */

    public static String UsedInSapTable_description = "Specifies wheter the RadioButton is used in a SapTable cell (TRUE) or not (FALSE). Default is FALSE";

    private boolean pUsedInSapTable = false;

    /**
     * Sets the UsedInSapTable property.
     * @param lUsedInSapTable TRUE if the Control is used in a SapTable cell, FALSE if not
     */
    public void setUsedInSapTable( boolean lUsedInSapTable ) {
      pUsedInSapTable = lUsedInSapTable;
    }

    /**
     * Returns true if the RadioButton has the UsedInSapTable set
       *
     * @return TRUE if the RadioButton is used in a SapTable cell, FALSE if not
     */
    public boolean getUsedInSapTable() {
      return pUsedInSapTable;
    }

  /**
    * name="RADIOBUTTONCHANGE"
    * type="EVENT"
    * Description: Event fires when the user selects (click or keystroke) the RadioButton control
    */

    public static String RADIOBUTTONCHANGE_description = "Event fires when the user selects (click or keystroke) the RadioButton control.";

    /**
     * Event fields hold handler names as plain strings. An empty string means no handler is
     * assigned by default.
     */
    private String RADIOBUTTONCHANGE = "";


    /**
     * Returns the RADIOBUTTONCHANGE Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getRADIOBUTTONCHANGEEvent() {
	// Always returns null. Only the name string from getRADIOBUTTONCHANGE carries the event
	// binding.
	return null;
    }

    /**
     * Returns the RADIOBUTTONCHANGE Eventname.
       *
     */
    public String getRADIOBUTTONCHANGE() {
	return RADIOBUTTONCHANGE;
    }

    /**
     * Sets the eventname of RADIOBUTTONCHANGE.
     * @param RADIOBUTTONCHANGE the name of the event
     */
    public void setRADIOBUTTONCHANGE( String RADIOBUTTONCHANGE ) {
        // The parameter shadows the field, so the "this." prefix is what makes the assignment
        // reach the field.
        this.RADIOBUTTONCHANGE = RADIOBUTTONCHANGE;
    }

  /**
    * name="RADIOBUTTONDBLCLICK"
    * type="EVENT"
    * Description: Event fires when the user double-clicks the RadioButton control
    */

    public static String RADIOBUTTONDBLCLICK_description = "Event fires when the user double-clicks the RadioButton control.";

    /**
     * Empty by default, so no double-click handler is named unless one is set.
     */
    private String RADIOBUTTONDBLCLICK = "";


    /**
     * Returns the RADIOBUTTONDBLCLICK Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getRADIOBUTTONDBLCLICKEvent() {
	// Always returns null, like every Event getter in this class.
	return null;
    }

    /**
     * Returns the RADIOBUTTONDBLCLICK Eventname.
       *
     */
    public String getRADIOBUTTONDBLCLICK() {
	return RADIOBUTTONDBLCLICK;
    }

    /**
     * Sets the eventname of RADIOBUTTONDBLCLICK.
     * @param RADIOBUTTONDBLCLICK the name of the event
     */
    public void setRADIOBUTTONDBLCLICK( String RADIOBUTTONDBLCLICK ) {
        this.RADIOBUTTONDBLCLICK = RADIOBUTTONDBLCLICK;
    }

  /**
    * name="RADIOBUTTONSELECT"
    * type="EVENT"
    * Description: Event fires when the user selects, changes the selection (click or keystroke) the RadioButton control
    */

    public static String RADIOBUTTONSELECT_description = "Event fires when the user selects, changes the selection (click or keystroke) the RadioButton control.";

    /**
     * Shares its default handler name with RADIOBUTTONCLICK. Changing one default does not change
     * the other.
     */
    private String RADIOBUTTONSELECT = "sapUrMapi_RadioButton_toggle";


    /**
     * Returns the RADIOBUTTONSELECT Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getRADIOBUTTONSELECTEvent() {
	// Always returns null.
	return null;
    }

    /**
     * Returns the RADIOBUTTONSELECT Eventname.
       *
     */
    public String getRADIOBUTTONSELECT() {
	return RADIOBUTTONSELECT;
    }

    /**
     * Sets the eventname of RADIOBUTTONSELECT.
     * @param RADIOBUTTONSELECT the name of the event
     */
    public void setRADIOBUTTONSELECT( String RADIOBUTTONSELECT ) {
        // The "this." prefix is needed because the parameter shadows the field.
        this.RADIOBUTTONSELECT = RADIOBUTTONSELECT;
    }

  /**
    * name="LABELDBLCLICK"
    * type="EVENT"
    * Description: Event fires when the user double-clicks the Label control
    */

    public static String LABELDBLCLICK_description = "Event fires when the user double-clicks the Label control.";

    /**
     * Empty by default, so no label double-click handler is named.
     */
    private String LABELDBLCLICK = "";


    /**
     * Returns the LABELDBLCLICK Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getLABELDBLCLICKEvent() {
	// Always returns null.
	return null;
    }

    /**
     * Returns the LABELDBLCLICK Eventname.
       *
     */
    public String getLABELDBLCLICK() {
	return LABELDBLCLICK;
    }

    /**
     * Sets the eventname of LABELDBLCLICK.
     * @param LABELDBLCLICK the name of the event
     */
    public void setLABELDBLCLICK( String LABELDBLCLICK ) {
        this.LABELDBLCLICK = LABELDBLCLICK;
    }

  /**
    * name="RADIOBUTTONCREATE"
    * type="EVENT"
    * Description: Event fires when a new RadioButton control is created
    */

    public static String RADIOBUTTONCREATE_description = "Event fires when a new RadioButton control is created.";

    /**
     * Named as the creation hook. It is stored here only as a string and is not invoked by this
     * class.
     */
    private String RADIOBUTTONCREATE = "sapUrMapi_RadioButton_registerCreate";


    /**
     * Returns the RADIOBUTTONCREATE Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getRADIOBUTTONCREATEEvent() {
	// Always returns null.
	return null;
    }

    /**
     * Returns the RADIOBUTTONCREATE Eventname.
       *
     */
    public String getRADIOBUTTONCREATE() {
	return RADIOBUTTONCREATE;
    }

    /**
     * Sets the eventname of RADIOBUTTONCREATE.
     * @param RADIOBUTTONCREATE the name of the event
     */
    public void setRADIOBUTTONCREATE( String RADIOBUTTONCREATE ) {
        this.RADIOBUTTONCREATE = RADIOBUTTONCREATE;
    }

  /**
    * name="RADIOBUTTONCLICK"
    * type="EVENT"
    * Description: Event fires when the user clicks on the radio button control.
    */

    public static String RADIOBUTTONCLICK_description = "Event fires when the user clicks on the radio button control.";

    /**
     * Same default handler name as RADIOBUTTONSELECT. The two fields are set independently.
     */
    private String RADIOBUTTONCLICK = "sapUrMapi_RadioButton_toggle";


    /**
     * Returns the RADIOBUTTONCLICK Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getRADIOBUTTONCLICKEvent() {
	// Always returns null.
	return null;
    }

    /**
     * Returns the RADIOBUTTONCLICK Eventname.
       *
     */
    public String getRADIOBUTTONCLICK() {
	return RADIOBUTTONCLICK;
    }

    /**
     * Sets the eventname of RADIOBUTTONCLICK.
     * @param RADIOBUTTONCLICK the name of the event
     */
    public void setRADIOBUTTONCLICK( String RADIOBUTTONCLICK ) {
        this.RADIOBUTTONCLICK = RADIOBUTTONCLICK;
    }

  /**
    * name="RADIOBUTTONKEYDOWN"
    * type="EVENT"
    * Description: Event fires when a key is pressed on the RadioButton control
    */

    public static String RADIOBUTTONKEYDOWN_description = "Event fires when the RadioButton control loses the focus.";

    /**
     * Holds the keydown handler name. Its description string speaks of losing focus, so the name,
     * not the description, fixes which handler is bound.
     */
    private String RADIOBUTTONKEYDOWN = "sapUrMapi_RadioButton_keydown";


    /**
     * Returns the RADIOBUTTONKEYDOWN Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getRADIOBUTTONKEYDOWNEvent() {
	// Always returns null.
	return null;
    }

    /**
     * Returns the RADIOBUTTONKEYDOWN Eventname.
       *
     */
    public String getRADIOBUTTONKEYDOWN() {
	return RADIOBUTTONKEYDOWN;
    }

    /**
     * Sets the eventname of RADIOBUTTONKEYDOWN.
     * @param RADIOBUTTONKEYDOWN the name of the event
     */
    public void setRADIOBUTTONKEYDOWN( String RADIOBUTTONKEYDOWN ) {
        this.RADIOBUTTONKEYDOWN = RADIOBUTTONKEYDOWN;
    }

  /**
    * name="RADIOBUTTONBLUR"
    * type="EVENT"
    * Description: Event fires when the RadioButton control loses the focus
    */

    public static String RADIOBUTTONBLUR_description = "Event fires when the RadioButton control loses the focus.";

    /**
     * Default handler name for focus loss.
     */
    private String RADIOBUTTONBLUR = "sapUrMapi_RadioButton_blur";


    /**
     * Returns the RADIOBUTTONBLUR Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getRADIOBUTTONBLUREvent() {
	// Always returns null.
	return null;
    }

    /**
     * Returns the RADIOBUTTONBLUR Eventname.
       *
     */
    public String getRADIOBUTTONBLUR() {
	return RADIOBUTTONBLUR;
    }

    /**
     * Sets the eventname of RADIOBUTTONBLUR.
     * @param RADIOBUTTONBLUR the name of the event
     */
    public void setRADIOBUTTONBLUR( String RADIOBUTTONBLUR ) {
        this.RADIOBUTTONBLUR = RADIOBUTTONBLUR;
    }

  /**
    * name="RADIOBUTTONFOCUS"
    * type="EVENT"
    * Description: Event fires when the RadioButton control gets the focus
    */

    public static String RADIOBUTTONFOCUS_description = "Event fires when the RadioButton control gets the focus.";

    /**
     * Default handler name for gaining focus.
     */
    private String RADIOBUTTONFOCUS = "sapUrMapi_RadioButton_focus";


    /**
     * Returns the RADIOBUTTONFOCUS Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getRADIOBUTTONFOCUSEvent() {
	// Always returns null.
	return null;
    }

    /**
     * Returns the RADIOBUTTONFOCUS Eventname.
       *
     */
    public String getRADIOBUTTONFOCUS() {
	return RADIOBUTTONFOCUS;
    }

    /**
     * Sets the eventname of RADIOBUTTONFOCUS.
     * @param RADIOBUTTONFOCUS the name of the event
     */
    public void setRADIOBUTTONFOCUS( String RADIOBUTTONFOCUS ) {
        this.RADIOBUTTONFOCUS = RADIOBUTTONFOCUS;
    }

  /**
    * name="LABELFOCUS"
    * type="EVENT"
    * Description: Event fires when the Label control gets the focus
    */

    public static String LABELFOCUS_description = "Event fires when the Label control gets the focus.";

    /**
     * A label handler default, held on the radio button itself rather than on the Label control.
     */
    private String LABELFOCUS = "sapUrMapi_Label_focus";


    /**
     * Returns the LABELFOCUS Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getLABELFOCUSEvent() {
	// Always returns null.
	return null;
    }

    /**
     * Returns the LABELFOCUS Eventname.
       *
     */
    public String getLABELFOCUS() {
	return LABELFOCUS;
    }

    /**
     * Sets the eventname of LABELFOCUS.
     * @param LABELFOCUS the name of the event
     */
    public void setLABELFOCUS( String LABELFOCUS ) {
        this.LABELFOCUS = LABELFOCUS;
    }

  /**
    * name="LABELCLICK"
    * type="EVENT"
    * Description: Event fires when the user clicks the Label control
    */

    public static String LABELCLICK_description = "Event fires when the user clicks the Label control.";

    /**
     * Default handler for a click on the connected label.
     */
    private String LABELCLICK = "sapUrMapi_Label_clickLabeledElement";


    /**
     * Returns the LABELCLICK Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getLABELCLICKEvent() {
	// Always returns null.
	return null;
    }

    /**
     * Returns the LABELCLICK Eventname.
       *
     */
    public String getLABELCLICK() {
	return LABELCLICK;
    }

    /**
     * Sets the eventname of LABELCLICK.
     * @param LABELCLICK the name of the event
     */
    public void setLABELCLICK( String LABELCLICK ) {
        this.LABELCLICK = LABELCLICK;
    }

  /**
    * name="LABELMOUSEMOVE"
    * type="EVENT"
    * Description: Event shows data tip help, when show help flag is turned on.
    */

    public static String LABELMOUSEMOVE_description = "Event shows data tip help, when show help flag is turned on.";

    /**
     * Default handler name for showing the data tip when ShowHelp is on.
     */
    private String LABELMOUSEMOVE = "ur_L_mm";


    /**
     * Returns the LABELMOUSEMOVE Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getLABELMOUSEMOVEEvent() {
	// Always returns null.
	return null;
    }

    /**
     * Returns the LABELMOUSEMOVE Eventname.
       *
     */
    public String getLABELMOUSEMOVE() {
	return LABELMOUSEMOVE;
    }

    /**
     * Sets the eventname of LABELMOUSEMOVE.
     * @param LABELMOUSEMOVE the name of the event
     */
    public void setLABELMOUSEMOVE( String LABELMOUSEMOVE ) {
        this.LABELMOUSEMOVE = LABELMOUSEMOVE;
    }

  /**
    * name="LABELMOUSELEAVE"
    * type="EVENT"
    * Description: Event hides data tip help, when show help flag is turned on.
    */

    public static String LABELMOUSELEAVE_description = "Event hides data tip help, when show help flag is turned on.";

    /**
     * Default handler name for hiding the data tip when ShowHelp is on.
     */
    private String LABELMOUSELEAVE = "ur_L_ml";


    /**
     * Returns the LABELMOUSELEAVE Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getLABELMOUSELEAVEEvent() {
	// Always returns null.
	return null;
    }

    /**
     * Returns the LABELMOUSELEAVE Eventname.
       *
     */
    public String getLABELMOUSELEAVE() {
	return LABELMOUSELEAVE;
    }

    /**
     * Sets the eventname of LABELMOUSELEAVE.
     * @param LABELMOUSELEAVE the name of the event
     */
    public void setLABELMOUSELEAVE( String LABELMOUSELEAVE ) {
        this.LABELMOUSELEAVE = LABELMOUSELEAVE;
    }

}
