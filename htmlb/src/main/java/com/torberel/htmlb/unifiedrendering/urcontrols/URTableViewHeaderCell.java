package com.torberel.htmlb.unifiedrendering.urcontrols;

/**
 * Plain property holder behind ITableViewHeaderCell. Setters store their arguments unchecked,
 * getters return them unchanged, and nothing keeps the paired flags and references consistent.
 */
public class URTableViewHeaderCell implements com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderCell
{
	public static  String description = "Use the TableViewHeaderCell control to create a table header cell in the TableView control. Consider using the SapTable control, especially f?r new applications.";
	
// Caption -------------------------------------------------------------------------------
	static public String Caption_description = "Sets the  the text caption for the TableViewHeaderCell control.";
	/**
	 * The default is the two-single-quote string, length 2, not an empty string. A blank-caption
	 * test that uses isEmpty() will not match a new header cell.
	 */
	private String pCaption = "''";
	/**  
	* Set the value of the member 'Caption' 
	* @param lCaption
	*/   
	public void  setCaption(String lCaption)
	{
 		pCaption = lCaption;
	}// End 'setCaption'

/**  
	* Get the value of the member 'Caption' 
	* @link  Get the value of the member 'Caption'
	* @return Returns the value of the member 'Caption'
	*/   
	public String getCaption()
	{
 		return pCaption;
	}// End 'getCaption'

// End 'Caption'

// HAlign -------------------------------------------------------------------------------
	static public String HAlign_description = "Sets the horizontal alignment within the TableViewHeaderCell control. For the parameter values see enumeration 'CellHAlign'. Default is 'LEFT'.";
	/**
	 * Starts as LEFT. This value is independent of URTableViewCell's HAlign.
	 */
	private com.torberel.htmlb.unifiedrendering.enums.CellHAlign pHAlign = com.torberel.htmlb.unifiedrendering.enums.CellHAlign.LEFT;
	/**  
	* Set the value of the member 'HAlign' 
	* @param lHAlign
	*/   
	public void  setHAlign(com.torberel.htmlb.unifiedrendering.enums.CellHAlign lHAlign)
	{
 		pHAlign = lHAlign;
	}// End 'setHAlign'

/**  
	* Get the value of the member 'HAlign' 
	* @link  Get the value of the member 'HAlign'
	* @return Returns the value of the member 'HAlign'
	*/   
	public com.torberel.htmlb.unifiedrendering.enums.CellHAlign getHAlign()
	{
 		return pHAlign;
	}// End 'getHAlign'

// End 'HAlign'

// VAlign -------------------------------------------------------------------------------
	static public String VAlign_description = "Sets the vertical alignment within the TableViewHeaderCell control. For the parameter values see enumeration 'CellVAlign'. Default is 'MIDDLE'.";
	/**
	 * Starts as MIDDLE. A null passed to setVAlign is stored as given.
	 */
	private com.torberel.htmlb.unifiedrendering.enums.CellVAlign pVAlign = com.torberel.htmlb.unifiedrendering.enums.CellVAlign.MIDDLE;
	/**  
	* Set the value of the member 'VAlign' 
	* @param lVAlign
	*/   
	public void  setVAlign(com.torberel.htmlb.unifiedrendering.enums.CellVAlign lVAlign)
	{
 		pVAlign = lVAlign;
	}// End 'setVAlign'

/**  
	* Get the value of the member 'VAlign' 
	* @link  Get the value of the member 'VAlign'
	* @return Returns the value of the member 'VAlign'
	*/   
	public com.torberel.htmlb.unifiedrendering.enums.CellVAlign getVAlign()
	{
 		return pVAlign;
	}// End 'getVAlign'

// End 'VAlign'

// IsTextHeader -------------------------------------------------------------------------------
	static public String IsTextHeader_description = "Specifies whether the TableViewHeaderCell control is a text header or not. Default is 'yes' (TRUE).";
	/**
	 * Defaults to true, unlike IsClickable and HasHeaderCaption, which both default to false.
	 */
	private boolean pIsTextHeader = true;
	/**  
	* Set the value of the member 'IsTextHeader' 
	* @param lIsTextHeader
	*/   
	public void  setIsTextHeader(boolean lIsTextHeader)
	{
 		pIsTextHeader = lIsTextHeader;
	}// End 'setIsTextHeader'

/**  
	* Get the value of the member 'IsTextHeader' 
	* @link  Get the value of the member 'IsTextHeader'
	* @return Returns the value of the member 'IsTextHeader'
	*/   
	public boolean getIsTextHeader()
	{
 		return pIsTextHeader;
	}// End 'getIsTextHeader'

// End 'IsTextHeader'

// HeaderContent -------------------------------------------------------------------------------
	static public String HeaderContent_description = "Reference to the control that provides the header content for the TableViewHeaderCell control. Attribute IsTextHeader has to be set to 'TRUE'.";
	/**
	 * Null until set. Setting this reference does not change IsTextHeader, so the flag and the
	 * reference can disagree.
	 */
	private com.torberel.htmlb.unifiedrendering.IUIElement pHeaderContent;
	/**  
	* Set the value of the member 'HeaderContent' 
	* @param lHeaderContent
	*/   
	public void  setHeaderContent(com.torberel.htmlb.unifiedrendering.IUIElement lHeaderContent)
	{
 		pHeaderContent = lHeaderContent;
	}// End 'setHeaderContent'

/**  
	* Get the value of the member 'HeaderContent' 
	* @link  Get the value of the member 'HeaderContent'
	* @return Returns the value of the member 'HeaderContent'
	*/   
	public com.torberel.htmlb.unifiedrendering.IUIElement getHeaderContent()
	{
 		return pHeaderContent;
	}// End 'getHeaderContent'

// End 'HeaderContent'

// IsClickable -------------------------------------------------------------------------------
	static public String IsClickable_description = "Specifies whether the TableViewHeaderCell control is clickable or not. Default is 'not clickable' (FALSE).";
	/**
	 * Starts as false, so a new header cell is not clickable.
	 */
	private boolean pIsClickable = false;
	/**  
	* Set the value of the member 'IsClickable' 
	* @param lIsClickable
	*/   
	public void  setIsClickable(boolean lIsClickable)
	{
 		pIsClickable = lIsClickable;
	}// End 'setIsClickable'

/**  
	* Get the value of the member 'IsClickable' 
	* @link  Get the value of the member 'IsClickable'
	* @return Returns the value of the member 'IsClickable'
	*/   
	public boolean getIsClickable()
	{
 		return pIsClickable;
	}// End 'getIsClickable'

// End 'IsClickable'

// Tooltip -------------------------------------------------------------------------------
	static public String Tooltip_description = "Tooltip text for the TableViewHeaderCell control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
	/**
	 * Same two-quote default as Caption, so a new header cell is never length-zero here.
	 */
	private String pTooltip = "''";
	/**  
	* Set the value of the member 'Tooltip' 
	* @param lTooltip
	*/   
	public void  setTooltip(String lTooltip)
	{
 		pTooltip = lTooltip;
	}// End 'setTooltip'

/**  
	* Get the value of the member 'Tooltip' 
	* @link  Get the value of the member 'Tooltip'
	* @return Returns the value of the member 'Tooltip'
	*/   
	public String getTooltip()
	{
 		return pTooltip;
	}// End 'getTooltip'

// End 'Tooltip'

// Width -------------------------------------------------------------------------------
	static public String Width_description = "Width of the TableViewHeaderCell control";
	/**
	 * Holds the two-quote default string. The value is free text, and no unit or format is
	 * checked.
	 */
	private String pWidth = "''";
	/**  
	* Set the value of the member 'Width' 
	* @param lWidth
	*/   
	public void  setWidth(String lWidth)
	{
 		pWidth = lWidth;
	}// End 'setWidth'

/**  
	* Get the value of the member 'Width' 
	* @link  Get the value of the member 'Width'
	* @return Returns the value of the member 'Width'
	*/   
	public String getWidth()
	{
 		return pWidth;
	}// End 'getWidth'

// End 'Width'

// HasHeaderCaption -------------------------------------------------------------------------------
	static public String HasHeaderCaption_description = "Specifies whether the TableViewHeaderCell control has a header caption or not. Default is 'no' (FALSE).";
	/**
	 * Defaults to false. It is stored separately from HeaderCaption, so setting one does not
	 * update the other.
	 */
	private boolean pHasHeaderCaption = false;
	/**  
	* Set the value of the member 'HasHeaderCaption' 
	* @param lHasHeaderCaption
	*/   
	public void  setHasHeaderCaption(boolean lHasHeaderCaption)
	{
 		pHasHeaderCaption = lHasHeaderCaption;
	}// End 'setHasHeaderCaption'

/**  
	* Get the value of the member 'HasHeaderCaption' 
	* @link  Get the value of the member 'HasHeaderCaption'
	* @return Returns the value of the member 'HasHeaderCaption'
	*/   
	public boolean getHasHeaderCaption()
	{
 		return pHasHeaderCaption;
	}// End 'getHasHeaderCaption'

// End 'HasHeaderCaption'

// HeaderCaption -------------------------------------------------------------------------------
	static public String HeaderCaption_description = "Reference to the associated Caption control for the header cell. Attribute HasHeaderCaption has to be set to 'TRUE'.";
	/**
	 * Null until set. A non-null caption leaves HasHeaderCaption false unless it is set too.
	 */
	private com.torberel.htmlb.unifiedrendering.controlinterface.ICaption pHeaderCaption;
	/**  
	* Set the value of the member 'HeaderCaption' 
	* @param lHeaderCaption
	*/   
	public void  setHeaderCaption(com.torberel.htmlb.unifiedrendering.controlinterface.ICaption lHeaderCaption)
	{
 		pHeaderCaption = lHeaderCaption;
	}// End 'setHeaderCaption'

/**  
	* Get the value of the member 'HeaderCaption' 
	* @link  Get the value of the member 'HeaderCaption'
	* @return Returns the value of the member 'HeaderCaption'
	*/   
	public com.torberel.htmlb.unifiedrendering.controlinterface.ICaption getHeaderCaption()
	{
 		return pHeaderCaption;
	}// End 'getHeaderCaption'

// End 'HeaderCaption'

// Id -------------------------------------------------------------------------------
	static public String Id_description = "Identifier of the TableViewHeaderCell control in the current HTML document context. The Id of any control should be unique within the document.";
	/**
	 * Unlike the other string fields here, this has no initializer, so getId returns null until
	 * setId is called. Uniqueness is not checked.
	 */
	private String pId;
	/**  
	* Set the value of the member 'Id' 
	* @param lId
	*/   
	public void  setId(String lId)
	{
 		pId = lId;
	}// End 'setId'

/**  
	* Get the value of the member 'Id' 
	* @link  Get the value of the member 'Id'
	* @return Returns the value of the member 'Id'
	*/   
	public String getId()
	{
 		return pId;
	}// End 'getId'

// End 'Id'

// SortState -------------------------------------------------------------------------------
	static public String SortState_description = "Sets the sort state for the TableViewHeaderCell control. For the parameter values see enumeration 'SortState'. Default is 'DISABLED'.";
	/**
	 * Starts as DISABLED. Any enum value or null is stored without a check.
	 */
	private com.torberel.htmlb.unifiedrendering.enums.SortState pSortState = com.torberel.htmlb.unifiedrendering.enums.SortState.DISABLED;
	/**  
	* Set the value of the member 'SortState' 
	* @param lSortState
	*/   
	public void  setSortState(com.torberel.htmlb.unifiedrendering.enums.SortState lSortState)
	{
 		pSortState = lSortState;
	}// End 'setSortState'

/**  
	* Get the value of the member 'SortState' 
	* @link  Get the value of the member 'SortState'
	* @return Returns the value of the member 'SortState'
	*/   
	public com.torberel.htmlb.unifiedrendering.enums.SortState getSortState()
	{
 		return pSortState;
	}// End 'getSortState'

// End 'SortState'

// Wrapping -------------------------------------------------------------------------------
	static public String Wrapping_description = "Enables or disables the wrapping behavior in the TableViewHeaderCell control.  Default is 'wrapping on' (TRUE).";
	/**
	 * Defaults to true, so header text may wrap unless setWrapping(false) is called.
	 */
	private boolean pWrapping = true;
	/**  
	* Set the value of the member 'Wrapping' 
	* @param lWrapping
	*/   
	public void  setWrapping(boolean lWrapping)
	{
 		pWrapping = lWrapping;
	}// End 'setWrapping'

/**  
	* Get the value of the member 'Wrapping' 
	* @link  Get the value of the member 'Wrapping'
	* @return Returns the value of the member 'Wrapping'
	*/   
	public boolean getWrapping()
	{
 		return pWrapping;
	}// End 'getWrapping'

// End 'Wrapping'

};// End Class 'URTableViewHeaderCell'

// End of URTableViewHeaderCell code
