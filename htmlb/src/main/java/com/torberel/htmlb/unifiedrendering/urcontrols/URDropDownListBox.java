/*
 * Holds the settings of a drop-down list box as plain mutable properties, each paired with a
 * public static description string and a getter and setter. Choices are appended one at a time
 * through addItems into a backing list, and getItems wraps that list in a URCollection the first
 * time it is called. Event support is split in two: each event stores a handler name as a string,
 * and a separate get...Event method returns an IEvent. None of the setters validate their input,
 * so null or any other value is stored as given.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Every setter simply overwrites its field and every getter returns it, so the last value set wins
 * and there is no cross-field checking.
 */
public class URDropDownListBox implements IDropDownListBox
{
	
	
	/**
	 * The description strings are static and not final, so they are shared by every instance and
	 * can be reassigned from any code.
	 */
	public static String description="Use the DropDownListBox control for offering users a fixed set of predefined choices. See the ComboBox control for comparison. This control doesn't support accessibility. Use ComboBox once ACC is needed. ";

	public static String Id_description="Identifier of the DropDownListBox control in the current HTML document context. The Id of any control should be unique within the document.";
    /**
     * String properties start as two single-quote characters, not an empty string, so an isEmpty()
     * or length() check on an unset id, name, width, selected key or tooltip does not report it as
     * empty.
     */
    private String pId = "''";
    public void setId(String lId)
	{ pId = lId; }
	public String getId()
	{ return pId; }
    
	public static String Name_description="Unique name of the DropDownListBox for identification on the server side after sending data to the server";
    private String pName = "''";
    public void setName(String lName)
	{ pName = lName; }
	public String getName()
	{ return pName; }
    
	public static String Width_description="Width of the DropDownListBox control";
    private String pWidth = "''";
    public void setWidth(String lWidth)
	{ pWidth = lWidth; }
	public String getWidth()
	{ return pWidth; }
    
	public static String Enabled_description="Enables or disables the DropDownListBox control. Default is 'enabled' (TRUE). Disabled list boxes have a different color (depending on customer settings) and behavior.";
    /**
     * Enabled starts true and Invalid starts false, so a new list box is enabled and valid until a
     * setter changes it.
     */
    private boolean pEnabled = true;
    public void setEnabled(boolean lEnabled)
	{ pEnabled = lEnabled; }
	public boolean getEnabled()
	{ return pEnabled; }
    
	public static String Size_description="Sets the font size of the DropDownListBox control. For the parameter values see enumeration 'DropDownListBoxSize'. Default is 'DEFAULT'.";
    /**
     * Size starts at DropDownListBoxSize.DEFAULT, and setSize(null) replaces it with null without
     * complaint.
     */
    private DropDownListBoxSize pSize = DropDownListBoxSize.DEFAULT;
    public void setSize(DropDownListBoxSize lSize)
	{ pSize = lSize; }
	public DropDownListBoxSize getSize()
	{ return pSize; }
    
	public static String SelectedKey_description="Technical name for the selected item in the DropDownListBox control (the selected item is displayed)";
    private String pSelectedKey = "''";
    public void setSelectedKey(String lSelectedKey)
	{ pSelectedKey = lSelectedKey; }
	public String getSelectedKey()
	{ return pSelectedKey; }
    
    /**
     * Filled by addItems(); getItems() builds its collection over this list.
     */
    private Collection Items = new ArrayList();
	private IURCollection iteratorItems = null;
    /**
     * Creates the collection lazily on first call and returns the same instance afterwards. It is
     * never null, and holds the items passed to addItems() before that call.
     */
    public IURCollection getItems()
    {
        // The wrapper is created only here, and nothing resets iteratorItems, so every later call
        // returns the same URCollection built over the same backing list.
        if (iteratorItems == null) {
			iteratorItems = new URCollection(Items);
		}
        return iteratorItems;
    }
    /**
     * Appends with no null or duplicate check, and ArrayList keeps insertion order, so calling
     * this for A, B, then A again stores three entries in that order.
     */
    public void addItems(IDropDownListBoxItem item)
    {
        (Items).add(item);
    }
    
