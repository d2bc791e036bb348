package com.torberel.htmlb.unifiedrendering.urcontrols;

/**
 * Header row holding a list of header cells.
 */
public class URTableViewHeaderRow implements com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderRow
{
	public static  String description = "Use the TableViewHeaderRow control to create a table header row in the TableView control. Consider using the SapTable control, especially f?r new applications.";
	
// HeaderCells -------------------------------------------------------------------------------
	private java.util.Collection HeaderCells = new java.util.ArrayList();
	/**
	 * Created on the first call to getHeaderCells and kept afterwards, so repeated calls return
	 * the same instance.
	 */
	private com.torberel.htmlb.unifiedrendering.IURCollection iteratorHeaderCells = null;
	/**
	 * Returns the lazily created URCollection, built over the cells passed to addHeaderCells.
	 */
	public  com.torberel.htmlb.unifiedrendering.IURCollection getHeaderCells()
	{
		if (iteratorHeaderCells == null)
		iteratorHeaderCells = new com.torberel.htmlb.unifiedrendering.URCollection(HeaderCells);
				return iteratorHeaderCells;
	}
	/**  
	* Add a value to the member 'HeaderCells' 
	* @param item
	*/   
	public void addHeaderCells(com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderCell item)
	{
 		// Appends to the internal ArrayList. Nulls and duplicates are accepted, and insertion
 		// order is kept.
 		HeaderCells.add(item ) ;
 	}// End 'addHeaderCells'

// End 'HeaderCells'

};// End Class 'URTableViewHeaderRow'

// End of URTableViewHeaderRow code
