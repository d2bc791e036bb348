/*
 * Holds one choice for a drop-down list box as a key plus display text. Instances implement
 * IDropDownListBoxItem, the type URDropDownListBox.addItems accepts.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;

public class URDropDownListBoxItem implements IDropDownListBoxItem
{
	
	
	public static String description="Use the DropDownListBoxItem control to create an item (a choice) in the DropDownListBox control.";

	public static String Key_description="Key of the DropDownListBoxItem control that will be passed in events";
    /**
     * Key and Value both start as two single-quote characters and are stored unvalidated by their
     * setters.
     */
    private String pKey = "''";
    public void setKey(String lKey)
	{ pKey = lKey; }
	public String getKey()
	{ return pKey; }
    
	public static String Value_description="Sets the value (text) displayed by the DropDownListBoxItem control.";
    private String pValue = "''";
    public void setValue(String lValue)
	{ pValue = lValue; }
	public String getValue()
	{ return pValue; }
    

}
