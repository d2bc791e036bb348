/*
 * Holds the settings of a toolbar drop-down list box as a plain bean. Each setter stores its
 * argument unchanged and each getter returns it, with no checks, so null or any text is kept as
 * given. Items are appended to a list and read back through one lazily created collection wrapper.
 * The event part pairs each event with a handler-name string and a method that returns an event
 * object.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

public class URToolbarDropDownListBox implements  IToolbarDropDownListBox{

    /**
     * The *_description strings are static text shared by every instance, one per property or
     * event; no method in this class reads them.
     */
    public static String description="Use the ToolbarDropDownListBox control for adding dropdown list boxes to the Toolbar control. This control doesn't support accessibility. Use ComboBox once ACC is needed. ";
    public static String Id_description="Identifier of the ToolbarDropDownListBox control in the current HTML document context. The Id of any control should be unique within the document.";

    /**
     * Most string properties start as the two-character text of a pair of single quotes, not as an
     * empty string. A caller testing for emptiness therefore sees a value until a setter replaces
     * it.
     */
    private String pId = "''";
    public void setId(String lId) {
        pId = lId;
    }

    public String getId() {
        return pId;
    }
    public  static  String Name_description="Unique name of the ToolbarDropDownListBox control for identification on the server side after sending data to the server";

    private String pName = "''";
    public void setName(String lName) {
        pName = lName;
    }

    public String getName() {
        return pName;
    }
    public  static  String Width_description="Width of the ToolbarDropDownListBox control";

    private String pWidth = "''";
    public void setWidth(String lWidth) {
        pWidth = lWidth;
    }

    public String getWidth() {
        return pWidth;
    }
    public  static  String Enabled_description="Enables or disables the ToolbarDropDownListBox control. Default is 'enabled' (TRUE). Disabled controls have different colors (depending on customer settings) and behavior.";

    /**
     * Boolean defaults differ by property: enabled, showLabel, hasShowAlwaysState and show start
     * true, while invalid starts false.
     */
    private boolean pEnabled = true;
    public void setEnabled(boolean lEnabled) {
        pEnabled = lEnabled;
    }

    public boolean getEnabled() {
        return pEnabled;
    }
    public  static  String SelectedKey_description="Technical name for the selected item in the ToolbarDropDownListBox control (the selected item is displayed)";

    private String pSelectedKey = "''";
    public void setSelectedKey(String lSelectedKey) {
        pSelectedKey = lSelectedKey;
    }

    public String getSelectedKey() {
        return pSelectedKey;
    }

    /**
     * Items passed to addItems land here, and getItems returns a collection built on this list.
     */
    private Collection Items =new ArrayList();

    /**
     * Stays null until the first getItems call, then holds the one wrapper that every later call
     * returns.
     */
    private IURCollection iteratorItems = null;

    /**
     * Creates the collection lazily on the first call and returns that same instance afterwards.
     * It is built on the list filled by addItems.
     */
    public IURCollection getItems() {
        if(iteratorItems == null) {
            iteratorItems = new URCollection(Items);
        }
        return iteratorItems;
    }
        /**
         * Appends to the backing ArrayList without checking for null or duplicates. The same item
         * added twice appears twice, in insertion order.
         */
        public void addItems(IDropDownListBoxItem item){
              Items.add(item);
            }

    public  static  String Invalid_description="Specifies whether the ToolbarDropDownListBox control is invalid or not. Default is 'valid' (FALSE).";

    /**
     * Defaults to false, the opposite of enabled. A new instance is therefore valid and enabled
     * until a setter changes either value.
     */
    private boolean pInvalid = false;
    public void setInvalid(boolean lInvalid) {
        pInvalid = lInvalid;
    }

    public boolean getInvalid() {
        return pInvalid;
    }

    /**
     * Unlike its neighbours, the tooltip has no matching description string, but it starts with
     * the same quoted default text.
     */
    private String pTooltip = "''";
    public void setTooltip(String lTooltip) {
        pTooltip = lTooltip;
    }

    public String getTooltip() {
        return pTooltip;
    }
    public  static  String ShowLabel_description="Specifies whether the a label is shown for the ToolbarDropDownListBox control or not. Default is 'yes' (TRUE).";

    private boolean pShowLabel = true;
    public void setShowLabel(boolean lShowLabel) {
        pShowLabel = lShowLabel;
    }

    public boolean getShowLabel() {
        return pShowLabel;
    }
    public  static  String LabelText_description="Sets the label text of the ToolbarDropDownListBox control. Attribute ShowLabel has to be set to 'TRUE'.";

    private String pLabelText = "''";
    public void setLabelText(String lLabelText) {
        pLabelText = lLabelText;
    }

    public String getLabelText() {
        return pLabelText;
    }
    public  static  String HasShowAlwaysState_description = "Specifies whether the ToolbarDropDownListBox control has a 'Show always' state or not. Default is 'yes' (TRUE).";
    /**
     * Stored on its own, like every other flag. Setting it has no effect on show or visibility in
     * this class.
     */
    private boolean pHasShowAlwaysState = true;
    public void setHasShowAlwaysState(boolean lHasShowAlwaysState) {
        pHasShowAlwaysState = lHasShowAlwaysState;
    }

    public boolean getHasShowAlwaysState() {
        return pHasShowAlwaysState;
    }
    public  static  String Show_description="Specifies whether the ToolbarDropDownListBox control is shown or not. Default is 'yes' (TRUE).";

    /**
     * Show and visibility are independent fields, and neither setter updates the other. A caller
     * can end up with show false and visibility VISIBLE, and must decide how to combine them.
     */
    private boolean pShow = true;
    public void setShow(boolean lShow) {
        pShow = lShow;
    }
    public boolean getShow() {
        return pShow;
    }
    public  static  String Visibility_description="Sets the visibility of the ToolbarDropDownListBox control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";

    /**
     * Starts as Visibility.VISIBLE. A null passed to the setter is stored as is, and getVisibility
     * then returns null.
     */
    private Visibility pVisibility = Visibility.VISIBLE;
    public void setVisibility(Visibility lVisibility) {
        pVisibility = lVisibility;
    }
    public Visibility getVisibility() {
        return pVisibility;
    }

    //	Implementation of SimpleEvents
    public  static  String DROPDOWNLISTBOXSELECTIONCHANGE_description="Event fires when the user changes the selection in the ToolbarDropDownListBox control.";

    /**
     * Each event has a handler-name string plus a getter and setter for it. The selection-change,
     * blur and focus names start as empty strings.
     */
    private String DROPDOWNLISTBOXSELECTIONCHANGE = "";
    /**
     * Returns null whatever handler name has been set, so a caller of any get…Event method must
     * handle a null result.
     */
    public IEvent getDROPDOWNLISTBOXSELECTIONCHANGEEvent(){
        return  null;
    }

    public String getDROPDOWNLISTBOXSELECTIONCHANGE() {
        return DROPDOWNLISTBOXSELECTIONCHANGE;
    }
    public void setDROPDOWNLISTBOXSELECTIONCHANGE(String DROPDOWNLISTBOXSELECTIONCHANGE) {
        this.DROPDOWNLISTBOXSELECTIONCHANGE = DROPDOWNLISTBOXSELECTIONCHANGE;
    }
    public  static  String DROPDOWNLISTBOXBLUR_description="Event fires when the ToolbarDropDownListBox control loses the focus.";

    private String DROPDOWNLISTBOXBLUR = "";
    /**
     * Returns null like the other event getters, independent of the blur handler name stored
     * below.
     */
    public IEvent getDROPDOWNLISTBOXBLUREvent(){
        return  null;
    }

    public String getDROPDOWNLISTBOXBLUR() {
        return DROPDOWNLISTBOXBLUR;
    }
    public void setDROPDOWNLISTBOXBLUR(String DROPDOWNLISTBOXBLUR) {
        this.DROPDOWNLISTBOXBLUR = DROPDOWNLISTBOXBLUR;
    }
    public  static  String DROPDOWNLISTBOXFOCUS_description="Event fires when the ToolbarDropDownListBox control gets the focus.";

    private String DROPDOWNLISTBOXFOCUS = "";
    /**
     * Returns null like the other event getters, independent of the focus handler name stored
     * below.
     */
    public IEvent getDROPDOWNLISTBOXFOCUSEvent(){
        return  null;
    }

    public String getDROPDOWNLISTBOXFOCUS() {
        return DROPDOWNLISTBOXFOCUS;
    }
    public void setDROPDOWNLISTBOXFOCUS(String DROPDOWNLISTBOXFOCUS) {
        this.DROPDOWNLISTBOXFOCUS = DROPDOWNLISTBOXFOCUS;
    }
    public  static  String DROPDOWNLISTBOXKEYDOWN_description="Event fires when you press a key";

    /**
     * Unlike the other three handlers, key-down starts with a preset, non-empty handler name. It
     * therefore has a value even if its setter is never called.
     */
    private String DROPDOWNLISTBOXKEYDOWN = "sapUrMapi_DropDownListBox_keydown";
    public IEvent getDROPDOWNLISTBOXKEYDOWNEvent(){
        return  null;
    }

    public String getDROPDOWNLISTBOXKEYDOWN() {
        return DROPDOWNLISTBOXKEYDOWN;
    }
    /**
     * Replaces the preset name. Passing an empty string leaves key-down with no handler name,
     * matching the other events' defaults.
     */
    public void setDROPDOWNLISTBOXKEYDOWN(String DROPDOWNLISTBOXKEYDOWN) {
        this.DROPDOWNLISTBOXKEYDOWN = DROPDOWNLISTBOXKEYDOWN;
    }
    //End of SimpleEvents


}
