/*
 * Holds the settings of a file upload control as mutable properties, each with a static
 * description string and a getter and setter. These cover the id, name, value, tooltip and width
 * strings; the enabled and read-only flags; integer size and maximum length; and text direction
 * and visibility enums. It also holds four event handler names, each with a get...Event method
 * that returns null. None of the setters check their arguments, so a null, negative or oversized
 * value is kept exactly as passed.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFileUpload;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * There is no interaction between properties: changing one never alters another.
 */
public class URFileUpload implements IFileUpload
{
	
	
	public static String description="Use the FileUpload control for providing the capability to pass files to the server.";

	public static String Id_description="Identifier of  theFileUpload control in the current HTML document context. The Id of any control should be unique within the document.";
    /**
     * The id, name, value, tooltip and width strings start as two single-quote characters, so they
     * are non-empty even before any setter runs.
     */
    private String pId = "''";
    public void setId(String lId)
	{ pId = lId; }
	public String getId()
	{ return pId; }
    
	public static String Name_description="Unique name of the FileUpload control for identification on the server side after sending data to the server";
    private String pName = "''";
    public void setName(String lName)
	{ pName = lName; }
	public String getName()
	{ return pName; }
    
	public static String Value_description="Deprecated. You cannot initally set the value of a File Upload control. For security reasons it is not allowed to access the value from server and client side. ";
    /**
     * Value is stored and returned like any other string property, with no special handling in
     * this class.
     */
    private String pValue = "''";
    public void setValue(String lValue)
	{ pValue = lValue; }
	public String getValue()
	{ return pValue; }
    
	public static String Tooltip_description="Tooltip text for the FileUpload control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
    private String pTooltip = "''";
    public void setTooltip(String lTooltip)
	{ pTooltip = lTooltip; }
	public String getTooltip()
	{ return pTooltip; }
    
	public static String Width_description="Width of the FileUpload control";
    private String pWidth = "''";
    public void setWidth(String lWidth)
	{ pWidth = lWidth; }
	public String getWidth()
	{ return pWidth; }
    
	public static String Enabled_description="Enables or disables the FileUpload control. Default is 'enabled' (TRUE). Disabled controls have different colors (depending on customer settings) and behavior.";
    /**
     * Enabled starts true and Readonly starts false, and both are independent flags, so setting
     * one leaves the other unchanged.
     */
    private boolean pEnabled = true;
    public void setEnabled(boolean lEnabled)
	{ pEnabled = lEnabled; }
	public boolean getEnabled()
	{ return pEnabled; }
    
	public static String Readonly_description="Specifies whether the FileUpload control is read-only or not. Default is 'editable' (FALSE).";
    private boolean pReadonly = false;
    public void setReadonly(boolean lReadonly)
	{ pReadonly = lReadonly; }
	public boolean getReadonly()
	{ return pReadonly; }
    
	public static String Size_description="Sets the initial Size (width) of the FileUpload control in number of characters. Default is 20 characters. Avoid using this attribute in combination with the width attribute.";
    /**
     * Size starts at 0 and setSize accepts any int, including negative values.
     */
    private int pSize = 0;
    public void setSize(int lSize)
	{ pSize = lSize; }
	public int getSize()
	{ return pSize; }
    
	public static String MaxLength_description="In IE5.5 this attribute is interpreted by the browser as maximum length of the file in byte. In newer versions this attribute is ignored. It is recommended to check on the server when limitation of filesize is needed. The default 0 does not limit the filesize.";
    /**
     * MaxLength also starts at 0 and setMaxLength stores any int unchanged.
     */
    private int pMaxLength = 0;
    public void setMaxLength(int lMaxLength)
	{ pMaxLength = lMaxLength; }
	public int getMaxLength()
	{ return pMaxLength; }
    
	public static String TextDirection_description="Sets the text direction in the FileUpload control. Refers to parameter 'Value'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
    /**
     * Text direction starts as ForcedTextDirection.INHERIT and visibility as Visibility.VISIBLE.
     */
    private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;
    public void setTextDirection(ForcedTextDirection lTextDirection)
	{ pTextDirection = lTextDirection; }
	public ForcedTextDirection getTextDirection()
	{ return pTextDirection; }
    
	public static String Visibility_description="Sets the visibility of the FileUpload control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
    private Visibility pVisibility = Visibility.VISIBLE;
    public void setVisibility(Visibility lVisibility)
	{ pVisibility = lVisibility; }
	public Visibility getVisibility()
	{ return pVisibility; }
    
	public static String FILEUPLOADCHANGE_description="Event fires when the user changes the selection in the FileUpload control.";
    /**
     * Change is the only one of the four events preset with a handler name; key-down, key-up and
     * select-start start empty.
     */
    private String FILEUPLOADCHANGE = "sapUrMapi_FileUpload_change";
	/**
	 * Always returns null, so the handler names kept in the String fields are the only event data
	 * this class carries.
	 */
	public IEvent getFILEUPLOADCHANGEEvent()
	{ return null; }
    public String getFILEUPLOADCHANGE()
    { return FILEUPLOADCHANGE; }
    public void setFILEUPLOADCHANGE(String FILEUPLOADCHANGE)
    { this.FILEUPLOADCHANGE = FILEUPLOADCHANGE; }
    
	public static String FILEUPLOADKEYDOWN_description="Event fires when the user presses a key down in the input field of the FileUpload control.";
    /**
     * Each handler name can be replaced through its setter; nothing checks that it is non-empty.
     */
    private String FILEUPLOADKEYDOWN = "";
	public IEvent getFILEUPLOADKEYDOWNEvent()
	{ return null; }
    public String getFILEUPLOADKEYDOWN()
    { return FILEUPLOADKEYDOWN; }
    public void setFILEUPLOADKEYDOWN(String FILEUPLOADKEYDOWN)
    { this.FILEUPLOADKEYDOWN = FILEUPLOADKEYDOWN; }
    
	public static String FILEUPLOADKEYUP_description="Event fires when the user releases a key in the input field of the FileUpload control.";
    private String FILEUPLOADKEYUP = "";
	public IEvent getFILEUPLOADKEYUPEvent()
	{ return null; }
    public String getFILEUPLOADKEYUP()
    { return FILEUPLOADKEYUP; }
    public void setFILEUPLOADKEYUP(String FILEUPLOADKEYUP)
    { this.FILEUPLOADKEYUP = FILEUPLOADKEYUP; }
    
	public static String FILEUPLOADSELECTSTART_description="Event fires when the user starts a selection in the FileUpload control.";
    private String FILEUPLOADSELECTSTART = "";
	public IEvent getFILEUPLOADSELECTSTARTEvent()
	{ return null; }
    public String getFILEUPLOADSELECTSTART()
    { return FILEUPLOADSELECTSTART; }
    public void setFILEUPLOADSELECTSTART(String FILEUPLOADSELECTSTART)
    { this.FILEUPLOADSELECTSTART = FILEUPLOADSELECTSTART; }
    

}
