package com.torberel.htmlb.unifiedrendering.urcontrols;

/**
 * Plain property holder behind ITableViewCell. Every setter stores its argument as given, with no
 * null, range or enum check, and every getter returns the stored value unchanged.
 */
public class URTableViewCell implements com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewCell
{
	public static  String description = "Use the TableViewCell control to create a table cell in the TableView control. Consider using the SapTable control, especially f?r new applications.";
	
// Position -------------------------------------------------------------------------------
	static public String Position_description = "Sets the position of the TableViewCell control. For the parameter values see enumeration 'TableViewCellPosition'. Default is 'STANDARD'.";
	/**
	 * Starts as STANDARD. setPosition accepts null, and getPosition then returns null instead of
	 * the default.
	 */
	private com.torberel.htmlb.unifiedrendering.enums.TableViewCellPosition pPosition = com.torberel.htmlb.unifiedrendering.enums.TableViewCellPosition.STANDARD;
	/**  
	* Set the value of the member 'Position' 
	* @param lPosition
	*/   
	public void  setPosition(com.torberel.htmlb.unifiedrendering.enums.TableViewCellPosition lPosition)
	{
 		pPosition = lPosition;
	}// End 'setPosition'

/**  
	* Get the value of the member 'Position' 
	* @link  Get the value of the member 'Position'
	* @return Returns the value of the member 'Position'
	*/   
	public com.torberel.htmlb.unifiedrendering.enums.TableViewCellPosition getPosition()
	{
 		return pPosition;
	}// End 'getPosition'

// End 'Position'

// SemanticColor -------------------------------------------------------------------------------
	static public String SemanticColor_description = "Sets the semantic color of the TableViewCell control. For the parameter values see enumeration 'TableViewCellSemanticColor'. Default is 'STANDARD'.";
	/**
	 * Starts as STANDARD. A null passed to setSemanticColor replaces it, because the setter does
	 * not fall back to the default.
	 */
	private com.torberel.htmlb.unifiedrendering.enums.TableViewCellSemanticColor pSemanticColor = com.torberel.htmlb.unifiedrendering.enums.TableViewCellSemanticColor.STANDARD;
	/**  
	* Set the value of the member 'SemanticColor' 
	* @param lSemanticColor
	*/   
	public void  setSemanticColor(com.torberel.htmlb.unifiedrendering.enums.TableViewCellSemanticColor lSemanticColor)
	{
 		pSemanticColor = lSemanticColor;
	}// End 'setSemanticColor'

/**  
	* Get the value of the member 'SemanticColor' 
	* @link  Get the value of the member 'SemanticColor'
	* @return Returns the value of the member 'SemanticColor'
	*/   
	public com.torberel.htmlb.unifiedrendering.enums.TableViewCellSemanticColor getSemanticColor()
	{
 		return pSemanticColor;
	}// End 'getSemanticColor'

// End 'SemanticColor'

// Content -------------------------------------------------------------------------------
	static public String Content_description = "Reference to the control that provides the content for the TableViewCell control.";
	/**
	 * No initializer, so this is null until setContent is called. Callers of getContent must
	 * handle null.
	 */
	private com.torberel.htmlb.unifiedrendering.IUIElement pContent;
	/**  
	* Set the value of the member 'Content' 
	* @param lContent
	*/   
	public void  setContent(com.torberel.htmlb.unifiedrendering.IUIElement lContent)
	{
 		pContent = lContent;
	}// End 'setContent'

/**  
	* Get the value of the member 'Content' 
	* @link  Get the value of the member 'Content'
	* @return Returns the value of the member 'Content'
	*/   
	public com.torberel.htmlb.unifiedrendering.IUIElement getContent()
	{
 		return pContent;
	}// End 'getContent'

// End 'Content'

// CellType -------------------------------------------------------------------------------
	static public String CellType_description = "Sets the cell type of the TableViewCell control. For the parameter values see enumeration 'TableViewCellType'. Default is 'DISPLAY'.";
	/**
	 * Starts as DISPLAY. The type is stored independently of Content, so nothing here keeps the
	 * two consistent.
	 */
	private com.torberel.htmlb.unifiedrendering.enums.TableViewCellType pCellType = com.torberel.htmlb.unifiedrendering.enums.TableViewCellType.DISPLAY;
	/**  
	* Set the value of the member 'CellType' 
	* @param lCellType
	*/   
	public void  setCellType(com.torberel.htmlb.unifiedrendering.enums.TableViewCellType lCellType)
	{
 		pCellType = lCellType;
	}// End 'setCellType'

/**  
	* Get the value of the member 'CellType' 
	* @link  Get the value of the member 'CellType'
	* @return Returns the value of the member 'CellType'
	*/   
	public com.torberel.htmlb.unifiedrendering.enums.TableViewCellType getCellType()
	{
 		return pCellType;
	}// End 'getCellType'

// End 'CellType'

// HAlign -------------------------------------------------------------------------------
	static public String HAlign_description = "Sets the horizontal alignment within the TableViewCell control. For the parameter values see enumeration 'CellHAlign'. Default is 'LEFT'.";
	/**
	 * Starts as LEFT. This field is separate from the one in URTableViewHeaderCell, so changing
	 * one default does not change the other.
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
	static public String VAlign_description = "Sets the vertical alignment within the TableViewCell control. For the parameter values see enumeration 'CellVAlign'. Default is 'MIDDLE'.";
	/**
	 * Starts as MIDDLE. A null from setVAlign is kept as given.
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

// Rowspan -------------------------------------------------------------------------------
	static public String Rowspan_description = "Sets the row span for the TableViewCell control. Default is '1'.";
	/**
	 * Defaults to 1, so a new cell covers exactly one row. setRowspan accepts zero, negative or
	 * very large values without a check.
	 */
	private int pRowspan = 1;
	/**  
	* Set the value of the member 'Rowspan' 
	* @param lRowspan
	*/   
	public void  setRowspan(int lRowspan)
	{
 		// No lower bound is enforced. A value of 0 or -3 is stored as given.
 		pRowspan = lRowspan;
	}// End 'setRowspan'

/**  
	* Get the value of the member 'Rowspan' 
	* @link  Get the value of the member 'Rowspan'
	* @return Returns the value of the member 'Rowspan'
	*/   
	public int getRowspan()
	{
 		return pRowspan;
	}// End 'getRowspan'

// End 'Rowspan'

// Colspan -------------------------------------------------------------------------------
	static public String Colspan_description = "Sets the column span for the TableViewCell control. Default is '1'.";
	/**
	 * Defaults to 1, the same as Rowspan. Any int is accepted, including 0 and negative values.
	 */
	private int pColspan = 1;
	/**  
	* Set the value of the member 'Colspan' 
	* @param lColspan
	*/   
	public void  setColspan(int lColspan)
	{
 		pColspan = lColspan;
	}// End 'setColspan'

/**  
	* Get the value of the member 'Colspan' 
	* @link  Get the value of the member 'Colspan'
	* @return Returns the value of the member 'Colspan'
	*/   
	public int getColspan()
	{
 		return pColspan;
	}// End 'getColspan'

// End 'Colspan'

// Tooltip -------------------------------------------------------------------------------
	static public String Tooltip_description = "Tooltip text for the TableViewCell control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
	/**
	 * The default is the three-character string of two single quotes, not an empty string. A test
	 * such as isEmpty() or length() == 0 on an untouched cell is therefore false, because the
	 * length is 2.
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
	static public String Width_description = "Width of the TableViewCell control";
	/**
	 * Holds the same two-quote default as Tooltip, not an empty string. The value is free text,
	 * and no unit or format is checked.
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

// IsClickable -------------------------------------------------------------------------------
	static public String IsClickable_description = "Specifies whether the TableViewCell control is clickable or not. Default is 'not clickable' (FALSE).";
	/**
	 * Starts as false, so a new cell is not clickable until setIsClickable(true) is called.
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

// HeaderCellIds -------------------------------------------------------------------------------
	static public String HeaderCellIds_description = "Ids of header cells for this cell. Ids must be separated bey space. Header ids are necessary for 508 header cell identification.";
	/**
	 * Uses the same two-quote default. When set, the text is stored as one string, so splitting it
	 * into separate ids is left to whoever reads it.
	 */
	private String pHeaderCellIds = "''";
	/**  
	* Set the value of the member 'HeaderCellIds' 
	* @param lHeaderCellIds
	*/   
	public void  setHeaderCellIds(String lHeaderCellIds)
	{
 		pHeaderCellIds = lHeaderCellIds;
	}// End 'setHeaderCellIds'

/**  
	* Get the value of the member 'HeaderCellIds' 
	* @link  Get the value of the member 'HeaderCellIds'
	* @return Returns the value of the member 'HeaderCellIds'
	*/   
	public String getHeaderCellIds()
	{
 		return pHeaderCellIds;
	}// End 'getHeaderCellIds'

// End 'HeaderCellIds'

};// End Class 'URTableViewCell'

// End of URTableViewCell code
