package com.torberel.htmlb.unifiedrendering.urcontrols;

/**
 * Table row holding cells plus per-row flags. Setters store values unchecked.
 */
public class URTableViewRow implements com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewRow
{
	public static  String description = "Use the TableViewRow control to create a table row in the TableView control. Consider using the SapTable control, especially f?r new applications.";
	
// Cells -------------------------------------------------------------------------------
	private java.util.Collection Cells = new java.util.ArrayList();
	/**
	 * Created lazily on the first call to getCells and reused on later calls.
	 */
	private com.torberel.htmlb.unifiedrendering.IURCollection iteratorCells = null;
	/**
	 * Returns the lazily created URCollection over the Cells list, so it holds the items passed
	 * to addCells.
	 */
	public  com.torberel.htmlb.unifiedrendering.IURCollection getCells()
	{
		if (iteratorCells == null)
		iteratorCells = new com.torberel.htmlb.unifiedrendering.URCollection(Cells);
				return iteratorCells;
	}
	/**  
	* Add a value to the member 'Cells' 
	* @param item
	*/   
	public void addCells(com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewCell item)
	{
 		// Appends to the ArrayList. Null and duplicate cells are accepted, and insertion order is
 		// kept.
 		Cells.add(item ) ;
 	}// End 'addCells'

// End 'Cells'

// Index -------------------------------------------------------------------------------
	static public String Index_description = "Index of the TableViewRow control";
	/**
	 * Has no initializer, so the Java default of 0 applies until setIndex is called. Negative
	 * values are accepted.
	 */
	private int pIndex;
	/**  
	* Set the value of the member 'Index' 
	* @param lIndex
	*/   
	public void  setIndex(int lIndex)
	{
 		pIndex = lIndex;
	}// End 'setIndex'

/**  
	* Get the value of the member 'Index' 
	* @link  Get the value of the member 'Index'
	* @return Returns the value of the member 'Index'
	*/   
	public int getIndex()
	{
 		return pIndex;
	}// End 'getIndex'

// End 'Index'

// IsStandardRow -------------------------------------------------------------------------------
	static public String IsStandardRow_description = "Specifies whether the TableViewRow control is a standard row or not. Default is 'yes' (TRUE).";
	/**
	 * Defaults to true. It is stored independently of RowContent.
	 */
	private boolean pIsStandardRow = true;
	/**  
	* Set the value of the member 'IsStandardRow' 
	* @param lIsStandardRow
	*/   
	public void  setIsStandardRow(boolean lIsStandardRow)
	{
 		pIsStandardRow = lIsStandardRow;
	}// End 'setIsStandardRow'

/**  
	* Get the value of the member 'IsStandardRow' 
	* @link  Get the value of the member 'IsStandardRow'
	* @return Returns the value of the member 'IsStandardRow'
	*/   
	public boolean getIsStandardRow()
	{
 		return pIsStandardRow;
	}// End 'getIsStandardRow'

// End 'IsStandardRow'

// RowContent -------------------------------------------------------------------------------
	static public String RowContent_description = "Reference to the controls that provide the content of the TableViewRow control. Attribute IsStandardRow has to be set to 'TRUE'.";
	/**
	 * Null until set. Setting it does not change IsStandardRow.
	 */
	private com.torberel.htmlb.unifiedrendering.IUIElement pRowContent;
	/**  
	* Set the value of the member 'RowContent' 
	* @param lRowContent
	*/   
	public void  setRowContent(com.torberel.htmlb.unifiedrendering.IUIElement lRowContent)
	{
 		pRowContent = lRowContent;
	}// End 'setRowContent'

/**  
	* Get the value of the member 'RowContent' 
	* @link  Get the value of the member 'RowContent'
	* @return Returns the value of the member 'RowContent'
	*/   
	public com.torberel.htmlb.unifiedrendering.IUIElement getRowContent()
	{
 		return pRowContent;
	}// End 'getRowContent'

// End 'RowContent'

// IsSelected -------------------------------------------------------------------------------
	static public String IsSelected_description = "Selects or deselects the TableViewRow control. Default is 'not selected' (FALSE). attribute IsSelectable has to be set to 'TRUE'.";
	/**
	 * Defaults to false. setIsSelected(true) is stored even when IsSelectable is false, because
	 * neither setter checks the other.
	 */
	private boolean pIsSelected = false;
	/**  
	* Set the value of the member 'IsSelected' 
	* @param lIsSelected
	*/   
	public void  setIsSelected(boolean lIsSelected)
	{
 		pIsSelected = lIsSelected;
	}// End 'setIsSelected'

/**  
	* Get the value of the member 'IsSelected' 
	* @link  Get the value of the member 'IsSelected'
	* @return Returns the value of the member 'IsSelected'
	*/   
	public boolean getIsSelected()
	{
 		return pIsSelected;
	}// End 'getIsSelected'

// End 'IsSelected'

// IsSelectable -------------------------------------------------------------------------------
	static public String IsSelectable_description = "Specifies whether the TableViewRow control can be selected or not. Default is 'yes' (TRUE (Test)).";
	/**
	 * Has no initializer, so it starts false by the Java default, not true as the description
	 * string states. Call setIsSelectable(true) explicitly where selection is needed.
	 */
	private boolean pIsSelectable;
	/**  
	* Set the value of the member 'IsSelectable' 
	* @param lIsSelectable
	*/   
	public void  setIsSelectable(boolean lIsSelectable)
	{
 		pIsSelectable = lIsSelectable;
	}// End 'setIsSelectable'

/**  
	* Get the value of the member 'IsSelectable' 
	* @link  Get the value of the member 'IsSelectable'
	* @return Returns the value of the member 'IsSelectable'
	*/   
	public boolean getIsSelectable()
	{
 		return pIsSelectable;
	}// End 'getIsSelectable'

// End 'IsSelectable'

// RowDescription -------------------------------------------------------------------------------
	static public String RowDescription_description = "The description of a row is used to build the tooltip if screen reader support is turned on. With the row description you can give a blind user more information than only the row number.";
	/**
	 * The default is the two-single-quote string, length 2, not an empty string.
	 */
	private String pRowDescription = "''";
	/**  
	* Set the value of the member 'RowDescription' 
	* @param lRowDescription
	*/   
	public void  setRowDescription(String lRowDescription)
	{
 		pRowDescription = lRowDescription;
	}// End 'setRowDescription'

/**  
	* Get the value of the member 'RowDescription' 
	* @link  Get the value of the member 'RowDescription'
	* @return Returns the value of the member 'RowDescription'
	*/   
	public String getRowDescription()
	{
 		return pRowDescription;
	}// End 'getRowDescription'

// End 'RowDescription'

};// End Class 'URTableViewRow'

// End of URTableViewRow code