	public static String Invalid_description="Specifies whether the DropDownListBox control is invalid or not. Default is 'valid' (FALSE).";
    private boolean pInvalid = false;
    public void setInvalid(boolean lInvalid)
	{ pInvalid = lInvalid; }
	public boolean getInvalid()
	{ return pInvalid; }
    
    private String pTooltip = "''";
    public void setTooltip(String lTooltip)
	{ pTooltip = lTooltip; }
	public String getTooltip()
	{ return pTooltip; }
    
	public static String Visibility_description="Sets the visibility of the DropDownListBox control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
    private Visibility pVisibility = Visibility.VISIBLE;
    public void setVisibility(Visibility lVisibility)
	{ pVisibility = lVisibility; }
	public Visibility getVisibility()
	{ return pVisibility; }
    
	public static String DROPDOWNLISTBOXSELECTIONCHANGE_description="Event fires when the user changes the selection in the DropDownListBox control.";
    /**
     * The selection-change, blur and focus handler names start empty, while the key-down handler
     * name is preset.
     */
    private String DROPDOWNLISTBOXSELECTIONCHANGE = "";
	/**
	 * Always returns null, whatever handler name has been set, so callers must be prepared for a
	 * null IEvent.
	 */
	public IEvent getDROPDOWNLISTBOXSELECTIONCHANGEEvent()
	{ return null; }
    public String getDROPDOWNLISTBOXSELECTIONCHANGE()
    { return DROPDOWNLISTBOXSELECTIONCHANGE; }
    public void setDROPDOWNLISTBOXSELECTIONCHANGE(String DROPDOWNLISTBOXSELECTIONCHANGE)
    { this.DROPDOWNLISTBOXSELECTIONCHANGE = DROPDOWNLISTBOXSELECTIONCHANGE; }
    
	public static String DROPDOWNLISTBOXBLUR_description="Event fires when the DropDownListBox control loses the focus.";
    private String DROPDOWNLISTBOXBLUR = "";
	public IEvent getDROPDOWNLISTBOXBLUREvent()
	{ return null; }
    public String getDROPDOWNLISTBOXBLUR()
    { return DROPDOWNLISTBOXBLUR; }
    public void setDROPDOWNLISTBOXBLUR(String DROPDOWNLISTBOXBLUR)
    { this.DROPDOWNLISTBOXBLUR = DROPDOWNLISTBOXBLUR; }
    
	public static String DROPDOWNLISTBOXFOCUS_description="Event fires when the DropDownListBox control gets the focus.";
    private String DROPDOWNLISTBOXFOCUS = "";
	public IEvent getDROPDOWNLISTBOXFOCUSEvent()
	{ return null; }
    public String getDROPDOWNLISTBOXFOCUS()
    { return DROPDOWNLISTBOXFOCUS; }
    public void setDROPDOWNLISTBOXFOCUS(String DROPDOWNLISTBOXFOCUS)
    { this.DROPDOWNLISTBOXFOCUS = DROPDOWNLISTBOXFOCUS; }
    
	public static String DROPDOWNLISTBOXKEYDOWN_description="Event fires when you press a key";
    /**
     * Key-down is the only one of the four events that starts with a handler name, and
     * setDROPDOWNLISTBOXKEYDOWN can replace or clear it.
     */
    private String DROPDOWNLISTBOXKEYDOWN = "sapUrMapi_DropDownListBox_keydown";
	public IEvent getDROPDOWNLISTBOXKEYDOWNEvent()
	{ return null; }
    public String getDROPDOWNLISTBOXKEYDOWN()
    { return DROPDOWNLISTBOXKEYDOWN; }
    public void setDROPDOWNLISTBOXKEYDOWN(String DROPDOWNLISTBOXKEYDOWN)
    { this.DROPDOWNLISTBOXKEYDOWN = DROPDOWNLISTBOXKEYDOWN; }
    

}
